/*
 * Turns a server list of loyalty cards for a location into one CardModel built from its first
 * entry. transform picks a card view type from that entry's actable type, builds the matching
 * CreditCard or PunchCard, copies the shared card fields into it, then wraps it together with
 * store, company, rating and progress data. Missing strings become empty strings, a missing
 * progress list becomes 0, and a null or empty list or a null first entry yields null.
 */
package com.callezo.couponz.ui.main.home.model.card;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.LoyaltyCardByCoordinateResponse;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;

import java.util.List;

public class LoyaltyCardResponseToModelDataMapper extends DataMapper<CardModel, List<LoyaltyCardByCoordinateResponse>> {

    @Override
    public CardModel transform(List<LoyaltyCardByCoordinateResponse> loyaltyCardResponseList) {
        if (loyaltyCardResponseList != null && !loyaltyCardResponseList.isEmpty()) {
            // Only the first element is used; any others are ignored.
            LoyaltyCardByCoordinateResponse loyaltyCardResponse = loyaltyCardResponseList.get(0);

            if (loyaltyCardResponse != null) {
                BaseCard card = null;
                CardViewType cardViewType = CardViewType.getCardTypeByActableType(loyaltyCardResponse.getActableType());

                // View types other than these two leave card null, and the CardModel is still
                // returned with a null card.
                switch (cardViewType) {
                    case CREDIT_CARD:
                        card = createCreditCard(loyaltyCardResponse);
                        break;

                    case PUNCH_CARD:
                        card = createPunchCard(loyaltyCardResponse);
                        break;
                }

                // Runs after the switch so the shared fields are set whichever subclass was
                // chosen.
                fillGeneralCardInfo(loyaltyCardResponse, card);

                return new CardModel(
                        loyaltyCardResponse.getCard().getId(),
                        loyaltyCardResponse.getStoreId(),
                        cardViewType,
                        (loyaltyCardResponse.getSlide() != null) ? loyaltyCardResponse.getSlide() : "",
                        (loyaltyCardResponse.getCompanyLogo() != null) ? loyaltyCardResponse.getCompanyLogo() : "",
                        (loyaltyCardResponse.getCompanyName() != null) ? loyaltyCardResponse.getCompanyName() : "",
                        (loyaltyCardResponse.getStoreName() != null) ? loyaltyCardResponse.getStoreName() : "",
                        loyaltyCardResponse.getPriceRange(),
                        loyaltyCardResponse.getAverage(),
                        getProgress(loyaltyCardResponse.getListProgresses()),
                        card
                );
            }
        }

        return null;
    }

    private BaseCard createCreditCard(LoyaltyCardByCoordinateResponse loyaltyCardResponse) {
        // Only amount and reward come from the response; the remaining arguments are fixed
        // defaults.
        return new CreditCard(
                loyaltyCardResponse.getCard().getAmount(),
                loyaltyCardResponse.getCard().getReward(),
                false, null, null, null, null, 0f);
    }

    private BaseCard createPunchCard(LoyaltyCardByCoordinateResponse loyaltyCardResponse) {
        // The amount is narrowed to int by the cast.
        return new PunchCard((int) loyaltyCardResponse.getCard().getAmount(), 0f);
    }

    private void fillGeneralCardInfo(LoyaltyCardByCoordinateResponse loyaltyCardResponse, BaseCard card) {
        if (card != null) {
            card.setId(loyaltyCardResponse.getCard().getId());
            card.setStoreId(loyaltyCardResponse.getStoreId());
            // The card's old id is stored as its loyalty card id, separate from the id set above.
            card.setLoyaltyCardId(loyaltyCardResponse.getCard().getOldId());
            card.setName(loyaltyCardResponse.getCard().getName());
            card.setDescription(loyaltyCardResponse.getCard().getDescription());
            card.setAppearanceOrder(loyaltyCardResponse.getCard().getAppearanceOrder());
            card.setDisclaimer(loyaltyCardResponse.getCard().getDisclaimer());
            card.setBackgroundUrl(loyaltyCardResponse.getCard().getBackground());
        }
    }

    private float getProgress(List<LoyaltyCardResponse.ProgressItem> progress) {
        if (progress != null && !progress.isEmpty()) {
            // Only the first progress entry counts; for example, entries with progress 3 and 5
            // give 3.
            return progress.get(0).progress;
        }

        return 0f;
    }
}
