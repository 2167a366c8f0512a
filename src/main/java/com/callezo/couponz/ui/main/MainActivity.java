/*
 * Picks the content screen from the drawer through onDrawerItemSelected, and replaceContent swaps
 * that screen in, optionally on the back stack. Two listeners keep the chrome in step: a
 * back-stack listener lets a screen uncovered by Back reload, and a lifecycle callback runs
 * onContentShown whenever the current content fragment resumes, updating the drawer selection,
 * scan button and filter button. Store searching uses one SearchingStoresEntity that is filled
 * here and posted on EventBus for the screens. The activity owns one MapView for screens to borrow
 * through getMapView and forwards resume, pause and destroy to it.
 */
package com.callezo.couponz.ui.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.CitiesResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.find_stores.FindStoreFragment;
import com.callezo.couponz.ui.find_stores.SearchingStoresEntity;
import com.callezo.couponz.ui.messages.MessagesFragment;
import com.callezo.couponz.ui.profile.ProfileFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsFragmentParent;
import com.callezo.couponz.ui.shared.BasicActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.ChooseLocationDialog;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.client.Response;

/**
 * Host of the legacy screens: a drawer with MenuFragment and the content container main_container,
 * in which the BasicFragment screens replace one another.
 */
public class MainActivity extends BasicActivity implements MenuFragment.NavigationDrawerCallback {

    /** A main_container fragment that takes the results of activities started on this activity. */
    public interface OnActivityResultHandler {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public boolean reviewsClicked;
    /**
     * Set by onDrawerItemSelected and never cleared in this class.
     */
    public boolean tellFriendClicked;
    public boolean findStoreClicked;
    /** Average rating of the store just reviewed; 0 means none. */
    public float newRating;
    /** Screens to reload when shown again: 1 store info, 2 reviews, 3 credits, 4 gift cards, 5 messages. */
    public final Set<Integer> updateScreens = new HashSet<>();
    /**
     * A ConcurrentHashMap allows reads while it is being updated, without locking, and rejects
     * null keys and values; it maps each map marker to the store it shows.
     */
    public ConcurrentHashMap<Marker, StoreInfoResponse> currentMarkers = new ConcurrentHashMap<>();

