/*
 * Holds the fields of one gift-card purchase as plain mutable properties, with no checks on any
 * value. Because it is Serializable, a filled instance can be put into a Bundle or Intent as a
 * serializable extra.
 */
package com.callezo.couponz.ui.shared.model;

import java.io.Serializable;

/**
 * The values of one gift-card purchase, in the shape EpoxyApi.createGiftCard takes them. startDate
 * is in seconds since the epoch.
 */
public class GiftCardParams implements Serializable {

    private String recipient;
    /**
     * No range is enforced here, so a zero or negative amount passes through unchanged.
     */
    private double amount;
    private String name;
    private int storeId;
    private String message;
    /**
     * Stays 0 until setStartDate is called, as amount and storeId do; the String fields stay null
     * until set.
     */
    private long startDate;

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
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
}
