package com.callezo.couponz.ui.main.business_profile.fragments.about;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span for one phone number of the about tab: keeps the text's own colour, underlined.
 */
public abstract class PhoneClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
