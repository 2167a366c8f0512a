/*
 * Holds the fields shared by every card kind and makes them Parcelable so cards can be passed in a
 * Bundle or Intent. Subclasses call the Parcel constructor first and super.writeToParcel first,
 * then append their own fields, so the base fields sit at the start of the parcel. The no-argument
 * constructor leaves every field at its default for setters to fill, and subclasses set
 * cardViewType there.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCard implements Parcelable {

    private int id;
    private int storeId;
    private int loyaltyCardId;
    private CardViewType cardViewType;
    private String name;
    private String description;
    private int appearanceOrder;
    private String disclaimer;
    private int progressId;
    private boolean isReceipt;
    private String backgroundUrl;

    public BaseCard() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * reordering or adding a field on one side shifts every later read, including the subclasses'
     * reads.
     */
    protected BaseCard(Parcel in) {
        id = in.readInt();
        storeId = in.readInt();
        loyaltyCardId = in.readInt();
        name = in.readString();
        description = in.readString();
        appearanceOrder = in.readInt();
        disclaimer = in.readString();
        progressId = in.readInt();
        backgroundUrl = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        isReceipt = in.readInt() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getLoyaltyCardId() {
        return loyaltyCardId;
    }

    public void setLoyaltyCardId(int loyaltyCardId) {
        this.loyaltyCardId = loyaltyCardId;
    }

    public CardViewType getCardViewType() {
        return cardViewType;
    }

    public void setCardViewType(CardViewType cardViewType) {
        this.cardViewType = cardViewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAppearanceOrder() {
        return appearanceOrder;
    }

    public void setAppearanceOrder(int appearanceOrder) {
        this.appearanceOrder = appearanceOrder;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public int getProgressId() {
        return progressId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean reward) {
        isReceipt = reward;
    }

    public String getBackgroundUrl() {
        // Never returns null; an unset URL is returned as an empty string.
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    public void setBackgroundUrl(String url) {
        this.backgroundUrl = url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(storeId);
        dest.writeInt(loyaltyCardId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(appearanceOrder);
        dest.writeString(disclaimer);
        dest.writeInt(progressId);
        dest.writeString(backgroundUrl);
        dest.writeInt(isReceipt ? 1 : 0);
    }

    /**
     * Rebuilds a plain BaseCard; each subclass declares its own CREATOR so that unparceling yields
     * the subclass.
     */
    public static final Creator<BaseCard> CREATOR = new Creator<BaseCard>() {
        @Override
        public BaseCard createFromParcel(Parcel in) {
            return new BaseCard(in);
        }

        @Override
        public BaseCard[] newArray(int size) {
            return new BaseCard[size];
        }
    };
}
