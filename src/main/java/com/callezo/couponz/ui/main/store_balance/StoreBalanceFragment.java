/*
 * Shows a store's store credit and gift card balances and leads to buying a gift card or redeeming
 * either balance. When created with a store argument, it sends two requests together.
 * COUNT_OF_REQUEST and count_of_loaded are used so that one progress dialog closes once both
 * callbacks finish. Each success sums the returned amounts, shows the total in US dollars, and
 * enables the redeem controls only for a nonzero total. onResumeFragment reloads a balance when
 * MainActivity.updateScreens holds 3 or 4, which RedeemBalanceFragment adds after a redemption.
 */
package com.callezo.couponz.ui.main.store_balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.main.gift_card.BuyGiftCardFragment;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;

import java.text.NumberFormat;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreBalanceFragment extends BasicFragment
        implements View.OnClickListener, BasicFragment.UpdatableFragment, MenuFragment.NavigationItem {
    @Override
    public int getPosition() {
        return 0;
    }

    public static StoreBalanceFragment newInstance() {
        return new StoreBalanceFragment();
    }

    /**
     * The store is kept under "STORE_ENTITY", which onClick, getRedeemBalanceFragment and
     * onResumeFragment all read again.
     */
    public static StoreBalanceFragment newInstance(StoreInfoAdapter store_info) {
        StoreBalanceFragment fragment = new StoreBalanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("STORE_ENTITY", store_info);
        fragment.setArguments(args);
        return fragment;
    }

    TextView storeBalanceText;
    TextView giftBalanceText;
    View redeemCredit;
    View redeemGift;
    View redeemCreditView;
    View redeemGiftView;
    View infoBtn;
    /**
     * Both lists stay null until their request succeeds. getSumOf counts null as 0, and the info
     * button does nothing while credits is null.
     */
    ArrayList<StoreCreditResponse> credits;
    ArrayList<StoreCreditResponse> giftCards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_store_balance, container, false);
        storeBalanceText = (TextView) v.findViewById(R.id.balance_amount_text);
        giftBalanceText = (TextView) v.findViewById(R.id.balance_gift_amount_text);
        redeemGift = v.findViewById(R.id.balance_redeem_gift_card);
        redeemGiftView = v.findViewById(R.id.redeem_gift);
        redeemCredit = v.findViewById(R.id.balance_redeem_store_credit);
        redeemCreditView = v.findViewById(R.id.redeem_credit);
        infoBtn = v.findViewById(R.id.info_button_credit);
        v.findViewById(R.id.balance_buy_gift_card).setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        infoBtn.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        // Each kind has two views, a row and a button, and both call the same redeemClicked
        // branch.
        redeemCreditView.setOnClickListener(this);
        redeemGiftView.setOnClickListener(this);
        redeemGift.setOnClickListener(this);
        redeemCredit.setOnClickListener(this);
        redeemCreditView.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        redeemGiftView.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        v.findViewById(R.id.balance_buy_gift_card).setOnTouchListener(new Utils.DrawableBackgroundSelector());
        // Without arguments no request is sent, and both balance texts keep their layout defaults.
        if (getArguments() != null) {
            StoreInfoAdapter store_info = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
            fillBusiness(v, store_info.company_name, store_info.name, store_info.logoUrl, 0);
            sendRequestForStoreCreditsAndGifts(store_info.id);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Counts finished callbacks, successes and failures alike. checkRequestCount resets it to 0
     * when it reaches COUNT_OF_REQUEST.
     */
    int count_of_loaded = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_buy_gift_card:
                replaceContent(BuyGiftCardFragment.newInstance((StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY")), true);
                break;
            case R.id.info_button_credit:
                if (credits != null) {
                    // The credits dialog opens only once credits has loaded. After a zero total,
                    // the button is hidden and has no listener.
                    StoreCreditsDialogFragment.newInstance(credits).show(getFragmentManager(), "InfoDialog");
                }
                break;
            case R.id.balance_redeem_gift_card:
            case R.id.redeem_gift:
                redeemClicked(false);
                break;
            case R.id.redeem_credit:
            case R.id.balance_redeem_store_credit:
                redeemClicked(true);
                break;
        }
    }

    void redeemClicked(boolean isCredit) {
        replaceContent(getRedeemBalanceFragment(isCredit), true);
    }

    /**
     * The cap passed on is the sum of the matching list. For example, credits of 10.00 and 5.50
     * give 15.5. Before the list loads the sum is 0, so RedeemBalanceFragment rejects any nonzero
     * amount as more than the balance.
     */
    RedeemBalanceFragment getRedeemBalanceFragment(boolean isCredit) {
        return RedeemBalanceFragment.newInstance((StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY"),
                isCredit, getSumOf(isCredit ? credits : giftCards));
    }

    int COUNT_OF_REQUEST = 0;

    /**
     * The counter is set to 2 before both calls, so the dialog is dismissed after the second
     * callback, whichever order they arrive in.
     */
    void sendRequestForStoreCreditsAndGifts(int storeId) {
        COUNT_OF_REQUEST = 2;
        showProgressDialog();
        getStoreCredits(storeId);
        getStoreGifts(storeId);
    }

    void getStoreCredits(final int storeId) {
        EpoxyApi.getStoreCredits(storeId, new BasicCallback<ArrayList<StoreCreditResponse>>() {
            @Override
            public void success(ArrayList<StoreCreditResponse> entity, Response response) {
                // The response is counted before the views update. When Utils.logout handles a
                // failure, the callback returns before counting it.
                checkRequestCount();
                credits = entity;
                float sum = getSumOf(credits);
                storeBalanceText.setText(NumberFormat.getCurrencyInstance(java.util.Locale.US).format(getSumOf(credits)));
                // The redeem controls are enabled only for a nonzero total. With a zero total the
                // info button is hidden and its listeners are removed; a later nonzero total
                // attaches them again.
                redeemCredit.setEnabled(sum != 0);
                redeemCreditView.setEnabled(sum != 0);
                infoBtn.setVisibility(sum == 0.0f ? View.GONE : View.VISIBLE);
                infoBtn.setOnClickListener(sum == 0.0f ? null : StoreBalanceFragment.this);
                infoBtn.setOnTouchListener(sum == 0.0f ? null : new Utils.DrawableBackgroundSelector());
            }

            @Override
            public void failure(RetrofitError e) {
                if (Utils.logout(getActivity(), e)) {
                    return;
                }
                super.failure(e);
                checkRequestCount();
            }
        });
    }

    /**
     * With COUNT_OF_REQUEST at 2, the first callback moves the count to 1 and leaves the dialog
     * open. The second moves it to 2, which dismisses the dialog and resets the count to 0.
     */
    void checkRequestCount() {
        count_of_loaded++;
        if (count_of_loaded == COUNT_OF_REQUEST) {
            count_of_loaded = 0;
            dismissProgressDialog();
        }
    }

    void getStoreGifts(final int storeId) {
        EpoxyApi.getStoreGiftCards(storeId, new BasicCallback<ArrayList<StoreCreditResponse>>() {
            @Override
            public void success(ArrayList<StoreCreditResponse> entity, Response response) {
                checkRequestCount();
                giftCards = entity;
                float sum = getSumOf(giftCards);
                giftBalanceText.setText(NumberFormat.getCurrencyInstance(java.util.Locale.US).format(sum));
                redeemGift.setEnabled(sum != 0);
                redeemGiftView.setEnabled(sum != 0);
            }

            @Override
            public void failure(RetrofitError e) {
                if (Utils.logout(getActivity(), e)) {
                    return;
                }
                super.failure(e);
                checkRequestCount();
            }
        });
    }

    /**
     * Adds the amounts as floats; a null or empty list gives 0.
     */
    float getSumOf(ArrayList<StoreCreditResponse> entity) {
        float sum = 0;
        if (entity != null) {
            for (StoreCreditResponse f : entity) {
                sum += f.amount;
            }
        }
        return sum;
    }

    @Override
    public void onResumeFragment() {
        MainActivity activity = ((MainActivity) getActivity());
        // A reload happens only when flag 3 or 4 is present.
        if (activity != null && (activity.updateScreens.contains(3) || activity.updateScreens.contains(4))) {
            showProgressDialog();
            // The count is reset and then raised to 1, so the single request below dismisses the
            // dialog by itself.
            COUNT_OF_REQUEST = 0;
            int id = ((StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY")).id;
            // When both flags are present, only the credits branch runs on this call, and flag 4
            // is left for a later resume.
            if (activity.updateScreens.contains(3)) {
                COUNT_OF_REQUEST++;
                activity.updateScreens.remove(3);
                getStoreCredits(id);
            } else {
                COUNT_OF_REQUEST++;
                activity.updateScreens.remove(4);
                getStoreGifts(id);
            }
        }
    }

}
