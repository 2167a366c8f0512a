/*
 * Turns a loyalty card response into the card object the business profile screen displays. The
 * response's actable type picks a CardViewType. That type selects one of the create methods, or
 * the switch builds a membership or logged-out card directly. fillGeneralCardInfo then copies the
 * fields the cards share. Credit, punch and credit-punch cards switch to their reward or redeem
 * variant when the recorded progress reaches the card's amount.
 */
package com.callezo.couponz.ui.main.business_profile.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.LoggedOutCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.MembershipCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemCreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RewardCard;

public class LoyaltyCardResponsesToBaseCardDataMapper extends DataMapper<BaseCard, LoyaltyCardResponse> {

    /**
     * Returns null for a null response. The shared fields are filled after the switch, so each
     * card built in the switch receives them.
     */
    @Override
    public BaseCard transform(LoyaltyCardResponse loyaltyCardResponsesEntity) {
        if (loyaltyCardResponsesEntity == null) {
            return null;
        }

        BaseCard baseCard = null;
        CardViewType cardViewType = CardViewType.getCardTypeByActableType(loyaltyCardResponsesEntity.actable_type);
        switch (cardViewType) {
            case CREDIT_CARD:
                baseCard = createCreditCard(loyaltyCardResponsesEntity);
                break;
            case PUNCH_CARD:
                baseCard = createPunchCard(loyaltyCardResponsesEntity);
                break;
            case CREDIT_PUNCH_CARD:
                baseCard = createCreditPunchCard(loyaltyCardResponsesEntity);
                break;
            case MEMBERSHIP_CARD:
            case MEMBERSHIP_PRE_PAID_CARD:
                baseCard = new MembershipCard();
                // Both membership kinds share one class, so the view type is stored to tell them
                // apart.
                baseCard.setCardViewType(cardViewType);
                break;
            case LOGGED_OUT:
                baseCard = new LoggedOutCard();
                break;
        }

        fillGeneralCardInfo(loyaltyCardResponsesEntity, baseCard);

        return baseCard;
    }

    private BaseCard createCreditCard(LoyaltyCardResponse source) {
        // Compares progress to amount without truncation. With amount 10, progress 10 and a reward
        // of 5, the result is a RewardCard; progress 9.5 gives a CreditCard with progress 9.5. A
        // missing reward or progress leads to the plain credit card, with each missing value read
        // as 0.
        if (source.card.reward != null && source.progress != null && source.progress.progress == source.card.amount) {
            // this is reward, because amount == progress
            return new RewardCard(source.card.amount, Float.valueOf(source.card.reward), false, null, null, null, null);
        } else {
            float reward = (source.card.reward != null) ? Float.valueOf(source.card.reward) : 0;
            float progress = (source.progress != null) ? source.progress.progress : 0;

            return new CreditCard(source.card.amount, reward, false, null, null, null, null, progress);
        }
    }

    private BaseCard createPunchCard(LoyaltyCardResponse source) {
        PunchCard punchCard;

        // Progress is truncated before the comparison. With amount 8, a progress of 8.9 still
        // counts as full and yields the redeem variant with all 8 stamps checked.
        if (source.progress != null && source.card.amount == (int) source.progress.progress) {
            // case when it is redeem mode
            punchCard = new RedeemPunchCard(source.card.amount, 0f);
            punchCard.setCheckedStampAmount(source.card.amount);
            punchCard.setProgress((int) source.progress.progress);
        } else {
            // case when it is punch card
            punchCard = new PunchCard(source.card.amount, 0f);

            if (source.progress != null) {
                punchCard.setProgress((int) source.progress.progress);
            }
        }

        return punchCard;
    }

    private BaseCard createCreditPunchCard(LoyaltyCardResponse source) {
        CreditPunchCard creditPunchCard;

        // Uses the same full-progress test as the punch card; the redeem variant also carries the
        // raw progress and the reward, with a missing reward read as 0.
        if (source.progress != null && source.card.amount == (int) source.progress.progress) {
            // case when it is redeem mode
            creditPunchCard = new RedeemCreditPunchCard(source.card.amount, 0f, source.progress.progress);
            creditPunchCard.setCheckedStampAmount(source.card.amount);
            creditPunchCard.setProgress((int) source.progress.progress);
            creditPunchCard.setReward(source.card.reward != null ? Float.valueOf(source.card.reward) : 0);
        } else {
            // case when it is credit punch card
            creditPunchCard = new CreditPunchCard(source.card.amount, 0f, source.card.reward != null ? Float.valueOf(source.card.reward) : 0);

            if (source.progress != null) {
                creditPunchCard.setProgress((int) source.progress.progress);
            }
        }

        return creditPunchCard;
    }

    private void fillGeneralCardInfo(LoyaltyCardResponse source, BaseCard baseCard) {
        // Skips a null card, which occurs when the switch matched none of its cases.
        if (baseCard != null) {
            baseCard.setId(source.card.id);
            baseCard.setStoreId(source.card.id);
            baseCard.setLoyaltyCardId(source.card.id);
            baseCard.setName(source.card.name);
            baseCard.setDescription(source.card.description);
            baseCard.setAppearanceOrder(source.card.appearance_order);

            // The progress id is set only when the response has a progress record.
            if (source.progress != null) {
                baseCard.setProgressId(source.progress.id);
            }

            baseCard.setDisclaimer(source.card.disclaimer);
            baseCard.setBackgroundUrl(source.getCardBackgroundUrl());
        }
    }
}
