package com.callezo.couponz.network.entities.message;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST messages/redeem_coupon: the coupon message, the store it is redeemed at and the
 * employee's scan code. Gson uses the snake_case keys in the annotations.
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
