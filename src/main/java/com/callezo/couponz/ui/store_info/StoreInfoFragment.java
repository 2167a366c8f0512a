/*
 * Shows one store's detail screen. It fetches the store by id (or uses a serialized response from
 * the arguments), fills the header slides, names, rating, balance, contact rows and map, and then
 * fetches the store's loyalty cards into a second pager. Data flows onViewCreated →
 * sendRequestForStore → storeCallBack → parseSuccessResponse → getLoyaltyCards →
 * parseStoreInfoSuccessResponse → StoreInfoPageAdapter. The map marker needs both bindView's data
 * and onMapReady's map, so whichever arrives second places it through the shared markerEntity and
 * googleMap fields. Barcode results come back through onActivityResult into useBarcode, which
 * sends the card change and rebuilds the card pager with formatCards and removeCards.
 */
package com.callezo.couponz.ui.store_info;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.SortableResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyCardAmountFragment;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyCardItemsFragment;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyCardTextFragment;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyParentFragment;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.gift_card.BuyGiftCardFragment;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.store_balance.StoreBalanceFragment;
import com.callezo.couponz.ui.main.tellafriend.ReferralEntity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.main.tellafriend.TellFriendOneStoreFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.view.PagerContainer;
import com.callezo.couponz.view.TestScrollVIew;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The bound view fields are filled by ButterKnife in setupView. The three interfaces route
 * callbacks here: onResumeFragment for refresh requests from MainActivity, onActivityResult for
 * scanner results, and onBottomReached for the scroll view.
 */
