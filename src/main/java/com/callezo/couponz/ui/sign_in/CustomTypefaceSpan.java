package com.callezo.couponz.ui.sign_in;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.ColorInt;

/**
 * Draws its part of a text in the given typeface (a font resource), and in the given colour when
 * one is passed.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;
    private final Integer color;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
        this.color = null;
    }

    public CustomTypefaceSpan(Typeface typeface, @ColorInt int color) {
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        if (color != null) {
            paint.setColor(color);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
