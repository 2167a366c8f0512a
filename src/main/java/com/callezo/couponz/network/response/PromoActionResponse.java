package com.callezo.couponz.network.response;

/**
 * Response carrying the promo action flag.
 */
public class PromoActionResponse extends EpoxyResponse {

    /**
     * Stays false unless it is set explicitly.
     */
    public boolean promo_action = false;

}
