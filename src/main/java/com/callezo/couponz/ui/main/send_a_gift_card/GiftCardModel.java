/*
 * Holds the details of one gift card order: the store id, card token, price, recipient name and
 * contact, message, start time and schedule text. The send screen fills it through setters and
 * passes it as a navigation argument, so it travels between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, and CREATOR
 * lets the framework rebuild instances from a Parcel.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCardModel implements Parcelable {

    private int storeId;
    /**
     * The send screen sets this to an empty string when it builds the model.
     */
    private String cardToken;
    private float priceForTheGift;
    private String nameOfRecipient;
    private String recipientEmailOrPhoneNumber;
    private String message;
    /**
     * Seconds since the epoch, not milliseconds: the send screen divides the picked date's
     * milliseconds by 1000. It stays 0 when no date was picked.
     */
    private long startDate;
    /**
     * The schedule label's text as it was shown on the send screen, kept alongside startDate.
     */
    private String scheduleGift;

    public GiftCardModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later value is read from the wrong bytes.
     */
    protected GiftCardModel(Parcel in) {
        storeId = in.readInt();
        cardToken = in.readString();
        priceForTheGift = in.readFloat();
        nameOfRecipient = in.readString();
        recipientEmailOrPhoneNumber = in.readString();
        message = in.readString();
        startDate = in.readLong();
        scheduleGift = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeString(cardToken);
        dest.writeFloat(priceForTheGift);
        dest.writeString(nameOfRecipient);
        dest.writeString(recipientEmailOrPhoneNumber);
        dest.writeString(message);
        dest.writeLong(startDate);
        dest.writeString(scheduleGift);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<GiftCardModel> CREATOR = new Creator<GiftCardModel>() {
        @Override
        public GiftCardModel createFromParcel(Parcel in) {
            return new GiftCardModel(in);
        }

        @Override
        public GiftCardModel[] newArray(int size) {
            return new GiftCardModel[size];
        }
    };

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public float getPriceForTheGift() {
        return priceForTheGift;
    }

    public void setPriceForTheGift(float priceForTheGift) {
        this.priceForTheGift = priceForTheGift;
    }

    public String getNameOfRecipient() {
        return nameOfRecipient;
    }

    public void setNameOfRecipient(String nameOfRecipient) {
        this.nameOfRecipient = nameOfRecipient;
    }

    public String getRecipientEmailOrPhoneNumber() {
        return recipientEmailOrPhoneNumber;
    }

    public void setRecipientEmailOrPhoneNumber(String recipientEmailOrPhoneNumber) {
        this.recipientEmailOrPhoneNumber = recipientEmailOrPhoneNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getScheduleGift() {
        return scheduleGift;
    }

    public void setScheduleGift(String scheduleGift) {
        this.scheduleGift = scheduleGift;
    }

}
