/*
 * Turns a LocationCityResponse into a LocationCityModel, building an Android Location from the
 * response's latitude and longitude.
 */
package com.callezo.couponz.ui.shared.model;

import android.location.Location;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.LocationCityResponse;

public class LocationCityResponseToLocationCityModelDataMapper extends DataMapper<LocationCityModel, LocationCityResponse> {

    @Override
    public LocationCityModel transform(LocationCityResponse entity) {
        // No provider name is given; only latitude and longitude are set on this Location.
        Location location = new Location("");
        location.setLatitude(entity.getLat());
        location.setLongitude(entity.getLng());
        return new LocationCityModel(entity.getId(), entity.getName(), location);
    }
}
