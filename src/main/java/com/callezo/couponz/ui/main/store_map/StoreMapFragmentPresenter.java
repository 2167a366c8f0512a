/*
 * Loads the stores around a location into the map view and filters the loaded set by a text query.
 * loadAndSaveAllStores requests stores from the stores API off the main thread, maps them to
 * LocationModel, saves them to preferences and pushes them to the view. While the request runs, it
 * shows the list saved by the last load. The list held in allCityLocations is what
 * searchInSavedStores filters, so a search does nothing until the saved or fetched stores have
 * filled it.
 */
package com.callezo.couponz.ui.main.store_map;

import android.location.Location;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;
import com.callezo.couponz.ui.main.store_map.adpater.StoreInfoResponseToLocationModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreMapFragmentPresenter extends RxPresenter implements StoreMapFragmentContractor.Presenter {
  private StoreMapFragmentContractor.View view;
  /**
   * Last non-empty store list, from preferences or the network; null until onStart or onNext sets
   * it.
   */
  private List<LocationModel> allCityLocations;

  public StoreMapFragmentPresenter(StoreMapFragmentContractor.View view) {
    this.view = view;
  }

  @Override
  public void loadAndSaveAllStores(Location location) {
    // A missing location, or one at exactly 0,0, is treated as unknown and replaced by the saved
    // current location.
    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
      location = PreferencesHelper.getCurrentLocation();
    }
    // The mapping runs on the io thread together with the request; only the callbacks below run on
    // the main thread, which lets them touch the view.
    disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoresInRadius(SearchRadius.MILES_50.getValue(),location.getLatitude(), location.getLongitude())
        .map(list -> new StoreInfoResponseToLocationModelDataMapper().transform(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new VariableObserver<List<LocationModel>>(view) {
              @Override
              protected void onStart() {
                view.showMapLoading();
                // The stores saved by the last load show, and can be searched, until this one answers.
                List<LocationModel> list = PreferencesHelper.getLocations();
                if (list != null && !list.isEmpty()) {
                  allCityLocations = list;
                  view.update(list);
                }
              }

              @Override
              public void onNext(List<LocationModel> locationModels) {
                // A null or empty answer keeps the cached list on screen and in preferences
                // instead of clearing the map.
                if (locationModels != null && !locationModels.isEmpty()) {
                  allCityLocations = locationModels;
                  PreferencesHelper.saveLocations(locationModels);
                  view.update(locationModels);
                }
              }

              @Override
              public void onError(Throwable e) {
                // Loading is hidden only after the base observer has handled the error.
                super.onError(e);
                view.hideMapLoading();
              }

              @Override
              public void onComplete() {
                view.hideMapLoading();
              }
            }));
  }

  @Override
  public void searchInSavedStores(String query) {
    // The query is lowercased here and again in findSearchQueryMatches, and store fields are
    // lowercased before each match, so the search ignores case.
    query = query.toLowerCase();
    if (allCityLocations != null && !allCityLocations.isEmpty()) {
      // Queries under three characters, e.g. "pi", show every cached store; "piz" narrows the list
      // to stores matching it in name, company, tags, address or category.
      if (query.length() >= 3) {
        List<LocationModel> searchedStores = findSearchQueryMatches(allCityLocations, query);
        view.addMarkersOfNearestStores(searchedStores);
      } else {
        view.addMarkersOfNearestStores(allCityLocations);
      }
    }
  }

  /**
   * The result keeps the order of allStores, because a store can be added only while it is the one
   * being checked.
   */
  private List<LocationModel> findSearchQueryMatches(List<LocationModel> allStores, String query) {
    List<LocationModel> filteredList = new ArrayList<>();
    query = query.toLowerCase();
    for (LocationModel store : allStores) {
      // This check adds without testing contains because it runs first for each store; the three
      // later checks skip a store already added, using LocationModel.equals.
      searchQueryInStoreNameAndCompanyName(query, store, filteredList);

      searchQueryInTags(query, store, filteredList);

      searchQueryInStoreAddress(query, store, filteredList);

      searchInCategory(query, store, filteredList);
    }
    return filteredList;
  }

  private void searchQueryInStoreNameAndCompanyName(String query, LocationModel store, List<LocationModel> filteredList) {
    // Pattern.quote makes the query literal, so "a.b" or "c++" match only those exact characters
    // as a substring.
    final Pattern p = Pattern.compile(Pattern.quote(query));
    Matcher m = p.matcher(store.getName().toLowerCase());
    Matcher m2 = p.matcher(store.getCompanyName().toLowerCase());
    if (m.find() || m2.find()) {
      filteredList.add(store);
    }
  }

  private void searchQueryInTags(String query, LocationModel store, List<LocationModel> filteredList) {
    Matcher m;
    final Pattern p = Pattern.compile(Pattern.quote(query));
    // The contains test stops a store with several matching tags from being added more than once;
    // an empty tag set matches nothing.
    for (String tag : store.getTagSet()) {
      m = p.matcher(tag.toLowerCase());
      if (m.find()) {
        if (!filteredList.contains(store)) {
          filteredList.add(store);
        }
      }
    }
  }

  private void searchQueryInStoreAddress(String query, LocationModel store, List<LocationModel> filteredList) {
    Matcher m;
    final Pattern p = Pattern.compile(Pattern.quote(query));
    m = p.matcher(store.getAddress().toLowerCase());
    if (m.find()) {
      if (!filteredList.contains(store)) {
        filteredList.add(store);
      }
    }
  }

  private void searchInCategory(String query, LocationModel store, List<LocationModel> filteredList) {
    Matcher m;
    final Pattern p = Pattern.compile(Pattern.quote(query));
    m = p.matcher(store.getCategory().toLowerCase());
    if (m.find()) {
      if (!filteredList.contains(store)) {
        filteredList.add(store);
      }
    }
  }
}
