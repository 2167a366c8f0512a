/*
 * Holds a store's referral texts for both sides, sender and recipient, each with title, body,
 * disclaimer and image, plus two ids and the created and updated timestamps as raw strings. It is
 * an immutable value: every field is set once in the constructor and only read back through
 * getters. StoreReferralResponseToModelDataMapper builds it and replaces null texts with empty
 * strings, so instances from that path never hold null strings.
 */
package com.callezo.couponz.ui.main.tell_your_friend.model;

public class StoreReferralModel {

    private int id;
    private int storeId;
    private String senderTitle;
    private String senderBody;
    private String senderDisclaimer;
    private String senderImage;
    private String recipientTitle;
    private String recipientBody;
    private String recipientDisclaimer;
    private String recipientImage;
    /**
     * Kept as the text the response supplied; nothing here parses it into a date.
     */
    private String createdAt;
    private String updatedAt;

    /**
     * Argument order follows the field order: ids, four sender texts, four recipient texts, then
     * the two timestamps; with this many strings in a row, a swapped pair still compiles.
     */
    public StoreReferralModel(int id, int storeId, String senderTitle, String senderBody,
                              String senderDisclaimer, String senderImage, String recipientTitle,
                              String recipientBody, String recipientDisclaimer, String recipientImage,
                              String createdAt, String updatedAt) {
        this.id = id;
        this.storeId = storeId;
        this.senderTitle = senderTitle;
        this.senderBody = senderBody;
        this.senderDisclaimer = senderDisclaimer;
        this.senderImage = senderImage;
        this.recipientTitle = recipientTitle;
        this.recipientBody = recipientBody;
        this.recipientDisclaimer = recipientDisclaimer;
        this.recipientImage = recipientImage;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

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

    public String getSenderImage() {
        return senderImage;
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
        return recipientImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
