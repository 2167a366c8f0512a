/*
 * Lists the card kinds, each with the int used as the RecyclerView view type and a string name,
 * the actable type, matched by the lookups. The lookups go from string to int, from string to
 * constant and from int to constant. Unknown input ends in LOGGED_OUT, except in
 * getValueByActableType, which returns -1.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

public enum CardViewType {
    CREDIT_CARD(0, "CreditCard"),
    PUNCH_CARD(1, "PunchCard"),
    CREDIT_PUNCH_CARD(2, "CreditPunchCard"),
    MEMBERSHIP_CARD(3, "Membership"),
    MEMBERSHIP_PRE_PAID_CARD(4, "MembershipPrepaid"),
    REWARD_CARD(5, "RewardCard"),
    REDEEM_PUNCH_CARD(6, "RedeemPunchCard"),
    REDEEM_CREDIT_PUNCH_CARD(7, "RedeemCreditPunchCard"),
    /**
     * Its actable type is the empty string, so a lookup by an empty string matches it.
     */
    LOGGED_OUT(8, "");

    private final int value;
    private final String actableType;

    CardViewType(int value, String actableType) {
        this.value = value;
        this.actableType = actableType;
    }

    public int getValue() {
        return value;
    }

    public String getActableType() {
        return actableType;
    }

    /**
     * Scans the constants in order for an equal actable type; a null argument throws
     * NullPointerException. For example, "PunchCard" gives 1 and "Unknown" gives -1.
     */
    public static int getValueByActableType(String actableType) {
        for (CardViewType type : CardViewType.values()) {
            if (actableType.equals(type.getActableType())) {
                return type.getValue();
            }
        }
        return -1;
    }

    public static CardViewType getCardTypeByActableType(String actableType) {
        for (CardViewType type : CardViewType.values()) {
            if (actableType.equals(type.getActableType())) {
                // Maps the matched constant's value back to that same constant, so "RewardCard"
                // yields REWARD_CARD; a string with no match falls through to LOGGED_OUT below.
                switch (type.getValue()) {
                    case 0:
                        return CREDIT_CARD;
                    case 1:
                        return PUNCH_CARD;
                    case 2:
                        return CREDIT_PUNCH_CARD;
                    case 3:
                        return MEMBERSHIP_CARD;
                    case 4:
                        return MEMBERSHIP_PRE_PAID_CARD;
                    case 5:
                        return REWARD_CARD;
                    case 6:
                        return REDEEM_PUNCH_CARD;
                    case 7:
                        return REDEEM_CREDIT_PUNCH_CARD;
                    case 8:
                        return LOGGED_OUT;
                }
            }
        }
        return LOGGED_OUT;
    }

    public static CardViewType getCardTypeByIntegerValue(int value) {
        // Inverts getValue; -1 from getValueByActableType, or any other value outside 0..8, yields
        // LOGGED_OUT.
        switch (value) {
            case 0:
                return CREDIT_CARD;
            case 1:
                return PUNCH_CARD;
            case 2:
                return CREDIT_PUNCH_CARD;
            case 3:
                return MEMBERSHIP_CARD;
            case 4:
                return MEMBERSHIP_PRE_PAID_CARD;
            case 5:
                return REWARD_CARD;
            case 6:
                return REDEEM_PUNCH_CARD;
            case 7:
                return REDEEM_CREDIT_PUNCH_CARD;
            case 8:
            default:
                return LOGGED_OUT;
        }
    }
}