public class StoreInfoFragment extends BasicFragment implements BasicFragment.UpdatableFragment, MainActivity.OnActivityResultHandler, TestScrollVIew.OnScrollBottomListener {
    @BindView(R.id.market_photo)
    ImageView marketPhoto;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_small_name)
    TextView storeSmallName;
    @BindView(R.id.balance_amount_text)
    TextView balanceAmount;
    @BindView(R.id.view_pager)
    ViewPager loyaltyCardsViewPager;
    @BindView(R.id.pager_container)
    PagerContainer pagerContainer;

    @BindView(R.id.phone_view_container)
    View phonesView;
    @BindView(R.id.phone_numbers_container)
    LinearLayout phonesContainer;

    @BindView(R.id.email_view_container)
    LinearLayout emailViewContainer;

    @BindView(R.id.buy_a_gift_view_container)
    LinearLayout buyGift;
    @BindView(R.id.tell_a_friend_view_container)
    LinearLayout tellAFriend;
    @BindView(R.id.write_a_review_view_container)
    LinearLayout writeAReview;
    @BindView(R.id.balance_view_container)
    LinearLayout balance;

    @BindView(R.id.find_store_mapview)
    MapView mapView;

    @BindView(R.id.pager)
    ViewPager imagesPager;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.no_images_pic)
    View noImages;
    @BindView(R.id.no_images_label)
    View noImagesText;
    @BindView(R.id.progress_wheel)
    protected View progressView;
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only once and later
     * calls return the same view tree.
     */
    View rootView;
    /**
     * Created only when the store has slides, so it stays null for stores without them; onDestroy
     * checks for that before removing callbacks.
     */
    private Handler mHandler;
    /**
     * Backs both HeaderSlidesAdapter's page count and the wraparound index in switchPic.
     */
    private StoreInfoResponse.SlideEntity[] images;
    @BindView(R.id.more_info_container)
    LinearLayout moreInfo;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.store_info_info_rating)
    RatingBar storeInfoRating;
    @BindView(R.id.reviews_textview)
    TextView reviewsTv;
    @BindView(R.id.scrollView)
    TestScrollVIew scrollView;
    @BindView(R.id.store_info_info_rating_container)
    View storeInfoRatingContainer;

    /**
     * Starts true and is replaced by the response's value; it gates the buy-gift, tell-a-friend
     * and balance buttons and the card pager's visibility.
     */
    private boolean isOpen = true;

    private GoogleMap googleMap;
    /**
     * Holds the last map data from bindView so onMapReady can still place the marker when the
     * store data arrived before the map.
     */
    private MapEntity markerEntity;
    private GoogleApiClient googleApiClient;
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            switchPic();
        }
    };
    private StoreInfoAdapter currentStore;
    /**
     * Written by the scroll listener in onViewCreated; the more-info click reads it to choose
     * between scrolling to the top and scrolling to the bottom.
     */
    private boolean isScrollToTop = false;
    private static final String TAG = "StoreInfoFragment";
    private static final int SCAN_CODE = 9001;
    private static final int SCAN_CODE_REDEEM = 9002;
    /**
     * -1 means no store id was passed; it is compared with the stored referral's store id and used
     * for the store request.
     */
    private int curId = -1;
    /**
     * Null until the loyalty cards load; useBarcode reads its current fragment and its card list,
     * then replaces it with a new adapter.
     */
    private StoreInfoPageAdapter storeInfoPageAdapter;


    /**
     * Stores the id under "STORE_ID", which onViewCreated reads to decide on fetching the store.
     */
    public static StoreInfoFragment newInstance(int id) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle args = new Bundle();
        args.putInt("STORE_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts only response.id into the arguments, so onViewCreated takes the request path and
     * fetches the store again instead of reading "STORE_ENTITY".
     */
    public static StoreInfoFragment newInstance(StoreInfoResponse response) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle args = new Bundle();
        args.putInt("STORE_ID", response.id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; a re-created view (e.g. coming back from the
        // back stack) reuses the cached tree and keeps its filled-in content.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_store_info, container, false);
            setupView(rootView);
        }
        // MapView needs each lifecycle call forwarded: onCreate here, then onResume, onPause,
        // onLowMemory, onDestroy and onSaveInstanceState in the overrides below.
        mapView.onCreate(savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing "STORE_ID" gives -1, which falls through to the serialized "STORE_ENTITY"
            // path; if that is absent too, nothing is loaded.
            curId = getArguments().getInt("STORE_ID", -1);
            if (curId != -1) {
                sendRequestForStore();
            } else {
                StoreInfoResponse entity = (StoreInfoResponse) getArguments().getSerializable("STORE_ENTITY");
                if (entity != null) {
                    curId = entity.id;
                    parseSuccessResponse(entity);
                }
            }
        }
        scrollView.setListener(this);
        // The arrow flips at a quarter of the scroll view's height: with a height of 800 px,
        // scrollY up to 200 shows arrow_down and sets isScrollToTop false, and anything past 200
        // shows arrow_up so the next click scrolls back to 0.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() <= scrollView.getHeight() / 4) {
                    arrow.setImageResource(R.drawable.arrow_down);
                    isScrollToTop = false;
                } else {
                    arrow.setImageResource(R.drawable.arrow_up);
                    isScrollToTop = true;
                }
            }
        });
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isScrollToTop) {
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }

            }
        });
        setupHeaderWithImages();
    }

    /**
     * Sizes the slide header from the screen width only: 43% of the width, truncated to an int, so
     * a 1080 px wide display gives int(464.4) = 464 px.
     */
    private void setupHeaderWithImages() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        header.getLayoutParams().height = (int) (size.x * 0.43);
    }

    /**
     * When the saved referral belongs to this store, the referral variant of the request is used;
     * storeCallBack then clears that referral on success, so it is sent with only one successful
     * load.
     */
    private void sendRequestForStore() {
        showProgressDialog();
        ReferralEntity entity = PreferencesHelper.getReferral();
        if (entity != null && curId == entity.getStoreId()) {
            EpoxyApi.getStoreInfoWithReferral(curId, storeCallBack, entity);
        } else {
            EpoxyApi.getStoreInfo(curId, storeCallBack);
        }
    }

    /**
     * On success it dismisses the progress dialog, fills the screen, clears a referral that
     * matched this store, and shows the recipient message when the response allows it.
     */
    private BasicCallback<StoreInfoResponse> storeCallBack = new BasicCallback<StoreInfoResponse>() {
        @Override
        public void success(StoreInfoResponse storeInfoResponse, Response response) {
            dismissProgressDialog();
            parseSuccessResponse(storeInfoResponse);
            ReferralEntity entity = PreferencesHelper.getReferral();
            if (entity != null && curId == entity.getStoreId()) {
                PreferencesHelper.resetReferral();
            }
            if (storeInfoResponse.canShowRecipientMessage()) {
                showMessage(storeInfoResponse.getRecipientMessage());
            }
        }
    };

    private void parseSuccessResponse(final StoreInfoResponse storeInfoResponse) {
        // Stops when the fragment is no longer attached to a MainActivity, since the cast below
        // and the getActivity() calls later in this method need one.
        if (getActivity() == null || !(getActivity() instanceof MainActivity) || isDetached()) {
            return;
        }
        ((MainActivity) getActivity()).setStoreInfo(storeInfoResponse);

        ImageUtils.setupImageView(marketPhoto, progressView, storeInfoResponse.getLogoUrl(), getActivity());
        // With slides, the header pager gets one page per slide and auto-advance starts
        // SWITCH_PERIOD ms later; the "no images" placeholders are hidden only in this case.
        if (storeInfoResponse.hasSlides()) {
            images = storeInfoResponse.getSlides();
            HeaderSlidesAdapter adapter = new
                    HeaderSlidesAdapter(getChildFragmentManager());
            imagesPager.setAdapter(adapter);
            imagesPager.addOnPageChangeListener(pageChangeListener);
            mHandler = new Handler();
            mHandler.postDelayed(switchRunnable, SWITCH_PERIOD);
            noImages.setVisibility(View.GONE);
            noImagesText.setVisibility(View.GONE);
        }
        // Publishes the response on the default EventBus, so any subscriber elsewhere receives the
        // same store data.
        EventBus.getDefault().post(storeInfoResponse);
        storeName.setText(storeInfoResponse.getCompanyNameToDisplay());
        storeSmallName.setText(storeInfoResponse.getStoreNameToDisplay());
        storeSmallName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openMaps(storeInfoResponse.lat, storeInfoResponse.lng, getActivity());
            }
        });

        storeInfoRating.setRating(storeInfoResponse.average);
        // The reviews_count string resource is a format string that takes the review count as its
        // argument.
        reviewsTv.setText(String.format(getString(R.string.reviews_count), storeInfoResponse.reviews_count));
        balanceAmount.setText(storeInfoResponse.getBalance());

        // The response fills emailViewContainer itself, using the activity as context.
        storeInfoResponse.setInfoByType(getActivity(), emailViewContainer);
        // currentStore's id drives the loyalty card request here and the store id sent by
        // useBarcode; with an id of -1 no card request is made and the pager's content is left
        // unset.
        currentStore = new StoreInfoAdapter(storeInfoResponse);
        if (currentStore.id != -1) {
            showProgressDialog();
            // A null body hides the card pager; a non-null list, even an empty one, goes to
            // parseStoreInfoSuccessResponse. On failure, the progress dialog is dismissed only
            // when Utils.logout returns false; when it returns true, nothing more is done here.
            EpoxyApi.getLoyaltyCards(currentStore.id, new BasicCallback<ArrayList<LoyaltyCardResponse>>() {
                @Override
                public void success(ArrayList<LoyaltyCardResponse> responseEntity, Response response) {
                    if (responseEntity != null) {
                        parseStoreInfoSuccessResponse(responseEntity);
                    } else {
                        pagerContainer.setVisibility(View.GONE);
                        dismissProgressDialog();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() != null) {
                        if (!Utils.logout(getActivity(), error)) {
                            dismissProgressDialog();
                        } else {
                            return;
                        }
                    }
                }
            });
        }
        // Each button builds a fresh StoreInfoAdapter from the same response and opens its target
        // screen through replaceContent.
        buyGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceContent(BuyGiftCardFragment.newInstance(new StoreInfoAdapter(storeInfoResponse)), true);
            }
        });
        // Review links get click listeners only when the store has reviews; reviewsTv is also
        // disabled further down when the count is 0.
        if (storeInfoResponse.reviews_count != 0) {
            reviewsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replaceContent(ReviewsFragment.newInstance(new StoreInfoAdapter(storeInfoResponse)), true);
                }
            });
            storeInfoRatingContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replaceContent(ReviewsFragment.newInstance(new StoreInfoAdapter(storeInfoResponse)), true);
                }
            });
        }
        balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceContent(StoreBalanceFragment.newInstance(new StoreInfoAdapter(storeInfoResponse)), true);
            }
        });
        tellAFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceContent(TellFriendOneStoreFragment.newInstanceForStore(new StoreInfoAdapter(storeInfoResponse), getContext()), true);
            }
        });

        writeAReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reviewer's first name comes from the saved user info and is passed to the
                // review screen together with the store.
                String name = PreferencesHelper.restoreUserInfo().first_name;
                WriteReviewFragment fragment = WriteReviewFragment.newInstance(name, new StoreInfoAdapter(storeInfoResponse));
                replaceContent(fragment, true);
            }
        });
        // isOpen must be set before enableOrDisableByStoreInfo runs and before the card request's
        // callback reads it in parseStoreInfoSuccessResponse.
        isOpen = storeInfoResponse.isOpen();
        reviewsTv.setEnabled(storeInfoResponse.reviews_count != 0);
        buyGift.setEnabled(storeInfoResponse.loyalty_cards_count != 0);
        enableOrDisableByStoreInfo();
        // Fills the phone rows and places or queues the map marker.
        bindView(storeInfoResponse.getMapEntity());
        // Until the user has once reached the bottom (onBottomReached saves that flag), the view
        // scrolls to 200 px below the card pager's top over 500 ms; with the pager's top at 900 px
        // the target scrollY is 1100. parseStoreInfoSuccessResponse later scrolls back to 0.
        if (!PreferencesHelper.isContainerScrolled()) {
            ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{pagerContainer.getTop() + 200}).setDuration(500).start();
        }
    }

    /**
     * Needs googleMap to be set; both callers check that first. It places the marker, animates the
     * camera to zoom 12 on the same point, and makes any tap on the map open external maps at the
     * store's coordinates rather than at the tapped point.
     */
    private void addMarker(final double latitude, final double longitude) {
        MarkerOptions markerOpt = new MarkerOptions().position(new LatLng(latitude, longitude)).title("");
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        googleMap.addMarker(markerOpt);

        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(12f)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Utils.openMaps(latitude, longitude, getActivity());
            }
        });
    }

    /**
     * Joins every run of digits and drops everything else, so "+1 (555) 010-9999" becomes
     * "15550109999"; the leading plus sign is lost. ACTION_CALL is tried first, and if starting it
     * throws any exception, the privileged call action is tried with the same number; a second
     * failure is swallowed.
     */
    private void callPhoneNumber(String rawNumber) {
        // keep only the digits of the number
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(rawNumber);
        String number = "";
        while (m.find()) {
            number += m.group();
        }
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        try {
            getActivity().startActivity(callIntent);
        } catch (Exception activityException) {
            try {
                Intent intent = new Intent("android.intent.action.CALL_PRIVILEGED");
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception e) {
                Log.d("", "");
            }
        }
    }

    /**
     * Lists the numbers exactly as stored; tapping one passes that raw string to callPhoneNumber,
     * which strips it down to its digits, and Cancel only closes the dialog.
     */
    private void showPhoneDialog(List<String> rawNumbers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.mipmap.icon_epoxy);
        builder.setTitle(R.string.select_one);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_item);
        arrayAdapter.addAll(rawNumbers);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = arrayAdapter.getItem(which);
                callPhoneNumber(number);
            }
        });
        builder.show();
    }


    private void parseStoreInfoSuccessResponse(ArrayList<LoyaltyCardResponse> loyaltyCardResponses) {
        // Cards are expanded and sorted by formatCards before the pager sees them, so each page is
        // one card or one progress of a card.
        if (loyaltyCardResponses != null && loyaltyCardResponses.size() > 0) {
            ArrayList<LoyaltyCardResponse> cardSet = formatCards(loyaltyCardResponses);

            storeInfoPageAdapter = new StoreInfoPageAdapter(getChildFragmentManager(), cardSet);
            loyaltyCardsViewPager.setAdapter(storeInfoPageAdapter);
            pagerContainer.setVisibility(View.VISIBLE);
        } else {
            pagerContainer.setVisibility(View.GONE);
        }
        // Runs after both branches above, so the pager's final visibility depends on isOpen alone.
        pagerContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        dismissProgressDialog();
        if (!PreferencesHelper.isContainerScrolled()) {
            // After a 500 ms delay, scrolls back to the top, finishing the scroll hint that
            // parseSuccessResponse started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{0}).setDuration(500).start();
                }
            }, 500);
        }

    }

    // Expands every card with progresses into one entry per progress, then sorts the result
    ArrayList<LoyaltyCardResponse> formatCards(ArrayList<LoyaltyCardResponse> loyaltyCardResponses) {
        // Progresses are sorted by ProgressComparator before copying, so a card's pages keep that
        // order until the final sort. Example: card A with progresses p2, p1 and card B with none
        // become [A/p1, A/p2, B] before CustomComparator sorts the whole list. Each copy gets its
        // own progress and shares the source card's card field, and the source card's progress
        // list is set to null.
        ArrayList<LoyaltyCardResponse> cardSet = new ArrayList<>();
        for (LoyaltyCardResponse card : loyaltyCardResponses) {
            if (card.list_progresses == null || card.list_progresses.size() == 0) {
                cardSet.add(card);
            } else {
                Collections.sort(card.list_progresses, new LoyaltyCardResponse.ProgressComparator());
                for (LoyaltyCardResponse.ProgressItem progress : card.list_progresses) {
                    LoyaltyCardResponse item = new LoyaltyCardResponse(card);
                    item.progress = progress;
                    item.card = card.card;
                    cardSet.add(item);
                }
                card.list_progresses = null;
            }
        }
        Collections.sort(cardSet, new SortableResponse.CustomComparator());
        return cardSet;
    }

    /**
     * Compares with CardEntity.equals, so all entries that formatCards made from one card, one per
     * progress, are removed together, and the rest keep their order.
     */
    ArrayList<LoyaltyCardResponse> removeCards(ArrayList<LoyaltyCardResponse> loyaltyCardResponses, LoyaltyCardResponse.CardEntity cardToRemove) {
        ArrayList<LoyaltyCardResponse> responses = new ArrayList<>();
        for (LoyaltyCardResponse card : loyaltyCardResponses) {
            if (!card.card.equals(cardToRemove)) {
                responses.add(card);
            }
        }
        return responses;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two scan request codes are handled here: SCAN_CODE sends pun as true and
        // SCAN_CODE_REDEEM sends it as false, and the "CHECK_NUMBER" extra becomes useBarcode's
        // withAmount. Any other request code goes to the superclass.
        if (requestCode == SCAN_CODE || requestCode == SCAN_CODE_REDEEM) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    String code = data.getStringExtra("CODE_STR");
                    useBarcode(code, requestCode == SCAN_CODE, data.getStringExtra("CHECK_NUMBER"));
                    Log.d("TAG", "Barcode read: " + code);
                } else {
                    Log.d("TAG", "No barcode captured, intent data is null");
                }
            } else {
                Log.d("TAG", String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Applies isOpen to the three action buttons and to the card pager's visibility; it runs after
     * the enabled states set just before it, so a closed store leaves these buttons disabled.
     */
    private void enableOrDisableByStoreInfo() {
        buyGift.setEnabled(isOpen);
        tellAFriend.setEnabled(isOpen);
        balance.setEnabled(isOpen);
        pagerContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Delay in milliseconds between automatic slide changes in the header.
     */
    public static final int SWITCH_PERIOD = 3000;
    /**
     * Every page selection, by swipe or by switchPic, removes the pending advance and posts a new
     * one, so the next automatic change comes a full SWITCH_PERIOD after the last change.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            mHandler.removeCallbacks(switchRunnable);
            mHandler.postDelayed(switchRunnable, SWITCH_PERIOD);

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    };

    private void setupView(View v) {
        ButterKnife.bind(this, v);
    }

    /**
     * Clears the old phone rows first, so calling this again after a refresh does not duplicate
     * them. With one number, a click calls the number stored in the tag; with several, a click
     * opens the chooser dialog over the whole list. With no numbers, the phone section is hidden
     * and no listener is set.
     */
    public void bindView(final MapEntity entity) {
        phonesContainer.removeAllViews();
        if (entity.phones == null || entity.phones.size() == 0) {
            phonesView.setVisibility(View.GONE);
        } else {
            phonesView.setVisibility(View.VISIBLE);
            phonesView.setOnTouchListener(new Utils.DrawableBackgroundSelector());

            // The tag and the click listener are reassigned for every number, so only the values
            // from the last pass stay on phonesView.
            for (String rawNumber : entity.phones) {
                TextView phone = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.text_view_info_item, null, false);
                phonesContainer.addView(phone);
                phone.setText(rawNumber);
                phonesView.setTag(rawNumber);
                if (entity.phones.size() == 1) {
                    phonesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhoneNumber(v.getTag().toString());
                        }
                    });
                } else {
                    phonesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneDialog(entity.phones);
                        }
                    });
                }
            }
        }
        // The marker needs googleMap, which is set by onMapReady; until then onMapReady adds it.
        markerEntity = entity;
        if (googleMap != null) {
            addMarker(entity.lan, entity.lon);
        }
    }

    /**
     * MapsInitializer runs before the async map request, so that factories such as
     * BitmapDescriptorFactory, used in addMarker, are ready once onMapReady sets googleMap.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MapsInitializer.initialize(getActivity());
        mapView.getMapAsync(onMapReadyCallback);
    }

    /**
     * Stores the map first so bindView can place markers directly from then on, and places any
     * marker whose data arrived earlier.
     */
    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            try {
                StoreInfoFragment.this.googleMap = googleMap;
                if (markerEntity != null) {
                    addMarker(markerEntity.lan, markerEntity.lon);
                }
                // Without location permission this throws SecurityException; only the my-location
                // layer is then left off, and the settings below still apply.
                try {
                    googleMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                // This client is connected here and disconnected in onDestroy.
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(LocationServices.API)
                        .build();
                googleApiClient.connect();
                // For each setting that is called twice, the later call decides its final state.
                UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomGesturesEnabled(false);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects are created only in onMapReady, so each is null-checked in case the map
        // never became ready.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        if (googleMap != null) {
            googleMap.setOnMyLocationChangeListener(null);
        }
        // The header slides stop advancing with the screen; otherwise each run posts the next.
        if (mHandler != null) {
            mHandler.removeCallbacks(switchRunnable);
        }
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the map's state into the same bundle that onCreateView later passes to
        // mapView.onCreate.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Advances one slide and wraps at the end: with 3 images, item 2 goes to 0 and item 0 goes to
     * 1. It then posts itself again, so the slides keep cycling until onDestroy removes the
     * callback.
     */
    private void switchPic() {
        int curItem = imagesPager.getCurrentItem();
        int index = (curItem >= images.length - 1) ? 0 : curItem + 1;
        imagesPager.setCurrentItem(index, true);
        mHandler.postDelayed(switchRunnable, SWITCH_PERIOD);
    }

    /**
     * Reads the images field at call time, so it must be set before this adapter is attached; each
     * page is a PictureFragment that gets its slide URL through its arguments.
     */
    private class HeaderSlidesAdapter extends FragmentPagerAdapter {
        HeaderSlidesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString(PictureFragment.IMG_PATH_EXTRA, images[position].url);
            PictureFragment pictureFragment = new PictureFragment();
            pictureFragment.setArguments(args);
            return pictureFragment;
        }
    }

    /**
     * Static, with its input carried only in the arguments bundle, so the framework can recreate
     * it from its no-argument constructor.
     */
    public static class PictureFragment extends Fragment {
        private static final String IMG_PATH_EXTRA = "IMG_PATH_EXTRA";

        private ImageView imageView;
        private View progressView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns no view when there is no container to attach to.
            if (container == null) {
                return null;
            }
            View rootView = inflater.inflate(R.layout.fragment_header_pic,
                    container, false);
            imageView = (ImageView) rootView.findViewById(R.id.full_header_image);
            progressView = rootView.findViewById(R.id.progress_wheel);
            Bundle extra = getArguments();
            if (extra != null) {
                String path = extra.getString(IMG_PATH_EXTRA);
                downloadAndSaveImage(path);
            }
            return rootView;
        }

        /**
         * Picasso loads the URL into imageView; the progress wheel is hidden on either success or
         * error, but only while the fragment is still attached to an activity.
         */
        private void downloadAndSaveImage(String path) {
            Picasso.get()
                    .load(path)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (getActivity() != null) {
                                progressView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getActivity() != null) {
                                progressView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResumeFragment() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.updateScreens.contains(1)) {
            activity.updateScreens.remove(1);
            sendRequestForStore();
        }
    }

    /**
     * Needs storeInfoPageAdapter to exist and its current fragment to be a LoyaltyParentFragment,
     * because the card to change is read from that fragment. oldCount is taken before the request
     * so the page count after the update can be compared with it.
     */
    private void useBarcode(String barcode, final boolean pun, final String withAmount) {
        showProgressDialog();
        final int oldCount = storeInfoPageAdapter.getCount();
        final LoyaltyCardResponse currentCard = ((LoyaltyParentFragment) storeInfoPageAdapter.getCurrentFragment()).loyaltyCard;
        final boolean isMembership = currentCard.isMembershipPrepaid();
        EpoxyApi.changeCard(currentCard.getActivityUrlName(), String.valueOf(currentStore.id), String.valueOf(currentCard.card.id), currentCard.progress, barcode, currentCard.currentProgress, withAmount, new BasicCallback<LoyaltyCardResponse>() {
            @Override
            public void success(LoyaltyCardResponse responseEntity, Response response) {
                final MainActivity activity = (MainActivity) getActivity();
                // The response can arrive after the user has left the screen; in that case nothing
                // is updated.
                if (!isAdded() || isDetached() || activity.isFinishing()){
                    return;
                }
                // Replaces all of the current card's progress pages with the server's card and
                // expands it again. Example: [A/p1, A/p2, B] with A/p1 shown gives [B], plus
                // response R; if R has three progresses, the result has 4 pages, which differs
                // from 3, so updateScreens gets 1.
                int curPos = loyaltyCardsViewPager.getCurrentItem();
                ArrayList<LoyaltyCardResponse> cardResponses = storeInfoPageAdapter.loyaltyCardResponses;
                cardResponses = removeCards(cardResponses, cardResponses.get(curPos).card);
                cardResponses.add(responseEntity);
                cardResponses = formatCards(cardResponses);
                if (cardResponses.size() != oldCount && !activity.updateScreens.contains(1)) {
                    activity.updateScreens.add(1);
                }
                storeInfoPageAdapter = new StoreInfoPageAdapter(getChildFragmentManager(), cardResponses);
                loyaltyCardsViewPager.setAdapter(storeInfoPageAdapter);
                // A new adapter starts at page 0, so the previous position is restored by hand.
                loyaltyCardsViewPager.setCurrentItem(curPos);
                dismissProgressDialog();
                // A non-pun update answered with HTTP 200 leads to the review screen. For a pun,
                // the tell-a-friend screen is shown only if the card as it was before the change
                // was not full and asks for it.
                if (!pun && response.getStatus() == 200) {
                    String name = PreferencesHelper.restoreUserInfo().first_name;
                    activity.replaceContent(WriteReviewFragment.newInstance(name, currentStore), true);
                }
                if (pun && !currentCard.isFull()) {
                    if (currentCard.needToShowTellFriend()) {
                        activity.replaceContent(TellFriendOneStoreFragment.newInstanceForCard(currentStore), true);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    if (!Utils.logout(getActivity(), error)) {
                        dismissProgressDialog();
                        // The cause is read as an EpoxyException. A 404 sets the scanner's
                        // showMessage flag and reopens the scanner on the current card, passing
                        // withAmount when present; any other code goes to BasicCallback's default
                        // handling.
                        EpoxyException epoxyException = (EpoxyException) error.getCause();
                        if (epoxyException.getCode() == 404) {
                            BarcodeCaptureForStoreActivity.showMessage = true;
                            LoyaltyParentFragment fragment = (LoyaltyParentFragment) storeInfoPageAdapter.getCurrentFragment();
                            if (withAmount != null) {
                                fragment.startBarcodeScanner(withAmount);
                            } else {
                                fragment.startBarcodeScanner();
                            }
                        } else {
                            super.failure(error);
                        }
                    } else {
                        return;
                    }
                }
            }
        }, pun, isMembership);
    }

    @Override
    public void onBottomReached() {
        PreferencesHelper.setIsContainerScrolled();
    }

    /**
     * Remembers the fragment given to setPrimaryItem, so useBarcode can reach the visible card
     * page; getCurrentFragment returns null until the pager has set a primary item.
     */
    private static class StoreInfoPageAdapter extends FragmentStatePagerAdapter {
        ArrayList<LoyaltyCardResponse> loyaltyCardResponses;
        private Fragment mCurrentFragment;

        StoreInfoPageAdapter(FragmentManager fragmentManager, ArrayList<LoyaltyCardResponse> cards) {
            super(fragmentManager);
            loyaltyCardResponses = cards;
        }

        Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public int getCount() {
            return loyaltyCardResponses.size();
        }

        @Override
        public Fragment getItem(int position) {
            LoyaltyCardResponse progressItem = loyaltyCardResponses.get(position);
            if (progressItem.isAmountType()) {
                return LoyaltyCardAmountFragment.newInstance(progressItem);
            } else if (progressItem.isItemsType()) {
                return LoyaltyCardItemsFragment.newInstance(progressItem);
            } else if (progressItem.isMembership() || (progressItem.isMembershipPrepaid() && progressItem.isFull())) {
                return LoyaltyCardTextFragment.newInstance(progressItem);
            } else {
                return LoyaltyCardItemsFragment.newInstance(progressItem);
            }
        }

    }
}
