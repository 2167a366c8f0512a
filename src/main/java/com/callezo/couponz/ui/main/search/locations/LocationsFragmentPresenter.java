/*
 * Fetches stores from the stores API on an IO thread and hands them to the view on the main
 * thread. Location loads give a flat list near the location. Queries of three or more characters
 * give results grouped by company. The location is held in one field shared by both paths, and the
 * query path reads its coordinates, so setLocation or a location load must come before a query
 * load. Each request's observer calls showProgress, hides the empty-state title, then updates the
 * list and forwards ids, and finally calls hideProgress.
 */
package com.callezo.couponz.ui.main.search.locations;

import android.location.Location;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.entities.StoreEntity;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class LocationsFragmentPresenter extends RxPresenter
        implements LocationsFragmentContractor.Presenter {

    /**
     * Set once at construction; every callback from both load paths goes to this view.
     */
    private LocationsFragmentContractor.View locationsView;

    /**
     * Last known location, shared by both load paths; the query path and loadStores() read it.
     */
    private Location location;

    public LocationsFragmentPresenter(LocationsFragmentContractor.View locationsView) {
        this.locationsView = locationsView;
    }

    @Override
    public void setLocation(Location location) {
        // A null location is ignored, so a previously stored one survives.
        if (location != null) {
            this.location = location;
        }
    }

    @Override
    public void loadStores() {
        // Re-runs the location load with the stored location, as pull-to-refresh does; without a
        // stored location nothing happens.
        if (location != null) {
            loadStores(location);
        }
    }

    @Override
    public void loadStores(String query) {
        int searchRadius = PreferencesHelper.getSearchRadius();
        // Clearing first drops any earlier subscription held here, so an older request finishing
        // late does not replace newer results.
        disposables.clear();
        // Queries of fewer than three characters are never sent; they fall back to a location
        // load. For example 'pi' reloads nearby stores while 'piz' is searched with the stored
        // coordinates and radius.
        if (query.length() >= 3) {
            disposables.add(
                    EpoxyApiService.getInstance().getStoresApi().getStoreList(searchRadius,
                            location.getLatitude(),
                            location.getLongitude(),
                            1, 10,
                            query)
                            .map(stores -> {
                                        // The first pass creates one empty list per company name
                                        // and the second fills it, so stores are grouped by
                                        // company name and companies sharing a name share a group.
                                        // For example stores A1 and A2 of 'Alpha' plus B1 of
                                        // 'Beta' give {Alpha: [A1, A2], Beta: [B1]}.
                                        Map<String, List<StoreEntity>> listMap = new HashMap<>();
                                        for (StoreEntity store : stores) {
                                            listMap.put(store.getCompany().getName(), new ArrayList<>());
                                        }
                                        for (StoreEntity uStore : stores) {
                                            if (listMap.containsKey(uStore.getCompany().getName())) {
                                                listMap.get(uStore.getCompany().getName()).add(uStore);
                                            }
                                        }
                                        return listMap;
                                    }
                            ).map(stringListMap -> {
                        // A group of two or more stores becomes a CompanyModel with the first
                        // store's company id and logo and all of its mapped stores; a group of one
                        // becomes that single StoreModel. In the example, Alpha becomes one
                        // company row holding two stores and B1 stays a store row. HashMap
                        // iteration order is unspecified, which the later sort settles.
                        List<Field> tmpList = new ArrayList<>();
                        for (Map.Entry<String, List<StoreEntity>> pair : stringListMap.entrySet()) {
                            if (pair.getValue().size() > 1) {
                                CompanyModel companyModel = new CompanyModel(
                                        pair.getValue().get(0).getCompany().getId(), pair.getKey(),
                                        new StoreEntityToStoreModelDataMapper()
                                                .transform(pair.getValue()));
                                companyModel.setLogoUrl(pair.getValue().get(0).getCompany().getLogo()
                                        .getUrl());
                                tmpList.add(companyModel);
                            } else {
                                List<StoreEntity> storeEntities = pair.getValue();
                                tmpList.add(new StoreEntityToStoreModelDataMapper().transform(
                                        storeEntities).get(0));
                            }
                        }
                        return tmpList;
                    }).map(fields -> {
                        // Each company row gets the mean rating and mean price range of its
                        // stores. Prices are summed and divided as ints, so ranges 2 and 3 give 5
                        // / 2 = 2, while ratings 4.0 and 3.0 give 3.5. Store rows are written back
                        // with their own values. Rows reporting a store count of zero are left
                        // untouched.
                        for (Field field : fields) {
                            if (field.getStoreCount() != 0) {
                                float averageRating = 0f;
                                int averagePrice = 0;
                                if (field instanceof CompanyModel) {
                                    CompanyModel tmp = ((CompanyModel) field);
                                    for (StoreModel sm : tmp.getStores()) {
                                        averageRating += sm.getRating();
                                        averagePrice += sm.getPriceRange();
                                    }
                                    averageRating /= field.getStoreCount();
                                    averagePrice /= field.getStoreCount();
                                    tmp.setRating(averageRating);
                                    tmp.setPriceRange(averagePrice);
                                } else if (field instanceof StoreModel) {
                                    averageRating += field.getRating();
                                    averagePrice += field.getPriceRange();
                                    StoreModel tmp = ((StoreModel) field);
                                    tmp.setRating(averageRating);
                                    tmp.setPriceRange(averagePrice);
                                }
                            }
                        }
                        return fields;
                    })
                            .map(companyModels -> {
                                // Sorts case-insensitively by company name, so 'alpha' comes
                                // before 'Beta'.
                                Collections.sort(companyModels,
                                        (o1, o2) -> o1.getCompanyName().toLowerCase()
                                                .compareTo(o2.getCompanyName().toLowerCase()));
                                return companyModels;
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new VariableObserver<List<Field>>(locationsView) {
                                        @Override
                                        protected void onStart() {
                                            // Shows progress and hides any empty-state title left
                                            // from the previous load.
                                            locationsView.showProgress();
                                            locationsView.hideNoResultsTitle();
                                        }

                                        @Override
                                        public void onNext(List<Field> fields) {
                                            // An empty result shows the empty-state title instead
                                            // of updating the list; ids are forwarded either way,
                                            // so the parent then receives an empty list.
                                            if (fields == null || fields.isEmpty()) {
                                                locationsView.showNoResultsTitle();
                                            } else {
                                                locationsView.updateList(fields);
                                            }
                                            locationsView.updateIds(getStoreIdsFromCompanies(fields));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On error the failure is logged and progress is
                                            // hidden; the list stays as showProgress left it,
                                            // empty.
                                            Timber.e(e);
                                            locationsView.hideProgress();
                                        }

                                        @Override
                                        public void onComplete() {
                                            // hideProgress also decides the sort label's
                                            // visibility from the row count just set.
                                            locationsView.hideProgress();
                                        }
                                    }
                            )
            );
        } else {
            loadStores(location);
        }
    }

    @Override
    public void loadStores(Location location) {
        // The radius is read from preferences on every load, so a changed radius takes effect on
        // the next call.
        int searchRadius = PreferencesHelper.getSearchRadius();

        // The given location replaces the stored one even when null; in that case no request is
        // made and the view is not touched.
        this.location = location;
        if (this.location != null) {
            disposables.clear();
            // Requests stores around the location with no query text. Each entity maps to one
            // StoreModel with no company grouping, then the list is sorted by company name as on
            // the query path.
            disposables
                    .add(
                            EpoxyApiService.getInstance().getStoresApi().getStoreList(searchRadius,
                                    this.location.getLatitude(),
                                    this.location.getLongitude(),
                                    "",
                                    "")
                                    .map(storeModels -> new StoreEntityToStoreModelDataMapper()
                                            .transform(storeModels))
                                    .map(companyModels -> {
                                        Collections.sort(companyModels,
                                                (o1, o2) -> o1.getCompanyName().toLowerCase()
                                                        .compareTo(o2.getCompanyName().toLowerCase()));
                                        return companyModels;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(
                                            new VariableObserver<List<StoreModel>>(locationsView) {
                                                @Override
                                                protected void onStart() {
                                                    locationsView.showProgress();
                                                    locationsView.hideNoResultsTitle();
                                                }

                                                @Override
                                                public void onNext(List<StoreModel> storeModels) {
                                                    // Handles empty results the same way as the query
                                                    // path; the ids of every returned store go to the
                                                    // parent.
                                                    if (storeModels == null
                                                            || storeModels.isEmpty()) {
                                                        locationsView.showNoResultsTitle();
                                                    } else {
                                                        locationsView.updateList(storeModels);
                                                    }
                                                    locationsView.updateIds(
                                                            getStoreIdsFromStores(storeModels)
                                                    );

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Timber.e(e);
                                                    locationsView.hideProgress();
                                                }

                                                @Override
                                                public void onComplete() {
                                                    locationsView.hideProgress();
                                                }
                                            }
                                    )
                    );
        }
    }

    /**
     * Flattens rows into store ids: a store row gives its own id and a company row gives the ids
     * of all its stores, so Alpha [A1, A2] plus B1 yields three ids.
     */
    private List<Integer> getStoreIdsFromCompanies(List<Field> fields) {
        List<Integer> ids = new ArrayList<>();
        for (Field field : fields) {
            if (field instanceof StoreModel) {
                ids.add(((StoreModel) field).getId());
            } else if (field instanceof CompanyModel) {
                for (StoreModel storeModel : ((CompanyModel) field).getStores()) {
                    ids.add(storeModel.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Collects one id per store, keeping list order.
     */
    private List<Integer> getStoreIdsFromStores(List<StoreModel> stores) {
        List<Integer> ids = new ArrayList<>();
        for (StoreModel store : stores) {
            ids.add(store.getId());
        }
        return ids;
    }
}
