/*
 * Runs the home screen, which shows a greeting, a pager of store cards, horizontal lists of
 * categories, latest reviews and messages, and the current city name. When the view is created,
 * the adapters and scroll listeners are set up, every section is hidden and the presenter is asked
 * to load; the presenter then fills and shows sections through the view contract methods. For
 * location, loadData checks permissions, then the device location settings, then takes one fresh
 * location fix and loads each section for it. A denied permission, a cancelled settings prompt or
 * a failed lookup opens a city picker that cannot be dismissed, while a null
 * fusedLocationProviderClient skips the device location and loads from the saved location. The
 * review and message lists page by scrolling, and each scroll trigger asks the presenter for the
 * next page.
 */
package com.callezo.couponz.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseActivity;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.SlidePageTransformer;
import com.callezo.couponz.ui.main.home.adapter.HorizontalDecoration;
import com.callezo.couponz.ui.main.home.adapter.card.CardAdapter;
import com.callezo.couponz.ui.main.home.adapter.category.HomeCategoryAdapter;
import com.callezo.couponz.ui.main.home.adapter.latest_review.LatestReviewAdapter;
import com.callezo.couponz.ui.main.home.adapter.message.MessageAdapter;
import com.callezo.couponz.ui.main.home.model.card.CardModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.dialogs.LocationCityChooseDialog;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;
import com.callezo.couponz.ui.shared.model.LocationCityModel;
import com.callezo.couponz.view.SearchBarEditText;

