/*
 * A CreditCard variant tagged with the REWARD_CARD view type that can be rebuilt from a Parcel
 * through its CREATOR.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardCard extends CreditCard {

    public RewardCard(float discountPercentage, float spend_amount, boolean doubleOff, int[] day, String from, String to, Object time) {
        // The last parent argument is 0 for every reward card, and every other value is passed
        // through unchanged.
        super(discountPercentage,spend_amount,doubleOff,day,from,to,time,0);
        setCardViewType(CardViewType.REWARD_CARD);
    }

    public RewardCard(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RewardCard> CREATOR = new Parcelable.Creator<RewardCard>() {
        @Override
        public RewardCard createFromParcel(Parcel in) {
            return new RewardCard(in);
        }

        @Override
        public RewardCard[] newArray(int size) {
            return new RewardCard[size];
        }
    };

}
