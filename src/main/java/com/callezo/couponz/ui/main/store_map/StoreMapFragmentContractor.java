/*
 * Pairs the store-map view and presenter. The presenter loads stores around a location and
 * searches saved stores, and the view receives the results as markers and switches the map's
 * loading state on or off.
 */
package com.callezo.couponz.ui.main.store_map;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;

import java.util.List;

public interface StoreMapFragmentContractor {

  interface View extends BaseView<Presenter> {

    void update(List<LocationModel> allCityLocations);

    void addMarkersOfNearestStores(List<LocationModel> nearestLocationModels);

    void setUpClusters();

    void showMapLoading();

    void hideMapLoading();
  }

  interface Presenter extends BasePresenter {

    void loadAndSaveAllStores(Location lastKnownLocation);

    void searchInSavedStores(String query);
  }
}
