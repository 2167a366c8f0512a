package com.callezo.couponz.ui.main.search;

import android.location.Location;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.CurrentLocationCityManager;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;
import com.callezo.couponz.ui.main.store_map.adpater.StoreInfoResponseToLocationModelDataMapper;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * Saves the stores around the current place for the map's local search, and changes the place.
 */
public class SearchFragmentPresenter extends RxPresenter implements SearchFragmentContractor.Presenter {
    private final SearchFragmentContractor.View view;

    public SearchFragmentPresenter(SearchFragmentContractor.View view) {
        this.view = view;
    }

    /**
     * Loads the stores within 50 miles of the place (the saved one when null) into the saved
     * locations; an empty answer keeps those saved before.
     */
    @Override
    public void loadAndSaveAllStores(Location location) {
        if (location == null) {
            location = PreferencesHelper.getCurrentLocation();
        }
        disposables.add(EpoxyApiService.getInstance().getStoresApi()
                .getStoresInRadius(SearchRadius.MILES_50.getValue(), location.getLatitude(), location.getLongitude())
                .map(list -> new StoreInfoResponseToLocationModelDataMapper().transform(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<LocationModel>>() {
                    @Override
                    public void onNext(List<LocationModel> locations) {
                        if (!locations.isEmpty()) {
                            PreferencesHelper.saveLocations(locations);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** Makes the city the current place; the view shows it and the tabs reload around it. */
    @Override
    public void setCurrentLocation(LocationCityModel location) {
        PreferencesHelper.setCurrentLocation(location.getLocation());
        PreferencesHelper.setCurrentCity(location.getCityName());
        BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
        view.updateLocation(location.getCityName(), location.getLocation());
        loadAndSaveAllStores(location.getLocation());
    }

    /** Offers the cities with the current one selected. */
    @Override
    public void chooseCurrentLocation() {
        CurrentLocationCityManager manager = BaseEpoxyApplication.currentLocationCityManager;
        List<LocationCityModel> cities = manager.getLocationCityModelList();
        view.showChooseLocationDialog(cities, cities.indexOf(manager.getCurrentLocationCityModel()));
    }
}
