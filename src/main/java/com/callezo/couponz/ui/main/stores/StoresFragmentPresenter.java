/*
 * Loads stores from the remote stores API and pushes them to the stores view as Field lists,
 * either as plain store rows or grouped into company rows with an averaged rating and price range.
 * Each load builds an RxJava chain that does the network call and the mapping on the io scheduler.
 * It delivers the result on the main thread through a VariableObserver that shows progress on
 * start and hides it on completion or error, and keeps the subscription in the inherited
 * disposables. The category and company loads read state set earlier through setCategory and
 * setCompanyId, and several loads use the location and radius saved in PreferencesHelper, which
 * setCurrentLocation writes.
 */
package com.callezo.couponz.ui.main.stores;

import android.location.Location;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.entities.StoreEntity;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;
import com.callezo.couponz.ui.main.stores.adapter.StoreInfoResponseToStoreModelDataMapper;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoresFragmentPresenter extends RxPresenter implements
        StoresFragmentContractor.Presenter {

    /**
     * Receives every result, progress and empty-state call from the observers below; it is fixed
     * at construction.
     */
    private StoresFragmentContractor.View view;

    /**
     * Held only for getCompanyName; no load here reads it. The setter's parameter is named id, but
     * the value stored is the name.
     */
    private String companyName;

    /**
     * Zero until setCompanyId is called; loadStoreListByCompanyRadius treats 0 and -1 as unset and
     * does nothing.
     */
    private int companyId;

    /**
     * Must be set before loadStoresDataByCategoryId, which returns early while it is null and
     * otherwise filters by its id.
     */
    private CategoryModel category;

    public StoresFragmentPresenter(StoresFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public int getCompanyId() {
        return companyId;
    }

    @Override
    public void setCompanyName(String id) {
        this.companyName = id;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public void setCategory(CategoryModel category) {
        this.category = category;
    }

    @Override
    public CategoryModel getCategory() {
        return category;
    }

    @Override
    public void loadStoresData(ArrayList<Integer> storesId) {
        // Fetches each store id's details separately and merges them with flatMap, which may
        // finish the requests in any order. toList waits for all of them, so one failed request
        // ends the whole load in onError. The sort afterwards gives a stable order by store name,
        // compared in lower case.
        disposables.add(Observable.fromIterable(storesId)
                .flatMap(id -> EpoxyApiService.getInstance().getStoresApi().getStoreInfo(id))
                .toList()
                .toObservable()
                .map(networkStores -> new StoreInfoResponseToStoreModelDataMapper()
                        .transform(networkStores)) // cast from network model to domain model
                .map(storeInfoModels -> { // sort by store name
                    Collections.sort(storeInfoModels,
                            (s1, s2) -> s1.getStoreName().toLowerCase().compareTo(s2.getStoreName().toLowerCase()));
                    return storeInfoModels;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    // Progress shows when the subscription starts; onComplete or onError hides it,
                    // so it goes away whether the load succeeds or fails.
                    @Override
                    protected void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(List<Field> storeModels) {
                        // An empty id list still emits one empty list; this load then leaves the
                        // current list as it is and shows no no-results title, unlike the other
                        // loads.
                        if (storeModels != null && !storeModels.isEmpty()) {
                            view.updateStoreList(storeModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to VariableObserver's own handling, which was given the
                        // view, before progress is hidden.
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    @Override
    public void loadStoresData(Location location) {
        // The radius is read once when the call starts, so changing the preference later does not
        // affect a load already running.
        int radius = PreferencesHelper.getSearchRadius();
        // Groups nearby stores around the given location by company: stores are grouped by company
        // name, the groups become rows, ratings and price ranges are averaged, and the rows are
        // sorted by company name.
        disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoreList(radius, location.getLatitude(),
                location.getLongitude(), 1, 10, "")
                .map(response -> {
                    // Two passes: the first gives each company name one empty list, so the second
                    // can append every store to its group, and containsKey is always true there.
                    // Example: stores A1, A2 and B1 yield A -> [A1, A2] and B -> [B1].
                    Map<String, List<StoreEntity>> companyStoresMap = new HashMap<>();
                    for (StoreEntity store : response) {
                        companyStoresMap.put(store.getCompany().getName(), new ArrayList<>());
                    }
                    for (StoreEntity store : response) {
                        if (companyStoresMap.containsKey(store.getCompany().getName())) {
                            companyStoresMap.get(store.getCompany().getName()).add(store);
                        }
                    }
                    return companyStoresMap;
                })
                .map(companiesMap -> {
                    List<Field> companyList = new ArrayList<>();
                    // A company with two or more stores becomes one CompanyModel whose logo comes
                    // from its first store; a company with a single store is shown as that store's
                    // own StoreModel. HashMap iteration order is not defined, which is why the
                    // list is sorted later.
                    for (Map.Entry<String, List<StoreEntity>> map : companiesMap.entrySet()) {
                        if (map.getValue().size() > 1) {
                            int id = map.getValue().get(0).getCompany().getId();
                            String name = map.getKey();
                            CompanyModel companyModel = new CompanyModel(id, name, new StoreEntityToStoreModelDataMapper().transform(map.getValue()));
                            companyModel.setLogoUrl(map.getValue().get(0).getCompany().getLogo().getUrl());
                            companyList.add(companyModel);
                        } else {
                            companyList.add(new StoreEntityToStoreModelDataMapper().transform(map.getValue()).get(0));
                        }
                    }
                    return companyList;
                })
                .map(companyAndStoreList -> {
                    for (Field field : companyAndStoreList) {
                        // Skipping fields that report no stores keeps the division below from
                        // dividing by zero.
                        if(field.getStoreCount() == 0){
                            continue;
                        }
                        float rating = 0;
                        int priceRange = 0;
                        if (field instanceof CompanyModel) {
                            CompanyModel company = (CompanyModel) field;
                            // The sums run over the company's stores after the mapper has turned
                            // them into StoreModel rows.
                            for (StoreModel store : company.getStores()) {
                                rating += store.getRating();
                                priceRange += store.getPriceRange();
                            }
                            // The rating is a float mean, but the price range uses integer
                            // division and truncates: price ranges 2, 3 and 3 give 8 / 3 = 2.
                            rating /= field.getStoreCount();
                            priceRange /= field.getStoreCount();
                            company.setRating(rating);
                            company.setPriceRange(priceRange);
                        } else if (field instanceof StoreModel) {
                            // A single store gets its own rating and price range set back
                            // unchanged, since both sums start at zero.
                            rating += field.getRating();
                            priceRange += field.getPriceRange();
                            StoreModel store = (StoreModel) field;
                            store.setRating(rating);
                            store.setPriceRange(priceRange);
                        }
                    }
                    return companyAndStoreList;
                })
                .map(companyAndStoreList -> { // sort by company name
                    // Sorting by lower-cased company name makes the order case-insensitive and
                    // independent of the HashMap.
                    Collections.sort(companyAndStoreList,
                            (s1, s2) -> s1.getCompanyName().toLowerCase().compareTo(s2.getCompanyName().toLowerCase()));
                    return companyAndStoreList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    @Override
                    protected void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(List<Field> companies) {
                        // An empty result shows the no-results title instead of clearing the list.
                        if (companies != null && !companies.isEmpty()) {
                            view.updateStoreList(companies);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the VariableObserver's own onError, as in the other loads.
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    @Override
    public void loadStoresData(Location location, int categoryId) {

        int radius = PreferencesHelper.getSearchRadius();

        disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoreList(radius, location.getLatitude(),
                location.getLongitude(), "", "")
                .flatMapIterable(response -> response)
                .filter(response -> response.getCategory().getId() == categoryId)
                .toList()
                .toObservable()
                .map(listResponse -> new com.callezo.couponz.ui.main.stores.adapter.StoreEntityToStoreModelDataMapper()
                        .transform(listResponse)) // cast from network model to domain model
                .map(storeInfoModels -> { // sort by company name
                    // The rows are single stores but are sorted by company name, so stores of one
                    // company end up next to each other.
                    Collections.sort(storeInfoModels,
                            (s1, s2) -> s1.getCompanyName().toLowerCase().compareTo(s2.getCompanyName().toLowerCase()));
                    return storeInfoModels;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    @Override
                    protected void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(List<Field> storeInfoModels) {
                        // Category results go to updateCategoryStoreList, while the plain location
                        // and id loads use updateStoreList.
                        if (storeInfoModels != null && !storeInfoModels.isEmpty()) {
                            view.updateCategoryStoreList(storeInfoModels);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    @Override
    public void loadStoresDataBySearchQuery(String query) {

        // A location must already be saved, through setCurrentLocation or elsewhere, because its
        // latitude and longitude are read here straight away.
        Location location = PreferencesHelper.getCurrentLocation();
        int radius = PreferencesHelper.getSearchRadius();

        disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoreList(radius, location.getLatitude(),
                location.getLongitude(), query, query)
                .map(response -> {
                    Map<String, List<StoreEntity>> companyStoresMap = new HashMap<>();
                    for (StoreEntity store : response) {
                        companyStoresMap.put(store.getCompany().getName(), new ArrayList<>());
                    }
                    for (StoreEntity store : response) {
                        if (companyStoresMap.containsKey(store.getCompany().getName())) {
                            companyStoresMap.get(store.getCompany().getName()).add(store);
                        }
                    }
                    return companyStoresMap;
                })
                .map(companiesMap -> {
                    List<Field> companyList = new ArrayList<>();
                    for (Map.Entry<String, List<StoreEntity>> map : companiesMap.entrySet()) {
                        if (map.getValue().size() > 1) {
                            String name = map.getKey();
                            int id = map.getValue().get(0).getCompany().getId();
                            CompanyModel companyModel = new CompanyModel(id, name, new com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper().transform(map.getValue()));
                            companyModel.setLogoUrl(map.getValue().get(0).getCompany().getLogo().getUrl());
                            companyList.add(companyModel);
                        } else {
                            companyList.add(new com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper().transform(map.getValue()).get(0));
                        }
                    }
                    return companyList;
                })
                .map(companyAndStoreList -> {
                    for (Field field : companyAndStoreList) {
                        if(field.getStoreCount() == 0){
                            continue;
                        }
                        float rating = 0;
                        int priceRange = 0;
                        if (field instanceof CompanyModel) {
                            CompanyModel company = (CompanyModel) field;
                            for (StoreModel store : company.getStores()) {
                                rating += store.getRating();
                                priceRange += store.getPriceRange();
                            }
                            rating /= field.getStoreCount();
                            priceRange /= field.getStoreCount();
                            company.setRating(rating);
                            company.setPriceRange(priceRange);
                        } else if (field instanceof StoreModel) {
                            rating += field.getRating();
                            priceRange += field.getPriceRange();
                            StoreModel store = (StoreModel) field;
                            store.setRating(rating);
                            store.setPriceRange(priceRange);
                        }
                    }
                    return companyAndStoreList;
                })
                .map(companyAndStoreList -> { // sort by company name
                    Collections.sort(companyAndStoreList,
                            (s1, s2) -> s1.getCompanyName().toLowerCase().compareTo(s2.getCompanyName().toLowerCase()));
                    return companyAndStoreList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    @Override
                    protected void onStart() {
                        view.showProgress();
                        // Hiding the title at the start clears the no-results message left by an
                        // earlier search before the new result arrives.
                        view.hideNoResultsTitle();
                    }

                    @Override
                    public void onNext(List<Field> storeInfoModels) {
                        if (storeInfoModels != null && !storeInfoModels.isEmpty()) {
                            view.updateCategoryStoreList(storeInfoModels);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    @Override
    public void loadStoresDataByCategoryId() {

        if (category == null)
            return;

        Location location = PreferencesHelper.getCurrentLocation();
        int radius = PreferencesHelper.getSearchRadius();

        // The request is sent with empty filters, so the whole list within the radius is fetched
        // and narrowed by category only after it arrives.
        disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoreList(radius, location.getLatitude(),
                location.getLongitude(), "", "")
                .flatMapIterable(response -> response)
                .filter(response -> response.getCategory().getId() == category.getId())
                .toList()
                .toObservable()
                .map(response -> {
                    Map<String, List<StoreEntity>> companyStoresMap = new HashMap<>();
                    for (StoreEntity store : response) {
                        companyStoresMap.put(store.getCompany().getName(), new ArrayList<>());
                    }
                    for (StoreEntity store : response) {
                        if (companyStoresMap.containsKey(store.getCompany().getName())) {
                            companyStoresMap.get(store.getCompany().getName()).add(store);
                        }
                    }
                    return companyStoresMap;
                })
                .map(companiesMap -> {
                    List<Field> companyList = new ArrayList<>();
                    for (Map.Entry<String, List<StoreEntity>> map : companiesMap.entrySet()) {
                        if (map.getValue().size() > 1) {
                            String name = map.getKey();
                            int id = map.getValue().get(0).getCompany().getId();
                            CompanyModel companyModel = new CompanyModel(id, name, new com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper().transform(map.getValue()));
                            companyModel.setLogoUrl(map.getValue().get(0).getCompany().getLogo().getUrl());
                            companyList.add(companyModel);
                        } else {
                            companyList.add(new com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper().transform(map.getValue()).get(0));
                        }
                    }
                    return companyList;
                })
                .map(companyAndStoreList -> {
                    for (Field field : companyAndStoreList) {
                        if(field.getStoreCount() == 0){
                            continue;
                        }
                        float rating = 0;
                        int priceRange = 0;
                        if (field instanceof CompanyModel) {
                            CompanyModel company = (CompanyModel) field;
                            for (StoreModel store : company.getStores()) {
                                rating += store.getRating();
                                priceRange += store.getPriceRange();
                            }
                            rating /= field.getStoreCount();
                            priceRange /= field.getStoreCount();
                            company.setRating(rating);
                            company.setPriceRange(priceRange);
                        } else if (field instanceof StoreModel) {
                            rating += field.getRating();
                            priceRange += field.getPriceRange();
                            StoreModel store = (StoreModel) field;
                            store.setRating(rating);
                            store.setPriceRange(priceRange);
                        }
                    }
                    return companyAndStoreList;
                })
                .map(companyAndStoreList -> { // sort by company name
                    Collections.sort(companyAndStoreList,
                            (s1, s2) -> s1.getCompanyName().toLowerCase().compareTo(s2.getCompanyName().toLowerCase()));
                    return companyAndStoreList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    @Override
                    protected void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(List<Field> storeInfoModels) {
                        if (storeInfoModels != null && !storeInfoModels.isEmpty()) {
                            view.updateCategoryStoreList(storeInfoModels);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    @Override
    public void loadStoreListByCompanyRadius() {

        // Zero is the field's value before setCompanyId; both 0 and -1 end the call with no
        // request and no view update.
        if (companyId == 0 || companyId == -1) {
            return;
        }

        Location location = PreferencesHelper.getCurrentLocation();
        int radius = PreferencesHelper.getSearchRadius();

        // The server narrows the list by company and radius here, so no grouping or filtering
        // follows, and the rows are sorted by store name.
        disposables.add(EpoxyApiService.getInstance().getStoresApi().getStoreListByCompanyRadius(companyId, radius,
                location.getLatitude(), location.getLongitude())
                .map(listResponse -> new com.callezo.couponz.ui.main.stores.adapter.StoreEntityToStoreModelDataMapper()
                        .transform(listResponse)) // cast from network model to domain model
                .map(storeInfoModels -> { // sort by store name
                    Collections.sort(storeInfoModels,
                            (s1, s2) -> s1.getStoreName().toLowerCase().compareTo(s2.getStoreName().toLowerCase()));
                    return storeInfoModels;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<Field>>(view) {

                    @Override
                    protected void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(List<Field> storeInfoModels) {
                        if (storeInfoModels != null && !storeInfoModels.isEmpty()) {
                            view.updateCategoryStoreList(storeInfoModels);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }

    /**
     * Offers the city picker only when the manager exists, its city list is non-empty and a
     * current city is set. Otherwise nothing is shown.
     */
    @Override
    public void chooseCurrentLocation() {
        if (BaseEpoxyApplication.currentLocationCityManager != null && BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList() != null
                && !BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty()
                && BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel() != null) {
            // The list is read again after this call, so the dialog gets whatever list the manager
            // holds once it has loaded saved data or a default.
            BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
            List<LocationCityModel> cities = BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList();
            // indexOf returns -1 when the current city model equals no entry in the list.
            view.showChooseLocationDialog(cities,
                    cities.indexOf(BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel()));
        }
    }

    /**
     * Saving the location and city first makes the category, company or plain reload in
     * updateLocation use the new city.
     */
    @Override
    public void setCurrentLocation(LocationCityModel locationCityModel) {
        PreferencesHelper.setCurrentLocation(locationCityModel.getLocation());
        PreferencesHelper.setCurrentCity(locationCityModel.getCityName());
        // The saved location is what getCurrentLocation returns to the query, category and company
        // loads that follow.
        view.updateLocation(locationCityModel.getCityName(), locationCityModel.getLocation());
    }

}
