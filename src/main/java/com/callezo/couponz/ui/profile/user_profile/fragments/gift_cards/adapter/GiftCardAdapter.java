/*
 * Displays gift card models as rows of card background, decorative curve, circular store logo and
 * price. setGiftCards stores the caller's list reference and redraws all rows. The count falls
 * back to zero while no list is set, so binding never reads a null list. Each holder binds its
 * views once when created and reloads every image through Glide on each bind.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.model.GiftCardModel;

import java.util.List;
import java.util.Locale;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder> {

    private List<GiftCardModel> giftCardModelList;

    @NonNull
    @Override
    public GiftCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_gift_user_profile_fragment, parent, false);
        return new GiftCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardViewHolder holder, int position) {
        holder.bind(giftCardModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0; any other list gives its size, read live from the stored
        // reference.
        return (giftCardModelList == null || giftCardModelList.isEmpty()) ? 0 : giftCardModelList.size();
    }

    public void setGiftCards(List<GiftCardModel> giftCardModels) {
        // The list is kept, not copied, so later changes by the caller show only after another
        // setGiftCards or notify call.
        giftCardModelList = giftCardModels;
        notifyDataSetChanged();
    }

    public class GiftCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_background)
        ImageView ivCardBackground;
        @BindView(R.id.iv_bg_card_curve)
        ImageView ivBgCardCurve;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_price_value)
        TextView tvPriceValue;

        public GiftCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GiftCardModel giftCardModel) {

            // The background shows the green placeholder while loading, then is center-cropped,
            // fitted and rounded with a radius derived from the 3dp dimension.
            Glide.with(ivCardBackground.getContext())
                    .load(giftCardModel.getBackgroundImage())
                    .placeholder(R.drawable.bg_card_green_rectangle_rounded_corners)
                    .transform(new CenterCrop(),
                            new FitCenter(),
                            new RoundedCorners((int) Utils.convertDpToPixel(ivCardBackground.getContext(), R.dimen.offset_3dp)))
                    .into(ivCardBackground);
            // The curve drawable is local, and only its bottom-right corner is rounded, using the
            // 7dp dimension.
            Glide.with(ivBgCardCurve.getContext())
                    .load(R.drawable.bg_card_curve_new)
                    .transform(new RoundedCornersTransformation(ivBgCardCurve
                                    .getContext(), (int) Utils.convertDpToPixel(ivCardBackground
                                    .getContext(), R.dimen.offset_7dp), 0,
                            RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                    .into(ivBgCardCurve);

            Glide.with(ivLogo.getContext())
                    .load(giftCardModel.getLogoImage())
                    .centerCrop()
                    .circleCrop()
                    .into(ivLogo);

            // Locale.US fixes the decimal point regardless of device language. A value of 7.5
            // becomes "7.50", which is then placed into the dollar price string.
            String priceString = String.format(Locale.US, "%.2f", giftCardModel.getPriceValue());
            tvPriceValue.setText(tvPriceValue.getContext().getString(R.string.dollar_sign_with_price, priceString));
        }
    }
}
