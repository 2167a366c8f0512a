/*
 * Treats sender as a delay value; any nonzero value, even negative, counts as a delay.
 */
package com.callezo.couponz.network.response;

public class SenderResponse {

    protected int sender;

    public boolean hasDelay() {
        return sender != 0;
    }

    public int getDelay() {
        return sender;
    }
}
