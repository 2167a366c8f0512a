/*
 * Holds the state of a store search: the raw result lists, the selected category filter and the
 * search text. The store getters build and return a new filtered list on each call instead of the
 * stored lists. getCurrentBusiness rebuilds the list of companies, with a store count for each,
 * from the filtered stores. Changing the filter or the text has no effect until the next getter
 * call.
 */
package com.callezo.couponz.ui.find_stores;

import android.location.Location;

import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchingStoresEntity {
    public Location lastBounds = null;
    /**
     * -1 means no category filter; isFilterSelected and isSuitable both test for it.
     */
    private int selectedFilterId = -1;
    private ArrayList<StoreInfoResponse> currentStores = new ArrayList<>();
    private ArrayList<StoreInfoResponse> currentBalanceStores = new ArrayList<>();
    private ArrayList<StoreInfoResponse.BusinessEntity> currentBusiness = new ArrayList<>();
    private String searchText = "";

    /**
     * Rebuilt on every call, so it reflects changes to the search text or filter made after
     * setCurrentStores.
     */
    public ArrayList<StoreInfoResponse.BusinessEntity> getCurrentBusiness() {
        setupBusinesses();
        return currentBusiness;
    }

    public int getSelectedFilterId() {
        return selectedFilterId;
    }

    public void setSelectedFilterId(int selectedFilterId) {
        this.selectedFilterId = selectedFilterId;
    }

    /**
     * currentBusiness is left as it is here, but the next getCurrentBusiness call rebuilds it.
     */
    public void clearEntity() {
        setSelectedFilterId(-1);
        currentStores.clear();
        currentBalanceStores.clear();
        searchText = "";
        lastBounds = null;
    }

    public boolean isFilterSelected() {
        return selectedFilterId != -1;
    }

    public ArrayList<StoreInfoResponse> getCurrentStores() {
        ArrayList<StoreInfoResponse> retValue = new ArrayList<>();
        for (StoreInfoResponse store : currentStores) {
            if (isSuitable(store)) {
                retValue.add(store);
            }
        }
        return retValue;
    }

    /**
     * Keeps the given list object itself, so a later clearEntity empties the caller's list too.
     */
    public void setCurrentStores(ArrayList<StoreInfoResponse> currentStores) {
        this.currentStores = currentStores;
        setupBusinesses();
    }

    public ArrayList<StoreInfoResponse> getCurrentBalanceStores() {
        ArrayList<StoreInfoResponse> retValue = new ArrayList<>();
        for (StoreInfoResponse store : currentBalanceStores) {
            if (isSuitable(store)) {
                retValue.add(store);
            }
        }
        return retValue;
    }

    public void setCurrentBalanceStores(ArrayList<StoreInfoResponse> currentBalanceStores) {
        this.currentBalanceStores = currentBalanceStores;
    }

    /**
     * A store matches when its name, or its company's name, contains the search text ignoring
     * case, and when no filter is set or the store is in the selected category. For example, the
     * text "caf" matches a store named "Cafe Nord".
     */
    private boolean isSuitable(StoreInfoResponse store) {
        return (store.name.toLowerCase().contains(searchText.toLowerCase()) ||
                (store.company != null && store.company.name.toLowerCase().
                        contains(searchText.toLowerCase()))) && (selectedFilterId == -1 ||
                (store.category != null && store.category.id == selectedFilterId));
    }

    /**
     * Filtered stores whose company id equals businessId; stores without a company never match.
     */
    public ArrayList<StoreInfoResponse> getCurrentStores(int businessId) {
        ArrayList<StoreInfoResponse> stores = getCurrentStores();
        ArrayList<StoreInfoResponse> retValue = new ArrayList<>();
        for (StoreInfoResponse store : stores) {
            if (store.company != null && store.company.id == businessId) {
                retValue.add(store);
            }
        }
        return retValue;
    }

    /**
     * Collects each distinct company among the matching stores, counts its stores by company id
     * and, when a company has exactly one store, records that store's id. For example, stores A
     * and B of company 7 and store C of company 9 give counts 7: 2 and 9: 1, and company 9 gets
     * store_id C. The list is then sorted by name.
     */
    private void setupBusinesses() {
        currentBusiness.clear();

        HashMap<Integer, Integer> countMap = new HashMap<>();

        for (StoreInfoResponse storeInfoResponse : currentStores) {
            if (storeInfoResponse.company == null || !isSuitable(storeInfoResponse)) {
                continue;
            }
            if (!currentBusiness.contains(storeInfoResponse.company)) {
                currentBusiness.add(storeInfoResponse.company);
            }

            if (!countMap.keySet().contains(storeInfoResponse.company.id)) {
                countMap.put(storeInfoResponse.company.id, 1);
            } else {
                int count = countMap.get(storeInfoResponse.company.id) + 1;
                countMap.remove(storeInfoResponse.company.id);
                countMap.put(storeInfoResponse.company.id, count);
            }
        }

        for (StoreInfoResponse.BusinessEntity business : currentBusiness) {
            business.setCountStores(countMap.get(business.id));
            if (business.getCountStores() == 1) {
                for (StoreInfoResponse storeInfoResponse : currentStores) {
                    if (storeInfoResponse.company == null || !isSuitable(storeInfoResponse)) {
                        continue;
                    }
                    if (storeInfoResponse.company.id == business.id) {
                        business.store_id = storeInfoResponse.id;
                    }
                }
            }
        }
        Collections.sort(currentBusiness, new SortableByNameResponse.CustomComparator());
    }

    /**
     * Does not refresh currentBusiness; the new text takes effect on the next getter call.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
