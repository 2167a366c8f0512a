/*
 * Card with only the base fields, typed MEMBERSHIP_CARD.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

public class MembershipCard extends BaseCard {

    public MembershipCard() {
        setCardViewType(CardViewType.MEMBERSHIP_CARD);
    }
}
