/*
 * Converts between gender constants and their int codes, and turns a string code back into a
 * constant.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about.model;

public enum  GenderModel {

    MALE(0),
    FEMALE(1),
    UNKNOWN(2);

    private final int value;

    GenderModel(final int newValue) {
        value = newValue;
    }

    public int getValue() { return value; }

    public static GenderModel getValue(String inputValue){

        if (inputValue != null){
            if (inputValue.equals("0")){
                return MALE;
            } else if (inputValue.equals("1")){
                return FEMALE;
            }
        }

        // Null, and any string other than exactly "0" or "1", falls through to UNKNOWN.
        return UNKNOWN;

    }
}
