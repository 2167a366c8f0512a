/*
 * Holds the current review filter, a sort position and a text-only flag, and turns it into named
 * boolean request flags.
 */
package com.callezo.couponz.ui.reviews;

import java.util.HashMap;

public class FilterEntity {
    public static final int BY_DATE = 0;
    public static final int BY_RATING = 1;
    public static final int BY_LOCATION = 2;

    public int currentFilterPos = 0;
    public boolean isFilterWithText = false;

    /**
     * Exactly one of date, rating and location is true for positions 0 to 2. For example, pos 1
     * with text off gives text=false, date=false, rating=true, location=false. Any other position
     * sets all three to false.
     */
    public HashMap<String, Boolean> getRequestParams() {
        HashMap<String, Boolean> requestParams = new HashMap<>();
        requestParams.put("text", isFilterWithText);
        requestParams.put("date", currentFilterPos == BY_DATE);
        requestParams.put("rating", currentFilterPos == BY_RATING);
        requestParams.put("location", currentFilterPos == BY_LOCATION);
        return requestParams;
    }

    /**
     * Stores both values without a range check; the next getRequestParams call reflects them.
     */
    public void onFilterSelected(int pos, boolean isWithText) {
        isFilterWithText = isWithText;
        currentFilterPos = pos;
    }

}
