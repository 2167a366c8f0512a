/*
 * Shows a promo message in detail and drives its redemption. onCreateView fills the shared views
 * through setupCommonViews, loads the image when the message has a URL and wires the credit
 * section when it has an amount; tapping that section opens RedeemBalanceFragment. A scanned
 * barcode comes back through onActivityResult under request code 9002 and is sent by useBarcode to
 * EpoxyApi.redeemCoupon. A 404 reply reopens the scanner, so the scan and redeem steps repeat. On
 * success it flags a screen for reload in MainActivity.updateScreens and shows a dialog whose
 * closing pops the back stack.
 */
package com.callezo.couponz.ui.messages;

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
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.store_balance.RedeemBalanceFragment;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.model.Message;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessagePromoFragment extends MessageParentFragment implements InfoDialogFragment.OnCloseDialogListener {

    /**
     * setupFragment from the parent class attaches the message; onCreateView skips all view setup
     * when message is null, leaving the bare layout.
     */
    public static MessageParentFragment newInstance(final Message msg) {
        return setupFragment(msg, new MessagePromoFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_promo, container, false);

        if (message != null) {
            setupCommonViews(view);
            ImageView couponPic = (ImageView) view.findViewById(R.id.coupon_pic);
            // Visibility and loading share the same null check, so a message without an image URL
            // shows no picture and starts no load.
            couponPic.setVisibility(message.getImageUrl() != null ? View.VISIBLE : View.GONE);
            if (message.getImageUrl() != null) {
                ImageUtils.setupImageView(((ImageView) view.findViewById(R.id.coupon_pic)),
                        view.findViewById(R.id.progress_wheel_promo),
                        message.getImageUrl(),
                        getContext());
            }

            // The credit section and both redeem listeners are set up only when the message has an
            // amount; the redeem_coupon view is hidden in every case below.
            view.findViewById(R.id.redeem_credit).setVisibility(message.hasAmount() ? View.VISIBLE : View.GONE);
            if (message.hasAmount()) {
                ((TextView) view.findViewById(R.id.balance_amount_text)).setText(message.getAmountStr());
                ((TextView) view.findViewById(R.id.message_description)).setText(getString(R.string.expires_on) + " " + message.getExpireDateStr());
                view.findViewById(R.id.redeem_credit).setOnTouchListener(new Utils.DrawableBackgroundSelector());
                // Both views share one listener, so tapping the section or the redeem button leads
                // to the same RedeemBalanceFragment.
                view.findViewById(R.id.redeem_credit).setOnClickListener(redeemClickListener);
                view.findViewById(R.id.balance_redeem_store_credit).setOnClickListener(redeemClickListener);
            }

            view.findViewById(R.id.redeem_coupon).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Builds a RedeemBalanceFragment from this message's store info, id and amount and replaces
     * the current content with it; message is read at click time.
     */
    View.OnClickListener redeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final RedeemBalanceFragment fragment = RedeemBalanceFragment.newInstance(new StoreInfoAdapter(message), message.id, true, message.getAmount());
            replaceContent(fragment, true);
        }

    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for 9002, the code startBarcodeScanner uses, are handled here; any other
        // request code goes to the parent. A null intent or a status other than SUCCESS is only
        // logged, so no redemption is attempted.
        if (requestCode == 9002) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    final String barcode = data.getStringExtra("CODE_STR");
                    useBarcode(barcode);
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
     * The progress dialog shown here is dismissed in success, and in failure after the
     * Utils.logout check.
     */
    void useBarcode(final String barcode) {
        showProgressDialog();
        EpoxyApi.redeemCoupon(barcode, message.id, message.getStoreIdStr(), message.getCompanyIdStr(), new BasicFragment.BasicCallback<String>() {
            @Override
            public void success(String s, Response response) {
                dismissProgressDialog();
                final InfoDialogFragment fragment;
                // Only HTTP 200 counts as redeemed; any other success status shows the
                // sharing-error dialog without the close listener, so closing it leaves this
                // screen open.
                if (response.getStatus() == 200) {
                    final MainActivity activity = (MainActivity) getActivity();
                    // MessagesFragment.onResumeFragment checks updateScreens for 5 to reload its
                    // list; the contains check keeps the entry from being added twice.
                    if (!activity.updateScreens.contains(5)) {
                        activity.updateScreens.add(5);
                    }
                    fragment = InfoDialogFragment.newInstanceWithLabel(null, getString(R.string.redeem_coupon_success));

                    // The listener is set only on this success path, so onCloseActions runs only
                    // after a successful redemption.
                    fragment.setOnCloseDialogListener(MessagePromoFragment.this);
                    PreferencesHelper.resetPromoImg();
                } else {
                    fragment = InfoDialogFragment.newInstance(null, getString(R.string.error_during_sharing));
                }
                fragment.show(getFragmentManager(), "InfoDialog");
            }

            @Override
            public void failure(final RetrofitError error) {
                if (Utils.logout(getActivity(), error)) {
                    return;
                }
                dismissProgressDialog();
                // The cause is cast to EpoxyException without a type check; a 404 code sets
                // BarcodeCaptureForStoreActivity.showMessage and restarts the scanner instead of
                // showing the parent callback's generic error.
                final EpoxyException exception = (EpoxyException) error.getCause();
                if (exception.getCode() == 404) {
                    BarcodeCaptureForStoreActivity.showMessage = true;
                    startBarcodeScanner();
                } else {
                    super.failure(error);
                }
            }
        });
    }

    @Override
    public void onCloseActions() {
        // getActivity() is null once the fragment is detached, so the back-stack pop is skipped
        // then.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void startBarcodeScanner() {
        // The scanner title is the redeem title string followed by the message headline, and its
        // result returns to onActivityResult under 9002.
        Intent intent = BarcodeCaptureForStoreActivity.getIntent(getActivity(), getString(R.string.message_redeem_title) + " " + message.headline, "", "");
        startActivityForResult(intent, 9002);

    }
}
