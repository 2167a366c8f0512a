/*
 * Holds one home-screen message and its store details as a mutable bean that can travel inside an
 * Android Bundle or Intent through Parcelable. Values come in through one of the constructors or
 * the setters and go out through the getters. CREATOR rebuilds an instance by calling the
 * protected Parcel constructor. writeToParcel and that constructor form one wire format: they
 * write and read the same eighteen fields in the same order, so the two must always change
 * together.
 */
package com.callezo.couponz.ui.main.home.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageModel implements Parcelable {

    /**
     * The Android framework calls this to recreate instances, and arrays of this type, when a
     * Parcel is unmarshalled; newArray only allocates, so its slots stay null.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
    private int id;
    private int storeId;
    private boolean isRead;
    private String backgroundUrl;
    private String cardBackgroundUrl;
    private String companyLogoUrl;
    private String companyName;
    private String date;
    private String description;

    private String headLine;
    private String expirationDate;
    private String storeName;
    private int storePriceRange;
    private float amount;
    private String disclaimer;
    private float storeRating;
    private List<String> storePhoneNumbers;
    private TypeMessageModel typeMessage;

    public MessageModel() {
    }

    /**
     * Short form: cardBackgroundUrl, headLine, expirationDate, storeName, disclaimer,
     * storePhoneNumbers and typeMessage stay null, and storePriceRange, amount and storeRating
     * stay 0, so readers of those getters must handle these defaults.
     */
    public MessageModel(int id, int storeId, boolean isRead, String backgroundUrl, String companyLogoUrl, String companyName, String date, String description) {
        this.id = id;
        this.storeId = storeId;
        this.isRead = isRead;
        this.backgroundUrl = backgroundUrl;
        this.companyLogoUrl = companyLogoUrl;
        this.companyName = companyName;
        this.date = date;
        this.description = description;
    }

    /**
     * Full form, used by MessageToModelDataMapper; every field is assigned, and the phone list and
     * type object are kept by reference, so later changes to the caller's list show through
     * getStorePhoneNumbers.
     */
    public MessageModel(int id, int storeId, boolean isRead, String backgroundUrl, String cardBackgroundUrl, String companyLogoUrl, String companyName, String date,
                        String description, String headLine, String expirationDate, String storeName, int storePriceRange, float amount, String disclaimer, float storeRating,
                        List<String> storePhoneNumbers, TypeMessageModel typeMessage) {
        this.id = id;
        this.storeId = storeId;
        this.isRead = isRead;
        this.backgroundUrl = backgroundUrl;
        this.cardBackgroundUrl = cardBackgroundUrl;
        this.companyLogoUrl = companyLogoUrl;
        this.companyName = companyName;
        this.date = date;
        this.description = description;
        this.headLine = headLine;
        this.expirationDate = expirationDate;
        this.storeName = storeName;
        this.storePriceRange = storePriceRange;
        this.amount = amount;
        this.disclaimer = disclaimer;
        this.storeRating = storeRating;
        this.storePhoneNumbers = storePhoneNumbers;
        this.typeMessage = typeMessage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so any change in order or type misreads every value after it.
     */
    protected MessageModel(Parcel in) {
        id = in.readInt();
        storeId = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching the write side.
        isRead = in.readByte() != 0;
        backgroundUrl = in.readString();
        cardBackgroundUrl = in.readString();
        companyLogoUrl = in.readString();
        companyName = in.readString();
        date = in.readString();
        description = in.readString();
        headLine = in.readString();
        expirationDate = in.readString();
        storeName = in.readString();
        storePriceRange = in.readInt();
        amount = in.readFloat();
        disclaimer = in.readString();
        storeRating = in.readFloat();
        // The phone numbers come back as a new ArrayList built from the strings written by
        // writeStringList.
        storePhoneNumbers = in.createStringArrayList();
        // The class loader is passed so the Parcel can locate TypeMessageModel from the class name
        // stored with it.
        typeMessage = in.readParcelable(TypeMessageModel.class.getClassLoader());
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

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCardBackgroundUrl() {
        return cardBackgroundUrl;
    }

    public void setCardBackgroundUrl(String cardBackgroundUrl) {
        this.cardBackgroundUrl = cardBackgroundUrl;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStorePriceRange() {
        return storePriceRange;
    }

    public void setStorePriceRange(int storePriceRange) {
        this.storePriceRange = storePriceRange;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public float getStoreRating() {
        return storeRating;
    }

    public void setStoreRating(float storeRating) {
        this.storeRating = storeRating;
    }

    public List<String> getStorePhoneNumbers() {
        return storePhoneNumbers;
    }

    public void setStorePhoneNumbers(List<String> storePhoneNumbers) {
        this.storePhoneNumbers = storePhoneNumbers;
    }

    public TypeMessageModel getTypeMessage() {
        return typeMessage;
    }

    public void setTypeMessage(TypeMessageModel typeMessage) {
        this.typeMessage = typeMessage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(storeId);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(backgroundUrl);
        dest.writeString(cardBackgroundUrl);
        dest.writeString(companyLogoUrl);
        dest.writeString(companyName);
        dest.writeString(date);
        dest.writeString(description);
        dest.writeString(headLine);
        dest.writeString(expirationDate);
        dest.writeString(storeName);
        dest.writeInt(storePriceRange);
        dest.writeFloat(amount);
        dest.writeString(disclaimer);
        dest.writeFloat(storeRating);
        dest.writeStringList(storePhoneNumbers);
        // The flags are forwarded so the nested type object is written under the same conditions
        // as this message.
        dest.writeParcelable(typeMessage, flags);
    }
}
