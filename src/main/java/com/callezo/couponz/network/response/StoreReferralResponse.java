/*
 * Gson model for a store's referral offer, with a title, body, image and disclaimer for both the
 * sender side and the recipient side. The image fields arrive as key/value objects, and
 * getSenderImage and getRecipientImage reduce them to their "url" entry. Every field is read-only
 * from outside, through getters.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class StoreReferralResponse {
    @SerializedName("id")
    private int id;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("sender_title")
    private String senderTitle;

    @SerializedName("sender_body")
    private String senderBody;

    /**
     * JSON image object; only its "url" key is ever read.
     */
    @SerializedName("sender_image")
    private HashMap<String, String> senderImage;

    @SerializedName("sender_disclaimer")
    private String senderDisclaimer;

    @SerializedName("recipient_title")
    private String recipientTitle;

    @SerializedName("recipient_body")
    private String recipientBody;

    @SerializedName("recipient_image")
    private HashMap<String, String> recipientImage;

    @SerializedName("recipient_disclaimer")
    private String recipientDisclaimer;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    public int getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getSenderTitle() {
        return senderTitle;
    }

    public String getSenderBody() {
        return senderBody;
    }

    public String getSenderDisclaimer() {
        return senderDisclaimer;
    }

    /**
     * Null when the image object is absent or empty; a non-empty map without a "url" key also
     * yields null through HashMap.get.
     */
    public String getSenderImage() {
        return senderImage != null && !senderImage.isEmpty() ? senderImage.get("url") : null;
    }

    public String getRecipientTitle() {
        return recipientTitle;
    }

    public String getRecipientBody() {
        return recipientBody;
    }

    public String getRecipientDisclaimer() {
        return recipientDisclaimer;
    }

    public String getRecipientImage() {
        return recipientImage != null && !recipientImage.isEmpty() ? recipientImage.get("url") : null;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
