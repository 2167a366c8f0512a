/*
 * Holds punch card data: an amount, a float converter, a progress count and a checked stamp
 * amount, typed PUNCH_CARD by both data constructors. Its parcel fields follow the base card's and
 * come before those of subclasses such as CreditPunchCard, so their order here fixes where later
 * fields sit.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;

public class PunchCard extends BaseCard {

    private int amount;
    private int progress;
    private float converter;
    /**
     * Set only through its setter; both data constructors leave it at 0.
     */
    private int checkedStampAmount;

    /**
     * Leaves progress and checkedStampAmount at 0.
     */
    public PunchCard(int amount, float converter) {
        setCardViewType(CardViewType.PUNCH_CARD);
        this.amount = amount;
        this.converter = converter;
    }

    public PunchCard(int amount, float converter, int progress) {
        setCardViewType(CardViewType.PUNCH_CARD);
        this.amount = amount;
        this.converter = converter;
        this.progress = progress;
    }

    /**
     * Reads in the same order as writeToParcel: amount, converter, progress, then
     * checkedStampAmount.
     */
    public PunchCard(Parcel in) {
        super(in);
        amount = in.readInt();
        converter = in.readFloat();
        progress = in.readInt();
        checkedStampAmount = in.readInt();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getConverter() {
        return converter;
    }

    public void setConverter(float converter) {
        this.converter = converter;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCheckedStampAmount() {
        return checkedStampAmount;
    }

    public void setCheckedStampAmount(int checkedStampAmount) {
        this.checkedStampAmount = checkedStampAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(amount);
        dest.writeFloat(converter);
        dest.writeInt(progress);
        dest.writeInt(checkedStampAmount);
    }

    /**
     * Subclasses declare their own CREATOR; this one always builds a plain PunchCard.
     */
    public static final Creator<PunchCard> CREATOR = new Creator<PunchCard>() {
        @Override
        public PunchCard createFromParcel(Parcel in) {
            return new PunchCard(in);
        }

        @Override
        public PunchCard[] newArray(int size) {
            return new PunchCard[size];
        }
    };
}
