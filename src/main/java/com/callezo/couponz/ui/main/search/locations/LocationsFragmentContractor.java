/*
 * Contract between the locations list screen and its presenter. The presenter loads stores from a
 * location, a text query or the stored location, and the view receives the rows, their store ids,
 * and progress and empty-state signals.
 */
package com.callezo.couponz.ui.main.search.locations;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.search.Field;

import java.util.List;

public interface LocationsFragmentContractor {

    interface Presenter extends BasePresenter {

        void setLocation(Location location);

        void loadStores();

        void loadStores(String query);

        void loadStores(Location location);
    }

    interface View extends BaseView<Presenter> {

        void updateList(List<? extends Field> businesses);

        void updateIds(List<Integer> storeIds);

        void showProgress();

        void hideProgress();

        void showNoResultsTitle();

        void hideNoResultsTitle();
    }
}
