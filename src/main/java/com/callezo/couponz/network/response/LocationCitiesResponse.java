/*
 * Gson wrapper whose cities key holds LocationCityResponse entries; the list stays null when the
 * key is absent.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationCitiesResponse
{
    @SerializedName("cities")
    private List<LocationCityResponse> cities;

    public List<LocationCityResponse> getCities()
    {
        return cities;
    }

    public void setCities(List<LocationCityResponse> cities)
    {
        this.cities = cities;
    }

}
