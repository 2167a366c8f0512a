/*
 * Holds the list of available cities and the one currently selected, and restores that selection
 * from saved preferences. Callers set the list first, then call loadSaveLocationDataOrGetDefault.
 * It looks up the saved city name in the list and falls back to the first entry, writing that
 * entry's location and city back to preferences. Until a load succeeds, the current model stays
 * null.
 */
package com.callezo.couponz.ui.main;

import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.Collections;
import java.util.List;

public class CurrentLocationCityManager {

    private LocationCityModel currentLocationCityModel = null;

    /**
     * Starts as an empty list, so a load before any list is set changes nothing.
     */
    private List<LocationCityModel> locationCityModelList = Collections.emptyList();


    public LocationCityModel getCurrentLocationCityModel() {
        return currentLocationCityModel;
    }

    public void setCurrentLocationCityModel(LocationCityModel currentLocationCityModel) {
        this.currentLocationCityModel = currentLocationCityModel;
    }

    public List<LocationCityModel> getLocationCityModelList() {
        return locationCityModelList;
    }

    public void setLocationCityModelList(List<LocationCityModel> locationCityModelList) {
        this.locationCityModelList = locationCityModelList;
    }

    public void loadSaveLocationDataOrGetDefault() {
        // With a null or empty list, the current model keeps whatever value it already had.
        if (locationCityModelList != null && !locationCityModelList.isEmpty()) {
            LocationCityModel defaultLocationCityModel = locationCityModelList.get(0);
            // This checks the saved location, but the lookup below uses the saved city name. With
            // list [A, B], a saved city "B" selects B, while a saved city "C" selects A and
            // overwrites both preferences.
            if (PreferencesHelper.getCurrentLocation() == null) {
                loadDefaultLocationAndCity(defaultLocationCityModel);
            } else {
                currentLocationCityModel = findLocationCityModelByName(PreferencesHelper.getCurrentCity());
                if (currentLocationCityModel == null) {
                    loadDefaultLocationAndCity(defaultLocationCityModel);
                }
            }
        }
    }

    private void loadDefaultLocationAndCity(LocationCityModel defaultLocationCityModel) {
        PreferencesHelper.setCurrentLocation(defaultLocationCityModel.getLocation());
        PreferencesHelper.setCurrentCity(defaultLocationCityModel.getCityName());
        currentLocationCityModel = defaultLocationCityModel;
    }

    private LocationCityModel findLocationCityModelByName(String name) {
        for (LocationCityModel it : locationCityModelList) {
            // equals is called on the list entry's name, so a null saved name matches nothing, and
            // if names repeat the first match wins.
            if (it.getCityName().equals(name)) {
                return it;
            }
        }
        return null;
    }

}
