package com.callezo.couponz.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting amount falls outside [min, max]. The text may be formatted as
 * money ("$1,234.50"): the dollar sign and grouping commas are ignored, and text that is not a
 * number yet (e.g. while the field is being reformatted) is let through.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        final double value;
        try {
            value = Double.parseDouble(result.replaceAll("[$,]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        return value >= min && value <= max ? null : "";
    }
}
