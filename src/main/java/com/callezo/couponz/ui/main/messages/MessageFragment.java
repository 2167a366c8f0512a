/*
 * Shows one message in full: a background image, store details, the body text and, depending on
 * the message type, either a coupon countdown or a credit card view, plus a bottom button whose
 * label changes with that type. Navigation arguments read in onCreate hand the presenter either a
 * ready model or a message id, and onViewCreated then asks it to load the message. updateUi fills
 * the views from a model. Clicks other than back go to the presenter, and the show and navigate
 * methods open dialogs, another activity or navigation destinations. onResume and onPause switch
 * the edge-to-edge layout on and off as a pair.
 */
package com.callezo.couponz.ui.main.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.message.MessageType;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.TakeAwayCreditDialogFragment;

import java.util.List;
import java.util.Locale;

public class MessageFragment extends BaseFragment<MessageFragmentContractor.Presenter> implements MessageFragmentContractor.View {

    /**
     * Fragment-manager tags for the two dialogs shown below.
     */
    private static final String ADD_CREDIT_DIALOG = "add_credit_dialog";
    private static final String DISCLAIMER_DIALOG = "disclaimer_dialog";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_TYPE = "message_type";

    @BindView(R.id.iv_background_image)
    ImageView ivBackgroundImage;

    @BindView(R.id.cl_container_card)
    ConstraintLayout clContainerCard;

    @BindView(R.id.iv_card_background)
    ImageView ivCardBackground;

    @BindView(R.id.iv_bg_card_curve)
    ImageView ivBgCardCurve;

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;

    @BindView(R.id.tv_price_value)
    TextView tvPriceValue;

    @BindView(R.id.tv_to_email)
    TextView tvToEmail;

    @BindView(R.id.tv_card_expiration_date)
    TextView tvCardExpirationDate;

