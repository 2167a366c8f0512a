/*
 * Chains a business autocomplete to a store autocomplete and acts as the listener for both. The
 * store field starts disabled; choosing a business passes its name to the store field, enables it
 * and moves focus there, while unselecting clears and disables it again. The chosen store is kept
 * on the store view itself and read back by getSelectedStore and haveSelectedStore. Both
 * visibility checks report true only when the attached fragment is the one in the main container.
 */
package com.callezo.couponz.view;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;

import java.util.ArrayList;

public class BusinessLocationSelector implements StoreAutoCompleteView.SelectStoryListener, BusinessAutoCompleteView.SelectBusinessListener {
    AppCompatActivity activity;
    StoreAutoCompleteView possibleStores;
    BusinessAutoCompleteView possibleBusiness;
    Fragment fragment;

    public BusinessLocationSelector(View layout) {
        possibleBusiness = (BusinessAutoCompleteView) layout.findViewById(R.id.possible_business);
        possibleStores = ((StoreAutoCompleteView) layout.findViewById(R.id.possible_stores));
        possibleStores.setEnabled(false);
    }

    public void init(Activity context, Fragment fragment, ArrayList<StoreInfoAdapter> response) {
        // The Activity must be an AppCompatActivity, since the visibility checks need its support
        // fragment manager.
        this.activity = (AppCompatActivity) context;
        this.fragment = fragment;
        // Both views receive the same response list.
        possibleBusiness.init(context, response, this);
        possibleStores.init(context, response, this);
    }

    public boolean haveSelectedBusiness() {
        return possibleBusiness.selectedStore != null;
    }

    public boolean haveSelectedStore() {
        return possibleStores.selectedStore != null;
    }

    @Override
    public void onStoreSelected(StoreInfoAdapter response) {
        possibleStores.selectedStore = response;
    }

    @Override
    public boolean isContainerOfStoreFragmentVisible() {
        if (activity == null) return false;
        // False before init or when another fragment occupies R.id.main_container.
        return fragment != null && fragment.equals(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Override
    public boolean isContainerFragmentVisible() {
        if (activity == null)
            return false;
        return fragment != null && fragment.equals(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Override
    public void onBusinessSelected(String response) {
        possibleStores.setCurrentBusiness(response);
        possibleStores.setEnabled(true);
        possibleStores.requestFocus();
    }

    @Override
    public void onBusinessUnselected() {
        possibleStores.setCurrentBusiness(null);
        possibleStores.setText("");
        possibleStores.setEnabled(false);
    }

    public StoreInfoAdapter getSelectedStore(){
        return possibleStores.selectedStore;
    }

    public BusinessAutoCompleteView getPossibleBusiness() {
        return possibleBusiness;
    }

    public StoreAutoCompleteView getPossibleStores() {
        return possibleStores;
    }
}
