/*
 * Base fragment for message screens. setupFragment stores a Message in the arguments and onCreate
 * restores it into the protected message field. setupCommonViews, which subclasses call from
 * onCreateView, fills the date, title, content and business header. For an unread message it
 * fetches the message from the server and then refreshes the unread counters. It also requests
 * store info, and storeCallBack uses the result to show or hide the rating bar.
 */
package com.callezo.couponz.ui.messages;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.reviews.adapter.ReviewsParentAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.view.FontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.client.Response;

public class MessageParentFragment extends BasicFragment implements MenuFragment.NavigationItem {

    /**
     * Arguments key that setupFragment writes and onCreate reads.
     */
    public static final String MESSAGE = "message";

    protected Message message;

    /**
     * Pattern with a 12-hour clock and AM/PM marker, then an unpadded day and a two-digit month;
     * it is used when the device is not set to 24-hour time.
     */
    private SimpleDateFormat message12DateFormat = new SimpleDateFormat("hh:mm a d/MM/yyyy", Locale.getDefault());
    private SimpleDateFormat message24DateFormat = new SimpleDateFormat("HH:mm d/MM/yyyy", Locale.getDefault());

    /**
     * Assigned in setupCommonViews. If the layout lacks the rating bar, findViewById leaves
     * ratingBar null and storeCallBack changes nothing.
     */
    private RelativeLayout ratingBarContainer;
    private RatingBar ratingBar;

    private BasicCallback<StoreInfoResponse> storeCallBack = new BasicCallback<StoreInfoResponse>() {
        @Override
        public void success(StoreInfoResponse store, Response response) {
            if (ratingBar != null) {
                // A positive average shows the container with that many stars, for example 3.5. An
                // average of zero or less hides it.
                if (store.average > 0) {
                    ratingBarContainer.setVisibility(View.VISIBLE);
                    ratingBar.setRating(store.average);
                } else {
                    ratingBarContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Stores the message as a Serializable under MESSAGE and returns the same fragment that was
     * passed in.
     */
    public static MessageParentFragment setupFragment(Message message, MessageParentFragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, message stays null and setupCommonViews fills nothing.
        if (getArguments() != null) {
            message = (Message) getArguments().getSerializable(MESSAGE);
        }
    }

    void setupCommonViews(View v) {
        // Message highlights
        TextView date = (TextView) v.findViewById(R.id.message_date);
        TextView title = (TextView) v.findViewById(R.id.message_title);
        FontTextView content = (FontTextView) v.findViewById(R.id.message_content);

        // Kept in fields because the rating bar is updated later, when storeCallBack returns.
        ratingBarContainer = v.findViewById(R.id.business_info_rating_container);
        ratingBar = v.findViewById(R.id.business_info_rating);

        if (message != null) {
            // Store info highlights
            boolean infoFilled = false;
            // The header is filled with company_name and the logo for any message with a store, or
            // for a coupon that has a company; every other message gets fillNoBusiness.
            if (message.hasStore()) {
                fillBusinessByName(v, message.company_name, message.getStoreLogoUrl());
                infoFilled = true;
            } else {
                if (message.hasCompany() && message.isCoupon()) {
                    fillBusinessByName(v, message.company_name, message.getStoreLogoUrl());
                    infoFilled = true;
                } else {
                    fillNoBusiness(v);
                }
            }
            if (infoFilled) {
                // The logo loads only when the header was filled; it tries the first URL, then the
                // second, and falls back to the no_picture drawable.
                ImageUtils.setupImageView((ImageView) v.findViewById(R.id.store_image),
                                          v.findViewById(R.id.progress_wheel),
                                          message.getStoreLogoUrl(),
                                          message.getStoreLogoUrl2(),
                                          getContext(),
                                          R.drawable.no_picture,
                                          0,
                                          false,
                                          true);
            }

            // Message highlights
            try {
                // The server date is parsed as UTC before being formatted in the local time zone
                if (DateFormat.is24HourFormat(getActivity())) {
                    // serverDateFormat is a static formatter shared with ReviewsParentAdapter, so
                    // its zone is set to UTC before each parse. The local format then converts the
                    // time to the device zone. If parsing fails, the date text is left unchanged.
                    ReviewsParentAdapter.serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date.setText(message24DateFormat.format(ReviewsParentAdapter.serverDateFormat.parse(message.getDateStr())));
                } else {
                    ReviewsParentAdapter.serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date.setText(message12DateFormat.format(ReviewsParentAdapter.serverDateFormat.parse(message.getDateStr())));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            title.setText(message.getTitle());
            content.setText(message.getDescription());

            // If not read, mark as read.
            if (!message.read) {
                // The callback's message parameter hides the field, so the wallet counter is
                // refreshed according to the server's copy of the message.
                EpoxyApi.getMessage(message.id, new BasicCallback<Message>() {
                    @Override
                    public void success(Message message, Response response) {
                        if (message.hasMoney()) {
                            Utils.validateUnreadWalletMessages();
                        }
                        Utils.validateUnreadMessages();
                    }
                });
            }

            // Get store info to fill rating bar, if needed
            EpoxyApi.getStoreInfo(message.store_id, storeCallBack);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * @return True if permission to phone was given, false otherwise.
     */
    private boolean checkPhonePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int getPosition() {
        // The position this screen reports to MenuFragment as a NavigationItem.
        return 3;
    }
}
