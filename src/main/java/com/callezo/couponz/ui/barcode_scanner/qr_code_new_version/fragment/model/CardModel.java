/*
 * Holds one loyalty card's data and carries it between Android components as a Parcelable. Callers
 * build instances through the nested Builder, which starts every field at a default and ignores
 * null strings. The model's own setters can then change any field with no such check.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * since a Parcel carries no field names.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;

public class CardModel implements Parcelable{


    /**
     * Copies each builder field into the new model, so later setter calls on that builder do not
     * change a model already built.
     */
    public CardModel(Builder builder) {
        this.storeId = builder.storeId;
        this.progress = builder.progress;
        this.scanCode = builder.scanCode;
        this.progressId = builder.progressId;
        this.loyaltyCardId = builder.loyaltyCardId;
        this.isRewardCard = builder.isRewardCard;
        this.rewardValue = builder.rewardValue;
        this.isPunchCard = builder.isPunchCard;
        this.isMembershipPrePaidCard = builder.isMembershipPrePaidCard;
        this.cardName = builder.cardName;
        this.companyName = builder.companyName;
        this.checkNumber = builder.checkNumber;
        this.cardViewType = builder.cardViewType;
        this.type = builder.type;
    }

    /**
     * storeId is the only value the Builder requires and every other field has a default. For
     * example, new Builder(5).build() gives a card for store 5 with empty strings, zero ids, a
     * zero reward, all flags false, view type LOGGED_OUT and type PUNCH.
     */
    public static class Builder {

        private final int storeId;
        private String progress;
        private String scanCode;
        private int progressId;
        private int loyaltyCardId;
        private boolean isRewardCard;
        private float rewardValue;
        private boolean isPunchCard;
        private boolean isMembershipPrePaidCard;
        private String cardName;
        private String companyName;
        private String checkNumber;
        private CardViewType cardViewType;
        private Type type;

        /**
         * Strings start as "" rather than null, so a model built without the string setters never
         * returns null from those getters.
         */
        public Builder(int storeId) {
            this.storeId = storeId;
            this.progressId = 0;
            this.progress = "";
            this.scanCode = "";
            this.loyaltyCardId = 0;
            this.isRewardCard = false;
            this.rewardValue = 0f;
            this.isPunchCard = false;
            this.isMembershipPrePaidCard = false;
            this.cardName = "";
            this.companyName = "";
            this.checkNumber = "";
            this.cardViewType = CardViewType.LOGGED_OUT;
            this.type = Type.PUNCH;
        }

        public Builder setProgressId(int progressId) {
            this.progressId = progressId;
            return this;
        }

        /**
         * A null argument leaves the current value in place, so setProgress("3").setProgress(null)
         * still holds "3". The other string setters follow the same rule.
         */
        public Builder setProgress(String progress) {
            if (progress != null)
                this.progress = progress;
            return this;
        }

        public Builder setScanCode(String scanCode) {
            if (scanCode != null)
                this.scanCode = scanCode;
            return this;
        }

        public Builder setLoyaltyCardId(int loyaltyCardId) {
            this.loyaltyCardId = loyaltyCardId;
            return this;
        }

        public Builder setRewardCard(boolean rewardCard) {
            this.isRewardCard = rewardCard;
            return this;
        }

        public Builder setRewardValue(float rewardValue) {
            this.rewardValue = rewardValue;
            return this;
        }

        /**
         * isPunchCard is set apart from setType and neither setter changes the other, so a model
         * can hold isPunchCard false together with type PUNCH.
         */
        public Builder setPunchCard(boolean punchCard) {
            this.isPunchCard = punchCard;
            return this;
        }

        public Builder setMembershipPrePaidCard(boolean membershipPrePaidCard) {
            this.isMembershipPrePaidCard = membershipPrePaidCard;
            return this;
        }

        public Builder setCardName(String cardName) {
            if (cardName != null)
                this.cardName = cardName;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            if (companyName != null)
                this.companyName = companyName;
            return this;
        }

        public Builder setCheckNumber(String checkNumber) {
            if (checkNumber != null)
                this.checkNumber = checkNumber;
            return this;
        }

        /**
         * Unlike the string setters, this one and setType accept null and store it, replacing the
         * LOGGED_OUT or PUNCH default.
         */
        public Builder setCardViewType(CardViewType cardViewType) {
            this.cardViewType = cardViewType;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Each call returns a new CardModel, so one Builder can produce several models that differ
         * only in the fields set between the calls.
         */
        public CardModel build() {
            return new CardModel(this);
        }
    }

    /**
     * A new Builder starts with PUNCH.
     */
    public enum Type {
        PUNCH,
        REDEEM
    }

    /**
     * These fields stay mutable after build(). The setters below store null as given, so the
     * getters can return null even though the Builder never stores a null string.
     */
    private int storeId;
    private String progress;
    private String scanCode;
    private int progressId;
    private int loyaltyCardId;
    private boolean isRewardCard;
    private float rewardValue;
    private boolean isPunchCard;
    private boolean isMembershipPrePaidCard;
    private String cardName;
    private String companyName;
    private String checkNumber;
    private CardViewType cardViewType;
    private CardModel.Type type;

    // GETTERS
    public int getStoreId() { return storeId;}

    public String getProgress() {
        return progress;
    }

    public String getScanCode() {
        return scanCode;
    }

    public int getProgressId() {
        return progressId;
    }

    public int getLoyaltyCardId() {
        return loyaltyCardId;
    }

    public boolean isRewardCard() {
        return isRewardCard;
    }

    public float getRewardValue() {
        return rewardValue;
    }

    public boolean isPunchCard() {
        return isPunchCard;
    }

    public boolean isMembershipPrePaidCard() {
        return isMembershipPrePaidCard;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public CardViewType getCardViewType() {
        return cardViewType;
    }

    public CardModel.Type getType() {
        return type;
    }

    // SETTERS
    public void setStoreId(int storeId) { this.storeId = storeId;}

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public void setLoyaltyCardId(int loyaltyCardId) {
        this.loyaltyCardId = loyaltyCardId;
    }

    public void setRewardCard(boolean rewardCard) {
        isRewardCard = rewardCard;
    }

    public void setRewardValue(float rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setPunchCard(boolean punchCard) {
        isPunchCard = punchCard;
    }

    public void setMembershipPrePaidCard(boolean membershipPrePaidCard) {
        isMembershipPrePaidCard = membershipPrePaidCard;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public void setCardViewType(CardViewType cardViewType) {
        this.cardViewType = cardViewType;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both, or every later value is read from the wrong bytes.
     */
    protected CardModel(Parcel in) {
        storeId = in.readInt();
        progress = in.readString();
        scanCode = in.readString();
        progressId = in.readInt();
        loyaltyCardId = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true, matching the
        // 1 or 0 that writeToParcel writes.
        isRewardCard = in.readByte() != 0;
        rewardValue = in.readFloat();
        isPunchCard = in.readByte() != 0;
        isMembershipPrePaidCard = in.readByte() != 0;
        cardName = in.readString();
        companyName = in.readString();
        checkNumber = in.readString();
        // Both enums go through Serializable, which also restores a null written for either field.
        cardViewType = (CardViewType) in.readSerializable();
        type = (Type) in.readSerializable();
    }

    /**
     * Android looks up this static CREATOR field to rebuild CardModel objects, singly or as
     * arrays, when unparcelling.
     */
    public static final Creator<CardModel> CREATOR = new Creator<CardModel>() {
        @Override
        public CardModel createFromParcel(Parcel in) {
            return new CardModel(in);
        }

        @Override
        public CardModel[] newArray(int size) {
            return new CardModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that CardModel(Parcel) reads back field by field.
        dest.writeInt(storeId);
        dest.writeString(progress);
        dest.writeString(scanCode);
        dest.writeInt(progressId);
        dest.writeInt(loyaltyCardId);
        dest.writeByte((byte) (isRewardCard ? 1 : 0));
        dest.writeFloat(rewardValue);
        dest.writeByte((byte) (isPunchCard ? 1 : 0));
        dest.writeByte((byte) (isMembershipPrePaidCard ? 1 : 0));
        dest.writeString(cardName);
        dest.writeString(companyName);
        dest.writeString(checkNumber);
        dest.writeSerializable(cardViewType);
        dest.writeSerializable(type);
    }
}
