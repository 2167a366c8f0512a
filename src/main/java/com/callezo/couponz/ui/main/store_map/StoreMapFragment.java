/*
 * Shows nearby stores as clustered markers on a MapView, with a search bar and a card for the
 * selected store. onCreate creates the LiveData for the selected store and reads the saved radius.
 * onViewCreated binds that LiveData to the card and starts loading the map. onMapReady checks
 * location permission, and getDeviceLocation then centres the camera, adds the user marker, builds
 * the ClusterManager and asks the presenter for stores. The presenter answers through update,
 * addMarkersOfNearestStores and the loading methods, and the fragment forwards its lifecycle calls
 * to the MapView.
 */
package com.callezo.couponz.ui.main.store_map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.categories.ChooseRadiusDialog;
import com.callezo.couponz.ui.main.store_map.adpater.LocationClusterRenderer;
import com.callezo.couponz.ui.main.store_map.adpater.LocationItem;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;
import com.callezo.couponz.view.SearchBarEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a version of the map to view locations of stores.
 */
public class StoreMapFragment
    extends BaseFragment<StoreMapFragmentContractor.Presenter>
    implements StoreMapFragmentContractor.View, OnMapReadyCallback {

  /**
   * Length of one statute mile in meters, used by milesToMeters to turn the radius into a camera
   * distance.
   */
  private static final double ONE_MILE_IN_METERS = 1609.344;

  /**
   * Argument key read in onViewCreated to prefill the search bar.
   */
  public static final String SEARCH_TEXT_KEY = "search_text_key";
  @BindView(R.id.sbet_search_bar) SearchBarEditText sbetSearchBar;
  @BindView(R.id.iv_logo) ImageView ivLogo;
  @BindView(R.id.pb_progress) ProgressBar pbProgress;
  @BindView(R.id.iv_background) ImageView ivBackground;
  @BindView(R.id.tv_company_name) TextView tvCompanyName;
  @BindView(R.id.tv_store_name) TextView tvStoreName;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.rb_rating) RatingBar rbRating;
  @BindView(R.id.tv_review_count) TextView tvReviewCount;
  @BindView(R.id.cl_location_container) ConstraintLayout clLocationContainer;
  @BindView(R.id.mv_map) MapView mvMapView;
  @BindView(R.id.pb_map_progress) ProgressBar pbMapProgress;

  /**
   * Centre for the camera and the store query. It starts from the saved location, or from the city
   * model when none is saved, and getDeviceLocation may replace it with a device fix.
   */
  private Location lastKnownLocation;

  /**
   * Null until onMapReady, which is why the callbacks that can run earlier check it before use.
   */
  private GoogleMap googleMap;
  private FusedLocationProviderClient fusedLocationProviderClient;
  private boolean isLocationPermissionGranted;
  /**
   * Store shown in the card; a null value hides the card, and map, cluster and search actions set
   * it to null to close the card.
   */
  private MutableLiveData<LocationModel> storeData;
  private MutableLiveData<ArrayList<Integer>> storeIdsData;
  /**
   * Item whose marker currently shows the selected icon, kept so the next item click can restore
   * its normal icon.
   */
  private LocationItem previousLocation;
  private ClusterManager<LocationItem> clusterManager;
  /**
   * Radius in miles, converted to meters only when the camera is moved.
   */
  private int searchRadius;

  @Override public int getLayoutId() {
    return R.layout.fragment_store_map;
  }

  @Override public StoreMapFragmentContractor.Presenter createPresenter() {
    return new StoreMapFragmentPresenter(this);
  }

  @Override public void onResume() {
    super.onResume();
    mvMapView.onResume();
    sbetSearchBar.setText(PreferencesHelper.getSearchQuery());
    // Puts the cursor after the restored query rather than at the start.
    sbetSearchBar.setSelection(sbetSearchBar.getText().length());
    // Every change is saved and sent to the presenter. A query of three or more characters, or an
    // empty one, also closes the store card, and an empty query clears the saved one. One or two
    // characters leave the card open.
    sbetSearchBar.setTextChangeListener(searchQuery -> {
      PreferencesHelper.setSearchQuery(searchQuery);
      if (searchQuery.length() >= 3) {
        storeData.setValue(null);
      } else if (searchQuery.length() == 0) {
        storeData.setValue(null);
        PreferencesHelper.clearSearchQuery();
      }
      presenter.searchInSavedStores(searchQuery);
    }).setResetTextListener(PreferencesHelper::clearSearchQuery);

    // Re-runs a restored non-empty query so the markers match the text shown after returning to
    // the screen.
    if (!sbetSearchBar.getText().toString().isEmpty()) {
      presenter.searchInSavedStores(sbetSearchBar.getText().toString());
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before onViewCreated observes them and before onResume's listener writes to
    // storeData.
    storeData = new MutableLiveData<>();
    storeIdsData = new MutableLiveData<>();
    storeData.setValue(null);
    searchRadius = PreferencesHelper.getSearchRadius();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      String searchText = getArguments().getString(SEARCH_TEXT_KEY, "");
      if (!searchText.isEmpty()) {
        sbetSearchBar.setText(searchText);
        sbetSearchBar.setSelection(searchText.length());
      }
    }
    // Observer bound to the view lifecycle, so updates stop when the view is destroyed.
    storeData.observe(getViewLifecycleOwner(), storeModel -> {
      if (storeModel != null) {
        // The progress bar stays visible and the logo hidden until the background image finishes
        // or fails. Both listener methods return false so Glide still delivers the image or error
        // to the target.
        pbProgress.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.INVISIBLE);
        Glide.with(this).load(storeModel.getBackgroundImage())
            .listener(new RequestListener<Drawable>() {
              @Override public boolean onLoadFailed(GlideException e, Object model,
                  Target<Drawable> target, boolean isFirstResource) {
                pbProgress.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model,
                  Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                pbProgress.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                return false;
              }
            }).transform(new MultiTransformation(new CenterCrop(),
            new RoundedCorners((int) ivBackground.getContext()
                .getResources()
                .getDimension(R.dimen.offset_6dp)))).into(ivBackground);

        Glide.with(this).load(storeModel.getImage()).circleCrop().into(ivLogo);
        tvCompanyName.setText(storeModel.getCompanyName());
        tvStoreName.setText(storeModel.getName());
        tvPrice.setText(String.valueOf(storeModel.getPriceRange()));
        rbRating.setRating(storeModel.getRating());
        // See transformReviewCount for how the count becomes a label.
        tvReviewCount.setText(transformReviewCount(storeModel.getReviewsCount()));
        clLocationContainer.setVisibility(View.VISIBLE);
      } else {
        clLocationContainer.setVisibility(View.GONE);
      }
    });
    // Clears the bar, including any text set from the arguments above; onResume later sets it to
    // the saved query.
    sbetSearchBar.setText("");
    // The MapView must get onCreate before getMapAsync, which calls onMapReady once the map is
    // available.
    mvMapView.onCreate(savedInstanceState);
    mvMapView.getMapAsync(this);
    lastKnownLocation = PreferencesHelper.getCurrentLocation();
    if (lastKnownLocation == null) {
      // Falls back to the application's current city when no location is saved.
      lastKnownLocation = BaseEpoxyApplication.currentLocationCityManager.getCurrentLocationCityModel()
          .getLocation();
    }
  }

  /**
   * Builds the review label: 0 gives an empty string, 250 gives reviews_count_in_brackets with
   * 250, and 2500 gives plus_count_k with 2, since integer division drops the remainder.
   */
  private String transformReviewCount(int reviewsCount) {
    String reviewCountLabel;

    if (reviewsCount == 0) {
      reviewCountLabel = "";
    } else if (reviewsCount < 1000) {
      reviewCountLabel = getContext().getString(R.string.reviews_count_in_brackets, reviewsCount);
    } else {
      reviewCountLabel = getContext().getString(R.string.plus_count_k, reviewsCount / 1000);
    }
    return reviewCountLabel;
  }

  /**
   * With permission, it waits for the fused provider's last location before setting up; without
   * it, the stored location is used at once. Clusters are set up before the presenter loads
   * stores, because the results are added through clusterManager.
   */
  private void getDeviceLocation() {
    if (isLocationPermissionGranted) {
      fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
      fusedLocationProviderClient.getLastLocation()
          .addOnCompleteListener(getActivity(), task -> {
            updateLastKnownLocation(task);
                if (googleMap != null) {
                  moveCameraToLocation(lastKnownLocation);
                  addCurrentLocation(lastKnownLocation);
                  setUpClusters();
                  presenter.loadAndSaveAllStores(lastKnownLocation);
                }
          });
    } else {
      if (googleMap != null) {
        moveCameraToLocation(lastKnownLocation);
        addCurrentLocation(lastKnownLocation);
        setUpClusters();
        presenter.loadAndSaveAllStores(lastKnownLocation);
      }
    }
  }

  /**
   * Replaces and saves the location only for a successful, non-null result whose latitude and
   * longitude are both non-zero; otherwise the earlier value stays.
   */
  private void updateLastKnownLocation(Task<Location> task) {
    if (task.isSuccessful() && task.getResult() != null) {
      Location currentLocation = task.getResult();
      if (0.0 != currentLocation.getLatitude() && 0.0 != currentLocation.getLongitude()) {
        lastKnownLocation = task.getResult();
        PreferencesHelper.setCurrentLocation(currentLocation);
      }
    }
  }

  private void moveCameraToLocation(Location location) {
    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
    // For example, a 10-mile radius gives 16093.44 m, and 8046.72 m is passed as the offset.
    double halfDistance = (milesToMeters(searchRadius)) / 2;
    googleMap.moveCamera(getZoomForDistance(center, halfDistance));
  }

  /**
   * Finds two points at the given distance from the origin, at heading 135 (south-east) and -45
   * (north-west). It crosses their coordinates into the south-west and north-east corners of a
   * square and fits the camera to it with no padding.
   */
  private CameraUpdate getZoomForDistance(LatLng origin, double distance) {
    LatLng northWest = SphericalUtil.computeOffset(origin, distance, 135);
    LatLng southEast = SphericalUtil.computeOffset(origin, distance, 180 - 225);
    LatLngBounds bounds = new LatLngBounds(new LatLng(northWest.latitude, southEast.longitude),
        new LatLng(southEast.latitude, northWest.longitude));
    return CameraUpdateFactory.newLatLngBounds(bounds, 0);
  }

  /**
   * Handles the screen's buttons: the list icon opens the stores screen with the location, city
   * and title. The radius picker saves the choice and re-zooms, and the card opens the selected
   * store's business profile.
   */
  @OnClick({
      R.id.iv_arrow_back, R.id.iv_list, R.id.sp_search_radius, R.id.cl_location_container
  }) public void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.iv_list:
        Bundle data = new Bundle();
        data.putParcelable("location_data_key", lastKnownLocation);
        data.putString("location_name_key", PreferencesHelper.getCurrentCity());
        data.putString("company_name_key",
            getContext().getString(R.string.stores_title));
        Navigation.findNavController(view).navigate(R.id.action_storeMapFragment_to_storesFragment, data);
        break;
      case R.id.iv_arrow_back:
        onBackPressed();
        break;
      case R.id.sp_search_radius:
        // The chosen radius is saved and sets the camera's zoom around the location.
        ChooseRadiusDialog.newInstance(SearchRadius.getAllValues(), SearchRadius.getPositionByValue(searchRadius))
            .setSelectedItemListener(radius -> {
              PreferencesHelper.setSearchRadius(radius);
              searchRadius = radius;
              if (googleMap != null) {
                moveCameraToLocation(lastKnownLocation);
              }
            }).show(getFragmentManager());
        break;
      case R.id.cl_location_container:
        // Navigates only when a store is selected and the view still exists.
        if (storeData != null && storeData.getValue() != null && getView() != null) {
          Navigation.findNavController(getView()).navigate(StoreMapFragmentDirections
              .actionStoreMapFragmentToBusinessProfileFragment()
              .setStoreId(storeData.getValue()
              .getId()));
            }
            break;
          }
    }

    @Override public void onMapReady (GoogleMap googleMap){
      this.googleMap = googleMap;
      // Permission is read each time the map becomes ready, so a grant made since the last time is
      // picked up.
      isLocationPermissionGranted = ContextCompat.checkSelfPermission(getActivity(),
          Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      getDeviceLocation();
    }

    private void addCurrentLocation (Location location){
      // Added straight to the map, not to the ClusterManager, so clearItems in
      // addMarkersOfNearestStores leaves it in place.
      googleMap.addMarker(new MarkerOptions()
          .position(new LatLng(location.getLatitude(), location.getLongitude()))
          .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_map_current_location))));
    }

    private void addMarker (Location location,String company, String locationName, LocationModel locationModel){
      // The item is dropped if setUpClusters has not run yet.
      LocationItem offsetItem = new LocationItem(location,company, locationName, locationModel);
      if (clusterManager != null) {
        clusterManager.addItem(offsetItem);
      }
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap, because
     * BitmapDescriptorFactory here takes a Bitmap.
     */
    private Bitmap getBitmap ( int drawableRes){
      Drawable drawable = getResources().getDrawable(drawableRes);
      Canvas canvas = new Canvas();
      Bitmap bitmap =
          Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888);
      canvas.setBitmap(bitmap);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      return bitmap;
    }

    @Override public void onPause () {
      super.onPause();
      mvMapView.onPause();
    }

    @Override public void onDestroyView () {
      super.onDestroyView();
      if (mvMapView != null) {
        mvMapView.onDestroy();
      }
      // Pauses image loads still running for the card once its views are gone.
      Glide.with(this).pauseAllRequests();
    }

    @Override public void onLowMemory () {
      super.onLowMemory();
      mvMapView.onLowMemory();
    }

    /**
     * Replaces all cluster items and then re-clusters. This needs setUpClusters to have run, since
     * clusterManager is used without a null check.
     */
    @Override public void addMarkersOfNearestStores (List < LocationModel > locationModels) {
      clusterManager.clearItems();
      for (LocationModel location : locationModels) {
        addMarker(location.getLocation(),
            location.getCompanyName(),
            location.getName(),
            location);
      }
      clusterManager.cluster();
    }

    @Override public void setUpClusters () {
      clusterManager = new ClusterManager<>(getContext(), googleMap);
      clusterManager.setRenderer(new LocationClusterRenderer(getContext(), googleMap, clusterManager));
      // Camera-idle events let the manager re-cluster after zooming or panning.
      googleMap.setOnCameraIdleListener(clusterManager);

      // On an item click, the previous marker gets its normal icon back and the clicked one gets
      // the selected icon. The camera then centres on the item, the card shows its store, and the
      // keyboard hides. Returning false leaves the click unconsumed.
      clusterManager.setOnClusterItemClickListener(locationItem -> {
        if (clusterManager.getRenderer() instanceof LocationClusterRenderer) {
          LocationClusterRenderer renderer =
              (LocationClusterRenderer) clusterManager.getRenderer();
          if (previousLocation != null) {
            Marker previousMarker = renderer.getMarker(previousLocation);
            if (previousMarker != null) {
              previousMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_map_marker)));
            }
          }
          Marker currentMarker = renderer.getMarker(locationItem);
          if (currentMarker != null) {
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_map_marker_selected)));
            previousLocation = locationItem;
          }
          googleMap.animateCamera(CameraUpdateFactory.newLatLng(previousLocation.getPosition()));
          storeData.setValue(previousLocation.getStore());
          hideActiveKeyboard();
        }
        return false;
      });

      googleMap.setOnMarkerClickListener(clusterManager);
      // A cluster click zooms to fit all its items with 200 px padding and closes the card;
      // returning true consumes the click.
      clusterManager.setOnClusterClickListener(cluster -> {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LocationItem item : cluster.getItems()) {
          builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        storeData.setValue(null);

        return true;
      });
    }

    @Override
    public void update (List<LocationModel> nearestLocationModels){
      String query = sbetSearchBar.getText().toString();
      // While a query is active, results are re-filtered through the search rather than showing
      // the plain nearest list.
      if (!query.isEmpty()) {
        presenter.searchInSavedStores(query);
      } else {
        addMarkersOfNearestStores(nearestLocationModels);
      }
    }

    @Override public void showMapLoading () {
      pbMapProgress.setVisibility(View.VISIBLE);
      // Gestures stay disabled while the map loads; googleMap must already be set.
      googleMap.getUiSettings().setAllGesturesEnabled(false);
    }

    @Override public void hideMapLoading () {
      pbMapProgress.setVisibility(View.GONE);
      googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * For example, 3 miles gives 3 × 1609.344 = 4828.032 m.
     */
    private double milesToMeters ( int miles){
      return miles * ONE_MILE_IN_METERS;
    }
  }
