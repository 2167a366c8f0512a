/*
 * Holds one message's display data (ids, read flag, image URLs, texts, store details, amount,
 * rating, phone numbers and a nested type) as a mutable bean that Android can pass between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. Getters and setters expose each field directly with no validation.
 */
package com.callezo.couponz.ui.main.message_list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callezo.couponz.ui.main.home.model.message.TypeMessageModel;

import java.util.List;

public class MessageModel implements Parcelable {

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
    /**
     * The list passed to the constructor or setter is stored as is, not copied, and the getter
     * hands back that same instance, so a caller's later changes to it show up here.
     */
    private List<String> storePhoneNumbers;

    /**
     * Nested Parcelable; it is written with writeParcelable, so its class information travels with
     * it, and it is read back with TypeMessageModel's class loader.
     */
    private TypeMessageModel typeMessage;

    public MessageModel(int id, int storeId, boolean isRead, String backgroundUrl, String cardBackgroundUrl,
                        String companyLogoUrl, String companyName, String date, String description, String headLine,
                        String expirationDate, String storeName, int storePriceRange, float amount, String disclaimer,
                        float storeRating, List<String> storePhoneNumbers, TypeMessageModel typeMessage) {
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
     * Rebuilds a model from a parcel written by writeToParcel. Each read must match the type and
     * position of its write: swapping storeId and storePriceRange would quietly give each the
     * other's value because both are ints, while a type mismatch shifts every later field.
     */
    protected MessageModel(Parcel in) {
        id = in.readInt();
        storeId = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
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
        // Pairs with writeStringList; a list written as null comes back as null rather than as an
        // empty list.
        storePhoneNumbers = in.createStringArrayList();
        typeMessage = in.readParcelable(TypeMessageModel.class.getClassLoader());
    }

    /**
     * Required by Android's Parcelable contract: the framework looks up this static field by name
     * to rebuild single instances and typed arrays.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MessageModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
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
        dest.writeParcelable(typeMessage, flags);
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
}
