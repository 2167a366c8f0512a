/*
 * Displays a single message: it adds a visit-store link, a redeem-coupon action and a coupon image
 * to the common views that MessageParentFragment fills. A redeem tap opens
 * BarcodeCaptureForStoreActivity with request code 9002. onActivityResult takes the "CODE_STR"
 * extra from the result and passes it to useBarcode, which calls EpoxyApi.redeemCoupon with the
 * message, store and company ids. On status 200 it queues screen 5 in MainActivity.updateScreens
 * and shows a success dialog; closing that dialog pops the back stack through onCloseActions. A
 * 404 failure sets a flag and reopens the scanner. Referral messages save a referral to
 * preferences whenever the view is created.
 */
package com.callezo.couponz.ui.messages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.tellafriend.ReferralEntity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageFragment extends MessageParentFragment implements InfoDialogFragment.OnCloseDialogListener {

    /**
     * Puts the message into the fragment's arguments through setupFragment; the parent's onCreate
     * reads it back.
     */
    public static MessageParentFragment newInstance(Message message) {
        return setupFragment(message, new MessageFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        // With no message, only the bare layout is returned and no views are filled.
        if (message != null) {
            // Common views
            setupCommonViews(view);

            // Message views
            View visitStoreLayout = view.findViewById(R.id.message_visit_store_layout);
            // Visible only for store messages that are not coupons; the same condition decides
            // whether a click listener is attached.
            visitStoreLayout.setVisibility(message.hasStore() && !message.isCoupon() ? View.VISIBLE : View.GONE);
            if (message.hasStore() && !message.isCoupon()) {
                // The store id travels as the view's tag, and the click handler unboxes it as an
                // Integer to open StoreInfoFragment, adding it to the back stack.
                visitStoreLayout.setTag(message.store_id);
                visitStoreLayout.setOnTouchListener(new Utils.DrawableBackgroundSelector());
                visitStoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replaceContent(StoreInfoFragment.newInstance((Integer) v.getTag()), true);
                    }
                });
            }

            // Redeem coupon
            View redeemCouponView = view.findViewById(R.id.redeem_coupon);
            // The redeem row is hidden or shown purely from message.showRedeemCoupon().
            redeemCouponView.setVisibility(message.showRedeemCoupon() ? View.VISIBLE : View.GONE);
            if (message.showRedeemCoupon()) {
                redeemCouponView.setOnTouchListener(new Utils.DrawableBackgroundSelector());
                redeemCouponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the scanner title from the localized redeem title, a space and
                        // the headline, with two empty extra strings. The request code 9002 is
                        // what onActivityResult matches on.
                        startActivityForResult(BarcodeCaptureForStoreActivity.getIntent(getActivity(),
                                                                                        getString(R.string.message_redeem_title) + " " + message.headline,
                                                                                        "",
                                                                                        ""), 9002);
                    }
                });
            }

            // Coupon
            if (message.getImageUrl() != null) {
                // Both the coupon image and its progress wheel are shown only when an image URL
                // exists; ImageUtils loads the image resized into coupon_pic.
                view.findViewById(R.id.coupon_pic).setVisibility(View.VISIBLE);
                view.findViewById(R.id.progress_wheel_coupon).setVisibility(View.VISIBLE);
                ImageUtils.setupImageViewResized((ImageView) view.findViewById(R.id.coupon_pic), view.findViewById(R.id.progress_wheel_coupon), message.getImageUrl(), getContext());
            }
        }

        // If referral program notice, set referral pref now
        if (message != null && message.isReferral()) {
            // This runs on every onCreateView, so recreating the view stores the referral again.
            setupReferral();
        }

        return view;
    }

    private void setupReferral() {
        // The referral is built from the message's store_id and sender_id.
        PreferencesHelper.setReferral(new ReferralEntity(message.store_id, message.sender_id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are passed on to the base class.
        if (requestCode == 9002) {
            // A non-success result code is only logged, using the status code's string form;
            // nothing is redeemed.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    String barcode = data.getStringExtra("CODE_STR");
                    useBarcode(barcode);
                    Log.d("TAG", "Barcode read: " + barcode);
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
     * Shows a progress dialog that each callback path dismisses, except the logout path, which
     * returns first.
     */
    void useBarcode(String barcode) {
        showProgressDialog();
        EpoxyApi.redeemCoupon(barcode,
                              message.id,
                              message.getStoreIdStr(),
                              message.getCompanyIdStr(),
                              new BasicCallback<String>() {
                                  @Override
                                  public void success(String resp, Response response) {
                                      dismissProgressDialog();

                                      InfoDialogFragment infoDialog;
                                      // Any success status other than 200 shows a generic error
                                      // dialog with no close listener, so closing it leaves this
                                      // screen open.
                                      if (response.getStatus() == 200) {
                                          MainActivity activity = (MainActivity) getActivity();

                                          // The contains check stops screen 5 from being queued
                                          // twice when redemption succeeds more than once.
                                          if (!activity.updateScreens.contains(5)) {
                                              activity.updateScreens.add(5);
                                          }

                                          infoDialog = InfoDialogFragment.newInstanceWithLabel(null, getString(R.string.redeem_coupon_success));
                                          // Only the success dialog gets this fragment as its
                                          // close listener, so only a successful redemption pops
                                          // back to the previous screen.
                                          infoDialog.setOnCloseDialogListener(MessageFragment.this);

                                      } else {
                                          infoDialog = InfoDialogFragment.newInstance(null, getString(R.string.error_during_sharing));
                                      }
                                      infoDialog.show(getFragmentManager(), "InfoDialog");
                                  }

                                  @Override
                                  public void failure(RetrofitError retrofitError) {
                                      // When Utils.logout returns true it has handled the error,
                                      // and nothing else is done here.
                                      if (Utils.logout(getActivity(), retrofitError)) {
                                          return;
                                      }
                                      dismissProgressDialog();
                                      // For a 404 it sets the static showMessage flag on the
                                      // scanner activity and then opens the scanner again; every
                                      // other code is handed to the base callback.
                                      if (((EpoxyException) retrofitError.getCause()).getCode() == 404) {
                                          BarcodeCaptureForStoreActivity.showMessage = true;
                                          startBarcodeScanner();
                                      } else {
                                          super.failure(retrofitError);
                                      }
                                  }
                              });
    }

    @Override
    public void onCloseActions() {
        // The dialog can close after the fragment has detached, when getActivity() returns null;
        // in that case nothing is popped.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Opens the same scanner intent as the redeem tap, so its result returns through the same 9002
     * branch.
     */
    private void startBarcodeScanner() {
        startActivityForResult(BarcodeCaptureForStoreActivity.getIntent(getActivity(),
                                                                        getString(R.string.message_redeem_title) + " " + message.headline,
                                                                        "",
                                                                        ""), 9002);
    }
}
