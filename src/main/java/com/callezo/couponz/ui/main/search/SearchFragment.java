/*
 * Search screen that keeps the current city, location, search radius and query in preferences and
 * mirrors them into LiveData holders. onCreate creates the holders; onViewCreated sets up the tab
 * pager and writes city and location changes back to preferences; onResume restores the saved
 * values and attaches the search bar listeners. The holders must exist before either of the later
 * callbacks runs. Choosing a location is delegated to the presenter, which answers through
 * updateLocation and showChooseLocationDialog.
 */
package com.callezo.couponz.ui.main.search;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseActivity;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.categories.ChooseRadiusDialog;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.dialogs.LocationCityChooseDialog;
import com.callezo.couponz.ui.shared.model.LocationCityModel;
import com.callezo.couponz.view.SearchBarEditText;

import java.util.List;

public class SearchFragment extends BaseFragment<SearchFragmentContractor.Presenter> implements SearchFragmentContractor.View {

    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;

    @BindView(R.id.tv_search_radius)
    TextView tvSearchRadius;

    @BindView(R.id.sbet_search_bar)
    SearchBarEditText sbetSearchBar;

    @BindView(R.id.tl_page_tabs)
    TabLayout tlTabs;

    @BindView(R.id.vp_page_container)
    ViewPager pvViewPager;

    private PagerAdapter pagerAdapter;

    /**
     * These are public so code outside this class can observe the search state; they are created
     * in onCreate and are null before it.
     */
    public MutableLiveData<Location> currentLocationLiveData;
    public MutableLiveData<String> currentCityLiveData;
    public MutableLiveData<Integer> currentSearchRadiusLiveData;
    public MutableLiveData<String> searchQueryLiveData;
    public MutableLiveData<List<Integer>> storeOrCompanyIdsLiveData;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public SearchFragmentContractor.Presenter createPresenter() {
        return new SearchFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a MainActivityNew or these casts throw; the navigation menu
        // locked here is unlocked in onDestroy.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setStatusbarColor(R.color.white, true);
            ((MainActivityNew) getActivity()).getDrawerLayout().setDefaultScrimColor(ContextCompat.getColor(getActivity(), R.color.white));
            ((MainActivityNew) getActivity()).lockNavigationMenu();
        }
        setStatusBarColor(R.color.white);

        String currentCity = PreferencesHelper.getCurrentCity();
        Location currentLocation = PreferencesHelper.getCurrentLocation();
        int searchRadius = PreferencesHelper.getSearchRadius();
        // Setting these values also fires the observers registered in onViewCreated, which write
        // the city and location back to preferences.
        currentLocationLiveData.setValue(currentLocation);
        currentSearchRadiusLiveData.setValue(searchRadius);
        currentCityLiveData.setValue(currentCity);

        tvCurrentLocation.setText(Html.fromHtml(getResources().getString(R.string.near_city, currentCity)));
        tvSearchRadius.setText(Html.fromHtml(getResources().getString(R.string.in_miles_area, searchRadius)));

        sbetSearchBar.setText(PreferencesHelper.getSearchQuery());
        // Moves the cursor to the end of the restored query.
        sbetSearchBar.setSelection(sbetSearchBar.getText().length());
        sbetSearchBar
                .setTextChangeListener(text -> {
                    PreferencesHelper.setSearchQuery(text);
                    // Queries shorter than three characters are saved but not published, and
                    // clearing the field publishes an empty query; typing "pi" keeps the previous
                    // query, while "piz" publishes "piz".
                    if (text.length() >= 3) {
                        updateSearchData(text);
                    } else if(text.length() == 0){
                        searchQueryLiveData.setValue("");
                        PreferencesHelper.clearSearchQuery();
                    }
                })
                    .setFilterButtonClickListener(() -> {
                                Bundle navBundle = new Bundle();
                                // The filter screen receives the current city name and location.
                                navBundle.putString("location_name_key", currentCityLiveData.getValue());
                                navBundle.putParcelable("location_data_key", currentLocationLiveData.getValue());
                                Navigation.findNavController(sbetSearchBar).navigate(R.id.action_searchFragment_to_categoriesFragment, navBundle);
                            })
                    .setResetTextListener(PreferencesHelper::clearSearchQuery);

