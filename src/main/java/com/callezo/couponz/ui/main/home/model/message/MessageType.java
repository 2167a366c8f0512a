/*
 * Lists the message kinds with their display strings and maps a raw type string back to a
 * constant.
 */
package com.callezo.couponz.ui.main.home.model.message;

public enum MessageType {
    LOCATION_CREDIT("Location credit"),
    STORE_CREDIT("Store credit"),
    COUPON_MESSAGE("Coupon message"),
    PROMO_MESSAGE("Promo message"),
    TEXT_MESSAGE("Text message");


    private String type;

    MessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Both credit strings return STORE_CREDIT, another exact match returns its constant, and
     * anything else falls back to TEXT_MESSAGE: "Location credit" gives STORE_CREDIT, "Gift" gives
     * TEXT_MESSAGE; a null type throws NullPointerException.
     */
    public static MessageType getTypeByValue(String type) {
        for (MessageType messageType : MessageType.values()) {
            if (type.equals(LOCATION_CREDIT.getType()) || type.equals(STORE_CREDIT.getType())) {
                return STORE_CREDIT;
            } else if (type.equals(messageType.getType())) {
                return messageType;
            }
        }
        return TEXT_MESSAGE;
    }
}
