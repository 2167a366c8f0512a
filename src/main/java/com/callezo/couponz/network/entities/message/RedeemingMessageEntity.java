package com.callezo.couponz.network.entities.message;

import com.google.gson.annotations.SerializedName;

/**
 * Body that redeems a coupon at a store with the employee's scan code.
 */
public class RedeemingMessageEntity {

    @SerializedName("id")
    private int couponId;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("scan_code")
    private String scanCode;

    public RedeemingMessageEntity(int couponId, int storeId, String scanCode) {
        this.couponId = couponId;
        this.storeId = storeId;
        this.scanCode = scanCode;
    }
}
