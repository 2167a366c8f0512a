/*
 * Shows a business's balances screen with two cards, gift card and store credit, that share one
 * background image and one logo. onCreate passes the business model from the navigation arguments
 * to the presenter. onViewCreated then fills in the names and card images from that model and asks
 * the presenter to load both balances by business id. Both amounts start at zero dollars until the
 * presenter calls updateStoreCredits or updateStoreGiftCards. The back arrow, help icons and
 * redeem labels share one click handler, and the redeem labels open a credit dialog built from the
 * presenter's lists.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.TakeAwayCreditDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.credit.BaseCreditDialogFragment;

import java.util.List;

public class BalancesFragment extends BaseFragment<BalancesFragmentContractor.Presenter> implements BalancesFragmentContractor.View {

    /**
     * These are the fragment-manager tags under which the info dialog and the credit dialog are
     * shown.
     */
    private static final String OK_INFO_DIALOG = "ok_info_dialog";
    private static final String TAKE_AWAY_CREDIT_DIALOG = "take_away_credit_dialog";

    @BindView(R.id.tv_store_name) TextView tvStoreName;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.rl_gift_card_container) RelativeLayout rlGiftCardContainer;
    @BindView(R.id.iv_gift_card_background) ImageView ivGiftCardBackground;
    @BindView(R.id.iv_gift_card_logo) ImageView ivGiftCardLogo;
    @BindView(R.id.iv_gift_card_question_mark) ImageView ivGiftCardQuestionMark;
    @BindView(R.id.tv_redeem_gift_card) TextView tvRedeemGiftCard;
    @BindView(R.id.tv_gift_card_money_value) TextView tvGiftCardMoneyValue;
    @BindView(R.id.tv_gift_card_comment) TextView tvGiftCardComment;
    @BindView(R.id.iv_bg_gift_card_curve) ImageView ivBgGiftCardCurve;
    @BindView(R.id.rl_store_credit_card_container) RelativeLayout rlStoreCreditCardContainer;
    @BindView(R.id.iv_store_credit_card_background) ImageView ivStoreCreditCardBackground;
    @BindView(R.id.iv_store_credit_card_logo) ImageView ivStoreCreditCardLogo;
    @BindView(R.id.iv_store_credit_card_question_mark) ImageView ivStoreCreditQuestionMark;
    @BindView(R.id.tv_redeem_store_credit_card) TextView tvRedeemStoreCreditCard;
    @BindView(R.id.tv_store_credit_card_money_value) TextView tvStoreCreditCardMoneyValue;
    @BindView(R.id.tv_store_credit_card_comment) TextView tvStoreCreditCardComment;
    @BindView(R.id.iv_bg_card_curve) ImageView ivBgCardCurve;
    @BindView(R.id.iv_arrow_back) ImageView ivArrowBack;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balances;
    }

    @Override
    public BalancesFragmentContractor.Presenter createPresenter() {
        return new BalancesFragmentPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must be set here in onCreate, before onViewCreated reads it. Without arguments
        // no model is set, and onViewCreated skips all loading when the presenter's model is null.
        if (getArguments() != null) {
            presenter
                    .setBusinessModel(BalancesFragmentArgs
                            .fromBundle(getArguments())
                            .getBusinessModel());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int statusBarHeight = Utils.getStatusBarHeight(ivArrowBack.getContext());
        // A zero status bar height leaves the back arrow where the layout placed it.
        if (statusBarHeight != 0) {
            ivArrowBack.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Runs after the first layout, when the arrow's measured width and
                            // height are known. It replaces the params with new ones of that size,
                            // pushed down by the status bar height; for example, a 24-pixel status
                            // bar gives a top margin of 24. The new params carry no RelativeLayout
                            // rules, only the size and the top margin.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ivArrowBack.getWidth(),
                                    ivArrowBack.getHeight());
                            params.setMargins(0, statusBarHeight, 0, 0);
                            ivArrowBack.setLayoutParams(params);
                            // setLayoutParams triggers another layout, so removing the listener
                            // after the first pass stops this code from re-running on every pass.
                            ivArrowBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both amounts show zero dollars until the presenter reports real values.
        tvGiftCardMoneyValue.setText(Utils.getDollarSignWithPriceValue(tvGiftCardMoneyValue.getContext(), 0f));
        tvStoreCreditCardMoneyValue.setText(Utils.getDollarSignWithPriceValue(tvStoreCreditCardMoneyValue.getContext(), 0f));
        if (presenter.getBusinessModel() != null) {
            setCompanyAndStoreNames(
                    presenter.getBusinessModel().getCompanyName(),
                    presenter.getBusinessModel().getStoreName());
            setCardsBackgroundAndLogo(
                    presenter.getBusinessModel().getBackground(),
                    presenter.getBusinessModel().getCompanyLogo());
            // Both loads use the same business id and run independently of each other. Their
            // results arrive through updateStoreCredits and updateStoreGiftCards.
            presenter.loadStoreCreditsData(presenter.getBusinessModel().getId());
            presenter.loadStoreGiftCardsData(presenter.getBusinessModel().getId());
        }
    }

    private void setCompanyAndStoreNames(String companyName, String storeName) {
        // An empty name hides its label rather than leaving a blank line.
        if (companyName.isEmpty()) {
            tvCompanyName.setVisibility(View.GONE);
        } else tvCompanyName.setText(companyName);

        if (storeName.isEmpty()) {
            tvStoreName.setVisibility(View.GONE);
        } else tvStoreName.setText(storeName);
    }

    /**
     * One request builder per image is reused for both cards, so the gift card and the store
     * credit card show the same background and the same logo.
     */
    private void setCardsBackgroundAndLogo(String cardBackground, String cardLogo) {
        if (getContext() != null) {
            // getDimension returns pixels, which are truncated to int for the transformations. The
            // 6dp radius rounds the cards and the 4dp radius rounds the curve overlay.
            int cardRadius = (int) getContext().getResources().getDimension(R.dimen.offset_6dp);
            int curveCornerRadius = (int) getContext().getResources().getDimension(R.dimen.offset_4dp);
            RequestBuilder<Drawable> backgroundBuilder = Glide
                    .with(getContext())
                    .load(cardBackground)
                    .transform(new CenterCrop(), new FitCenter(), new RoundedCorners(cardRadius));
            // The curve overlays are requested only after a background has loaded, so a failed
            // background leaves both curves unloaded. This listener is attached to both background
            // requests, so each background that loads starts the curve loads again for both curve
            // views. Returning false lets Glide still place the drawable on its target.
            backgroundBuilder = backgroundBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    RequestBuilder<Drawable> curveBuilder = Glide.with(getContext())
                            .load(R.drawable.bg_card_curve)
                            .transform(new RoundedCornersTransformation(getContext(), curveCornerRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
                    curveBuilder = curveBuilder
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // This listener is shared by both curve requests, so both
                                    // curve views become visible as soon as either curve image is
                                    // ready.
                                    ivBgCardCurve.setVisibility(View.VISIBLE);
                                    ivBgGiftCardCurve.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            });

                    curveBuilder.into(ivBgCardCurve);
                    curveBuilder.into(ivBgGiftCardCurve);

                    return false;
                }
            });
            backgroundBuilder.into(ivGiftCardBackground);
            backgroundBuilder.into(ivStoreCreditCardBackground);

            RequestBuilder<Drawable> logoBuilder = Glide
                    .with(getContext())
                    .load(cardLogo)
                    .transform(new CenterCrop(), new CircleCrop());
            logoBuilder.into(ivGiftCardLogo);
            logoBuilder.into(ivStoreCreditCardLogo);
        }
    }

    @Override
    public void updateStoreCredits(String value, String expirationDate) {
        tvStoreCreditCardMoneyValue.setText(value);
        // The expiration date is inserted into the expiring_data_content string resource.
        tvStoreCreditCardComment.setText(getString(R.string.expiring_data_content, expirationDate));
    }

    @Override
    public void updateStoreGiftCards(String value, String email) {
        tvGiftCardMoneyValue.setText(value);
        tvGiftCardComment.setText(email);
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_gift_card_question_mark, R.id.tv_redeem_gift_card,
            R.id.iv_store_credit_card_question_mark, R.id.tv_redeem_store_credit_card})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.iv_gift_card_question_mark:
                showOkInfoDialog("", "");
                break;
            case R.id.tv_redeem_gift_card:
                // Each redeem label opens the dialog with its own list, gift cards or store
                // credits, and its own handler for the chosen amount.
                showAddCreditDialog(presenter
                        .getStoreGiftCardList(),
                        f -> redeemGiftCard(f));
                break;
            case R.id.iv_store_credit_card_question_mark:
                showOkInfoDialog("", "");
                break;
            case R.id.tv_redeem_store_credit_card:
                showAddCreditDialog(presenter
                        .getStoreCreditList(),
                        f -> redeemRedeemStoreCreditCard(f));
                break;
        }
    }

    private void showOkInfoDialog(String title, String description) {
        // getFragmentManager returns null when the fragment is not attached, and in that case no
        // dialog is shown.
        if (getFragmentManager() != null) {
            OkInfoDialogFragment
                    .newInstance(title, description)
                    .show(getFragmentManager(), OK_INFO_DIALOG);
        }
    }

    private void showAddCreditDialog(List<StoreCreditResponse> storeCreditResponses, BaseCreditDialogFragment.CreditClickListener creditClickListener) {
        // Nothing is shown when the fragment is detached or when the list is null or empty. Only
        // the first entry's amount is passed to the dialog.
        if (getFragmentManager() != null && storeCreditResponses != null && !storeCreditResponses.isEmpty()) {
            TakeAwayCreditDialogFragment
                    .newInstance(storeCreditResponses.get(0).amount)
                    .setCreditClickListener(creditClickListener)
                    .show(getFragmentManager(), TAKE_AWAY_CREDIT_DIALOG);
        }
    }

    private void redeemRedeemStoreCreditCard(float f) {
    }

    private void redeemGiftCard(float f) {
    }
}
