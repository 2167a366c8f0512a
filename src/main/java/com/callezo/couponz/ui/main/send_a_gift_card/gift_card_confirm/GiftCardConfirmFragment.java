/*
 * Shows a preview of the gift card and collects payment. onCreate reads the business and card
 * models from the navigation arguments. onViewCreated fills the preview and recipient from them,
 * along with the user's saved phone number. The pay button checks the card fields before asking
 * the presenter to pay. onGiftCardPurchased then leaves for the home screen.
 */
package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.send_a_gift_card.GiftCardModel;

import java.util.Locale;

/**
 * Second step of sending a gift card: shows the card as it will look, the recipient and the
 * payment fields, and pays for it.
 */
public class GiftCardConfirmFragment extends BaseFragment<GiftCardConfirmFragmentContractor.Presenter>
        implements GiftCardConfirmFragmentContractor.View {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.iv_gift_card_background)
    ImageView ivGiftCardBackground;
    @BindView(R.id.iv_bg_gift_card_curve)
    ImageView ivBgGiftCardCurve;
    @BindView(R.id.iv_gift_card_logo)
    ImageView ivGiftCardLogo;
    @BindView(R.id.tv_gift_card_money_value)
    TextView tvGiftCardMoneyValue;
    @BindView(R.id.tv_gift_card_comment)
    TextView tvGiftCardComment;
    @BindView(R.id.et_email_or_phone_number)
    EditText etEmailOrPhoneNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_card_expired_date)
    EditText etCardExpiredDate;
    @BindView(R.id.et_card_cvc)
    EditText etCardCvc;
    @BindView(R.id.et_card_billing_zip)
    EditText etCardBillingZip;
    @BindView(R.id.et_your_phone_number)
    EditText etYourPhoneNumber;
    @BindView(R.id.tv_pay_for_card)
    TextView tvPayForCard;

    /**
     * Both models come only from the arguments. If either is missing the views stay unfilled, and
     * without the gift card model paying does nothing.
     */
    private BusinessModel businessModel;
    private GiftCardModel giftCardModel;

    @Override
    public GiftCardConfirmFragmentContractor.Presenter createPresenter() {
        return new GiftCardConfirmFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_card_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both models stay null, and onViewCreated and the pay handler check for
        // that.
        if (getArguments() != null) {
            GiftCardConfirmFragmentArgs args = GiftCardConfirmFragmentArgs.fromBundle(getArguments());
            businessModel = args.getBusinessModel();
            giftCardModel = args.getGiftCardModel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If either model is missing, every preview field stays unset, including the user's own
        // phone number below.
        if (businessModel == null || giftCardModel == null) return;

        // The green placeholder shows while the business background loads.
        Glide.with(this)
                .load(businessModel.getBackground())
                .placeholder(R.drawable.bg_card_green_rectangle_rounded_corners)
                .centerCrop()
                .into(ivGiftCardBackground);
        ivBgGiftCardCurve.setImageResource(R.drawable.bg_card_curve_new);
        Glide.with(this)
                .load(businessModel.getCompanyLogo())
                .circleCrop()
                .into(ivGiftCardLogo);
        // Locale.US keeps a dot as the decimal separator, so 25.5 shows as 25.50 inside the dollar
        // string whatever the device locale.
        tvGiftCardMoneyValue.setText(getString(R.string.dollar_sign_with_price,
                String.format(Locale.US, "%.2f", giftCardModel.getPriceForTheGift())));
        tvGiftCardComment.setText(giftCardModel.getMessage());
        etEmailOrPhoneNumber.setText(giftCardModel.getRecipientEmailOrPhoneNumber());
        // The recipient comes from the model and is disabled, so it cannot be changed on this
        // screen.
        etEmailOrPhoneNumber.setEnabled(false);

        UserEntity user = PreferencesHelper.restoreUserEntity();
        // Without a saved user, the phone field keeps whatever the layout gives it.
        if (user != null) etYourPhoneNumber.setText(user.getPhoneNumber());
    }

    @OnClick({R.id.iv_arrow_back, R.id.tv_pay_for_card})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.tv_pay_for_card:
                // Only number, expiry and CVC are required; billing zip and phone may be empty.
                // Input that is only whitespace counts as empty because of trim.
                if (etCardNumber.getText().toString().trim().isEmpty() || etCardExpiredDate.getText().toString().trim().isEmpty()
                        || etCardCvc.getText().toString().trim().isEmpty()) {
                    showErrorDialog(R.string.credit_card_incomplete);
                    // Leaves the switch, so no payment request is sent after the error dialog.
                    break;
                }
                if (giftCardModel != null) presenter.payForGiftCard(giftCardModel);
                break;
        }
    }

    /**
     * Contract callback for a finished purchase; it navigates with the home screen action.
     */
    @Override
    public void onGiftCardPurchased() {
        navigateTo(GiftCardConfirmFragmentDirections.actionGoToHomeScreen());
    }
}