        // The restored query is published at any length, unlike typed text, which needs three
        // characters.
        if (sbetSearchBar.getText() != null) {
            updateSearchData(sbetSearchBar.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentLocationLiveData = new MutableLiveData<>();
        currentCityLiveData = new MutableLiveData<>();
        currentSearchRadiusLiveData = new MutableLiveData<>();
        searchQueryLiveData = new MutableLiveData<>();
        storeOrCompanyIdsLiveData = new MutableLiveData<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        currentLocationLiveData.observe(getViewLifecycleOwner(), PreferencesHelper::setCurrentLocation);
        currentCityLiveData.observe(getViewLifecycleOwner(), PreferencesHelper::setCurrentCity);

        pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager());
        pvViewPager.setAdapter(pagerAdapter);
        tlTabs.setupWithViewPager(pvViewPager);
        setDotIconBetweenTabs();

        sbetSearchBar.setCursorVisible(false);
        // The query is cleared here and then restored from preferences in onResume, which runs
        // after this.
        sbetSearchBar.setText("");
        // Starts the presenter's store load with no location argument.
        presenter.loadAndSaveAllStores(null);
    }

    private void setDotIconBetweenTabs() {
        // Waits for layout so the tab strip's measured height is known, then places a dot between
        // each pair of tabs.
        tlTabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The TabLayout's first child is the strip that holds the tab views; dividers are
                // added only if it is a LinearLayout.
                View root = tlTabs.getChildAt(0);
                if (root instanceof LinearLayout) {
                    ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    boolean hasActivity = getActivity() != null;
                    if (hasActivity) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_dot);
                        if (drawable != null) {
                            // The padding centres the dot vertically; a 48 px strip and an 8 px
                            // dot give 20 px above and below.
                            int bodyHeight = tlTabs.getMeasuredHeight();
                            int dotHeight = drawable.getMinimumHeight();
                            // space between top and bottom
                            int offset = (bodyHeight - dotHeight) / 2;

                            ((LinearLayout) root).setDividerDrawable(drawable);
                            ((LinearLayout) root).setDividerPadding(offset);
                        }
                    }
                }

                // The listener removes itself after one pass even when nothing was drawn, so the
                // dots are set only once.
                tlTabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_toolbar_right_button, R.id.tv_current_location, R.id.tv_search_radius, R.id.sbet_search_bar})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onArrowBackClicked();
                break;
            case R.id.iv_toolbar_right_button:
                onGlobeClicked(view);
                break;
            case R.id.tv_current_location:
                presenter.chooseCurrentLocation();
                break;
            case R.id.tv_search_radius:
                showRadiusChooserDialog();
                break;
            case R.id.sbet_search_bar:
                // The cursor stays hidden until the search bar is tapped.
                sbetSearchBar.setCursorVisible(true);
                break;
        }
    }

    /**
     * Opens the dialog at the current radius, then saves the chosen radius to preferences,
     * publishes it and updates the label.
     */
    private void showRadiusChooserDialog() {
        int searchRadius = PreferencesHelper.getSearchRadius();
        ChooseRadiusDialog.newInstance(SearchRadius.getAllValues(), SearchRadius.getPositionByValue(searchRadius))
                .setSelectedItemListener(selectedRadius -> {
                            PreferencesHelper.setSearchRadius(selectedRadius);
                            currentSearchRadiusLiveData.setValue(selectedRadius);
                            tvSearchRadius.setText(Html.fromHtml(getResources().getString(R.string.in_miles_area, selectedRadius)));
                        }
                )
                .show(getFragmentManager());
    }

    @Override
    public void onArrowBackClicked() {
        onBackPressed();
    }

    @Override
    public void onGlobeClicked(View view) {
        Bundle navBundle = new Bundle();
        // The search text goes to the map only when it is non-empty.
        if (sbetSearchBar.getText() != null && !sbetSearchBar.getText().toString().isEmpty()) {
            navBundle.putString("search_text_key", sbetSearchBar.getText().toString());
        }
        Navigation.findNavController(view).navigate(R.id.action_searchFragment_to_storeMapFragment, navBundle);
    }

    @Override
    public void updateLocation(String cityLong, Location location) {
        // The city and location are published together, so observers of both see the new choice.
        currentCityLiveData.setValue(cityLong);
        tvCurrentLocation.setText(Html.fromHtml(getResources().getString(R.string.near_city, cityLong)));
        currentLocationLiveData.setValue(location);
    }

    @Override
    public void updateSearchData(String text) {
        searchQueryLiveData.setValue(text);

    }

    @Override
    public void showChooseLocationDialog(List<LocationCityModel> locations, int currentCityId) {
        // A picked city goes back to the presenter rather than being applied here.
        LocationCityChooseDialog.newInstance(locations, currentCityId)
                .setLocationClickListener(locationCity -> presenter.setCurrentLocation(locationCity))
                .show(getFragmentManager());
    }

    public void updateReviews(List<Integer> storeOrCompanyIds) {
        // Publishes the ids to any observers of storeOrCompanyIdsLiveData.
        storeOrCompanyIdsLiveData.setValue(storeOrCompanyIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the lock taken in onResume.
        if (getActivity() != null) {
            ((MainActivityNew) getActivity()).unlockNavigationMenu();
        }
    }
}
