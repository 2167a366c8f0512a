/*
 * Carries one store's referral offer (names, image, product title, sender and recipient amounts,
 * store id, two amount flags and disclaimer texts) as an immutable Parcelable, so it can be passed
 * between screens in a Bundle. writeToParcel flattens the fields, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.callezo.couponz.ui.main.tell_your_friend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferralModel implements Parcelable {

    private String companyName;
    private String storeName;
    private String imageUrl;
    private String productTitle;
    private int recipientAmount;
    private int senderAmount;
    private int storeId;
    /**
     * The mapper in this package sets it true when both sender and recipient amounts are zero.
     */
    private boolean hasNoAmounts;
    /**
     * The mapper in this package sets it true when sender and recipient amounts differ, for
     * example 10 and 5.
     */
    private boolean hasDifferentAmounts;
    private String disclaimerTitle;
    private String disclaimerDescription;

    public ReferralModel(String companyName, String storeName, String imageUrl, String productTitle,
                         int recipientAmount, int senderAmount, int storeId, boolean hasNoAmounts,
                         boolean hasDifferentAmounts, String disclaimerTitle, String disclaimerDescription) {
        this.companyName = companyName;
        this.storeName = storeName;
        this.imageUrl = imageUrl;
        this.productTitle = productTitle;
        this.recipientAmount = recipientAmount;
        this.senderAmount = senderAmount;
        this.storeId = storeId;
        this.hasNoAmounts = hasNoAmounts;
        this.hasDifferentAmounts = hasDifferentAmounts;
        this.disclaimerTitle = disclaimerTitle;
        this.disclaimerDescription = disclaimerDescription;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * adding or moving a field in only one of the two methods shifts every later value.
     */
    protected ReferralModel(Parcel in) {
        companyName = in.readString();
        storeName = in.readString();
        imageUrl = in.readString();
        productTitle = in.readString();
        recipientAmount = in.readInt();
        senderAmount = in.readInt();
        storeId = in.readInt();
        // Booleans travel as one byte, 1 or 0, because writeToParcel writes them with writeByte;
        // any nonzero byte reads back as true.
        hasNoAmounts = in.readByte() != 0;
        hasDifferentAmounts = in.readByte() != 0;
        disclaimerTitle = in.readString();
        disclaimerDescription = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and keep that name.
     */
    public static final Creator<ReferralModel> CREATOR = new Creator<ReferralModel>() {
        @Override
        public ReferralModel createFromParcel(Parcel in) {
            return new ReferralModel(in);
        }

        @Override
        public ReferralModel[] newArray(int size) {
            return new ReferralModel[size];
        }
    };

    public String getCompanyName() {
        return companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public int getRecipientAmount() {
        return recipientAmount;
    }

    public int getSenderAmount() {
        return senderAmount;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean hasNoAmounts() {
        return hasNoAmounts;
    }

    public boolean hasDifferentAmounts() {
        return hasDifferentAmounts;
    }

    public String getDisclaimerTitle() {
        return disclaimerTitle;
    }

    public String getDisclaimerDescription() {
        return disclaimerDescription;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(storeName);
        dest.writeString(imageUrl);
        dest.writeString(productTitle);
        dest.writeInt(recipientAmount);
        dest.writeInt(senderAmount);
        dest.writeInt(storeId);
        dest.writeByte((byte) (hasNoAmounts ? 1 : 0));
        dest.writeByte((byte) (hasDifferentAmounts ? 1 : 0));
        dest.writeString(disclaimerTitle);
        dest.writeString(disclaimerDescription);
    }
}
