/*
 * Defines the contract between the stores screen and its presenter: View holds the callbacks that
 * show results, progress and location choices, and Presenter holds the loading methods plus the
 * category, company id and company name that decide which load runs.
 */
package com.callezo.couponz.ui.main.stores;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.ArrayList;
import java.util.List;

public interface StoresFragmentContractor {
    interface View extends BaseView<Presenter> {
        void onArrowBackClicked();
        void onGlobeClicked(android.view.View btn);
        void updateStoreList(List<Field> companies);
        void updateCategoryStoreList(List<Field> categoryStoreList);
        void showChooseLocationDialog(List<LocationCityModel> locationItems, int id);
        /**
         * Called with the newly chosen location; the view then reloads through the category, the
         * company or the location.
         */
        void updateLocation(String locationName, Location location);
        void showNoResultsTitle();
        void hideNoResultsTitle();
        void showProgress();
        void hideProgress();
    }

    interface Presenter extends BasePresenter {
        void loadStoresData(ArrayList<Integer> ids);
        void loadStoresData(Location location);
        void loadStoresData(Location location, int radius);
        void loadStoresDataByCategoryId();
        void loadStoresDataBySearchQuery(String query);
        void chooseCurrentLocation();
        void setCurrentLocation(LocationCityModel location);
        /**
         * The fragment treats both 0 and -1 as no company selected.
         */
        int getCompanyId();
        void setCompanyId(int companyId);
        void setCompanyName(String companyName);
        /**
         * Reloads the stores of the company set through setCompanyId.
         */
        void loadStoreListByCompanyRadius();
        CategoryModel getCategory();
        void setCategory(CategoryModel category);
        String getCompanyName();
    }
}
