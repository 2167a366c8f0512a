/*
 * Lets the user redeem part of a store credit or gift card balance. It shows the balance, checks
 * the entered amount against it, then opens BarcodeCaptureForStoreActivity with request code 9002.
 * When that request returns a code, it is sent to EpoxyApi.creditAmount. On success, screens 1, 5
 * and either 3 or 4 are added to MainActivity.updateScreens, and the back stack is popped. A 404
 * failure reopens the scanner. The arguments set by newInstance (store, credit flag, balance and
 * an optional message id) drive each of these steps.
 */
package com.callezo.couponz.ui.main.store_balance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.view.AmountLayout;

import java.text.NumberFormat;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedeemBalanceFragment extends BasicFragment implements View.OnClickListener, MainActivity.OnActivityResultHandler {

    public static final String CREDIT = "CREDIT";
    public static final String BALANCE = "BALANCE";
    public static final String MESSAGE_ID = "MESSAGE_ID";

    private TextView availableBalance;
    private AmountLayout amountLayout;
    private View chargeButton;

    public static RedeemBalanceFragment newInstance() {
        return new RedeemBalanceFragment();
    }

    /**
     * The store is stored under "STORE_ENTITY", the key that getStoreInfoAdapter and useBarcode
     * read back.
     */
    public static RedeemBalanceFragment newInstance(StoreInfoAdapter store_info, boolean isCredit, float balance) {
        RedeemBalanceFragment fragment = new RedeemBalanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("STORE_ENTITY", store_info);
        args.putBoolean(CREDIT, isCredit);
        args.putFloat(BALANCE, balance);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the three-argument overload and adds the message id to the same Bundle. A nonzero
     * id later causes a second popBackStack after a successful redemption.
     */
    public static RedeemBalanceFragment newInstance(StoreInfoAdapter store_info, int message_id, boolean isCredit, float balance) {
        RedeemBalanceFragment fragment = newInstance(store_info, isCredit, balance);
        fragment.getArguments().putInt(MESSAGE_ID, message_id);
        return fragment;
    }

    /**
     * Without a CREDIT argument this returns false, which treats the redemption as a gift card. It
     * picks 4 rather than 3 as the update flag and is passed last to creditAmount.
     */
    boolean isCredit() {
        return getArguments().getBoolean(CREDIT, false);
    }

    float getBalance() {
        return getArguments().getFloat(BALANCE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_redeem_balance, container, false);
        availableBalance = (TextView) v.findViewById(R.id.balance_amount_text);
        amountLayout = ((AmountLayout) v.findViewById(R.id.send_gift_amount_layout));
        ((BasicActivity) getActivity()).editTextToManage.add(amountLayout.amountEdit);
        chargeButton = v.findViewById(R.id.charge_button);
        if (getArguments() != null) {
            StoreInfoAdapter store_info = getStoreInfoAdapter();
            fillBusiness(v, store_info.company_name, store_info.name, store_info.logoUrl, 0);

            // The balance is always shown in US currency format, whatever the device locale, so a
            // balance of 12.5 shows as "$12.50".
            availableBalance.setText(NumberFormat.getCurrencyInstance(java.util.Locale.US).format(getBalance()));
            // The amount field is capped at the balance passed in by StoreBalanceFragment.
            amountLayout.setLocalMax(getBalance());
            // The store image is set up only when company_url is present; logoUrl is passed along
            // with it.
            if (store_info.company_url != null) {
                ImageUtils.setupImageView(((ImageView) v.findViewById(R.id.store_image)), v.findViewById(R.id.progress_wheel),
                        store_info.logoUrl, store_info.company_url, getContext(), R.drawable.no_picture, 0,
                        false, true);
            }
        }
        chargeButton.setOnClickListener(this);
        chargeButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        return v;
    }

    StoreInfoAdapter getStoreInfoAdapter() {
        return (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Keeps the last validated amount so that startBarcodeScanner can reopen the scanner with the
     * same formatted value after a 404.
     */
    float enteredAmount;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_button:
                // Validation works like this: zero shows not_empty_amount, and more than the
                // balance shows no_more_than_amount. For example, with a balance of 20, an entry
                // of 25 is rejected and 15 opens the scanner with the value "$15.00".
                enteredAmount = amountLayout.getCurrentAmountFloat();
                if (enteredAmount == 0) {
                    showErrorDialog(R.string.not_empty_amount);
                } else if (enteredAmount > getBalance()) {
                    showErrorDialog(R.string.no_more_than_amount);
                } else {
                    // The scanner is started from the activity, so its result comes back to the
                    // activity under request code 9002, which onActivityResult below matches.
                    getActivity().startActivityForResult(
                            BarcodeCaptureForStoreActivity.getIntent(getActivity(), getStoreInfoAdapter().name,
                                    java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(enteredAmount),
                                    getString(R.string.scan_code_text)), 9002);
                }
                break;
        }
    }


    private static final String TAG = "TAG";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 9002 is handled here; any other request goes to the superclass.
        if (requestCode == 9002) {
            // The scanned text is read only when resultCode equals CommonStatusCodes.SUCCESS and
            // data is present. Every other outcome is only logged, and the user stays on this
            // screen.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    String barcode = data.getStringExtra("CODE_STR");
                    useBarcode(barcode);
                    Log.d(TAG, "Barcode read: " + barcode);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                Log.d(TAG, String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private int getMessageId() {
        return getArguments().getInt(MESSAGE_ID, 0);
    }

    void useBarcode(String code) {
        showProgressDialog();
        // The amount sent is read again from amountLayout, not from enteredAmount. isCredit() is
        // passed as the last argument.
        EpoxyApi.creditAmount((((StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY")).id),
                getMessageId(), code, amountLayout.getCurrentAmountFloat(),
                new BasicCallback<ArrayList<StoreCreditResponse>>() {
                    @Override
                    public void success(ArrayList<StoreCreditResponse> entity, Response response) {
                        dismissProgressDialog();
                        MainActivity activity = (MainActivity) getActivity();
                        // Flags 1 and 5 are added only if absent. The 3 or 4 flag is added without
                        // that check, and StoreBalanceFragment.onResumeFragment reads it to reload
                        // the matching balance.
                        if (!activity.updateScreens.contains(1)) {
                            activity.updateScreens.add(1);
                        }
                        if (!activity.updateScreens.contains(5)) {
                            activity.updateScreens.add(5);
                        }
                        activity.updateScreens.add(isCredit() ? 3 : 4);
                        // This pops this fragment. When a message id was supplied, it pops once
                        // more to also leave the screen beneath.
                        activity.getSupportFragmentManager().popBackStack();
                        if (getMessageId() != 0) {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        // When Utils.logout returns true, the callback stops here, before the
                        // progress dialog is dismissed.
                        if (Utils.logout(getActivity(), e)) {
                            return;
                        }
                        dismissProgressDialog();
                        // The Retrofit error's cause is read as an EpoxyException. A 404 code sets
                        // the static showMessage flag on the capture activity and reopens the
                        // scanner; any other code goes to the shared failure handling.
                        EpoxyException exception = (EpoxyException) (e.getCause());
                        if (exception.getCode() == 404) {
                            BarcodeCaptureForStoreActivity.showMessage = true;
                            startBarcodeScanner();
                        } else {
                            super.failure(e);
                        }
                    }
                }, isCredit());
    }

    /**
     * Rebuilds the same intent as onClick, using the saved enteredAmount so the scanner shows the
     * amount the user validated.
     */
    private void startBarcodeScanner() {
        getActivity().startActivityForResult(
                BarcodeCaptureForStoreActivity.getIntent(getActivity(), getStoreInfoAdapter().name,
                        java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(enteredAmount),
                        getString(R.string.scan_code_text)), 9002);
    }
}