import java.util.List;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class HomeFragmentNew extends BaseFragment<HomeFragmentNewContractor.Presenter>
        implements HomeFragmentNewContractor.View {

    /**
     * Request code for the runtime permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 100;
    /**
     * Request code for the location settings prompt, matched in onActivityResult.
     */
    private static final int GPS_REQUEST = 101;

    /**
     * Fragment-manager tag under which the help dialogs are shown.
     */
    private static final String OK_INFO_DIALOG = "ok_info_dialog";

    /**
     * The views below are bound by ButterKnife, so they are null until the view is bound; the null
     * checks in the view callbacks depend on this.
     */
    @BindView(R.id.iv_nav_menu)
    ImageView navMenu;
    @BindView(R.id.tv_hello_title)
    TextView tvHelloTitle;
    @BindView(R.id.tv_title_below_hello_title)
    TextView tvTitleBelowHelloTitle;
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;

    @BindView(R.id.sbet_search_bar)
    SearchBarEditText searchBar;

    @BindView(R.id.fl_container_cards)
    FrameLayout flContainerCards;
    @BindView(R.id.vp_card_view_pager)
    ViewPager2 vpCardViewPager;

    @BindView(R.id.rv_category_list)
    RecyclerView rvCategoryList;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.rv_latest_review_list)
    RecyclerView rvLatestReviewList;
    @BindView(R.id.tv_view_more_categories)
    TextView tvCategoriesViewMore;
    @BindView(R.id.tv_latest_reviews_title)
    TextView tvLatestReviewsTitle;
    @BindView(R.id.iv_latest_reviews_question_mark)
    ImageView ivLatestReviewsQuestionMark;
    @BindView(R.id.tv_categories_title)
    TextView tvCategoriesTitle;
    @BindView(R.id.tv_view_more_latest_reviews)
    TextView tvLatestReviewsViewMore;

    @BindView(R.id.tv_messages_title)
    TextView tvMessagesTitle;
    @BindView(R.id.iv_messages_question_mark)
    ImageView ivMessagesQuestionMark;
    @BindView(R.id.tv_view_more_messages)
    TextView tvMessagesViewMore;

    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;

    /**
     * The adapters are created in onViewCreated, and the view callbacks write into them.
     */
    private CardAdapter cardAdapter;
    private HomeCategoryAdapter categoryAdapter;
    private LatestReviewAdapter latestReviewAdapter;
    private MessageAdapter messageAdapter;

    /**
     * Shared switch for the location path: null makes loadData use the saved location, and
     * getLastLocationAndLoadData recreates it when it is needed.
     */
    FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Held in fields so the callback can remove itself after its first result.
     */
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    @Override
    public HomeFragmentNewContractor.Presenter createPresenter() {
        return new HomeFragmentNewPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * A null name keeps the text already shown instead of clearing it.
     */
    @Override
    public void setCityName(String cityName) {
        if (tvCurrentCity != null && cityName != null) {
            tvCurrentCity.setText(cityName);
        }
    }

    @Override
    public void setCityNameVisibility(boolean isVisible) {
        if (tvCurrentCity != null) {
            if (isVisible) {
                tvCurrentCity.setVisibility(VISIBLE);
            } else {
                tvCurrentCity.setVisibility(GONE);
            }
        }
    }

    /**
     * Clearing the client makes the next loadData take loadDataByDefault and skip the permission
     * and GPS checks.
     */
    @Override
    public void resetFusedLocation() {
        fusedLocationProviderClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity cast assumes the host is a MainActivityNew (a BaseActivity), and any other
        // host throws ClassCastException. The colors are reapplied on every resume, not once, so
        // the home colors come back on return from another screen.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setStatusbarColor(R.color.main_color_home_fragment, true);
            ((MainActivityNew) getActivity()).getDrawerLayout()
                    .setDefaultScrimColor(ContextCompat.getColor(getActivity(), R.color.main_color_home_fragment));
        }
        resetTransparentNavigationWithNoLimitsLayout();
    }

    //Fragment life cycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so the first loadData call takes the location path
        // unless resetFusedLocation has run first.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initCards();
        // One decoration instance supplies the 14dp item spacing for both the category and review
        // lists; the message list gets none.
        HorizontalDecoration itemDecoration = new HorizontalDecoration(getContext(), R.dimen.offset_14dp);
        initCategories(itemDecoration);
        initLatestReview(itemDecoration);
        initMessages();

        // Every section starts hidden, and the presenter shows each one only once it has data.
        setCardListVisible(false);
        setCategoriesVisibility(false);
        setLatestReviewVisibility(false);
        setMessagesVisibility(false);

        presenter.loadCitiesAndData();
    }

    /**
     * Called through the view contract; whether the device location is tried depends only on
     * whether the client field is still set.
     */
    @Override
    public void loadData() {
        if (fusedLocationProviderClient != null) {
            checkLocationPermissions();
        } else {
            loadDataByDefault();
        }
    }

    private void initTitle() {
        // The returned user is used without a null check, so a stored user must exist. A null or
        // empty first name gives the plain greeting instead of the named one.
        UserEntity user = PreferencesHelper.restoreUserEntity();
        if (user.getFirstName() == null || user.getFirstName().isEmpty()) {
            tvHelloTitle.setText(getString(R.string.hello));
        } else {
            tvHelloTitle.setText(getString(R.string.hello_name, user.getFirstName()));
        }
        tvTitleBelowHelloTitle.setText(getString(R.string.here_s_what_s_near_you));
    }

    private void initCards() {
        cardAdapter = new CardAdapter();
        cardAdapter.setOnSeeMoreClickListener(this::navigateToBusinessProfileScreen);


        vpCardViewPager.setAdapter(cardAdapter);
        // Keeps one page on each side of the current card laid out, so the page transformer has
        // neighbouring pages to draw.
        vpCardViewPager.setOffscreenPageLimit(1);
        vpCardViewPager.setPageTransformer(new SlidePageTransformer(getContext(), R.dimen.offset_8dp));
        vpCardViewPager.setVisibility(VISIBLE);
    }

    private void navigateToBusinessProfileScreen(CardModel cardModel) {
        // A null card is ignored, so tapping "see more" without a model does not navigate.
        if (cardModel != null) {
            navigateTo(HomeFragmentNewDirections.actionHomeFragmentNewToBusinessProfileFragment()
                    .setStoreId(cardModel.getStoreId()));
        }
    }

    private void initCategories(HorizontalDecoration itemDecoration) {
        categoryAdapter = new HomeCategoryAdapter();
        categoryAdapter.setOnCategoryClickListener(this::navigateToStoresScreen);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCategoryList.addItemDecoration(itemDecoration);
        rvCategoryList.setAdapter(categoryAdapter);
    }

    private void navigateToStoresScreen(CategoryModel categoryModel) {
        // The category, saved city name and saved location are all passed, so the stores screen
        // opens in the same place the home data was loaded for.
        navigateTo(HomeFragmentNewDirections.actionHomeFragmentNewToStoresFragment()
                .setCategoryModel(categoryModel)
                .setCityName(PreferencesHelper.getCurrentCity())
                .setLocation(PreferencesHelper.getCurrentLocation()));
    }

    private void initLatestReview(HorizontalDecoration itemDecoration) {
        latestReviewAdapter = new LatestReviewAdapter();
        latestReviewAdapter.setOnLatestReviewClickListener(this::navigateToLatestReviewScreen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvLatestReviewList.setLayoutManager(linearLayoutManager);
        rvLatestReviewList.addItemDecoration(itemDecoration);
        rvLatestReviewList.setAdapter(latestReviewAdapter);
        // The listener is given the same layout manager the list uses, so it can read the scroll
        // position from it.
        rvLatestReviewList.addOnScrollListener(new PaginationListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page counter goes up before the request, so each trigger asks for the page
                // after the last one requested, starting from PaginationListener's initial value.
                // The loading footer is shown first and removed later by hideLatestReviewsLoader.
                currentPage++;
                latestReviewAdapter.showLoadingFooter();
                presenter.loadReviewsByLocation(currentPage);
            }

            @Override
            public boolean isLastPage() {
                // Returning false means this side never stops paging; only isLoading holds back
                // more requests.
                return false;
            }

            @Override
            public boolean isLoading() {
                // Defers to the presenter's flag, so a second trigger during a running request
                // does not fire a duplicate page load.
                return presenter.isLatestReviewsLoading();
            }
        });
    }

    private void navigateToLatestReviewScreen(LatestReviewModel latestReviewModel) {
        navigateTo(HomeFragmentNewDirections.actionHomeFragmentNewToLatestReviewFragment()
                .setReviewId(latestReviewModel.getId()));
    }

    private void initMessages() {
        messageAdapter = new MessageAdapter();
        messageAdapter.setOnMessageClickListener(this::navigateToMessageScreen);
        // Unlike the two lists above, this one gets no item decoration.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvMessageList.setLayoutManager(linearLayoutManager);
        rvMessageList.setAdapter(messageAdapter);
        rvMessageList.addOnScrollListener(new PaginationListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Same paging scheme as the review list: increment, show the footer, then request;
                // hideMessagesLoader removes the footer.
                currentPage++;
                messageAdapter.showLoadingFooter();
                presenter.loadMessages(currentPage);
            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return presenter.isMessagesLoading();
            }
        });
    }

    @Override
    public void navigateToMessageScreen(MessageModel messageModel) {
        navigateTo(HomeFragmentNewDirections.actionHomeFragmentNewToMessageFragment().setMessageModel(messageModel));
    }

    //------------------Location------------------
    @SuppressLint("MissingPermission")
    private void checkLocationPermissions() {
        // Both fine and coarse must already be granted to go straight to the settings check; if
        // either is missing, both are requested together.
        boolean isAccessFineLocationPermissionGranted = ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
        boolean isAccessCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
        if (isAccessFineLocationPermissionGranted
                && isAccessCoarseLocationPermissionGranted) {
            checkGPSisTurnedOn();
        } else {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                    PERMISSION_REQUEST_LOCATION);
        }
    }

    private void checkGPSisTurnedOn() {
        // This request is only used to ask the settings client whether high-accuracy updates are
        // possible (1000 ms interval, 500 ms fastest). It is a local that hides the field, so the
        // field is unchanged here.
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(1000)
                .setFastestInterval(500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.
                Builder().addLocationRequest(locationRequest);

        SettingsClient settingsClient = LocationServices.getSettingsClient(getContext());
        Task<LocationSettingsResponse> locationSettingsResponseTask =
                settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build());

        locationSettingsResponseTask
                .addOnSuccessListener((locationSettingsResponse) -> getLastLocationAndLoadData())
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    // A resolvable failure shows the system prompt to turn location on, and its
                    // outcome comes back with GPS_REQUEST in onActivityResult. If the prompt
                    // cannot be started, the error is only logged.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(getActivity(), GPS_REQUEST);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Timber.e(sendEx);
                        }
                    } else if (isAdded()) {
                        // No way to turn location on (e.g. no Play services): the user picks a city.
                        showChooseLocationDialog(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList(),
                                -1, false);
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void getLastLocationAndLoadData() {
        // resetFusedLocation may have cleared the client between loadData and this call, so it is
        // rebuilt here.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        }
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    locationRequest.setInterval(1000 * 2);

                    // Takes the last non-null location of the first result, then stops the updates
                    locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            // If the batch is [A, null, B], the loop ends with B. An empty or null
                            // result leaves null and falls back to loadDataByDefault.
                            Location newLocation = null;
                            if (locationResult != null) {
                                List<Location> locations = locationResult.getLocations();
                                for (Location currentLocation : locations) {
                                    if (currentLocation != null) {
                                        newLocation = currentLocation;
                                    }
                                }
                            }
                            if (newLocation == null) {
                                loadDataByDefault();
                            } else {
                                loadDataByNewLocation(newLocation);
                            }
                            // Removing the callback after its first call turns the update stream
                            // into a single fix. The null check covers resetFusedLocation having
                            // cleared the client while the updates were running.
                            if (fusedLocationProviderClient != null) {
                                fusedLocationProviderClient.removeLocationUpdates(this);
                            }
                        }
                    };
                    // The updates are delivered on the main looper, so the callback can touch the
                    // views and the presenter directly.
                    if (fusedLocationProviderClient != null) {
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                                locationCallback, Looper.getMainLooper());
                    }
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    // Without a location the user picks a city, as when permission is denied.
                    if (isAdded()) {
                        showChooseLocationDialog(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList(),
                                -1, false);
                    }
                });
    }

    /**
     * Loads every section for a fresh fix; the city name is looked up from the same coordinates so
     * the label matches the loaded data.
     */
    void loadDataByNewLocation(Location newLocation) {
        presenter.getCityByCoordinates(newLocation);
        presenter.loadCardList(newLocation);
        presenter.loadCategoriesByNewLocation(newLocation);
        presenter.loadReviewsByLocation(newLocation);
        presenter.loadMessages();
    }

    void loadDataByDefault() {
        // Uses the saved location only for the city lookup and categories. Cards and reviews get
        // null, and how null is handled is up to the presenter.
        presenter.getCityByCoordinates(PreferencesHelper.getCurrentLocation());
        presenter.loadCardList(null);
        presenter.loadCategoriesBySavedLocation();
        presenter.loadReviewsByLocation(null);
        presenter.loadMessages();
    }

    //------------------Click listener------------------
    @OnClick({R.id.iv_nav_menu, R.id.iv_alter_push_notification, R.id.sbet_search_bar, R.id.iv_qr_code,
            R.id.tv_current_city, R.id.tv_categories_title, R.id.tv_view_more_categories,
            R.id.tv_latest_reviews_title, R.id.tv_view_more_latest_reviews, R.id.iv_latest_reviews_question_mark,
            R.id.tv_messages_title, R.id.tv_view_more_messages, R.id.iv_messages_question_mark})
    public void onButtonClicked(View view) {
        // The notification icon opens the navigation menu, the same as the menu icon.
        switch (view.getId()) {
            // Each help icon opens an OK dialog with the title and help text for its own section.
            case R.id.iv_latest_reviews_question_mark:
                showOkInfoDialog(R.string.latest_reviews, R.string.latest_reviews_help_info);
                break;
            case R.id.iv_messages_question_mark:
                showOkInfoDialog(R.string.messages, R.string.messages_help_info);
                break;
            case R.id.iv_alter_push_notification:
                ((MainActivityNew) getActivity()).openNavigationMenu();
                break;
            case R.id.iv_nav_menu:
                ((MainActivityNew) getActivity()).openNavigationMenu();
                break;
            // The QR and category routes use generated directions, while the search bar navigates
            // by raw action id.
            case R.id.iv_qr_code:
                Navigation.findNavController(view).navigate(HomeFragmentNewDirections.actionHomeFragmentNewToQrCodeFragment());
                break;
            case R.id.sbet_search_bar:
                Navigation.findNavController(view).navigate(R.id.action_homeFragmentNew_to_searchFragment);
                break;
            // The title and its "view more" link share one case, so both open the same screen.
            case R.id.tv_categories_title:
            case R.id.tv_view_more_categories:
                Navigation.findNavController(view).navigate(HomeFragmentNewDirections.actionHomeFragmentNewToCategoriesFragment());
                break;
            case R.id.tv_latest_reviews_title:
            case R.id.tv_view_more_latest_reviews:
                navigateToLatestReviewListScreen();
                break;
            case R.id.tv_messages_title:
            case R.id.tv_view_more_messages:
                navigateToMessageListScreen();
                break;
            // Asks the presenter to start the city choice; the presenter answers through the
            // cancelable showChooseLocationDialog.
            case R.id.tv_current_city:
                presenter.chooseCurrentLocation();
                break;
        }
    }


    private void showOkInfoDialog(@StringRes int infoTitleId, @StringRes int infoDescriptionId) {
        // With no fragment manager (fragment detached), the dialog is silently skipped.
        if (getFragmentManager() != null) {
            OkInfoDialogFragment.newInstance(infoTitleId, infoDescriptionId).show(getFragmentManager(), OK_INFO_DIALOG);
        }
    }

    private void navigateToLatestReviewListScreen() {
        // Intentionally does nothing
    }

    private void navigateToMessageListScreen() {
        navigateTo(HomeFragmentNewDirections.actionHomeFragmentNewToMessageListFragment());
    }

    //------------------View------callbacks------------------
    @Override
    public void updateCardList(List<CardModel> cardModels) {
        // The adapters are null before onViewCreated, so calls that arrive earlier are dropped.
        if (cardAdapter != null) {
            cardAdapter.setCardModelList(cardModels);
        }
    }

    @Override
    public void setCardListVisible(boolean isVisible) {
        // The whole card container is toggled, not just the pager inside it.
        if (flContainerCards != null) {
            if (isVisible) {
                flContainerCards.setVisibility(VISIBLE);
            } else {
                flContainerCards.setVisibility(GONE);
            }
        }
    }

    @Override
    public void updateCategories(List<CategoryModel> categoryModels) {
        // Replaces the whole category list, unlike the review list, which appends.
        if (categoryAdapter != null) {
            categoryAdapter.setCategoryList(categoryModels);
        }
    }

    @Override
    public void updateLatestReviews(List<LatestReviewModel> latestReviewModelList) {
        // addAll appends, so each page adds to the pages already shown until resetLatestReviews
        // clears them. "View more" is hidden after every update, even though
        // setLatestReviewVisibility(true) shows it.
        if (latestReviewAdapter != null) {
            latestReviewAdapter.addAll(latestReviewModelList);
        }
        if (tvLatestReviewsViewMore != null) {
            tvLatestReviewsViewMore.setVisibility(GONE);
        }
    }

    @Override
    public void resetLatestReviews() {
        // Unlike the setters above, this has no null check, so it must not be called before
        // onViewCreated has created the adapter; the same holds for the loader and message methods
        // below.
        latestReviewAdapter.removeAll();
    }

    @Override
    public void hideLatestReviewsLoader() {
        latestReviewAdapter.hideLoadingFooter();
    }

    @Override
    public void updateMessages(List<MessageModel> messageModels) {
        // Replaces the message list.
        messageAdapter.setMessageModelList(messageModels);
    }

    @Override
    public void hideMessagesLoader() {
        messageAdapter.hideLoadingFooter();
    }

    @Override
    public void setCategoriesVisibility(boolean isVisible) {
        // Only the title is null-checked, because the other views in the section are bound at the
        // same time as it.
        if (tvCategoriesTitle != null) {
            if (isVisible) {
                tvCategoriesTitle.setVisibility(VISIBLE);
                tvCategoriesViewMore.setVisibility(VISIBLE);
                rvCategoryList.setVisibility(VISIBLE);
            } else {
                tvCategoriesTitle.setVisibility(GONE);
                tvCategoriesViewMore.setVisibility(GONE);
                rvCategoryList.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setLatestReviewVisibility(boolean isVisible) {
        // Shows or hides all four views of the review section together, using the same single null
        // check.
        if (tvLatestReviewsTitle != null) {
            if (isVisible) {
                tvLatestReviewsTitle.setVisibility(VISIBLE);
                ivLatestReviewsQuestionMark.setVisibility(VISIBLE);
                tvLatestReviewsViewMore.setVisibility(VISIBLE);
                rvLatestReviewList.setVisibility(VISIBLE);
            } else {
                tvLatestReviewsTitle.setVisibility(GONE);
                ivLatestReviewsQuestionMark.setVisibility(GONE);
                tvLatestReviewsViewMore.setVisibility(GONE);
                rvLatestReviewList.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setMessagesVisibility(boolean isVisible) {
        // The messages "view more" link is not toggled here, so its visibility comes from the
        // layout alone.
        if (tvMessagesTitle != null) {
            if (isVisible) {
                tvMessagesTitle.setVisibility(VISIBLE);
                ivMessagesQuestionMark.setVisibility(VISIBLE);
                rvMessageList.setVisibility(VISIBLE);
            } else {
                tvMessagesTitle.setVisibility(GONE);
                ivMessagesQuestionMark.setVisibility(GONE);
                rvMessageList.setVisibility(GONE);
            }
        }
    }

    //Choose city dialog
    @Override
    public void showChooseLocationDialog(List<LocationCityModel> locationCityModels, int selectedId) {
        // The public form always makes the picker cancelable, because the presenter uses it for
        // the user-started choice from the city label.
        showChooseLocationDialog(locationCityModels, selectedId, true);
    }

    /**
     * The non-cancelable form is used on every path where no device location is available, so the
     * user must pick a city before data loads. The choice goes to presenter.setCurrentLocation.
     */
    private void showChooseLocationDialog(List<LocationCityModel> locationCityModels, int selectedId, boolean cancelable) {
        LocationCityChooseDialog
                .newInstance(locationCityModels, selectedId)
                .setCancelStateAllow(cancelable)
                .setLocationClickListener(locationCityModel -> presenter.setCurrentLocation(locationCityModel))
                .show(getFragmentManager());
    }

    /**
     * Reloads the sections for the chosen city but skips getCityByCoordinates, since the name is
     * passed in. Categories use the saved location rather than the location argument.
     */
    @Override
    public void updateLocation(String cityName, Location location) {
        if (tvCurrentCity != null) {
            tvCurrentCity.setText(cityName);
        }
        presenter.loadCardList(location);
        presenter.loadCategoriesBySavedLocation();
        presenter.loadReviewsByLocation(location);
        presenter.loadMessages();
    }

    //------------------Callback listeners------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // Only the fine-location entry decides the outcome, and the coarse result is not
                // looked at. The length check keeps the index inside grantResults; if the request
                // is interrupted and the arrays come back empty, nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(ACCESS_FINE_LOCATION)) {
                        if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            checkGPSisTurnedOn();
                        } else {
                            showChooseLocationDialog(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList(),
                                    -1, false);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GPS_REQUEST:
                // On success, the fix is requested now that location is on. On cancel, the
                // non-cancelable city picker opens. Other result codes do nothing.
                if (resultCode == Activity.RESULT_OK) {
                    getLastLocationAndLoadData();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showChooseLocationDialog(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList(),
                            -1, false);
                }
                break;
        }
    }
}
