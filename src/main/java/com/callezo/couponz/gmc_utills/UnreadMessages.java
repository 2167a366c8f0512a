/*
 * Pairs an unread count with a key, and isMessages is true only when the key equals
 * "UNREAD_MESSAGES___". The no-argument constructor leaves key null, so isMessages then throws
 * NullPointerException.
 */
package com.callezo.couponz.gmc_utills;

public class UnreadMessages {

    private String key;
    private int ids;

    public UnreadMessages() {
    }

    public UnreadMessages(int ids, String key) {
        this.ids = ids;
        this.key = key;
    }

    public boolean isMessages() {
        return key.equals("UNREAD_MESSAGES___");
    }

    public int getUnreadCount() {
        return ids;
    }
}
