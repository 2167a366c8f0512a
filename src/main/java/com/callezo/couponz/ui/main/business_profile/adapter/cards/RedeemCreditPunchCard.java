/*
 * Credit punch card typed REDEEM_CREDIT_PUNCH_CARD, with no fields of its own, so its parcel
 * layout is the same as CreditPunchCard's.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;

public class RedeemCreditPunchCard extends CreditPunchCard {

    public RedeemCreditPunchCard(int amount, float converter, float reward) {
        super(amount, converter, reward);
        // Overwrites the type set by the CreditPunchCard constructor.
        setCardViewType(CardViewType.REDEEM_CREDIT_PUNCH_CARD);
    }

    public RedeemCreditPunchCard(Parcel in) {
        super(in);
    }

    /**
     * Needed so that unparceling yields this class rather than a CreditPunchCard.
     */
    public static final Creator<RedeemCreditPunchCard> CREATOR = new Creator<RedeemCreditPunchCard>() {
        @Override
        public RedeemCreditPunchCard createFromParcel(Parcel in) {
            return new RedeemCreditPunchCard(in);
        }

        @Override
        public RedeemCreditPunchCard[] newArray(int size) {
            return new RedeemCreditPunchCard[size];
        }
    };
}
