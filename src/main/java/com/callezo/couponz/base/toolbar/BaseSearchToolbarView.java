package com.callezo.couponz.base.toolbar;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

/**
 * A contract class which unit all methods between view and presenter interfaces.
 *
 * @param <T> some presenter which extends the implementation of {@link BasePresenter}
 */
public interface BaseSearchToolbarView<T extends BasePresenter> extends BaseView<T> {

    /**
     * Implement here actions which will be done when current location changed.
     *
     * @param location new current location
     */
    void onLocationChanged(Location location);

    /**
     * Implement here actions which will be done when search radius changed.
     *
     * @param radius new search radius
     */
    void onSearchRadiusChanged(int radius);

    /**
     * Implement here actions which will be done when search bar query changed.
     *
     * @param query string which represent the search query
     */
    void onSearchBarTextChanged(String query);

    /**
     * Called from the filter button listener set in BaseSearchToolbarFragment.onViewCreated. The
     * base fragment gives an empty default, so only fragments with filters need to override it.
     */
    void onFilterButtonClicked();

    /**
     * Implement here actions which will be done when back arrow button clicked.
     */
    void onArrowBackClicked();

    /**
     * Implement here actions which will be done when right button clicked.
     */
    void onToolbarRightButtonClicked();
}
