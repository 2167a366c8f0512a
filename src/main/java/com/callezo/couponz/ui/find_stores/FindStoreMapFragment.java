/*
 * Shows stores near the chosen location on a map taken from MainActivity, along with a list of the
 * categories those stores belong to. On start it shows a progress dialog and, after a delay, asks
 * the activity to search around the location saved in preferences. Results come back as
 * SearchingStoresEntity events through EventBus; each event rebuilds the category list and brings
 * the map markers in line with the results. Markers and their stores live in the activity's
 * currentMarkers map, which the info window adapter and the click listener also read. The camera
 * position is saved to preferences on stop and restored once the map is ready.
 */
package com.callezo.couponz.ui.find_stores;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.CategoriesResponse;
import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class FindStoreMapFragment extends BasicFragment implements BasicFragment.UpdatableFragment {

    /**
     * Zoom level used whenever the camera is centered on a location.
     */
    public static final float ZOOM_COEF = 8.5f;
    /**
     * Delay between onStart and the first search around the saved location.
     */
    public static final int CENTER_MY_LOCATION_DELAY_MILLIS = 3000;
    private static final String TAG = "FindStoreFragment";
    /**
     * Null until onMapReady delivers the map; addMarkers and updateByLastLocation check for that
     * before using it.
     */
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private Handler mHandler;
    /**
     * Counted down once in setupMapSettings when the map is configured; a new latch is created in
     * each onActivityCreated.
     */
    private CountDownLatch mapInitializationWaiting;
    /**
     * Set once the camera has been centered and a search started; after that, updateByLocation
     * does nothing.
     */
    private boolean isNavigatedOnStart;
    MainActivity mainActivity;
    /**
     * Last camera position reported by the map, or the one loaded from preferences in
     * onStartActions; written back to preferences in onStop.
     */
    private CameraPosition curCameraPosition = null;
    /**
     * Owned by MainActivity and moved into this fragment's layout by setupMap.
     */
    private MapView mapView;
    private View parentView;
    private View closeList;

    public static FindStoreMapFragment newInstance() {
        FindStoreMapFragment fragment = new FindStoreMapFragment();
        return fragment;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity; searching, markers and
        // navigation all go through it.
        mainActivity = (MainActivity) context;
    }

    private void searchStores(Location lastLocation) {
        // Skips the search when the fragment is not attached.
        if (mainActivity != null) {
            mainActivity.searchStores(lastLocation);
        }
    }

    /**
     * The title is empty; the info window content comes from PopupAdapter, which looks up the
     * store by marker.
     */
    private Marker addMarker(double latitude, double longitude) {
        MarkerOptions options = new MarkerOptions().
                position(new LatLng(latitude, longitude)).title("");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        Marker maker = mMap.addMarker(options);
        return maker;
    }

    /**
     * Categories are rebuilt from every result; then two passes match the markers to the
     * activity's registry, so stores that are already shown keep their existing marker.
     */
    private void addMarkers(ArrayList<StoreInfoResponse> curBusinesses) {
        setupCategories(curBusinesses);
        // Markers wait for the map (onMapReady); the categories are shown without it.
        if (mMap == null) return;

        // The registry is a ConcurrentHashMap, so removing entries while iterating its key set
        // does not throw ConcurrentModificationException.
        ConcurrentHashMap<Marker, StoreInfoResponse> curMarkers = mainActivity.currentMarkers;
        // Bounds of what the camera shows now, used below to drop markers that are off screen.
        LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;

        // First pass: drops each marker whose store is missing from the new results or whose
        // position lies outside the visible region, removing both the map marker and its registry
        // entry.
        for (Marker m : curMarkers.keySet()) {
            StoreInfoResponse business = curMarkers.get(m);
            boolean findedMarker = false;
            for (StoreInfoResponse newBusinesses : curBusinesses) {
                if (newBusinesses.id == business.id) {
                    findedMarker = true;
                    break;
                }
            }

            if (!findedMarker || !bounds.contains(m.getPosition())) {
                curMarkers.remove(m);
                m.remove();
            }
        }

        // Second pass: adds a marker for each result store whose id has no marker yet. Both passes
        // compare every store with every marker, so the cost grows with results times markers.
        for (StoreInfoResponse business : curBusinesses) {
            boolean findedBusiness = false;
            for (Marker m : curMarkers.keySet()) {
                StoreInfoResponse findedStore = curMarkers.get(m);
                if (business.id == findedStore.id) {
                    findedBusiness = true;
                    break;
                }
            }
            if (!findedBusiness) {
                Marker marker = addMarker(business.lat, business.lng);
                curMarkers.put(marker, business);
            }
        }
    }

    /**
     * Groups the stores by category and counts them, sorts the categories by name and hands them
     * to the list adapter; stores without a category are skipped. For example, stores in
     * categories 3, 3 and 5 give counts {3: 2, 5: 1}. It also closes the progress dialog opened in
     * onStartActions.
     */
    private void setupCategories(ArrayList<StoreInfoResponse> curBusinesses) {
        ArrayList<CategoriesResponse> categoriesForBond = new ArrayList<>();
        HashMap<Integer, Integer> countMap = new HashMap<>();

        for (StoreInfoResponse business : curBusinesses) {
            if (business.category == null) {
                continue;
            }
            // Whether a category is a duplicate depends on CategoriesResponse equality, while the
            // counts are keyed by category id.
            if (!categoriesForBond.contains(business.category)) {
                categoriesForBond.add(business.category);
            }

            if (!countMap.keySet().contains(business.category.id)) {
                countMap.put(business.category.id, 1);
            } else {
                int count = countMap.get(business.category.id) + 1;
                countMap.remove(business.category.id);
                countMap.put(business.category.id, count);
            }
        }

        for (CategoriesResponse categoriesResponse : categoriesForBond) {
            // The count is written onto the category object itself, which the stores also
            // reference.
            categoriesResponse.count_stores = countMap.get(categoriesResponse.id);
        }

        Collections.sort(categoriesForBond, new SortableByNameResponse.CustomComparator());

        dismissProgressDialog();
        categoriesListAdapter.setItems(categoriesForBond);
    }

    private ListView categoriesList;
    private CategoriesListAdapter categoriesListAdapter;
    /**
     * Clears every pending callback and message on mHandler, including this runnable, then
     * searches around the last chosen location.
     */
    private Runnable lastLocationRunnable = new Runnable() {
        @Override
        public void run() {
            // A SecurityException is swallowed, and the run ends with nothing further done.
            try {
                mHandler.removeCallbacksAndMessages(null);
                updateByLastLocation(PreferencesHelper.getSelectedLocation());
            } catch (SecurityException e) {

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root must be a RelativeLayout, because setupMap casts it to one to hold the shared
        // MapView.
        View myFragmentView = inflater.inflate(R.layout.fragment_find_store_map, container, false);
        parentView = myFragmentView;
        mapView = mainActivity.getMapView();
        // The map arrives later in onMapReadyCallback; until then mMap stays null.
        mapView.getMapAsync(onMapReadyCallback);

        categoriesListAdapter = new CategoriesListAdapter((MainActivity) getActivity());
        categoriesList = (ListView) myFragmentView.findViewById(R.id.categories_list);
        categoriesList.setAdapter(categoriesListAdapter);

        closeList = myFragmentView.findViewById(R.id.close_categories_view);
        closeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCategoriesListVisibility(false);
            }
        });

        // setupMap must run after closeList and categoriesList are assigned, because it brings
        // both in front of the map.
        closeList.setOnTouchListener(new Utils.DrawableBackgroundSelector());

        setupMap();

        return myFragmentView;
    }

    /**
     * Only records the position; setupMapSettings applies it and onStop saves it.
     */
    public GoogleMap.OnCameraChangeListener getCameraChangeListener() {
        return new GoogleMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition position) {
                curCameraPosition = position;
            }
        };
    }

    /**
     * A target at exactly latitude 0 and longitude 0 counts as no position, the same as null, so
     * such a position is never restored.
     */
    private boolean isCameraPositionEmpty() {
        return curCameraPosition == null || curCameraPosition.target.latitude == 0 &&
                curCameraPosition.target.longitude == 0;
    }

    /**
     * Centers the camera and searches only the first time; any call after isNavigatedOnStart is
     * set does nothing. Unlike updateByLastLocation, it does not check mMap for null.
     */
    private void updateByLocation(Location location) {
        if (!isNavigatedOnStart) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new
                    LatLng(location.getLatitude(), location.getLongitude()), ZOOM_COEF));
            isNavigatedOnStart = true;
            searchStores(location);
        }
    }

    /**
     * Does not animate when a camera position is saved in preferences or the map is not ready, so
     * the restored view is kept. The search still runs.
     */
    private void updateByLastLocation(Location location) {
        // A null location means none is selected; nothing happens and isNavigatedOnStart stays
        // unchanged.
        if (location != null) {
            if (mMap != null && PreferencesHelper.getCameraPosition() == null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), ZOOM_COEF));
            }
            isNavigatedOnStart = true;
            searchStores(location);
        }
    }

    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            setupMapSettings(googleMap);
        }
    };

    /**
     * Clears the map and the activity's marker registry together, so no entry points at a marker
     * that no longer exists. If setMyLocationEnabled throws SecurityException, only the
     * my-location layer is skipped; the later steps, including the latch countdown, still run.
     */
    private void setupMapSettings(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            mMap.clear();
            mainActivity.currentMarkers.clear();
            UiSettings settings = mMap.getUiSettings();
            settings.setMyLocationButtonEnabled(true);
            settings.setZoomControlsEnabled(true);
            try {
                mMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
            }
            mMap.setOnCameraChangeListener(getCameraChangeListener());
            mMap.setInfoWindowAdapter(new PopupAdapter(LayoutInflater.from(mainActivity)));
            // Restores the saved or last seen view without animation, unless it is null or at 0,0.
            if (!isCameraPositionEmpty()) {
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(curCameraPosition));
            }

            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (mainActivity != null) {
                        // Opens the details of the store registered for the tapped marker.
                        StoreInfoFragment fragment = StoreInfoFragment.newInstance(mainActivity.
                                currentMarkers.get(marker).id);
                        replaceContent(fragment, true);
                    }
                }
            });
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    final LocationManager manager = (LocationManager) getActivity().
                            getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showLocationDisabledDialog();
                    }
                    // Returning false lets the map still move to the user's location after the
                    // dialog is shown.
                    return false;
                }
            });
            // Signals any thread waiting on the latch that the map is set up.
            mapInitializationWaiting.countDown();
        } catch (SecurityException e) {
        }
    }

    @Override
    public void replaceContent(Fragment fragment, boolean isBackStack) {
        mainActivity.replaceContent(fragment, isBackStack);
    }

    private void showLocationDisabledDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Cancel only closes the dialog, and Enable opens the system location settings screen; the
        // dialog is shown as soon as it is built.
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setTitle(R.string.location_services_disabled).
                setMessage(getString(R.string.no_location_services_message))
                .create().show();
    }

    /**
     * The null checks allow calls before onCreateView has created the views. The list scrolls back
     * to its first item on every call.
     */
    public void changeCategoriesListVisibility(boolean isVisible) {
        if (categoriesList != null) {
            categoriesList.setSelection(0);
            categoriesList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (closeList != null) {
            closeList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initializes the Maps library so BitmapDescriptorFactory can supply marker icons.
        MapsInitializer.initialize(getActivity());

        // The handler and the API client are created once and then reused, while the latch is
        // replaced on every call.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }

        mapInitializationWaiting = new CountDownLatch(1);
    }

    /**
     * EventBus calls this for each posted SearchingStoresEntity while the fragment is registered,
     * between onStart and onStop; only stores that pass the entity's text and category filter are
     * shown.
     */
    public void onEvent(SearchingStoresEntity entity) {
        ArrayList<StoreInfoResponse> curStores = entity.getCurrentStores();
        addMarkers(curStores);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        onStartActions();
    }

    public void onStartActions() {
        showProgressDialog();
        // The first search waits 3000 ms; the runnable then clears the handler's queue and
        // searches around the selected location.
        mHandler.postDelayed(lastLocationRunnable, CENTER_MY_LOCATION_DELAY_MILLIS);

        // Loads the saved view; setupMapSettings moves the camera there once the map is ready.
        curCameraPosition = PreferencesHelper.getCameraPosition();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Saves the current view so that the next onStart can restore it; a null position is
        // passed through unchanged.
        PreferencesHelper.setCameraPosition(curCameraPosition);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (mHandler != null) {
            // Removes the delayed search if it has not run yet, so it cannot fire after
            // destruction.
            mHandler.removeCallbacks(lastLocationRunnable);
        }
    }

    @Override
    public void onResumeFragment() {
        // Moves the shared MapView back into this fragment's layout if it has been placed
        // elsewhere.
        setupMap();
    }

    /**
     * Puts the activity's single MapView into this fragment's RelativeLayout root. Returns early
     * if it is already there; otherwise it first detaches the view from its current parent, since
     * a view can have only one parent.
     */
    private void setupMap() {
        RelativeLayout mapParent = (RelativeLayout) mapView.getParent();
        if (mapParent != null && mapParent.equals(parentView)) {
            return;
        }

        if (mapParent != null) {
            mapParent.removeView(mapView);
        }

        ((RelativeLayout) parentView).addView(mapView);
        // The map is added as the last child and would cover the controls; bringing them to the
        // front keeps the close button and the category list above it.
        closeList.bringToFront();
        categoriesList.bringToFront();
    }

    /**
     * Builds the whole info window from the store registered for the marker.
     */
    class PopupAdapter implements GoogleMap.InfoWindowAdapter {
        LayoutInflater inflater = null;

        PopupAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            View popup = inflater.inflate(R.layout.market_popup, null);

            if (mainActivity != null) {
                StoreInfoResponse response = mainActivity.currentMarkers.get(marker);
                TextView business = ((TextView) popup.findViewById(R.id.store_business));
                // The business line is blank when the store has no company.
                business.setText(response.company != null ? response.company.name : "");
                TextView name = ((TextView) popup.findViewById(R.id.store_name));
                name.setText(response.name);
                RatingBar rb = (RatingBar) popup.findViewById(R.id.store_info_info_rating);
                rb.setRating(response.average);
            }

            return popup;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // The map never asks for this while getInfoWindow returns a view, because contents are
            // used only when the full window is null.
            return null;
        }
    }
}
