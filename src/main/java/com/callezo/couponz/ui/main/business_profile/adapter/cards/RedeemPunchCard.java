/*
 * A PunchCard variant tagged with the REDEEM_PUNCH_CARD view type that can be rebuilt from a
 * Parcel through its CREATOR.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class RedeemPunchCard extends PunchCard {

    public RedeemPunchCard(int punchAmount, float spent_amount) {
        super(punchAmount, spent_amount);
        setCardViewType(CardViewType.REDEEM_PUNCH_CARD);
    }

    public RedeemPunchCard(Parcel in) {
        super(in);
    }

    /**
     * Android looks this field up by the name CREATOR, and it rebuilds a RedeemPunchCard, not a
     * plain PunchCard, from the parcel.
     */
    public static final Parcelable.Creator<RedeemPunchCard> CREATOR = new Parcelable.Creator<RedeemPunchCard>() {
        @Override
        public RedeemPunchCard createFromParcel(Parcel in) {
            return new RedeemPunchCard(in);
        }

        @Override
        public RedeemPunchCard[] newArray(int size) {
            return new RedeemPunchCard[size];
        }
    };
}
