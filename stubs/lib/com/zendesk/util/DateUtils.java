/* Stand-in for the Zendesk utilities (not served here): only the called member. */
package com.zendesk.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /** True when both dates fall on the same calendar day in the default time zone. */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA) && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
