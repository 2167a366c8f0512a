/*
 * Drives the home screen: it loads the city list once, applies any barcode saved at sign in, and
 * then tells the view to load its data. Cards, categories, reviews and messages are each fetched
 * from the API on the io scheduler and delivered on the main thread, and each non-empty result is
 * cached in a field so that resume can redraw the screen without new requests. Cards, categories
 * and first-page reviews skip the request when the location and radius match what was last stored
 * and a cached list exists. The paged loaders append to the lists that the first-page loaders
 * stored, so a first page must have arrived before later pages do. Every subscription goes into
 * the inherited disposables container.
 */
package com.callezo.couponz.ui.main.home;

import android.location.Location;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.AppErrorCode;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.LocationCitiesResponse;
import com.callezo.couponz.network.response.ScanCodeEntity;
import com.callezo.couponz.ui.categories.adapter.CategoryDataMapper;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.home.model.card.CardModel;
import com.callezo.couponz.ui.main.home.model.card.LoyaltyCardResponseToModelDataMapper;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.message.MessageToModelDataMapper;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;
import com.callezo.couponz.ui.main.home.model.review.ReviewResponseToLatestReviewModelDataMapper;
import com.callezo.couponz.ui.shared.model.LocationCityModel;
import com.callezo.couponz.ui.shared.model.LocationCityResponseToLocationCityModelDataMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class HomeFragmentNewPresenter extends RxPresenter implements HomeFragmentNewContractor.Presenter {

    /**
     * Page size sent with every review request, both for the first page and for later pages.
     */
    private static final int REVIEWS_PER_PAGE = 20;

    private static final int MESSAGES_PER_PAGE = 20;

    /**
     * First page requested by the no-argument loadMessages; later pages come from
     * loadMessages(int).
     */
    private static final int MESSAGES_PAGE = 1;

    private static final int REVIEWS_PAGE = 1;

    /**
     * Cached reviews, set only from a non-empty first page and extended by
     * loadReviewsByLocation(int); an empty response keeps the previous contents.
     */
    private List<LatestReviewModel> latestReviewModelList;

    /**
     * Cached messages, replaced by loadMessages on a non-empty result and extended by
     * loadMessages(int).
     */
    private List<MessageModel> messageModelList;

    private List<CardModel> cardModelList;

    private List<CategoryModel> categoryModelList;

    /**
     * Location of the last non-empty card result, compared by isLocationAndSearchedRadiusChanged;
     * loadReviewsByLocation(int) also fills it from preferences when it is still null.
     */
    private Location location;

    /**
     * Radius paired with location for the change check; written by a non-empty card result and
     * after the city list first loads.
     */
    private int searchedRadius;

    /**
     * Becomes true when the saved barcode yields a message or a 404, and then stops pause from
     * resetting the fused location.
     */
    private boolean isCouponActivated;

    private HomeFragmentNewContractor.View view;

    /**
     * Set in onStart and cleared on result or error of loadMessages(int), and read through
     * isMessagesLoading().
     */
    private boolean isMessagesLoading;

    private boolean isLatestReviewsLoading;

    public HomeFragmentNewPresenter(HomeFragmentNewContractor.View view) {
        this.view = view;
    }

    /**
     * Redraws only the sections whose cache is non-empty; because empty results are never cached,
     * sections that came back empty are left as the view has them.
     */
    @Override
    public void resume() {
        if (cardModelList != null && !cardModelList.isEmpty()) {
            view.setCardListVisible(true);
            view.updateCardList(cardModelList);
        }
        if (categoryModelList != null && !categoryModelList.isEmpty()) {
            view.setCategoriesVisibility(true);
            view.updateCategories(categoryModelList);
        }
        if (latestReviewModelList != null && !latestReviewModelList.isEmpty()) {
            view.setLatestReviewVisibility(true);
            view.updateLatestReviews(latestReviewModelList);
        }
        if (messageModelList != null && !messageModelList.isEmpty()) {
            view.setMessagesVisibility(true);
            view.updateMessages(messageModelList);
        }
    }

    @Override
    public void loadCitiesAndData() {
        // Cities are fetched only once per process. After that, the cached list is used and the
        // saved barcode is applied before the data loads.
        if (BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList() == null
                || BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty()) {
            // Cities are sorted by name, numbered by position and mapped to models before they
            // reach onNext, which stores them and continues with the barcode step.
            disposables.add(EpoxyApiService.getInstance()
                    .getStoresApi()
                    .getCities()
                    .retry(3)
                    .filter(locationCitiesResponse -> locationCitiesResponse != null && (locationCitiesResponse.getCities() != null &&
                            !locationCitiesResponse.getCities().isEmpty()))
                    .map(LocationCitiesResponse::getCities)
                    .map(locationCityResponses -> {
                        Collections.sort(locationCityResponses, (response, response1) -> response.getName().compareTo(response1.getName()));
                        return locationCityResponses;
                    })
                    // generate id to locationCityResponses
                    .map(locationCityResponses -> {
                        for (int i = 0; i < locationCityResponses.size(); i++) {
                            locationCityResponses.get(i).setId(i);
                        }
                        return locationCityResponses;
                    })
                    .map(locationCityResponses -> new LocationCityResponseToLocationCityModelDataMapper().transform(locationCityResponses))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new VariableObserver<List<LocationCityModel>>(view) {

                        @Override
                        protected void onStart() {
                            view.showNonCancelableLoading();
                        }

                        @Override
                        public void onNext(List<LocationCityModel> locationCityModelList) {
                            // The list is stored before loadSaveLocationDataOrGetDefault runs, so
                            // that call sees the cities that just loaded.
                            BaseEpoxyApplication.currentLocationCityManager.setLocationCityModelList(locationCityModelList);
                            BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
                            // Seeds the radius used by the change check with the saved preference.
                            searchedRadius = PreferencesHelper.getSearchRadius();
                            assignCouponBySavedBarcodeAndLoadData();
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                            // if timed out, show a message dialog
                            if (error instanceof AppException) {
                                // Only an AppException with the timeout code gets a dialog; other
                                // errors reach only the superclass handler. The loader is hidden
                                // in every case.
                                if (((AppException) error).getErrorCode() == AppErrorCode.TIMEOUT_EXCEPTION.getCode()) {
                                    view.showErrorDialog(R.string.timeout_exception);
                                }
                            }
                            view.hideNonCancelableLoading();
                        }

                        @Override
                        public void onComplete() {
                            view.hideNonCancelableLoading();
                        }
                    }));
        } else {
            // When the list is cached, the current city's name is shown right away and no loader
            // is displayed.
            view.setCityName(BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel().getCityName());
            assignCouponBySavedBarcodeAndLoadData();
        }
    }

    /**
     * Applies the barcode saved at sign in to the current user, then navigates to the resulting message
     * or loads the data. Without a saved barcode the data is loaded right away.
     */
    private void assignCouponBySavedBarcodeAndLoadData() {
        final String barcode = PreferencesHelper.getSignInBarcode();
        // A null or empty saved barcode skips the network call and lets the view load its data at
        // once.
        if (barcode == null || barcode.isEmpty()) {
            view.loadData();
            return;
        }

        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .assignCoupon(new ScanCodeEntity(barcode))
                .map(message -> new MessageToModelDataMapper().transform(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<MessageModel>(view) {

                    // The barcode is removed on every successful response. A non-null message
                    // opens the message screen in place of loading the home data.
                    @Override
                    public void onNext(MessageModel message) {
                        // clear saved barcode
                        PreferencesHelper.deleteBarcode();
                        if (message != null) {
                            isCouponActivated = true;
                            view.navigateToMessageScreen(message);
                        } else {
                            view.loadData();
                        }
                    }

                    // A 404 is handled like a used-up barcode: it is deleted, the coupon counts as
                    // activated, and the data still loads.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any other AppException code, and any other error type, leaves the
                        // barcode saved, so the next call to loadCitiesAndData tries it again and
                        // loadData is not called this time.
                        if (e instanceof AppException) {
                            if (404 == ((AppException) e).getErrorCode()) {
                                PreferencesHelper.deleteBarcode();
                                isCouponActivated = true;
                                view.showErrorDialog(R.string.requested_information_wasnt_found);
                                view.loadData();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            view.showErrorDialog(R.string.we_re_sorry_but_something_went_wrong);
                        }
                    }
                }));
    }

    @Override
    public boolean isLatestReviewsLoading() {
        return isLatestReviewsLoading;
    }

    @Override
    public boolean isMessagesLoading() {
        return isMessagesLoading;
    }

    /**
     * With a null argument the location saved in preferences is used, and the radius always comes
     * from preferences.
     */
    @Override
    public void loadCardList(Location locationParam) {
        final Location location = locationParam != null ? locationParam : PreferencesHelper.getCurrentLocation();
        final int radiusSearch = PreferencesHelper.getSearchRadius();
        // check current location and radius search before making a query to the backend
        if (isLocationAndSearchedRadiusChanged(location, radiusSearch)) {

            // The location and radius are stored only when cards come back. After an empty result
            // the next call queries again, even if nothing has changed.
            disposables.add(EpoxyApiService.getInstance()
                    .getCardsApi()
                    .getLoyaltyCardsByCoordinates(location.getLatitude(), location.getLongitude(), radiusSearch)
                    .map(loyaltyCardResponses -> new LoyaltyCardResponseToModelDataMapper().transform(loyaltyCardResponses))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<List<CardModel>>() {

                        @Override
                        public void onNext(List<CardModel> cardModels) {

                            if (cardModels != null && !cardModels.isEmpty()) {
                                cardModelList = cardModels;
                                HomeFragmentNewPresenter.this.location = location;
                                searchedRadius = radiusSearch;
                                view.setCardListVisible(true);
                                view.updateCardList(cardModels);
                            } else {
                                view.setCardListVisible(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and the card section keeps its current
                            // visibility.
                            Timber.e(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            // checks if previous query wasn't empty
            if (cardModelList != null && !cardModelList.isEmpty()) {
                view.setCardListVisible(true);
                view.updateCardList(cardModelList);
            }
        }
    }

    /**
     * Example: stored latitude 52.1, longitude 4.3 and radius 10, compared with the same
     * coordinates and radius 20, gives true, so the caller queries again. Exact double equality is
     * used, so any tiny drift in a coordinate also counts as a change.
     */
    private boolean isLocationAndSearchedRadiusChanged(Location location, int radiusSearch) {
        // True when either location is null, when latitude or longitude differs, or when the
        // radius differs.
        return this.location == null || location == null || this.location.getLatitude() != location.getLatitude() ||
                this.location.getLongitude() != location.getLongitude() ||
                searchedRadius != radiusSearch;
    }

    @Override
    public void loadCategoriesBySavedLocation() {
        // Uses the location last written to preferences by getCityByCoordinates or
        // setCurrentLocation.
        loadCategories(PreferencesHelper.getCurrentLocation());
    }

    private void loadCategories(Location location) {
        final int radiusSearch = PreferencesHelper.getSearchRadius();

        // Only loadCardList stores location and searchedRadius. This check, and the one in
        // loadReviewsByLocation, compares the location and the radius from preferences against
        // what the last card load stored, and also queries when nothing is cached yet.
        if (categoryModelList == null || isLocationAndSearchedRadiusChanged(location, radiusSearch)) {
            // check current location and radius search before making a query to the backend
            disposables.add(EpoxyApiService.getInstance()
                    .getCategoriesApi()
                    .getCategoriesByCoordinates(location.getLatitude(), location.getLongitude(), radiusSearch)
                    .map(categories -> new CategoryDataMapper().transform(categories))
                    // sort categories by name
                    .flatMapIterable(categoryModels -> categoryModels)
                    .toSortedList((categoryModel, categoryModel2) -> categoryModel.getName().compareTo(categoryModel2.getName()))
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new VariableObserver<List<CategoryModel>>() {

                        @Override
                        public void onNext(List<CategoryModel> categoryModels) {
                            // The cache is replaced only by a non-empty list, so an empty answer
                            // hides the section but keeps the older categories for resume.
                            if (categoryModels != null && !categoryModels.isEmpty()) {
                                categoryModelList = categoryModels;
                                view.updateCategories(categoryModels);
                                view.setCategoriesVisibility(true);
                            } else {
                                view.setCategoriesVisibility(false);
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
        } else {
            // checks if previous query wasn't empty
            if (categoryModelList != null && !categoryModelList.isEmpty()) {
                // The cached list is pushed again, but visibility is not changed here.
                view.updateCategories(categoryModelList);
            }
        }
    }

    @Override
    public void loadCategoriesByNewLocation(Location location) {
        loadCategories(location);
    }

    @Override
    public void getCityByCoordinates(Location location) {
        // A null response, a null city or an empty city emits nothing, so only a non-empty name
        // reaches onNext.
        disposables.add(EpoxyApiService.getInstance()
                .getStoresApi()
                .getCityByCoordinates(location.getLatitude(),
                        location.getLongitude())
                .filter(cityEntity -> cityEntity != null && (cityEntity.getCity() != null && !cityEntity.getCity().isEmpty()))
                .map(cityEntity -> cityEntity.getCity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String city) {
                        if (city != null && !city.isEmpty()) {
                            // Both the coordinates and the city name are saved, so later loads
                            // that fall back to preferences use this location.
                            PreferencesHelper.setCurrentLocation(location);
                            PreferencesHelper.setCurrentCity(city);
                            view.setCityName(city);
                            view.setCityNameVisibility(true);
                        } else {
                            view.setCityNameVisibility(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the preferences and the city label stay as they were.
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadReviewsByLocation(Location locationParam) {
        // Like loadCardList, a null argument falls back to the location saved in preferences.
        final Location location = locationParam != null ? locationParam : PreferencesHelper.getCurrentLocation();
        final int radiusSearch = PreferencesHelper.getSearchRadius();

        // The section is hidden and cleared before any request, so it shows again only when a
        // cached or fresh non-empty list arrives.
        view.setLatestReviewVisibility(false);
        view.resetLatestReviews();

        if (latestReviewModelList == null || isLocationAndSearchedRadiusChanged(location, radiusSearch)) {
            // check current location and radius search before making a query to the backend
            disposables.add(EpoxyApiService.getInstance()
                    .getReviewsApi()
                    .getReviewsByCoordinates(location.getLatitude(), location.getLongitude(), REVIEWS_PER_PAGE, REVIEWS_PAGE, true, radiusSearch)
                    .filter(reviewsResponse -> reviewsResponse != null && !reviewsResponse.isEmpty())
                    .map(reviewResponses -> new ReviewResponseToLatestReviewModelDataMapper().transform(reviewResponses))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<List<LatestReviewModel>>() {

                        @Override
                        public void onNext(List<LatestReviewModel> latestReviewItemModels) {
                            if (latestReviewItemModels != null && !latestReviewItemModels.isEmpty()) {
                                // Only the first page replaces the cache; this is the list that
                                // loadReviewsByLocation(int) appends to.
                                latestReviewModelList = latestReviewItemModels;
                                view.setLatestReviewVisibility(true);
                                view.updateLatestReviews(latestReviewItemModels);
                            } else {
                                view.setLatestReviewVisibility(false);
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
        } else {
            // checks if previous query wasn't empty
            if (latestReviewModelList != null && !latestReviewModelList.isEmpty()) {
                view.setLatestReviewVisibility(true);
                view.updateLatestReviews(latestReviewModelList);
            } else {
                view.setLatestReviewVisibility(false);
            }
        }
    }

    @Override
    public void loadReviewsByLocation(int page) {
        // Uses the location of the last card result, or the saved location when there is none, so
        // later pages follow the same place as the first page.
        if (location == null) {
            location = PreferencesHelper.getCurrentLocation();
        }
        final int radiusSearch = PreferencesHelper.getSearchRadius();

        disposables.add(EpoxyApiService.getInstance()
                .getReviewsApi()
                .getReviewsByCoordinates(location.getLatitude(), location.getLongitude(), REVIEWS_PER_PAGE, page, true, radiusSearch)
                .filter(reviewsResponse -> reviewsResponse != null && !reviewsResponse.isEmpty())
                .switchIfEmpty(observer -> observer.onNext(new ArrayList<>()))
                .map(reviewResponses -> new ReviewResponseToLatestReviewModelDataMapper().transform(reviewResponses))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<LatestReviewModel>>() {

                    @Override
                    protected void onStart() {
                        // Exposed through isLatestReviewsLoading() while a page request is
                        // running.
                        isLatestReviewsLoading = true;
                    }

                    @Override
                    public void onNext(List<LatestReviewModel> latestReviewItemModels) {
                        isLatestReviewsLoading = false;
                        if (latestReviewItemModels != null && !latestReviewItemModels.isEmpty()) {
                            // The view receives only the new page here, while the cache gathers
                            // every page.
                            latestReviewModelList.addAll(latestReviewItemModels);
                            view.updateLatestReviews(latestReviewItemModels);
                        } else {
                            // An empty page hides the loader, and nothing is added to the cache.
                            view.hideLatestReviewsLoader();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // On failure the flag is cleared so that another page can be requested,
                        // and nothing is added to the cache.
                        isLatestReviewsLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadMessages() {
        // The cached messages are shown at once, while the request below refreshes them.
        if (messageModelList != null) {
            view.updateMessages(messageModelList);
        }

        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .getMessages(MESSAGES_PAGE, MESSAGES_PER_PAGE)
                .map(messageResponses -> new MessageToModelDataMapper().transform(messageResponses))
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<MessageModel>>() {

                    @Override
                    public void onNext(List<MessageModel> messageModels) {
                        if (messageModels != null && !messageModels.isEmpty()) {
                            // An empty answer hides the section but keeps the older cache, so
                            // resume can still show it.
                            messageModelList = messageModels;
                            view.updateMessages(messageModels);
                            view.setMessagesVisibility(true);
                        } else {
                            view.setMessagesVisibility(false);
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

    @Override
    public void loadMessages(int page) {

        // Same mapping as loadMessages, but for the requested page, and the results are appended
        // to the cache instead of replacing it.
        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .getMessages(page, MESSAGES_PER_PAGE)
                .map(messageResponses -> new MessageToModelDataMapper().transform(messageResponses))
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<MessageModel>>() {

                    @Override
                    protected void onStart() {
                        isMessagesLoading = true;
                    }

                    @Override
                    public void onNext(List<MessageModel> messageModels) {
                        isMessagesLoading = false;
                        if (messageModels != null && !messageModels.isEmpty()) {
                            // Appends to the list stored by loadMessages(). It requires a first
                            // page that was non-empty. The view replaces its list, so it gets
                            // every page loaded so far.
                            messageModelList.addAll(messageModels);
                            view.updateMessages(messageModelList);
                        }
                        // The loader is hidden after every page, whether it was empty or not.
                        view.hideMessagesLoader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // Only the flag is reset; the loader stays in place after an error.
                        isMessagesLoading = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void chooseCurrentLocation() {
        // Needs the city list and current city loaded by loadCitiesAndData; the id passed is the
        // position that was given to the city after sorting.
        view.showChooseLocationDialog(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList(), BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel().getId());
    }

    @Override
    public void setCurrentLocation(LocationCityModel locationCityModel) {
        // Preferences are written before the manager reload, so a reload that reads them sees the
        // chosen city. The view is told last, with both the name and the coordinates.
        PreferencesHelper.setCurrentLocation(locationCityModel.getLocation());
        PreferencesHelper.setCurrentCity(locationCityModel.getCityName());
        BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
        view.setCityName(locationCityModel.getCityName());
        view.updateLocation(locationCityModel.getCityName(), locationCityModel.getLocation());
    }

    @Override
    public void pause() {
        super.pause();
        // prevent this location clearing if coupon was activated, otherwise reset the location
        if (!isCouponActivated) {
            view.resetFusedLocation();
        }
    }
}
