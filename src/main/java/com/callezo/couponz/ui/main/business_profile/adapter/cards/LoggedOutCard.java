/*
 * Card with no data beyond the base fields, typed LOGGED_OUT.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

public class LoggedOutCard extends BaseCard {

    public LoggedOutCard() {
        setCardViewType(CardViewType.LOGGED_OUT);
    }
}
