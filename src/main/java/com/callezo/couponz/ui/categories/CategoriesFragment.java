/*
 * Shows a three-column grid of categories for the saved city and search radius, with a text
 * filter, a city picker and a radius picker. User actions go to the presenter, which loads the
 * data and then calls the view methods here to fill the adapter, toggle the progress bar and set
 * the location and radius labels. The search query is stored in the presenter and also applied to
 * the adapter, so a list that arrives later is filtered with the same text. Both routes to the
 * stores screen carry the current city name and the location held in currentLocation.
 */
package com.callezo.couponz.ui.categories;

import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.base.toolbar.BaseSearchToolbarFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.categories.adapter.CategoryAdapter;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.categories.adapter.SquareGridDecoration;
import com.callezo.couponz.ui.shared.dialogs.LocationCityChooseDialog;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.List;

public class CategoriesFragment extends BaseSearchToolbarFragment<CategoriesFragmentContractor.Presenter>
        implements CategoriesFragmentContractor.View {
    /**
     * Argument keys for the stores screen; both navigation methods here put the city name and the
     * location under them.
     */
    public static final String LOCATION_NAME_KEY = "location_name_key";
    public static final String LOCATION_DATA_KEY = "location_data_key";

    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;

    @BindView(R.id.tv_search_radius)
    TextView tvSearchRadius;

    @BindView(R.id.rv_category_list)
    RecyclerView categoryList;

    @BindView(R.id.tv_no_results_title)
    TextView tvNoResultsTitle;

    @BindView(R.id.pb_progress)
    ProgressBar progress;


    /**
     * Created in onViewCreated; every method that touches it assumes the view has already been
     * built.
     */
    private CategoryAdapter adapter;

    @Override
    public CategoriesFragmentContractor.Presenter createPresenter() {
        return new CategoriesFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categories;
    }

    @Override
    public int getSearchBarHintId() {
        return R.string.search_for_category;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-results label is hidden on each resume and is shown again only by a search that
        // leaves the adapter empty.
        tvNoResultsTitle.setVisibility(View.GONE);
        setStatusBarColor(R.color.white);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CategoryAdapter(getContext());
        // Tapping a category opens the stores screen for that category.
        adapter.setClickListener(this::showStoreScreen);

        // The span count of 3 matches the count passed to SquareGridDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

        categoryList.setLayoutManager(gridLayoutManager);
        categoryList.addItemDecoration(new SquareGridDecoration(3));
        categoryList.setAdapter(adapter);
        // The labels are filled from saved preferences before any load finishes, so they are not
        // blank on first display.
        updateUI(PreferencesHelper.getCurrentCity(), PreferencesHelper.getSearchRadius());
    }

    private void showStoreScreen(CategoryModel categoryModel) {
        Bundle bundle = new Bundle();
        // The category goes under a literal key, while the city and location keys are the shared
        // constants above.
        bundle.putParcelable("category_name_key", categoryModel);
        bundle.putString(LOCATION_NAME_KEY, presenter.getCityName());
        bundle.putParcelable(LOCATION_DATA_KEY, currentLocation.getValue());

        // Uses the same navigation action as the toolbar button, but this bundle also carries the
        // chosen category.
        Navigation.findNavController(getView()).navigate(R.id.action_categoriesFragment_to_storesFragment, bundle);
    }

    /**
     * Both labels route their clicks here, and the base class sees each click first.
     */
    @OnClick({R.id.tv_current_location, R.id.tv_search_radius})
    @Override
    public void onButtonClicked(View view) {
        super.onButtonClicked(view);
        switch (view.getId()) {
            case R.id.tv_search_radius:
                showRadiusChooserDialog();
                break;
            case R.id.tv_current_location:
                // The location label does not open a dialog itself: the presenter loads the city
                // list and calls showLocationChooserDialog back.
                presenter.loadLocations();
                break;
        }
    }

    private void showRadiusChooserDialog() {
        // The saved radius decides which row starts checked: SearchRadius.getPositionByValue maps
        // it to its index in getAllValues().
        int radius = PreferencesHelper.getSearchRadius();
        ChooseRadiusDialog.newInstance(SearchRadius.getAllValues(), SearchRadius.getPositionByValue(radius))
                .setSelectedItemListener(radius1 -> currentRadius.setValue(radius1))
                .show(getFragmentManager());
    }

    @Override
    public void onToolbarRightButtonClicked() {
        // Without a view there is no NavController to look up, so the tap is ignored.
        if(getView() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(LOCATION_NAME_KEY, presenter.getCityName());
            bundle.putParcelable(LOCATION_DATA_KEY, currentLocation.getValue());
            // With no category chosen, the stores screen gets a title string under
            // company_name_key instead.
            bundle.putString("company_name_key", getContext().getString(R.string.stores_title));

            Navigation.findNavController(getView()).navigate(R.id.action_categoriesFragment_to_storesFragment, bundle);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Passes the radius held in currentRadius; the presenter falls back to the saved radius
        // when it is 0.
        presenter.loadCategories(location, currentRadius.getValue());
    }

    @Override
    public void onSearchRadiusChanged(int radius) {
        presenter.loadCategories(currentLocation.getValue(), radius);

        // The label changes at once, before the load ends; onComplete later rewrites it from
        // preferences.
        tvSearchRadius.setText(Html.fromHtml(getString(R.string.in_miles_area, radius)));
    }

    @Override
    public void onSearchBarTextChanged(String searchQuery) {
        presenter.setSearchQuery(searchQuery);
        adapter.searchCategory(searchQuery);
        // The check reads the adapter's list after filtering, so a null or empty result shows the
        // no-results label.
        if (adapter.getCategoryList() != null && !adapter.getCategoryList().isEmpty()) {
            tvNoResultsTitle.setVisibility(View.GONE);
        } else {
            tvNoResultsTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLocationChooserDialog(List<LocationCityModel> locationCityModelList, int currentCityId) {
        LocationCityChooseDialog.newInstance(locationCityModelList, currentCityId)
                .setLocationClickListener(model -> presenter.updateLocationFromDialog(model))
                .show(getFragmentManager());
    }

    @Override
    public void updateCategories(List<CategoryModel> categoryList) {
        adapter.setCategoryList(categoryList);
        // A list that arrives after the user has typed is filtered straight away, so the grid
        // matches the search bar.
        if(presenter.getSearchQuery() != null && !presenter.getSearchQuery().isEmpty()) {
            adapter.searchCategory(presenter.getSearchQuery());
        }
    }

    @Override
    public void showProgress() {
        // The grid is emptied as soon as a load starts; if the response is null or empty it stays
        // empty.
        adapter.clearList();
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setLocation(String currentLocation, Location location) {
        tvCurrentLocation.setText(Html.fromHtml(getResources().getString(R.string.near_city, currentLocation)));
        // A null location only changes the label; the location already held stays in place.
        if (location != null) {
            this.currentLocation.setValue(location);
        }
    }

    @Override
    public void updateUI(String currentLocation, int currentRadius) {
        // Uses the same HTML-formatted strings as setLocation and onSearchRadiusChanged, so all
        // three writes look alike.
        tvCurrentLocation.setText(Html.fromHtml(getResources().getString(R.string.near_city, currentLocation)));
        tvSearchRadius.setText(Html.fromHtml(getResources().getString(R.string.in_miles_area, currentRadius)));
    }
}
