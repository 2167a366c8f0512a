/*
 * An immutable city choice (id, name and a Location) that can be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.callezo.couponz.ui.shared.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the user can pick, with the place searches start from.
 */
public class LocationCityModel implements Parcelable {

    private final int id;
    private final String cityName;
    private final Location location;

    public LocationCityModel(int id, String cityName, Location location) {
        this.id = id;
        this.cityName = cityName;
        this.location = location;
    }

    /**
     * Reads id, name and location in exactly the order writeToParcel writes them; reordering
     * either side corrupts every field after the change.
     */
    protected LocationCityModel(Parcel in) {
        id = in.readInt();
        cityName = in.readString();
        // Location's class loader is passed so that the nested Parcelable's class can be resolved
        // while reading.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<LocationCityModel> CREATOR = new Creator<LocationCityModel>() {
        @Override
        public LocationCityModel createFromParcel(Parcel in) {
            return new LocationCityModel(in);
        }

        @Override
        public LocationCityModel[] newArray(int size) {
            return new LocationCityModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cityName);
        // flags are passed through so that the nested Location is written under the same flags as
        // this object.
        dest.writeParcelable(location, flags);
    }
}
