/*
 * Fills one home card row from a CardModel. It loads the background, curve and logo images through
 * Glide, writes the company, rating and store text, and shows the value in a format chosen by the
 * card type. Taps on the whole card and on the see-more text both go to the listener given at
 * construction, carrying the model of the current bind.
 */
package com.callezo.couponz.ui.main.home.adapter.card;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.card.CardModel;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;

import java.util.Locale;

public class CardViewHolder extends BaseViewHolder<CardModel> {

    @BindView(R.id.cl_container_card) ConstraintLayout clContainerCard;
    @BindView(R.id.iv_card_background) ImageView ivCardBackground;
    @BindView(R.id.iv_bg_card_curve) ImageView ivCardCurve;
    @BindView(R.id.iv_company_logo) ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.rb_rating) RatingBar rbRating;
    @BindView(R.id.tv_store_name_and_price_rating) TextView tvStoreNameAndPriceRating;
    @BindView(R.id.tv_progress) TextView tvProgress;
    @BindView(R.id.tv_price_value) TextView tvPriceValue;
    @BindView(R.id.tv_see_more) TextView tvSeeMore;

    /**
     * This listener is fixed for the life of the holder. When it is null, the card gets no click
     * handlers.
     */
    private OnSeeMoreClickListener onSeeMoreClickListener;

    public CardViewHolder(View itemView, OnSeeMoreClickListener onSeeMoreClickListener) {
        super(itemView);
        this.onSeeMoreClickListener = onSeeMoreClickListener;
    }

    //region REGION BIND

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void bind(CardModel cardModel) {
        // Dimension resources come back as float pixels, and the cast drops any fraction, so 18.75
        // becomes 18.
        int cardRadius = (int) ivCardBackground.getResources().getDimension(R.dimen.offset_6dp);
        int cardCurveRadius = (int) ivCardBackground.getResources().getDimension(R.dimen.offset_12dp);
        // The placeholder shows until the image arrives. The three transforms run in the listed
        // order, so the rounding is applied last, to the already scaled bitmap.
        Glide.with(ivCardBackground.getContext()).load(cardModel.getBackgroundImage())
                .placeholder(R.drawable.bg_card_green_rectangle_rounded_corners)
                .transform(new CenterCrop(), new FitCenter(), new RoundedCorners(cardRadius))
                .into(ivCardBackground);
        // Rounds the curve drawable with the larger radius, on the bottom-right corner only.
        Glide.with(ivCardCurve.getContext()).load(R.drawable.bg_card_curve_new).transform(new RoundedCornersTransformation(ivCardCurve.getContext(),
                cardCurveRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)).into(ivCardCurve);
        Glide.with(ivCompanyLogo.getContext()).load(cardModel.getCompanyLogo()).centerCrop().circleCrop().into(ivCompanyLogo);
        tvCompanyName.setText(cardModel.getCompanyName());
        rbRating.setRating(cardModel.getRating());
        tvStoreNameAndPriceRating.setText(cardModel.getStoreName());
        switch (cardModel.getCardViewType()) {
            case PUNCH_CARD:
                tvProgress.setText(tvProgress.getResources().getString(R.string.punches));
                // Punches are shown as a whole number, and the cast drops the fraction, so 4.8
                // shows as 4.
                tvPriceValue.setText(String.valueOf((int) cardModel.getPriceValue()));
                break;
            case CREDIT_CARD:
                tvProgress.setText(tvProgress.getResources().getString(R.string.progress));
                // Credit always shows two decimals with a dot, whatever the device locale, so 7.5
                // becomes 7.50 inside the dollar string.
                tvPriceValue.setText(tvPriceValue.getResources().getString(R.string.dollar_sign_with_price,
                        String.format(Locale.US, "%.2f", cardModel.getPriceValue())));
                break;
        }

        // The lambdas are reattached on every bind, so a recycled holder reports the model it now
        // shows.
        if (onSeeMoreClickListener != null) {
            clContainerCard.setOnClickListener(view -> onSeeMoreClickListener.onClicked(cardModel));
            tvSeeMore.setOnClickListener(view -> onSeeMoreClickListener.onClicked(cardModel));
        }
    }

    //endregion

    //region SEE MORE CLICK LISTENER INTERFACE

    public interface OnSeeMoreClickListener {
        void onClicked(CardModel cardModel);
    }

    //endregion
}
