/*
 * Runs the home screen: each time its view is created it asks the server for the nearest stores
 * and a promo-action flag around the selected location, then fills a ViewPager with a promo item,
 * a saved promo message and up to seven stores. The two requests run in parallel, and a
 * RequestsController waits on a latch for both before handing the results to the UI thread;
 * results from a controller that has since been replaced are dropped. The tiles open other
 * screens, some of which reuse the nearest-store list held by the current controller, and taps
 * that come within a second of the last accepted one are ignored. A scanned barcode, or one cached
 * in preferences, is sent to assign a coupon, and a 404 reopens the scanner with request code
 * 9002. An unread-reviews badge is refreshed alongside each store request.
 */
package com.callezo.couponz.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.CitiesResponse;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.HomeEntitiesAdapter;
import com.callezo.couponz.network.response.PromoActionResponse;
import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.find_stores.FindStoreFragment;
import com.callezo.couponz.ui.main.gift_card.BuyGiftCardFragment;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.main.tellafriend.TellFriendSelectStoreFragment;
import com.callezo.couponz.ui.messages.MessageFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsOfStoresFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewSelectStoreFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.ChooseLocationDialog;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.ui.wallet.MyWalletFragment;
import com.callezo.couponz.view.FontTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends BasicFragment implements View.OnClickListener, MenuFragment.NavigationItem,
        ChooseLocationDialog.CitySelectListener, BasicFragment.CodeScannable {

    public static final int SWITCH_BOTTOM_DELAY = 5000;
    /**
     * Elapsed-realtime millis of the last tap that onClick accepted; starting at 0 lets the first
     * tap through.
     */
    private long lastClickTime = 0;

    /**
     * Bound views are set by ButterKnife in onCreateView and nulled by unbind in onDestroyView,
     * which is why the async callbacks null-check progressBar, unreadReviews and viewPager.
     */
    @BindView(R.id.home_view_pager)
    ViewPager viewPager;
    @BindView(R.id.fragment_home_location_container)
    LinearLayout locationContainer;
    @BindView(R.id.progress_wheel)
    ProgressBar progressBar;
    @BindView(R.id.home_reviews_count)
    TextView unreadReviews;
    @BindView(R.id.home_find_store)
    FrameLayout findStore;
    @BindView(R.id.home_buy_gift_card)
    FrameLayout buyGiftCard;
    @BindView(R.id.home_my_wallet)
    FrameLayout myWallet;
    @BindView(R.id.home_reviews)
    FrameLayout reviews;
    @BindView(R.id.fragment_home_location_text)
    FontTextView locationText;
    @BindView(R.id.fragment_home_write_a_review_container)
    FrameLayout writeAReview;


    private int noLocationsDelay = 3_000;
    private boolean isStopped = false;

    /**
     * Created in onCreateView; setAdapter uses it to drop any pending noLocationRunnable.
     */
    private Handler handler;
    private Unbinder unbinder;

    /**
     * The newest controller. The wait thread of an older one compares itself against this field
     * and gives up, and onClick reads nearestStores from it for the gift-card and write-review
     * screens.
     */
    private RequestsController requestsController;

    private Runnable noLocationRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Takes no arguments; the fragment reads everything it needs from preferences and the host
     * activity.
     */
    public static HomeFragment newInstance() {
        Log.e(HomeFragment.class.getSimpleName(), "newInstance");
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initListeners, which sets listeners on the bound views, and the
        // handler must exist before any adapter is set.
        unbinder = ButterKnife.bind(this, view);
        initListeners();
        this.handler = new Handler();
        // This dialog is dismissed once the pager gets an adapter, or on the error paths below.
        showProgressDialog();
        Utils.validateAllBudgets();
        Utils.validateUserInfo();
        // Hides the badge until the server's unread count arrives.
        setupUnread(0);
        // Without a saved city the label keeps its layout text.
        if (!TextUtils.isEmpty(PreferencesHelper.getSelectedCity())) {
            locationText.setText(PreferencesHelper.getSelectedCity());
        }
        // Home shows the stores around the chosen city (or the last location) each time its view is made, as after Back.
        sendRequestForStores(false);
        // A barcode cached in preferences is submitted here, and useBarcode removes it from
        // preferences once a success callback arrives.
        processCashedBarcode();
        return view;
    }

    private void processCashedBarcode() {
        String result = PreferencesHelper.getSignInBarcode();
        if (result != null) {
            useBarcode(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The fragment is the single listener for all six tiles, and onClick tells them apart by view
     * id.
     */
    private void initListeners() {
        findStore.setOnClickListener(this);
        buyGiftCard.setOnClickListener(this);
        myWallet.setOnClickListener(this);
        reviews.setOnClickListener(this);
        locationText.setOnClickListener(this);
        writeAReview.setOnClickListener(this);
    }

    /**
     * Zero hides the badge, counts up to 98 show the number, and 99 or more show the "more than
     * 99" string. For example, 5 shows "5" and 150 shows the resource text. The views are null
     * after onDestroyView, so late network results do nothing.
     */
    private void setupUnread(int count) {
        if (unreadReviews != null) {
            unreadReviews.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            if (count < 99) {
                unreadReviews.setText(String.valueOf(count));
            } else {
                unreadReviews.setText(R.string.unread_reviews_count_more_99);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9002, used by startBarcodeScanner and getScanCodeListener, is handled
        // here. The scanned text comes in the "CODE_STR" extra, any non-success result is only
        // logged, and other codes go to the superclass.
        if (requestCode == 9002) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    String code = data.getStringExtra("CODE_STR");
                    useBarcode(code);
                    Log.d("TAG", "Barcode read: " + code);
                } else {
                    Log.d("TAG", "No barcode captured, intent data is null");
                }
            } else {
                Log.d("TAG", String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the code to assignCoupon. A success with status 200 or 202 opens a MessageFragment
     * with the returned message plus a success dialog, any other success status shows an error
     * dialog, and in every success case the cached barcode is deleted so the next onCreateView
     * does not send it again. On failure the code is read from the cause as an EpoxyException: 404
     * reopens the scanner, 422 shows an invalid-promotion message, and anything else gets the
     * default handling.
     */
    void useBarcode(String score) {
        showProgressDialog();
        EpoxyApi.assignCoupon(score, new BasicCallback<Message>() {
            @Override
            public void success(Message message, Response response) {
                dismissProgressDialog();
                InfoDialogFragment fragment;
                if (response.getStatus() == 200 || response.getStatus() == 202) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.replaceContent(MessageFragment.newInstance(message), true);
                    fragment = InfoDialogFragment.newInstanceWithLabel(null, getString(R.string.assign_coupon_success));
                } else {
                    fragment = InfoDialogFragment.newInstance(null, getString(R.string.error_during_sending));
                }
                fragment.show(getFragmentManager(), "InfoDialog");
                PreferencesHelper.deleteBarcode();
            }

            @Override
            public void failure(RetrofitError error) {
                // When Utils.logout returns true, the callback ends here and skips the remaining
                // handling.
                if (Utils.logout(getActivity(), error)) return;
                dismissProgressDialog();
                if (((EpoxyException)error.getCause()).getCode() == 404) {
                    // The scanner activity's static flag is set before it starts again for another
                    // attempt.
                    BarcodeCaptureForStoreActivity.showMessage = true;
                    startBarcodeScanner();
                } else {
                    if (((EpoxyException)error.getCause()).getCode() == 422) {
                        showMessage(getString(R.string.invalid_promotion));
                    } else {
                        super.failure(error);
                    }
                }
            }
        });
    }

    /**
     * Request code 9002 routes the scan result back into onActivityResult.
     */
    private void startBarcodeScanner() {
        Intent intent = BarcodeCaptureForStoreActivity.getIntent(getActivity(), getString(R.string.scan_title),
                getString(R.string.scan_text));
        startActivityForResult(intent, 9002);
    }

    /**
     * Creates a fresh controller and makes it current before starting either request. Each
     * callback counts the controller's latch down once, on success or failure, so the wait thread
     * always wakes. For example, if the store call fails and the promo call returns true, the
     * pager shows the promo item with no stores. The unread count is fetched alongside but is
     * outside the latch.
     */
    public void setRequestForStores(double latitude, double longitude, final String sentRequestCity) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A final local is needed so these callbacks feed this controller even if a later call has
        // replaced the field.
        final RequestsController controller = new RequestsController(sentRequestCity);
        requestsController = controller;
        EpoxyApi.getNearestStores(latitude, longitude,
                new BasicCallback<ArrayList<StoreInfoResponse>>() {
            @Override
            public void success(ArrayList<StoreInfoResponse> storeInfoResponses, Response response) {
                controller.setNearestStores(storeInfoResponses);
            }

            @Override
            public void failure(RetrofitError error) {
                // An empty list stands in for the failed response before the logout check, so the
                // latch still reaches zero.
                controller.setNearestStores(new ArrayList<StoreInfoResponse>());
                if (Utils.logout(getActivity(), error)) return;
                super.failure(error);
            }
        });
        EpoxyApi.getPromoAction(latitude, longitude,
                new BasicCallback<PromoActionResponse>() {
            @Override
            public void success(PromoActionResponse promoActionResponse, Response response) {
                controller.setHasPromoActionVar(promoActionResponse.promo_action);
            }

            @Override
            public void failure(RetrofitError error) {
                controller.setHasPromoActionVar(false);
                if (Utils.logout(getActivity(), error)) return;
                super.failure(error);
            }
        });

        setupUnreadReview(latitude, longitude);
    }

    /**
     * Called from the controller's background thread once both responses are in; it switches to
     * the UI thread and reads the lists from the requestsController field at that moment.
     */
    private void onStoreRequestsFinished (final String sentRequestCity) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initWithNearestStores(requestsController.nearestStores, sentRequestCity, requestsController.hasPromoActionVar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setPromoImage(Message message) {
    }

    /**
     * Shows the no-stores banner only when there are no stores and no city was sent. Otherwise it
     * builds the items in order: the promo-action item, then up to seven stores, then the saved
     * promo message, which is inserted at index 1 after a promo item or at index 0. For example, a
     * true flag, ten stores and a saved message give [promo, message, store0..store6], nine pages.
     * A city with no stores gives a pager with only these optional items.
     */
    private void initWithNearestStores(
            final ArrayList<StoreInfoResponse> storeList,
            final String sentRequestCity,
            final boolean hasPromoActionVar) {
        try {
            if (storeList.size() == 0
                    && sentRequestCity == null) {
                showBanner(true);
            } else {
                ArrayList<HomeEntitiesAdapter> listAdapter = new ArrayList<HomeEntitiesAdapter>();
                if (hasPromoActionVar) {
                    listAdapter.add(HomeEntitiesAdapter.promoActionItem());
                }
                for (int i = 0; (i < 7
                        && i < storeList.size()); i++) {
                    listAdapter.add(HomeEntitiesAdapter.storeInfoItem(storeList.get(i)));
                }
                Message message = PreferencesHelper.getPromoImg();
                if (message != null && !message.isEmptyPromo()) {
                    listAdapter.add(hasPromoActionVar ? 1 : 0, HomeEntitiesAdapter.messageItem(message));
                }

                if (getActivity() != null) {
                    setAdapter(listAdapter);
                }
            }
        } catch (NullPointerException e) {
            // A null anywhere while building the list is only logged, and the progress dialog is
            // still dismissed below.
            Log.d("TAG", "NullPointerException");
        }
        dismissProgressDialog();
    }

    /**
     * Fetches the stores in range and sorts them by name. Then, based on which flag the activity
     * has set, it opens either the reviews list or the tell-a-friend picker with those stores,
     * clearing that flag so the next fetch does not reopen it.
     */
    public void setRequestForAllStores(double latitude, double longitude) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        EpoxyApi.listStoresInRadius(1, null, null, latitude, longitude,
                new BasicCallback<ArrayList<StoreInfoResponse>>() {
            @Override
            public void success (final ArrayList<StoreInfoResponse> stores, Response response) {
                if (getActivity() != null) {
                    Collections.sort(stores, new SortableByNameResponse.CustomComparator());
                    dismissProgressDialog();
                    if (((MainActivity) getActivity()).reviewsClicked) {
                        ((MainActivity) getActivity()).reviewsClicked = false;
                        replaceContent(ReviewsOfStoresFragment.newInstance(StoreInfoAdapter.convertToAdapters(stores)), true);
                    } else if (((MainActivity) getActivity()).tellFriendClicked) {
                        ((MainActivity) getActivity()).tellFriendClicked = false;
                        TellFriendSelectStoreFragment fragment = TellFriendSelectStoreFragment.newInstance();
                        replaceContent(fragment, true);
                        // This commits the replace at once, so the fragment is attached before
                        // initWidgets is called on it.
                        getActivity().getSupportFragmentManager().executePendingTransactions();
                        fragment.initWidgets(StoreInfoAdapter.convertToAdapters(stores));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (Utils.logout(getActivity(), error)) return;
                super.failure(error);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        setupUnreadReview(latitude, longitude);
    }

    /**
     * The count comes back as a string and is parsed as a decimal integer. On failure the badge
     * keeps its previous state.
     */
    private void setupUnreadReview(double latitude, double longitude) {
        EpoxyApi.getUnreadReviewsCount(new Callback<String>() {
            @Override
            public void success(String unreadCount, Response response) {
                setupUnread(Integer.valueOf(unreadCount));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        }, latitude, longitude);
    }

    /**
     * Shows the saved promo message when it has content. Otherwise it shows the no-stores item
     * only when noLocation is true, and otherwise an empty pager.
     */
    private void showBanner(boolean noLocation) {
        List<HomeEntitiesAdapter> listAdapter = new ArrayList<>();
        Message message = PreferencesHelper.getPromoImg();
        if (message != null && !message.isEmptyPromo()) {
            listAdapter.add(HomeEntitiesAdapter.messageItem(message));
        } else if (noLocation) {
            listAdapter.add(HomeEntitiesAdapter.noStoresItem());
        }
        setAdapter(listAdapter);
    }

    /**
     * Fetches the city list; on success the pager shows only the saved promo message. If the
     * find-store tile started the flow, it opens the city dialog, whose choice reloads stores,
     * clears the flag and opens FindStoreFragment. On failure it shows the banner without the
     * no-stores item and hides both progress indicators.
     */
    private void onNoLocationActions() {
        EpoxyApi.getCities(new BasicCallback<CitiesResponse>() {
            @Override
            public void success(CitiesResponse citiesResponse, Response response) {
                try {
                    // The check is repeated here because the callback may arrive after the
                    // fragment has left its activity.
                    if (getActivity() != null && !isDetached()) {
                        List<HomeEntitiesAdapter> listAdapter = new ArrayList<>();

                        Message message = PreferencesHelper.getPromoImg();
                        if (message != null && !message.isEmptyPromo()) {
                            listAdapter.add(HomeEntitiesAdapter.messageItem(message));
                        }
                        setAdapter(listAdapter);

                        if (((MainActivity) getActivity()).findStoreClicked) {
                            ((MainActivity) getActivity()).showChooseLocationDialog(new ChooseLocationDialog.CitySelectListener() {
                                @Override
                                public void onCitySelected(int selection) {
                                    onCitySelectedActions(selection, true);
                                    ((MainActivity) getActivity()).findStoreClicked = false;
                                    replaceContent(FindStoreFragment.newInstance(), true);
                                }
                            }, true);
                        }
                    }
                } catch (IllegalStateException e) {
                    Log.d("IllegalStateException", "IllegalStateException IllegalStateException IllegalStateException");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null && !isDetached()) {
                    if (Utils.logout(getActivity(), error)) return;
                    super.failure(error);
                    showBanner(false);
                    dismissProgressDialog();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the pager's adapter with a new HomePagerAdapter. It does nothing once the
     * fragment is detached or the view is destroyed, and it also clears any pending
     * noLocationRunnable and both progress indicators.
     */
    private void setAdapter(List<HomeEntitiesAdapter> listAdapter) {
        if (isDetached()) return;
        if (viewPager != null) {
            viewPager.setAdapter(new HomePagerAdapter(listAdapter));
            handler.removeCallbacks(noLocationRunnable);
            dismissProgressDialog();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registration errors are logged so onStart still completes; onStop unregisters.
     */
    private void startTracking() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            Log.d("TAG", "EventBusException");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
        startTracking();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the city dialog when this fragment is the listener. It reloads stores for the new
     * city, then finishes a pending find-store flow by clearing the flag and opening
     * FindStoreFragment.
     */
    @Override
    public void onCitySelected(int selection) {
        onCitySelectedActions(selection, true);
        if (((MainActivity) getActivity()).findStoreClicked) {
            ((MainActivity) getActivity()).findStoreClicked = false;
            replaceContent(FindStoreFragment.newInstance(), true);
        }
    }

    /**
     * Only the locationChanged flag matters here; selection is not read. Both callers pass true.
     */
    private void onCitySelectedActions(int selection, boolean locationChanged) {
        if (locationChanged) {
            locationText.setText(PreferencesHelper.getSelectedCity());
            sendRequestForStores(false);
        }
    }

    /**
     * Uses the activity's selected location and the saved city, which may be null. A null city
     * combined with no stores makes initWithNearestStores show the no-stores banner. The
     * startInitFlow argument is not read.
     */
    public void sendRequestForStores(boolean startInitFlow) {
        Location location = ((MainActivity) getActivity()).selectedLocation();
        setRequestForStores(location.getLatitude(), location.getLongitude(), PreferencesHelper.getSelectedCity());
    }

    @Override
    public void onClick(View view) {
        // A tap within 1000 ms of the last accepted one is dropped and does not move
        // lastClickTime. For example, with lastClickTime 5000, a tap at 5600 is ignored and a tap
        // at 6100 is accepted and sets it to 6100.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()){
            case R.id.home_find_store:
                // With a saved city the store finder opens directly. Otherwise the flag is set and
                // the city dialog opens, and onCitySelected finishes the flow.
                if (PreferencesHelper.getSelectedCity() != null) {
                    replaceContent(FindStoreFragment.newInstance(), true);
                } else {
                    ((MainActivity) getActivity()).findStoreClicked = true;
                    ((MainActivity) getActivity()).showChooseLocationDialog(this, true);
                }
                break;
            case R.id.home_reviews:
                ((MainActivity) getActivity()).reviewsClicked = true;
                Location location = ((MainActivity) getActivity()).selectedLocation();
                setRequestForAllStores(location.getLatitude(), location.getLongitude());
                break;
            case R.id.home_my_wallet:
                replaceContent(MyWalletFragment.newInstance(), true);
                break;
            case R.id.home_buy_gift_card:
                PreferencesHelper.restoreUserInfo().needToCompleteRegistration();
                BuyGiftCardFragment giftCard = BuyGiftCardFragment.newInstance();
                replaceContent(giftCard, true);
                // Pending transactions run first so the gift-card fragment is attached before it
                // receives the current controller's nearest stores.
                getActivity().getSupportFragmentManager().executePendingTransactions();
                giftCard.initWidgets(StoreInfoAdapter.convertToAdapters(requestsController.nearestStores));
                break;
            case R.id.fragment_home_location_text:
                // The fragment in main_container is cast to HomeFragment to act as the dialog's
                // listener, so this path expects Home to be the content currently shown.
                Fragment homeFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_container);
                ((MainActivity) getActivity()).showChooseLocationDialog((HomeFragment) homeFragment, true);
                break;
            case R.id.fragment_home_write_a_review_container:
                PreferencesHelper.restoreUserInfo().needToCompleteRegistration();
                replaceContent(WriteReviewSelectStoreFragment.newInstance(PreferencesHelper.restoreUserInfo().first_name,
                        StoreInfoAdapter.convertToAdapters(requestsController.nearestStores)), true);
                break;
        }
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View.OnClickListener getScanCodeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = BarcodeCaptureForStoreActivity.getIntent(getActivity(), getString(R.string.scan_title),
                        getString(R.string.scan_text));
                startActivityForResult(intent, 9002);
            }
        };
    }

    // Waits for both the nearest-stores and the promo-action responses before building the pager items.
    private class RequestsController {
        /**
         * Written by the network callbacks before their countDown and read only after await, so
         * the latch orders these writes before the UI-thread reads.
         */
        ArrayList<StoreInfoResponse> nearestStores;
        boolean hasPromoActionVar;

        /**
         * One count for each of the two requests started in setRequestForStores.
         */
        CountDownLatch nearestStoresRequests = new CountDownLatch(2);

        /**
         * The background thread blocks until both counts arrive, then continues only if the
         * fragment is attached and this is still the current controller. For example, if city A is
         * requested and then city B, A's late results find B in requestsController and are
         * dropped. An interrupt only prints the stack trace and nothing is shown.
         */
        public RequestsController(final String sentRequestCity) {
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        nearestStoresRequests.await();
                        if (getActivity() != null && requestsController == RequestsController.this) {
                            onStoreRequestsFinished(sentRequestCity);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        /**
         * Each request calls this or setHasPromoActionVar exactly once, so the count goes from 2
         * to 0.
         */
        public void setNearestStores(ArrayList<StoreInfoResponse> nearestStores) {
            this.nearestStores = nearestStores;
            nearestStoresRequests.countDown();
        }

        public void setHasPromoActionVar(boolean hasPromoActionVar) {
            this.hasPromoActionVar = hasPromoActionVar;
            nearestStoresRequests.countDown();
        }
    }
}
