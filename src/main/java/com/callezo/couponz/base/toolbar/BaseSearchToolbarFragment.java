/*
 * Base fragment for screens with a search-bar toolbar. It keeps the location, search radius and
 * query in LiveData, seeds location and radius from PreferencesHelper, and routes their changes to
 * the subclass callbacks from BaseSearchToolbarView. Typed text flows into the query LiveData,
 * whose observer calls onSearchBarTextChanged. Clicks on the back arrow, search bar and right
 * button all go through onButtonClicked. The LiveData are created in onCreateView and observed in
 * onViewCreated, so that order of lifecycle calls must hold.
 */
package com.callezo.couponz.base.toolbar;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.view.SearchBarEditText;

/**
 * Base implementation of fragments with search bar header.
 *
 * @param <T> some presenter which extends the {@link BasePresenter}
 */
public abstract class BaseSearchToolbarFragment<T extends BasePresenter> extends BaseFragment<T>
        implements BaseSearchToolbarView<T> {

    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;

    @BindView(R.id.sbet_search_bar)
    protected SearchBarEditText sbetSearchBar;

    @BindView(R.id.iv_toolbar_right_button)
    ImageView ivToolbarRightButton;

    /**
     * These are recreated on every onCreateView, so observers attached to an earlier view go away
     * with the old instances.
     */
    protected MutableLiveData<Location> currentLocation;
    protected MutableLiveData<Integer> currentRadius;
    protected MutableLiveData<String> currentSearchQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before onViewCreated, which dereferences these fields. Because location
        // and radius get values here, their observers receive the stored values once the lifecycle
        // is active. The query has no value at first, so onSearchBarTextChanged waits for the
        // first text change.
        currentLocation = new MutableLiveData<>();
        currentRadius = new MutableLiveData<>();
        currentSearchQuery = new MutableLiveData<>();
        currentLocation.setValue(PreferencesHelper.getCurrentLocation());
        currentRadius.setValue(PreferencesHelper.getSearchRadius());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentLocation.observe(this, this::onLocationChanged);
        currentRadius.observe(this, this::onSearchRadiusChanged);
        currentSearchQuery.observe(this, this::onSearchBarTextChanged);
        sbetSearchBar.setHint(getString(getSearchBarHintId()));
        // Text changes go through currentSearchQuery and reach onSearchBarTextChanged via the
        // observer above. Resetting the text calls PreferencesHelper.clearSearchQuery and does not
        // touch the LiveData.
        sbetSearchBar.setTextChangeListener(currentSearchQuery::setValue)
                .setFilterButtonClickListener(this::onFilterButtonClicked)
                .setResetTextListener(PreferencesHelper::clearSearchQuery);
    }

    /**
     * Return identifier of resource of search bar hint for concrete fragment.
     *
     * @return id of resource.
     */
    public abstract int getSearchBarHintId();

    /**
     * This is empty by default, and subclasses override it to handle the search bar's filter
     * button.
     */
    @Override
    public void onFilterButtonClicked() {
        // implements in concrete realization.
    }

    @OnClick({R.id.iv_arrow_back, R.id.sbet_search_bar, R.id.iv_toolbar_right_button})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onArrowBackClicked();
                break;
            // Tapping the search bar only makes its cursor visible here.
            case R.id.sbet_search_bar:
                sbetSearchBar.setCursorVisible(true);
                break;
            case R.id.iv_toolbar_right_button:
                onToolbarRightButtonClicked();
                break;
        }
    }

    /**
     * By default the back arrow behaves like the back button through the base fragment's
     * onBackPressed.
     */
    @Override
    public void onArrowBackClicked() {
        onBackPressed();
    }

}
