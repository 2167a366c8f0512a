package com.callezo.couponz.network.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of stores/city_by_coordinates: the name of the city around a point.
 */
public class CityEntity {
    @SerializedName("city")
    private String city;

    public String getCity() {
        return city;
    }
}
