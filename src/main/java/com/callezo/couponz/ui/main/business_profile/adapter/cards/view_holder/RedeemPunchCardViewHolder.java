/*
 * Binds a RedeemPunchCard to a row: it shows the name, draws the stamps after disableAllStamps
 * with the total also passed as the progress, and forwards redeem taps to an optional listener.
 * When the background URL is empty, it loads a default blue rectangle with rounded corners into
 * the inherited background image.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;

public class RedeemPunchCardViewHolder extends BaseViewHolder {
    @BindView(R.id.cl_card_container)
    ConstraintLayout clCardContainer;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.tv_redeem_card)
    TextView tvRedeemCard;

    @BindView(R.id.sl_stamps)
    StampsLayout slStamps;

    /**
     * Optional; when it is null, tvRedeemCard gets no click handler.
     */
    private OnRedeemPunchCardClickListener redeemPunchCardClickListener;

    public RedeemPunchCardViewHolder(@NonNull View itemView, OnRedeemPunchCardClickListener redeemPunchCardClickListener) {
        super(itemView);
        this.redeemPunchCardClickListener = redeemPunchCardClickListener;
    }

    @Override
    public void bind(BaseCard card) {
        super.bind(card);
        tvCardName.setText(card.getName());

        // The cast throws ClassCastException for any other BaseCard subtype.
        RedeemPunchCard redeemCard = (RedeemPunchCard) card;

        int amount = redeemCard.getAmount();

        // Stamps are disabled before the amount is set, and the progress passed equals the total,
        // so a card of 8 gives initStampAmount(8, 8).
        slStamps.disableAllStamps();
        slStamps.initStampAmount(amount, amount);

        if (redeemPunchCardClickListener != null) {
            tvRedeemCard.setOnClickListener(v -> redeemPunchCardClickListener.onRedeemClicked(redeemCard));
        }

        // getBackgroundUrl() must be non-null here, since isEmpty is called on it directly.
        if (redeemCard.getBackgroundUrl().isEmpty()) {
            // The drawable doubles as the placeholder. CenterCrop, FitCenter and RoundedCorners
            // apply in that order, and the radius is offset_6dp converted to pixels and truncated,
            // so 9.0 px at density 1.5 stays 9.
            Glide.with(ivCardBackground.getContext())
                 .load(R.drawable.bg_card_blue_rectangle)
                 .placeholder(R.drawable.bg_card_blue_rectangle)
                 .transform(new CenterCrop(),
                         new FitCenter(),
                         new RoundedCorners((int) ivCardBackground.getResources().getDimension(R.dimen.offset_6dp)))
                 .into(ivCardBackground);
        }
    }

    public interface OnRedeemPunchCardClickListener {
        void onRedeemClicked(RedeemPunchCard redeemCard);
    }
}
