/*
 * Punch card with an extra reward value; it builds on PunchCard, replaces the view type with
 * CREDIT_PUNCH_CARD and appends the reward after PunchCard's parcel fields.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;

public class CreditPunchCard extends PunchCard {

    private float reward;

    public CreditPunchCard(int amount, float converter, float reward) {
        // Uses the two-argument PunchCard constructor, so progress starts at 0; the view type set
        // there is overwritten next.
        super(amount, converter);
        setCardViewType(CardViewType.CREDIT_PUNCH_CARD);
        this.reward = reward;
    }

    public CreditPunchCard(Parcel in) {
        super(in);
        // Read last, after every PunchCard field, matching writeToParcel.
        reward = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(reward);
    }

    public static final Creator<CreditPunchCard> CREATOR = new Creator<CreditPunchCard>() {
        @Override
        public CreditPunchCard createFromParcel(Parcel in) {
            return new CreditPunchCard(in);
        }

        @Override
        public CreditPunchCard[] newArray(int size) {
            return new CreditPunchCard[size];
        }
    };

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }
}
