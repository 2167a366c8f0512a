/*
 * Holds credit card data: amount, reward and progress, a reward-multiplication window given by
 * days plus start and end time strings, and an untyped bonus value. The main constructor fixes the
 * view type to CREDIT_CARD and leaves the base fields to setters. The Parcel constructor and
 * writeToParcel extend the base card's layout by appending these fields after it.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;

public class CreditCard extends BaseCard {

    private float amount;
    private float reward;
    private float progress;
    private boolean multiplyReward;
    private int[] multiplicationDays;
    private String multiplicationStartTime;
    private String multiplicationEndTime;
    private Object bonus;

    /**
     * Progress is the last argument, though it is declared third.
     */
    public CreditCard(float amount, float reward, boolean multiplyReward, int[] multiplicationDays, String multiplicationStartTime, String multiplicationEndTime, Object bonus, float progress) {
        setCardViewType(CardViewType.CREDIT_CARD);
        this.amount = amount;
        this.reward = reward;
        this.multiplyReward = multiplyReward;
        this.multiplicationDays = multiplicationDays;
        this.multiplicationStartTime = multiplicationStartTime;
        this.multiplicationEndTime = multiplicationEndTime;
        this.bonus = bonus;
        this.progress = progress;
    }

    /**
     * Reads the base fields first, then these in the same order writeToParcel writes them; the
     * boolean is one byte, 1 or 0.
     */
    public CreditCard(Parcel in) {
        super(in);
        amount = in.readFloat();
        reward = in.readFloat();
        multiplyReward = in.readByte() != 0;
        // createIntArray returns null when a null array was written, so a null days array survives
        // the round trip.
        multiplicationDays = in.createIntArray();
        multiplicationStartTime = in.readString();
        multiplicationEndTime = in.readString();
        // readValue returns whatever type writeValue recorded; a bonus of a type Parcel cannot
        // write makes writeToParcel throw.
        bonus = in.readValue(Object.class.getClassLoader());
        progress = in.readFloat();
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public boolean isMultiplyReward() {
        return multiplyReward;
    }

    public void setMultiplyReward(boolean multiplyReward) {
        this.multiplyReward = multiplyReward;
    }

    public int[] getMultiplicationDays() {
        return multiplicationDays;
    }

    public void setMultiplicationDays(int[] multiplicationDays) {
        this.multiplicationDays = multiplicationDays;
    }

    public String getMultiplicationStartTime() {
        return multiplicationStartTime;
    }

    public void setMultiplicationStartTime(String multiplicationStartTime) {
        this.multiplicationStartTime = multiplicationStartTime;
    }

    public String getMultiplicationEndTime() {
        return multiplicationEndTime;
    }

    public void setMultiplicationEndTime(String multiplicationEndTime) {
        this.multiplicationEndTime = multiplicationEndTime;
    }

    public Object getBonus() {
        return bonus;
    }

    public void setBonus(Object bonus) {
        this.bonus = bonus;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must go first to match the Parcel constructor, which calls super(in) before
        // reading these.
        super.writeToParcel(dest, flags);
        dest.writeFloat(amount);
        dest.writeFloat(reward);
        dest.writeByte((byte) (multiplyReward ? 1 : 0));
        dest.writeIntArray(multiplicationDays);
        dest.writeString(multiplicationStartTime);
        dest.writeString(multiplicationEndTime);
        dest.writeValue(bonus);
        dest.writeFloat(progress);
    }

    /**
     * Hides BaseCard.CREATOR so that unparceling with this class yields a CreditCard with its
     * extra fields read.
     */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