    @BindView(R.id.nsv_nested_scroll_view)
    NestedScrollView nsvNestedScrollView;

    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_store_name_and_price_range)
    TextView tvStoreNameAndPriceRange;

    @BindView(R.id.tv_store_phone_numbers)
    TextView tvStorePhoneNumbers;

    @BindView(R.id.rb_store_rating)
    RatingBar rbStoreRating;

    @BindView(R.id.tv_sent_on_date)
    TextView tvSentOnDate;

    @BindView(R.id.tv_left_days_value)
    TextView tvLeftDaysValue;

    @BindView(R.id.tv_left_days_title)
    TextView tvLeftDaysTitle;

    @BindView(R.id.tv_left_hours_value)
    TextView tvLeftHoursValue;

    @BindView(R.id.tv_left_hours_title)
    TextView tvLeftHoursTitle;

    @BindView(R.id.tv_congratulations_data)
    TextView tvCongratulationsData;

    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;

    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;

    @BindView(R.id.tv_redeem)
    TextView tvRedeemOrViewProfile;

    /**
     * The presenter receives this fragment as its view.
     */
    @Override
    public MessageFragmentContractor.Presenter createPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messag_new;
    }

    /**
     * Insets are applied on every resume because onPause undoes the transparent navigation
     * layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTransparentNavigationWithNoLimitsLayout();
        setMarginTopWithStatusBarHeightSize(ivArrowBack);
        setMarginBottomWithNavigationBarHeightSize(tvRedeemOrViewProfile);
        initNestedScrollViewParams();
    }

    /**
     * Adds a one-shot layout listener: on the first layout pass after registration it gives the
     * scroll view a bottom margin equal to the navigation bar height, then removes itself, so
     * calling this on each resume does not pile up listeners.
     */
    private void initNestedScrollViewParams() {
        nsvNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Guards against the bound view being gone by the time the layout pass fires.
                if (nsvNestedScrollView != null) {
                    // The cast requires the scroll view's parent to be a CoordinatorLayout; any
                    // other parent would throw ClassCastException.
                    CoordinatorLayout.LayoutParams layoutParams =
                            (CoordinatorLayout.LayoutParams) nsvNestedScrollView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, Utils.getNavigationBarHeight(nsvNestedScrollView.getContext()));
                    nsvNestedScrollView.setLayoutParams(layoutParams);
                    nsvNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full model argument wins over an id, and an id of -1 means none was given; with
        // neither, the presenter receives nothing here.
        if (getArguments() != null) {
            MessageFragmentArgs args = MessageFragmentArgs.fromBundle(getArguments());
            if (args.getMessageModel() != null) {
                presenter.setMessageModel(args.getMessageModel());
            } else if (-1 != args.getMessageId()) {
                presenter.setMessageId(args.getMessageId());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate, so the model or id set there is already on the presenter when
        // loading starts.
        presenter.loadMessage();
    }

    @OnClick({R.id.iv_arrow_back, R.id.tv_redeem, R.id.iv_background_image, R.id.iv_question_mark})
    public void onButtonClick(View view) {
        // Only the back arrow is handled locally; the other three clicks are passed straight to
        // the presenter.
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.tv_redeem:
                presenter.redeemCardOrNavigateToQrCodeOrBusinessProfileScreen();
                break;
            case R.id.iv_background_image:
                presenter.showTouchImageScreen();
                break;
            case R.id.iv_question_mark:
                presenter.showDisclaimerDialog();
                break;
        }
    }

    @Override
    public void updateUi(MessageModel messageModel) {
        initBackgroundImage(messageModel.getBackgroundUrl());
        initStoreInfo(messageModel);
        initContent(messageModel);
    }

    private void initBackgroundImage(String backgroundImage) {
        // The same drawable serves as the placeholder while loading and as the error image, so a
        // failed load leaves that drawable in place.
        Glide.with(ivBackgroundImage.getContext())
                .load(backgroundImage)
                .placeholder(R.drawable.bg_epoxy_only)
                .error(R.drawable.bg_epoxy_only)
                .fitCenter()
                .into(ivBackgroundImage);
    }

    private void initCard(MessageModel messageModel) {
        // The card container is made visible only here, so for other types it keeps whatever
        // visibility the layout gives it.
        clContainerCard.setVisibility(View.VISIBLE);
        // Transforms run in order: center crop, then fit center, then 24-pixel rounded corners on
        // the result.
        Glide.with(ivCardBackground.getContext())
                .load(messageModel.getCardBackgroundUrl())
                .transform(new CenterCrop(), new FitCenter(), new RoundedCorners(24))
                .into(ivCardBackground);

        // The curve overlay is rounded on its bottom-right corner only.
        Glide.with(ivBgCardCurve.getContext())
                .load(R.drawable.bg_card_curve_new)
                .transform(new RoundedCornersTransformation(ivBgCardCurve.getContext(),
                        24, 0,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                .into(ivBgCardCurve);

        Glide.with(ivCompanyLogo.getContext())
                .load(messageModel.getCompanyLogoUrl())
                .centerCrop()
                .circleCrop()
                .into(ivCompanyLogo);

        // The US locale keeps a dot as the decimal separator; an amount of 5.5 becomes "5.50"
        // before it is placed in the price string.
        tvPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price,
                String.format(Locale.US, "%.2f", messageModel.getAmount())));

        // The recipient line is filled only when a stored user with a non-null email exists;
        // otherwise the view keeps its layout text.
        UserEntity userEntity = PreferencesHelper.restoreUserEntity();
        if (userEntity != null) {
            String userEmail = userEntity.getEmail();
            if (userEmail != null) {
                tvToEmail.setText(getString(R.string.to_, userEmail));
            }
        }

        // Card expiry is formatted by getFinishDate, while tvExpirationDate in initContent uses
        // getExpirationDate, so the two can show the same date in different forms.
        String formattedDate = Utils.Time.getFinishDate(getContext(), messageModel.getExpirationDate());
        tvCardExpirationDate.setText(getString(R.string.expires, formattedDate));
    }

    private void initStoreInfo(MessageModel messageModel) {
        String storeLogo = messageModel.getCompanyLogoUrl();
        String companyName = messageModel.getCompanyName();
        String storeName = messageModel.getStoreName();

        // Repeats the dollar sign string once per unit of price range: a range of 3 gives three
        // copies, and 0 or a negative value gives an empty string.
        StringBuilder priceRange = new StringBuilder();
        String dollarSymbol = getResources().getString(R.string.dollar_sign);
        int countPriceRange = messageModel.getStorePriceRange();
        for (int i = 0; i < countPriceRange; i++) {
            priceRange.append(dollarSymbol);
        }

        // Only the first phone number is shown; a null or empty list shows an empty line.
        String phoneNumber = "";
        List<String> storePhoneNumbers = messageModel.getStorePhoneNumbers();
        if (storePhoneNumbers != null && !storePhoneNumbers.isEmpty()) {
            phoneNumber = storePhoneNumbers.get(0);
        }

        float storeRating = messageModel.getStoreRating();

        // The store logo view loads the company logo URL, the same image the card shows.
        Glide.with(getContext())
                .load(storeLogo)
                .centerCrop()
                .circleCrop()
                .into(ivStoreLogo);

        tvCompanyName.setText(companyName);
        tvStoreNameAndPriceRange.setText(getContext().getResources()
                .getString(R.string.store_name_and_price_rating, storeName, priceRange.toString()));
        tvStorePhoneNumbers.setText(phoneNumber);
        rbStoreRating.setRating(storeRating);
    }

    private void initContent(MessageModel messageModel) {
        String sentOn = Utils.Time.getMessageDate(messageModel.getDate());
        String sentOnText = getString(R.string.sent_on, sentOn);
        tvSentOnDate.setText(sentOnText);

        tvCongratulationsData.setText(messageModel.getHeadLine());
        tvDescription.setText(messageModel.getDescription());

        // The headline fills both the congratulations view and the item name view; the type switch
        // below decides which of the two is visible.
        tvItemName.setText(messageModel.getHeadLine());
        tvExpirationDate.setText(getString(R.string.expiration_date, Utils.Time.getExpirationDate(messageModel.getExpirationDate())));

        MessageType messageType = messageModel.getTypeMessage().getMessageType();
        // With a null type no branch runs: the button text and the visibilities stay as the layout
        // sets them, and the card is not filled.
        if (messageType != null) {
            switch (messageType) {
                case COUPON_MESSAGE:
                    tvRedeemOrViewProfile.setText(R.string.redeem_coupon);
                    tvCongratulationsData.setVisibility(View.GONE);

                    tvItemName.setVisibility(View.VISIBLE);
                    tvExpirationDate.setVisibility(View.VISIBLE);
                    tvLeftDaysValue.setVisibility(View.VISIBLE);
                    tvLeftDaysTitle.setVisibility(View.VISIBLE);
                    tvLeftHoursValue.setVisibility(View.VISIBLE);
                    tvLeftHoursTitle.setVisibility(View.VISIBLE);
                    // Coupons show the countdown instead of the card.
                    initLeftTime(messageModel.getExpirationDate());
                    break;
                case STORE_CREDIT:
                case LOCATION_CREDIT:
                    tvRedeemOrViewProfile.setText(R.string.redeem_credit);
                    tvCongratulationsData.setVisibility(View.VISIBLE);

                    tvItemName.setVisibility(View.GONE);
                    tvExpirationDate.setVisibility(View.GONE);
                    tvLeftDaysValue.setVisibility(View.GONE);
                    tvLeftDaysTitle.setVisibility(View.GONE);
                    tvLeftHoursValue.setVisibility(View.GONE);
                    tvLeftHoursTitle.setVisibility(View.GONE);

                    // Only credit messages fill and reveal the card.
                    initCard(messageModel);
                    break;
                case TEXT_MESSAGE:
                    tvRedeemOrViewProfile.setText(R.string.view_store_profile);
                    tvCongratulationsData.setVisibility(View.VISIBLE);

                    tvItemName.setVisibility(View.GONE);
                    tvExpirationDate.setVisibility(View.GONE);
                    tvLeftDaysValue.setVisibility(View.GONE);
                    tvLeftDaysTitle.setVisibility(View.GONE);
                    tvLeftHoursValue.setVisibility(View.GONE);
                    tvLeftHoursTitle.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Days come from the expiration date, while hours come from a call that takes no argument, so
     * they do not depend on that date. Each title uses the singular only for exactly 1: 1 shows
     * day, while 0 or 2 show days.
     */
    private void initLeftTime(String expirationDate) {
        int leftDaysToDate = Utils.Time.getLeftDaysToDate(expirationDate);
        tvLeftDaysValue.setText(String.valueOf(leftDaysToDate));
        if (leftDaysToDate == 1) {
            tvLeftDaysTitle.setText(R.string.day);
        } else {
            tvLeftDaysTitle.setText(R.string.days);
        }

        int leftHoursToNextDay = Utils.Time.getLeftHoursToNextDay();
        tvLeftHoursValue.setText(String.valueOf(leftHoursToNextDay));
        if (leftHoursToNextDay == 1) {
            tvLeftHoursTitle.setText(R.string.hour_left);
        } else {
            tvLeftHoursTitle.setText(R.string.hours_left);
        }
    }

    @Override
    public void showTouchImageScreen(String imageUrl) {
        // The image URL travels under the image_key extra, so the key the receiving activity reads
        // must match it.
        Intent intent = new Intent(getActivity(), TouchImageActivity.class);
        intent.putExtra("image_key", imageUrl);
        startActivity(intent);
    }

    @Override
    public void showDisclaimerDialog(String disclaimerDescription) {
        // Skipped when the fragment has no activity, for example after it is detached.
        if (getActivity() != null) {
            OkInfoDialogFragment.newInstance(getActivity().getString(R.string.disclaimer),
                    disclaimerDescription)
                    .show(getActivity().getSupportFragmentManager(), DISCLAIMER_DIALOG);
        }
    }

    @Override
    public void showTakeAwayCreditDialog(MessageModel messageModel, float balance) {
        // Skipped when there is no fragment manager. When the user picks a credit value,
        // navigation goes to the QR code graph carrying that amount and this message.
        if (getFragmentManager() != null) {
            TakeAwayCreditDialogFragment.newInstance(balance)
                    .setCreditClickListener(
                            creditValue -> navigateTo(MessageFragmentDirections
                                    .actionMessageFragmentToQrCodeGraph()
                                    .setMessageStoreCreditAmount(creditValue)
                                    .setMessageModel(messageModel)))
                    .show(getFragmentManager(), ADD_CREDIT_DIALOG);
        }
    }

    @Override
    public void navigateToQrCodeScreen(MessageModel messageModel) {
        // Same destination as the credit dialog's callback, but with no credit amount set.
        navigateTo(MessageFragmentDirections
                .actionMessageFragmentToQrCodeGraph()
                .setMessageModel(messageModel));
    }

    @Override
    public void navigateToBusinessProfileScreen(int storeId) {
        navigateTo(MessageFragmentDirections
                .actionMessageFragmentToBusinessProfileFragment()
                .setStoreId(storeId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the standard layout before whichever screen comes next, including the QR code
        // and profile destinations reached from here.
        resetTransparentNavigationWithNoLimitsLayout();
    }
}