    /**
     * One instance serves the whole activity: filter, last searched location and found stores all
     * live here, and each update posts this same object.
     */
    private final SearchingStoresEntity searchingStoresEntity = new SearchingStoresEntity();
    /**
     * Null on a fresh start, so fragments can tell a restore from a fresh start through
     * getSavedState.
     */
    private Bundle savedState;
    private DrawerLayout drawerLayout;
    private View filterButton;
    private View scanButton;
    private MapView mapView;
    private StoreInfoResponse storeInfo;
    /**
     * Back-stack depth at the last change, so the listener can tell a pop (the depth went down)
     * from a push.
     */
    private int backStackCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        mapView = new MapView(this);
        // MapView needs its lifecycle calls forwarded by hand; onCreate with a null Bundle starts
        // it with no restored map state.
        mapView.onCreate(null);
        // Only on a fresh start: after a restore the fragment manager puts the menu fragment back
        // itself, and replacing it here would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, new MenuFragment()).commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                // A screen shown again after Back reloads what the others marked in updateScreens.
                if (count < backStackCount && getCurrentFragment() instanceof BasicFragment.UpdatableFragment) {
                    ((BasicFragment.UpdatableFragment) getCurrentFragment()).onResumeFragment();
                }
                // Updated on every change, pushes included, so the next pop compares against the
                // current depth. For example, a depth change from 2 to 1 triggers a reload, and a
                // change from 1 to 2 does not.
                backStackCount = count;
            }
        });
        // Registered non-recursively (false), so only fragments directly in this manager are
        // reported; the check against main_container skips the menu and dialogs.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f == getCurrentFragment()) onContentShown(f);
            }
        }, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners() {
        // replaceContent and onContentShown dereference filterButton and scanButton, so they
        // assume these lookups have already run.
        drawerLayout = findViewById(R.id.drawer_layout);
        filterButton = findViewById(R.id.main_filter_button);
        scanButton = findViewById(R.id.main_scan_button);
        findViewById(R.id.main_menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideActiveKeyboard();
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    public Bundle getSavedState() {
        return savedState;
    }

    /**
     * False when the bundle is null or lacks the key; for example, checkBundle(null,
     * "MenuFragment") is false.
     */
    public static boolean checkBundle(Bundle bundle, String key) {
        return bundle != null && bundle.getBoolean(key, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MenuFragment reopens the profile when the activity comes back (e.g. after the camera).
        outState.putBoolean("MenuFragment", getCurrentFragment() instanceof ProfileFragment);
    }

    public void closeDrawerLayout() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDrawerItemSelected(int pos) {
        closeDrawerLayout();
        switch (pos) {
            case 0:
                showHome();
                break;
            case 1:
                tellFriendClicked = true;
                HomeFragment home = showHome();
                Location location = selectedLocation();
                home.setRequestForAllStores(location.getLatitude(), location.getLongitude());
                break;
            case 2:
                // Finding stores needs a city. Without one, home is shown and a cancelable city
                // picker opens with home as its listener, and findStoreClicked is raised.
                if (PreferencesHelper.getSelectedCity() != null) {
                    replaceContent(FindStoreFragment.newInstance(), true);
                } else {
                    findStoreClicked = true;
                    showChooseLocationDialog(showHome(), true);
                }
                break;
            case 3:
                replaceContent(MessagesFragment.newInstance(), true);
                break;
            case 4:
                replaceContent(ProfileFragment.newInstance(), true);
                break;
            case 5:
                Utils.startZopimChatActivity(this);
                break;
            default:
                Utils.logout(this, false);
                break;
        }
    }

    /** Shows home, dropping the screens stacked over it; returns the home fragment. */
    private HomeFragment showHome() {
        // Popping with a null name and INCLUSIVE clears every back-stack entry, so home sits alone
        // at the bottom.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        HomeFragment home = HomeFragment.newInstance();
        // Home is not added to the back stack, so Back from home reaches super.onBackPressed with
        // nothing to pop.
        replaceContent(home, false);
        return home;
    }

    Location selectedLocation() {
        // Falls back to the current location when no city location has been saved.
        Location location = PreferencesHelper.getSelectedLocation();
        return location != null ? location : PreferencesHelper.getCurrentLocation();
    }

    public void replaceContent(Fragment fragment, boolean addToBackStack) {
        // The filter is hidden on every swap and only comes back through showFilter.
        hideActiveKeyboard();
        filterButton.setVisibility(View.GONE);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment);
        if (addToBackStack) {
            // The entry is named after the fragment's class, for example "ProfileFragment".
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from a
        // network callback; the change is then lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Brings the drawer and the top bar in line with the screen now shown, and lets it refresh. */
    private void onContentShown(Fragment fragment) {
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.menu_container);
        // A screen that is a drawer destination marks its drawer row, but only once the menu's
        // view exists.
        if (fragment instanceof MenuFragment.NavigationItem && menu instanceof MenuFragment && menu.getView() != null) {
            ((MenuFragment) menu).setSelectedItem(((MenuFragment.NavigationItem) fragment).getPosition());
        }
        if (fragment instanceof BasicFragment.CodeScannable) {
            // The scan button takes the listener of the screen now shown each time, so a tap acts
            // on that screen.
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(((BasicFragment.CodeScannable) fragment).getScanCodeListener());
        } else {
            scanButton.setVisibility(View.GONE);
        }
        // The reviews screens show the filter themselves; any other screen, also one shown again by Back, hides it.
        if (!(fragment instanceof ReviewsFragmentParent)) filterButton.setVisibility(View.GONE);
    }

    public void showFilter(View.OnClickListener listener) {
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(listener);
    }

    public void showChooseLocationDialog(final ChooseLocationDialog.CitySelectListener listener, final boolean cancelable) {
        // The progress dialog covers the cities request and is dismissed first on success, even
        // when the activity is finishing.
        showProgressDialog();
        EpoxyApi.getCities(new BasicCallback<CitiesResponse>() {
            @Override
            public void success(final CitiesResponse citiesResponse, Response response) {
                dismissProgressDialog();
                // The result is dropped if the activity is finishing.
                if (isFinishing()) return;
                List<String> names = new ArrayList<>();
                for (CitiesResponse.CitiesEntity city : citiesResponse.cities) {
                    names.add(city.name);
                }
                final ChooseLocationDialog dialog = ChooseLocationDialog.newInstance(names,
                        citiesResponse.withCity(PreferencesHelper.getSelectedCity()).getSelectedCityIndex());
                dialog.setCancelable(cancelable);
                dialog.setClickListener((d, which) -> {
                    // which indexes citiesResponse.cities directly; this holds because names was
                    // built from that list in the same order.
                    CitiesResponse.CitiesEntity city = citiesResponse.cities.get(which);
                    Location location = new Location("");
                    location.setLatitude(city.lat);
                    location.setLongitude(city.lng);
                    // The chosen city is saved before the listener runs, so the listener can
                    // already read it from PreferencesHelper.
                    PreferencesHelper.setSelectedLocation(location, city.name);
                    dialog.dismissAllowingStateLoss();
                    listener.onCitySelected(which);
                });
                dialog.show(getSupportFragmentManager(), "choose_location");
            }
        });
    }

    public SearchingStoresEntity getSearchingStoresEntity() {
        return searchingStoresEntity;
    }

    public void resetStoresEntity() {
        searchingStoresEntity.clearEntity();
    }

    /** Applies a category filter (-1 for none) and hands the filtered stores to the screens. */
    public void onFilterSelected(int id, String name) {
        // The id is stored even when it is -1, but the find-store screen's widgets react only to a
        // real category. For example, id 7 shows the category name and the cancel control, and if
        // the filter panel is collapsed it toggles both the filter and the search panels.
        searchingStoresEntity.setSelectedFilterId(id);
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof FindStoreFragment && id != -1) {
            FindStoreFragment findStore = (FindStoreFragment) fragment;
            findStore.selectedFilterValue.setText(name);
            findStore.cancelFiler.setVisibility(View.VISIBLE);
            if (!findStore.filterExp.isExpanded()) {
                findStore.filterExp.toggle();
                findStore.searchExp.toggle();
            }
        }
        // Posted whatever screen is shown, so every subscriber sees the new filter.
        EventBus.getDefault().post(searchingStoresEntity);
    }

    /** Loads the stores around the location and hands them to the find-store screens. */
    public void searchStores(Location location) {
        // A null location does nothing: no request is made and lastBounds stays as it was.
        if (location == null) return;
        // Set before the request returns, so lastBounds names the searched point even while
        // results are pending.
        searchingStoresEntity.lastBounds = location;
        EpoxyApi.listStoresInRadius(1, null, null, location.getLatitude(), location.getLongitude(),
                new BasicCallback<ArrayList<StoreInfoResponse>>() {
                    @Override
                    public void success(ArrayList<StoreInfoResponse> stores, Response response) {
                        // Results replace the entity's stores, and the same object is posted
                        // again, so subscribers see the filter and the stores together.
                        searchingStoresEntity.setCurrentStores(stores);
                        EventBus.getDefault().post(searchingStoresEntity);
                    }
                });
    }

    public void showStoreInfo(int storeId) {
        replaceContent(StoreInfoFragment.newInstance(storeId), true);
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setStoreInfo(StoreInfoResponse storeInfo) {
        this.storeInfo = storeInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes only to the screen now in main_container; a screen that has already been
        // replaced gets nothing.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof OnActivityResultHandler) {
            ((OnActivityResultHandler) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer shut does it pop the stack or
        // finish the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity and destroyed before it, the reverse of the
        // order used in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
