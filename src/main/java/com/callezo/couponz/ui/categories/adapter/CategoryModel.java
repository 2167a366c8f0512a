/*
 * Holds a category's id, name and logo and writes them to a Parcel, so the object can travel
 * inside a Bundle. The Parcel constructor reads the fields back in the order writeToParcel wrote
 * them: id, name, logo. Changing one of the two orders without the other scrambles the values.
 */
package com.callezo.couponz.ui.categories.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store category: its id, name and logo. Handed to the stores screen as a navigation argument.
 */
public class CategoryModel implements Parcelable {

    private int id;
    private String name;
    private String logo;

    public CategoryModel(int id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    /**
     * Called by CREATOR when Android rebuilds the model from a Parcel.
     */
    protected CategoryModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
