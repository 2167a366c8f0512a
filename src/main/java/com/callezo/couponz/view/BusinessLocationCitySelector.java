/*
 * Adds a city step in front of the business and store pickers: the base selector starts with no
 * stores, then is reinitialised with a chosen city's stores. Unselecting the city clears and
 * disables the business field and cascades the reset to the store field. Progress dialog calls are
 * forwarded to the activity, which must be a BasicActivity.
 */
package com.callezo.couponz.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicActivity;

import java.util.ArrayList;

public class BusinessLocationCitySelector extends BusinessLocationSelector implements CitiesAutoCompleteView.SelectCityListener {
    BasicActivity context;
    CitiesAutoCompleteView possibleCities;
    /**
     * Hides the base class field of the same name; init assigns both.
     */
    Fragment fragment;

    public BusinessLocationCitySelector(View layout) {
        super(layout);
        possibleCities = ((CitiesAutoCompleteView) layout.findViewById(R.id.possible_cities));
    }

    @Override
    public void init(Activity context, Fragment fragment, ArrayList<StoreInfoAdapter> response) {
        this.context = (BasicActivity) context;
        this.fragment = fragment;
        // A null list becomes empty because BusinessAutoCompleteView.init iterates it.
        super.init(context, fragment, response == null ? new ArrayList<StoreInfoAdapter>() : response);
        possibleCities.init(context, this);
    }

    @Override
    public void onCitySelected(ArrayList<StoreInfoAdapter> response) {
        super.init(context, fragment, response);
        possibleBusiness.setEnabled(true);
        possibleBusiness.requestFocus();
        if (context != null) {
            context.dismissProgressDialog();
        }
    }

    @Override
    public void onCityUnselected() {
        // Cleared before setText so onTextChanged does not report an unselect itself;
        // onBusinessUnselected below then resets the store field once.
        possibleBusiness.selectedStore = null;
        possibleBusiness.setText("");
        possibleBusiness.setEnabled(false);
        onBusinessUnselected();
        if (context != null) {
            context.dismissProgressDialog();
        }
    }

    @Override
    public void showProgressDialog() {
        if (context != null) {
            context.showProgressDialog();
        }
    }
}
