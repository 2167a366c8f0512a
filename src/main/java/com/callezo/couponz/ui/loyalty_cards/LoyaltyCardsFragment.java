/*
 * Shows the loyalty cards of one store, received as a serialized argument, as pages of a
 * ViewPager. onCreateView fetches the store's cards through EpoxyApi. formatCards splits each card
 * that has progress entries into one page per entry and sorts the result. StoreInfoPageAdapter
 * then picks a page fragment for each card by its type. A scan started from a page comes back to
 * onActivityResult, which sends the barcode and the current page's card to EpoxyApi.changeCard and
 * rebuilds the adapter around the returned card. The adapter's list and its tracked current
 * fragment are the state that both the success and the failure paths read.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.SortableResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.main.tellafriend.TellFriendOneStoreFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.view.PagerContainer;

import java.util.ArrayList;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoyaltyCardsFragment extends BasicFragment implements MainActivity.OnActivityResultHandler {

    private static final String TAG = "LoyaltyCardsFragment";
    /**
     * Request codes used by LoyaltyParentFragment when it starts the scanner: SCAN_CODE for a card
     * that is not full, SCAN_CODE_REDEEM for a full one; onActivityResult treats SCAN_CODE as
     * adding progress.
     */
    public static final int SCAN_CODE = 9001;
    public static final int SCAN_CODE_REDEEM = 9002;

    /**
     * Kept across onCreateView calls so the view and pager inflated the first time are reused when
     * the view is recreated.
     */
    View rootView;
    ViewPager viewPager;
    private StoreInfoAdapter currentStore;
    StoreInfoPageAdapter storeInfoPageAdapter;

    public LoyaltyCardsFragment() {

    }

    /**
     * The store is stored under "STORE_ENTITY", the key onCreateView reads back.
     */
    public static LoyaltyCardsFragment newInstance(StoreInfoAdapter storeInfo) {
        LoyaltyCardsFragment fragment = new LoyaltyCardsFragment();
        Bundle args = new Bundle();
        args.putSerializable("STORE_ENTITY", storeInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and the pager lookup run only while rootView is still null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loyalty_cards, container, false);
            viewPager = ((PagerContainer) rootView.findViewById(R.id.pager_container)).getViewPager();
        }

        if (getArguments() != null) {
            currentStore = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
            fillBusiness(rootView, currentStore.company_name, currentStore.name, currentStore.logoUrl, 0);
        }

        // A store id of -1 skips the request, so the pager gets no adapter and no progress dialog
        // is shown.
        if (currentStore.id != -1) {
            showProgressDialog();

            EpoxyApi.getLoyaltyCards(currentStore.id, new BasicCallback<ArrayList<LoyaltyCardResponse>>() {
                @Override
                public void success(ArrayList<LoyaltyCardResponse> loyaltyCardResponses, Response response) {
                    if (loyaltyCardResponses != null) {
                        parseSuccessResponse(loyaltyCardResponses);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure that arrives after the fragment has left its activity is ignored;
                    // if Utils.logout handles the error, the method returns before the dialog is
                    // dismissed.
                    if (getActivity() != null) {
                        if (Utils.logout(getActivity(), error)) return;
                        dismissProgressDialog();
                    }
                }
            });
        }
        // The rating area filled in by fillBusiness is hidden on this screen.
        rootView.findViewById(R.id.business_info_rating_container).setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Installing a new adapter is how the pager's pages are replaced; the dialog opened in
     * onCreateView is closed after that.
     */
    private void parseSuccessResponse(ArrayList<LoyaltyCardResponse> loyaltyCardResponses) {

        ArrayList<LoyaltyCardResponse> cards = formatCards(loyaltyCardResponses);

        storeInfoPageAdapter = new StoreInfoPageAdapter(
                getChildFragmentManager(), cards);
        viewPager.setAdapter(storeInfoPageAdapter);

        dismissProgressDialog();
    }

    /**
     * Returns a new list and leaves the input unchanged. Every entry whose card equals the given
     * one is dropped, so all pages split from that card go together; for example, [A/p1, A/p2, B]
     * with card A gives [B].
     */
    ArrayList<LoyaltyCardResponse> removeCards(ArrayList<LoyaltyCardResponse> list, LoyaltyCardResponse.CardEntity cardForRemove) {
        ArrayList<LoyaltyCardResponse> newList = new ArrayList<>();
        for (LoyaltyCardResponse response : list) {
            if (!response.card.equals(cardForRemove)) {
                newList.add(response);
            }
        }

        return newList;
    }

    /**
     * Each card with progress entries becomes one copy per entry, in ProgressComparator order,
     * with its own progress set; a card with three entries yields three pages. A card with a null
     * or empty list is added as it is. The whole list is then sorted with
     * SortableResponse.CustomComparator.
     */
    ArrayList<LoyaltyCardResponse> formatCards(ArrayList<LoyaltyCardResponse> input) {
        ArrayList<LoyaltyCardResponse> cards = new ArrayList<>();
        for (LoyaltyCardResponse card : input) {
            if (card.list_progresses != null && card.list_progresses.size() != 0) {
                Collections.sort(card.list_progresses, new LoyaltyCardResponse.ProgressComparator());
                for (LoyaltyCardResponse.ProgressItem itemProgress : card.list_progresses) {
                    LoyaltyCardResponse newCardItem = new LoyaltyCardResponse(card);
                    newCardItem.progress = itemProgress;
                    newCardItem.card = card.card;
                    cards.add(newCardItem);
                }
                card.list_progresses = null;
            } else {
                cards.add(card);
            }
        }
        Collections.sort(cards, new SortableResponse.CustomComparator());
        return cards;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the two scan request codes are handled here; any other code goes to the superclass.
     * SCAN_CODE means progress is added, and the optional CHECK_NUMBER extra, which may be null,
     * is passed along.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_CODE || requestCode == SCAN_CODE_REDEEM) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    String barcode = data.getStringExtra("CODE_STR");
                    useBarcode(barcode, requestCode == SCAN_CODE, data.getStringExtra("CHECK_NUMBER"));
                    Log.d("TAG", "Barcode read: " + barcode);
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
     * The page count and the current card are taken before the request, so the callbacks compare
     * against and act on the state as it was when the scan was sent.
     */
    private void useBarcode(String barcode, final boolean needToPutProgress, final String checkNumber) {
        showProgressDialog();

        final int count = storeInfoPageAdapter.getCount();
        // The current fragment is the one the adapter recorded in setPrimaryItem; the cast expects
        // every page to be a LoyaltyParentFragment.
        final LoyaltyCardResponse current = ((LoyaltyParentFragment) storeInfoPageAdapter.getCurrentFragment()).loyaltyCard;
        final boolean isPrepaid = current.isMembershipPrepaid();

        EpoxyApi.changeCard(current.getActivityUrlName(), String.valueOf(currentStore.id),
                String.valueOf(current.card.id), current.progress, barcode, current.currentProgress,
                checkNumber, new BasicCallback<LoyaltyCardResponse>() {
                    @Override
                    public void success(LoyaltyCardResponse loyaltyCardResponse, Response response) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        // The result is applied only while the fragment is still added and the
                        // activity is not finishing.
                        if (isAdded() && !isDetached() && !mainActivity.isFinishing()) {

                            // All pages of the scanned card are replaced by the returned card,
                            // which is then split and sorted again. For example, with pages [A/p1,
                            // A/p2, B] and position 1, A's pages are removed, A' is appended, and
                            // formatCards rebuilds the list from [B, A'].
                            int position = viewPager.getCurrentItem();
                            ArrayList<LoyaltyCardResponse> list = storeInfoPageAdapter.loyaltyCardResponses;
                            ArrayList<LoyaltyCardResponse> newList = removeCards(list, list.get(position).card);
                            newList.add(loyaltyCardResponse);
                            ArrayList<LoyaltyCardResponse> finalList = formatCards(newList);

                            // When the page count changes, screen 1 is added to updateScreens
                            // once; the contains check keeps it from being added twice.
                            if (finalList.size() != count) {
                                if (!mainActivity.updateScreens.contains(1)) {
                                    mainActivity.updateScreens.add(1);
                                }
                            }

                            storeInfoPageAdapter = new StoreInfoPageAdapter(getChildFragmentManager(), finalList);
                            viewPager.setAdapter(storeInfoPageAdapter);
                            // Restores the page index that was showing before the adapter was
                            // replaced.
                            viewPager.setCurrentItem(position);

                            dismissProgressDialog();

                            // A redeem scan answered with HTTP 200 opens the review screen for
                            // this store.
                            if (!needToPutProgress && response.getStatus() == 200) {
                                mainActivity.replaceContent(
                                        WriteReviewFragment.newInstance(PreferencesHelper.restoreUserInfo().first_name, currentStore), true);
                            }
                            // The isFull and needToShowTellFriend checks use the card as it was
                            // before the request; a progress scan on a card that was not full can
                            // open the tell-a-friend screen.
                            if (needToPutProgress && !current.isFull() && current.needToShowTellFriend()) {
                                mainActivity.replaceContent(TellFriendOneStoreFragment.newInstanceForCard(currentStore), true);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() != null) {
                            if (Utils.logout(getActivity(), error)) return;
                            dismissProgressDialog();

                            // A 404 cause reopens the scanner on the current page with showMessage
                            // set, reusing the check number when one came back. Other errors go to
                            // BasicCallback's own failure handling.
                            if (((EpoxyException) error.getCause()).getCode() == 404) {
                                //show barcodeScanner
                                BarcodeCaptureForStoreActivity.showMessage = true;
                                LoyaltyParentFragment fragment = (LoyaltyParentFragment) storeInfoPageAdapter.getCurrentFragment();
                                if (checkNumber != null) {
                                    fragment.startBarcodeScanner(checkNumber);
                                } else {
                                    fragment.startBarcodeScanner();
                                }
                            } else {
                                super.failure(error);
                            }
                        }
                    }
                }, needToPutProgress, isPrepaid);
    }

    /**
     * Besides creating pages, the adapter keeps the visible page's fragment so useBarcode can read
     * that page's card.
     */
    public static class StoreInfoPageAdapter extends FragmentStatePagerAdapter {
        public ArrayList<LoyaltyCardResponse> loyaltyCardResponses;

        private Fragment mCurrentFragment;

        public StoreInfoPageAdapter(FragmentManager fragmentManager,
                                    ArrayList<LoyaltyCardResponse> loyaltyCardEntities) {
            super(fragmentManager);
            this.loyaltyCardResponses = loyaltyCardEntities;
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        /**
         * The pager calls this for the page it is showing, which is how mCurrentFragment follows
         * the user's swipes.
         */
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

        /**
         * The checks run in order: amount type, then items type, then a plain membership or a full
         * prepaid membership as text. Anything else, such as a prepaid membership that is not
         * full, falls back to the items fragment.
         */
        @Override
        public Fragment getItem(int position) {
            LoyaltyCardResponse card = loyaltyCardResponses.get(position);
            if (card.isAmountType()) {
                return LoyaltyCardAmountFragment.newInstance(card);
            } else if (card.isItemsType()) {
                return LoyaltyCardItemsFragment.newInstance(card);
            } else if (card.isMembership() || (card.isMembershipPrepaid() && card.isFull())) {
                return LoyaltyCardTextFragment.newInstance(card);
            } else {
                return LoyaltyCardItemsFragment.newInstance(card);
            }
        }
    }
}
