package com.callezo.couponz.ui.shared.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gift card the user bought for someone.
 */
public class PurchaseTransaction implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("sent_to")
    private String sentTo;

    @SerializedName("date")
    private String date;

    public String getTitle() {
        return title;
    }

    public String getSentTo() {
        return sentTo;
    }

    public String getDateStr() {
        return date;
    }
}
