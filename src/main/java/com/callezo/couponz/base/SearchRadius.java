package com.callezo.couponz.base;

/**
 * Search radii offered to the user, in miles, in the order they are listed.
 */
public enum SearchRadius {
    MILES_5(5),
    MILES_10(10),
    MILES_25(25),
    MILES_50(50),
    MILES_100(100);

    private final int value;

    SearchRadius(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int[] getAllValues() {
        SearchRadius[] radii = values();
        int[] result = new int[radii.length];
        for (int i = 0; i < radii.length; i++) {
            result[i] = radii[i].value;
        }
        return result;
    }

    /**
     * @return the list position of the radius, or -1 when it is not offered
     */
    public static int getPositionByValue(int value) {
        SearchRadius[] radii = values();
        for (int i = 0; i < radii.length; i++) {
            if (radii[i].value == value) {
                return i;
            }
        }
        return -1;
    }

    public static int getValue(int position) {
        return values()[position].value;
    }
}
