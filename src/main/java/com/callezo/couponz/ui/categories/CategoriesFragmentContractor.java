/*
 * Defines what the categories screen and its presenter may ask of each other: the view takes data,
 * progress and label updates, and the presenter takes user actions, holds the search query and
 * loads categories and cities.
 */
package com.callezo.couponz.ui.categories;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.toolbar.BaseSearchToolbarView;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.List;

public interface CategoriesFragmentContractor {
    interface View extends BaseSearchToolbarView<Presenter> {
        void showLocationChooserDialog(List<LocationCityModel> locationCityModelList, int currentCityId);
        void updateCategories(List<CategoryModel> categoryList);
        void showProgress();
        void hideProgress();
        /**
         * The location may be null; the fragment then updates only the city label.
         */
        void setLocation(String currentLocation, Location location);
        void updateUI(String currentLocation, int currentRadius);
    }

    interface Presenter extends BasePresenter {
        String getSearchQuery();
        void setSearchQuery(String searchQuery);
        String getCityName();
        void loadCategories(Location location, int currentRadius);
        void updateLocationFromDialog(LocationCityModel locationCityModel);
        void loadLocations();
    }
}
