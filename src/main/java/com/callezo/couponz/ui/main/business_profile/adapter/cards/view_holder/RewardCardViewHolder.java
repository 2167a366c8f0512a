/*
 * Binds a RewardCard to a row: it shows the name and the reward through the money_value format
 * string, and it forwards taps on the redeem text to an optional listener. A card with an empty
 * background URL gets a default blue rectangle with rounded corners loaded into the inherited
 * background image.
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
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RewardCard;

public class RewardCardViewHolder extends BaseViewHolder {

    @BindView(R.id.cl_card_container)
    ConstraintLayout clCardContainer;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;

    @BindView(R.id.tv_redeem_card)
    TextView tvRedeemCard;

    /**
     * Optional; when it is null, tvRedeemCard is left without a click handler.
     */
    private OnRewardCardClickListener rewardCardClickListener;

    public RewardCardViewHolder(@NonNull View itemView, OnRewardCardClickListener rewardCardClickListener) {
        super(itemView);
        this.rewardCardClickListener = rewardCardClickListener;
    }

    @Override
    public void bind(BaseCard card) {
        super.bind(card);
        tvCardName.setText(card.getName());
        // The cast throws ClassCastException unless the card is a RewardCard.
        RewardCard rewardCard = (RewardCard) card;

        // The reward is inserted into R.string.money_value, so its type must match that string's
        // format.
        tvMoneyValue.setText(
                tvMoneyValue.getResources()
                            .getString(R.string.money_value, rewardCard.getReward()));


        if (rewardCardClickListener != null) {
            tvRedeemCard.setOnClickListener(v -> rewardCardClickListener.onRewardClicked(rewardCard));
        }

        // getBackgroundUrl() must not return null, because isEmpty is called on it unchecked.
        if (rewardCard.getBackgroundUrl().isEmpty()) {
            // The placeholder is the same drawable. The transforms apply as CenterCrop, FitCenter,
            // RoundedCorners, and the radius truncates offset_6dp in pixels, so 12.0 px at density
            // 2 gives 12.
            Glide.with(ivCardBackground.getContext())
                 .load(R.drawable.bg_card_blue_rectangle)
                 .placeholder(R.drawable.bg_card_blue_rectangle)
                 .transform(new CenterCrop(),
                         new FitCenter(),
                         new RoundedCorners((int) ivCardBackground.getResources().getDimension(R.dimen.offset_6dp)))
                 .into(ivCardBackground);
        }

    }

    public interface OnRewardCardClickListener {
        void onRewardClicked(RewardCard rewardCard);
    }
}
