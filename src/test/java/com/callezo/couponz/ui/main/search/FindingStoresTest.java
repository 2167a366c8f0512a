/*
 * Runs MainActivityNew under Robolectric against TestBackend, checking how users find stores:
 * categories per city, the stores list with its city picker, the store map presenter and the
 * search screen. setUp signs in the demo user, saves New York as the current city and location
 * with a radius of 50, clears the cached cities and starts the activity, then waits for home to
 * fill them in again. Each test drives the screen through the shared NavController and polls with
 * waitFor until the UI shows the expected state. The helpers read lists out of RecyclerView
 * adapters and lay a list out so one of its rows can be clicked.
 */
package com.callezo.couponz.ui.main.search;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.categories.adapter.CategoryAdapter;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.home.HomeFragmentNewDirections;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;
import com.callezo.couponz.ui.main.store_map.StoreMapFragmentContractor;
import com.callezo.couponz.ui.main.store_map.StoreMapFragmentPresenter;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;
import com.callezo.couponz.ui.main.stores.adapter.StoreAdapter;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.callezo.couponz.testing.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Categories, stores list, store map and search, in MainActivityNew against the backend stand-in
 * (seed: New York stores 101-104, Chicago 105-106).
 */
@RunWith(RobolectricTestRunner.class)
public class FindingStoresTest {
    private MainActivityNew activity;
    private NavController nav;

    @Before
    public void setUp() {
        TestBackend.signInDemoUser();
        PreferencesHelper.setCurrentCity("New York");
        PreferencesHelper.setCurrentLocation(location(TestBackend.NEW_YORK_LAT, TestBackend.NEW_YORK_LNG));
        PreferencesHelper.setSearchRadius(50);
        // No cities yet: home loads them (sorted by name, ids are list positions: Chicago 0, Los Angeles 1, New York 2).
        BaseEpoxyApplication.currentLocationCityManager.setLocationCityModelList(Collections.emptyList());
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The city list being refilled is the sign that home has loaded; city positions in the
        // pickers below depend on it.
        waitFor(() -> !BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty());
    }

    @Test
    public void categoriesOfThePlaceLeadToTheirStores() {
        nav.navigate(R.id.categoriesFragment);
        RecyclerView grid = view(R.id.rv_category_list);
        waitFor(() -> categories(grid).equals(Arrays.asList("Food & Drink", "Coffee & Tea", "Beauty & Spa")));

        view(R.id.tv_current_location).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 is New York in the name-sorted city list, and clicking position 0 switches to
        // Chicago, whose categories differ.
        assertEquals("the current city is the one checked", 2, cities.getCheckedItemPosition());
        cities.performItemClick(null, 0, 0);
        waitFor(() -> categories(grid).equals(Arrays.asList("Coffee & Tea", "Fitness")));

        // A quick second tap on the category is ignored (a test's clock starts near 0, a phone's at its boot).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both taps go to the Fitness tile at position 1 with no time passing between them, so the
        // second one falls inside the window in which a repeated tap is ignored.
        click(grid, 1, R.id.ll_container_category);
        click(grid, 1, R.id.ll_container_category);
        // The condition is already true, so this wait ends at its first check.
        waitFor(() -> true);
        assertEquals(R.id.storesFragment, nav.getCurrentDestination().getId());
        assertEquals("Fitness", this.<TextView>view(R.id.tv_title).getText().toString());
        RecyclerView stores = view(R.id.rv_store_list);
        waitFor(() -> titles(stores).equals(Arrays.asList("Iron Gym")));
        // With one result the label uses the singular, "store".
        assertEquals("1 store near Chicago", this.<TextView>view(R.id.tv_location_data).getText().toString());
        // Another city keeps the category: Los Angeles has no Fitness store, and its other stores are not listed.
        chooseCity(0, 1);
        waitFor(() -> titles(stores).isEmpty());
        // Waits half a second of wall-clock time so that any city answer still in flight has
        // arrived; the list must still be empty after that, not refilled by a late answer.
        long bothAnswered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > bothAnswered);
        assertEquals(Arrays.asList(), titles(stores));
        // Los Angeles is now checked at position 1; position 0 returns to Chicago.
        chooseCity(1, 0);
        waitFor(() -> titles(stores).equals(Arrays.asList("Iron Gym")));

