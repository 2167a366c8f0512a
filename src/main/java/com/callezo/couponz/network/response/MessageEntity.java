package com.callezo.couponz.network.response;

/**
 * A plain message from the server.
 */
public class MessageEntity {

    private String message;

    public String getMessage() {
        return message;
    }
}
