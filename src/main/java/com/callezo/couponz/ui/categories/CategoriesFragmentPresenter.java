/*
 * Loads categories near a location within a radius and handles the city choice for the categories
 * screen. loadCategories saves the values it is given to preferences, falls back to the saved ones
 * when they are missing, and runs at most one request at a time on the io scheduler, reporting
 * progress and results to the view on the main thread. The areCategoriesLoading flag is set before
 * subscribing and cleared in onError or onComplete. City choices go through the application's city
 * manager and preferences, then back to the view through showLocationChooserDialog or setLocation.
 */
package com.callezo.couponz.ui.categories;

import android.location.Location;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.categories.adapter.CategoryDataMapper;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoriesFragmentPresenter extends RxPresenter implements CategoriesFragmentContractor.Presenter {
    /**
     * The last text typed in the search bar; the view applies it again to each newly loaded list.
     */
    public String searchQuery;
    protected CategoriesFragmentContractor.View view;
    /**
     * While true, further loadCategories calls save their arguments to preferences but start no
     * request.
     */
    private boolean areCategoriesLoading;

    public CategoriesFragmentPresenter(CategoriesFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public String getCityName() {
        return PreferencesHelper.getCurrentCity();
    }

    @Override
    public void loadCategories(Location location, int currentRadius) {
        // Runs before the in-flight check, so preferences take the new values even when this call
        // then starts no request.
        checkLocation(location);
        checkRadius(currentRadius);

        // fall back to the last saved location and radius
        if (location == null) {
            location = PreferencesHelper.getCurrentLocation();
        }
        // 0 means no radius was given, so loadCategories(location, 0) queries with the saved
        // radius.
        if (currentRadius == 0) {
            currentRadius = PreferencesHelper.getSearchRadius();
        }

        if (!areCategoriesLoading) {
            areCategoriesLoading = true;

            // Because of subscribeOn, the request and the mapping to CategoryModel both run on the
            // io scheduler, and the callbacks below run on the main thread.
            disposables.add(EpoxyApiService.getInstance().getCategoriesApi()
                    .getCategoriesByCoordinates(location.getLatitude(), location.getLongitude(), currentRadius)
                    .map(categoryList -> new CategoryDataMapper().transform(categoryList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new VariableObserver<List<CategoryModel>>(view) {
                        @Override
                        protected void onStart() {
                            // Clears the grid and shows the spinner before any result arrives.
                            CategoriesFragmentPresenter.this.view.showProgress();
                        }

                        @Override
                        public void onNext(List<CategoryModel> categoryList) {
                            // A null or empty result leaves the adapter as showProgress left it,
                            // which is empty.
                            if (categoryList != null && !categoryList.isEmpty()) {
                                CategoriesFragmentPresenter.this.view.updateCategories(categoryList);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base handling runs first, then the flag is cleared so the next
                            // call can load again.
                            super.onError(t);
                            CategoriesFragmentPresenter.this.view.hideProgress();
                            areCategoriesLoading = false;
                        }

                        @Override
                        public void onComplete() {
                            // The labels are reset from preferences, which checkLocation and
                            // checkRadius already updated for this request.
                            CategoriesFragmentPresenter.this.view.updateUI(PreferencesHelper.getCurrentCity(), PreferencesHelper.getSearchRadius());
                            CategoriesFragmentPresenter.this.view.hideProgress();
                            areCategoriesLoading = false;
                        }
                    }));
        }
    }

    public void checkLocation(Location location) {
        if (location == null) {
            PreferencesHelper.getCurrentLocation();
        } else {
            PreferencesHelper.setCurrentLocation(location);
        }
    }

    private void checkRadius(int currentRadius) {
        if (currentRadius == 0) {
            PreferencesHelper.getSearchRadius();
        } else {
            PreferencesHelper.setSearchRadius(currentRadius);
        }
    }

    @Override
    public void updateLocationFromDialog(LocationCityModel locationCity) {
        // Saved before the view is told, so getCityName and later loads read the new city.
        PreferencesHelper.setCurrentCity(locationCity.getCityName());
        PreferencesHelper.setCurrentLocation(locationCity.getLocation());
        view.setLocation(locationCity.getCityName(), locationCity.getLocation());
    }

    @Override
    public void loadLocations() {
        // The current city's position in the list is passed so the dialog can mark it as selected.
        BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
        // If the current city model is not in the list, indexOf gives -1 as the selected position.
        List<LocationCityModel> cities = BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList();
        view.showLocationChooserDialog(cities,
                cities.indexOf(BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel()));
    }
}