        // All stores of the current city: its label opens the cities, and another one is listed and named.
        view(R.id.iv_arrow_back).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.categoriesFragment);
        view(R.id.iv_toolbar_right_button).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.storesFragment);
        RecyclerView all = view(R.id.rv_store_list);
        waitFor(() -> titles(all).equals(Arrays.asList("Bean Street Coffee", "Iron Gym")));
        chooseCity(0, 1);
        waitFor(() -> titles(all).equals(Arrays.asList("Slice House Pizza")));
        assertEquals("1 store near Los Angeles", this.<TextView>view(R.id.tv_location_data).getText().toString());
        chooseCity(1, 0);
        waitFor(() -> titles(all).equals(Arrays.asList("Bean Street Coffee", "Iron Gym")));
        assertEquals("2 stores near Chicago", this.<TextView>view(R.id.tv_location_data).getText().toString());
    }

    /** Taps the city label of the stores list and picks the city at the position from the cities it shows. */
    private void chooseCity(int checked, int position) {
        view(R.id.tv_location_data).performClick();
        // Also checks isShowing, because the latest dialog may be an earlier picker that has
        // already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("the current city is the one checked", checked, cities.getCheckedItemPosition());
        cities.performItemClick(null, position, position);
    }

    @Test
    public void storesOfACategoryFromHomeGroupTheirCompanyAndOpenTheProfile() {
        // As a category tile of the home screen opens it.
        nav.navigate(HomeFragmentNewDirections.actionHomeFragmentNewToStoresFragment()
                .setCategoryModel(new CategoryModel(2, "Coffee & Tea", null))
                .setCityName("New York")
                .setLocation(PreferencesHelper.getCurrentLocation()));

        RecyclerView stores = view(R.id.rv_store_list);
        // New York has two Coffee & Tea stores, and the label below counts both, but they share
        // one company and so show as a single company row.
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals("Coffee & Tea", this.<TextView>view(R.id.tv_title).getText().toString());
        assertEquals("2 stores near New York", this.<TextView>view(R.id.tv_location_data).getText().toString());
        CompanyModel company = (CompanyModel) ((StoreAdapter) stores.getAdapter()).getStoreList().get(0);
        assertEquals("Bean Street Coffee", company.getCompanyName());

        // Clicking the company row expands it into its two store rows, which replace the single
        // row.
        click(stores, 0, R.id.rl_container);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        StoreModel store = (StoreModel) ((StoreAdapter) stores.getAdapter()).getStoreList().get(0);
        // The click helper does not idle the main looper, because the profile screen animates
        // without end; the destination is read right away.
        click(stores, 0, R.id.rl_container);
        assertEquals(R.id.businessProfileFragment, nav.getCurrentDestination().getId());
        assertEquals(store.getId(), nav.getBackStackEntry(R.id.businessProfileFragment).getArguments().getInt("storeId"));
    }

    @Test
    public void mapLoadsTheStoresInRangeAndSearchesThem() {
        nav.navigate(R.id.storeMapFragment);
        assertEquals(R.id.storeMapFragment, nav.getCurrentDestination().getId());
        view(R.id.sp_search_radius).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The radius picker is a platform android.app.AlertDialog, unlike the AppCompat dialogs
        // used for cities.
        ListView radii = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The radius of 50 saved in setUp is checked at position 3; picking position 2 saves 25.
        assertEquals("the saved radius is the one checked", 3, radii.getCheckedItemPosition());
        radii.performItemClick(null, 2, 2);
        assertEquals(25, PreferencesHelper.getSearchRadius());

        // Play services is absent, so the map never calls onMapReady; its presenter is driven as onMapReady does.
        AtomicReference<List<LocationModel>> shown = new AtomicReference<>();
        // A dynamic proxy for the View interface records the list passed to update or
        // addMarkersOfNearestStores into shown; every other call on it does nothing and returns
        // null.
        StoreMapFragmentContractor.View view = (StoreMapFragmentContractor.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{StoreMapFragmentContractor.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("update") || method.getName().equals("addMarkersOfNearestStores")) {
                        shown.set((List<LocationModel>) args[0]);
                    }
                    return null;
                });
        StoreMapFragmentPresenter presenter = new StoreMapFragmentPresenter(view);
        // Loading around Chicago returns stores 105 and 106 and also saves them through
        // PreferencesHelper, which the second assertion reads back.
        presenter.loadAndSaveAllStores(location(TestBackend.CHICAGO_LAT, TestBackend.CHICAGO_LNG));
        waitFor(() -> shown.get() != null);
        assertEquals(Arrays.asList(105, 106), ids(shown.get()));
        assertEquals(Arrays.asList(105, 106), ids(PreferencesHelper.getLocations()));

        // No wait is needed, because the search runs over the saved stores and reports the result
        // at once.
        presenter.searchInSavedStores("Fitness");
        assertEquals(Arrays.asList(106), ids(shown.get()));

        // Opened again elsewhere: the saved stores show, and are searched, until the new load answers.
        StoreMapFragmentPresenter again = new StoreMapFragmentPresenter(view);
        again.loadAndSaveAllStores(location(TestBackend.NEW_YORK_LAT, TestBackend.NEW_YORK_LNG));
        // No wait before this check: the new presenter shows the saved Chicago stores as soon as
        // the load starts, before the New York answer.
        assertEquals(Arrays.asList(105, 106), ids(shown.get()));
        // Lowercase "coffee" still finds store 105.
        again.searchInSavedStores("coffee");
        assertEquals(Arrays.asList(105), ids(shown.get()));
        // Once the New York answer arrives, its four stores replace the saved ones that were
        // shown.
        waitFor(() -> ids(shown.get()).equals(Arrays.asList(101, 102, 103, 104)));
    }

    @Test
    public void searchFindsAStoreByNameAndListsTheReviewsAroundOrOfTheFoundStores() {
        nav.navigate(R.id.searchFragment);
        // With no search text every store around is listed, and the reviews around.
        RecyclerView found = view(R.id.rv_business_list);
        // The empty search lists all four New York stores around the saved location.
        waitFor(() -> found.getAdapter().getItemCount() == 4);
        RecyclerView reviews = view(R.id.rv_review_list);
        waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 4);

        // The reviews tab follows the text: the found stores' reviews, and those around again once it is emptied.
        this.<TextView>view(R.id.sbet_search_bar).setText("spa");
        waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        this.<TextView>view(R.id.sbet_search_bar).setText("");
        waitFor(() -> reviews.getAdapter().getItemCount() == 4);

        this.<TextView>view(R.id.sbet_search_bar).setText("slice");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        click(reviews, 0, R.id.cv_container);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.latestReviewFragment);
        // The one review left for "slice" has id 503, which is passed as the reviewId argument.
        assertEquals(503, nav.getBackStackEntry(R.id.latestReviewFragment).getArguments().getInt("reviewId"));
        nav.popBackStack();
        // The list is looked up again because going back rebuilds the search screen's views; the
        // earlier reference may be stale.
        waitFor(() -> this.<RecyclerView>view(R.id.rv_business_list).getAdapter().getItemCount() == 1);
        click(view(R.id.rv_business_list), 0, R.id.rl_container);
        assertEquals(R.id.businessProfileFragment, nav.getCurrentDestination().getId());
        assertEquals(TestBackend.STORE_BROOKLYN, nav.getBackStackEntry(R.id.businessProfileFragment).getArguments().getInt("storeId"));
    }

    /** The view of the screen now shown, once the pending navigation is done. */
    private <T extends View> T view(int id) {
        // Polling until the view exists lets a test call this straight after navigate, before the
        // new fragment's views are inflated.
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /**
     * Builds a Location with only latitude and longitude set, which is all the preferences and
     * presenter calls here take.
     */
    private static Location location(double lat, double lng) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static List<String> categories(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // The grid has no adapter until its categories first arrive, so an empty list is returned
        // and a waitFor poll can keep checking.
        if (grid.getAdapter() != null) {
            for (CategoryModel category : ((CategoryAdapter) grid.getAdapter()).getCategoryList()) {
                names.add(category.getName());
            }
        }
        return names;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Field field : ((StoreAdapter) list.getAdapter()).getStoreList()) {
            names.add(field.getCompanyName());
        }
        return names;
    }

    private static List<Integer> ids(List<LocationModel> locations) {
        List<Integer> ids = new ArrayList<>();
        for (LocationModel location : locations) {
            ids.add(location.getId());
        }
        // Sorting in natural order (null comparator) makes the comparisons ignore the order in
        // which stores were reported.
        ids.sort(null);
        return ids;
    }

    /**
     * Lays the list out and clicks the view of the row. The caller idles the main looper when it needs to: the
     * business profile screen animates without end, so its frames would never let the looper go idle.
     */
    private static void click(RecyclerView list, int position, int viewId) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its rows,
        // so findViewHolderForAdapterPosition finds the row instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
