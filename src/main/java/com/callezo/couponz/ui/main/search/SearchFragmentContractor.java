/*
 * Contract between the search screen and its presenter. The view handles navigation and shows
 * location results; the presenter loads stores and manages the location choice, answering through
 * updateLocation and showChooseLocationDialog.
 */
package com.callezo.couponz.ui.main.search;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.List;

public interface SearchFragmentContractor {
    interface View extends BaseView<Presenter> {
        void onArrowBackClicked();

        void onGlobeClicked(android.view.View view);

        void updateLocation(String cityLong, Location location);

        void updateSearchData(String text);

        void showChooseLocationDialog(List<LocationCityModel> locationCityList, int currentCityId);
    }

    interface Presenter extends BasePresenter {
        void loadAndSaveAllStores(Location location);

        void setCurrentLocation(LocationCityModel location);

        void chooseCurrentLocation();
    }
}
