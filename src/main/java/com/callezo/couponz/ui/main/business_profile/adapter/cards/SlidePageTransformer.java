/*
 * Shifts each ViewPager2 page sideways in proportion to its position, so neighbouring pages are
 * pulled toward the centred one.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.callezo.couponz.R;

public class SlidePageTransformer implements ViewPager2.PageTransformer {

    private float pageTranslationPx;

    public SlidePageTransformer(Context context) {
        this.pageTranslationPx = (int) context.getResources().getDimension(R.dimen.offset_12dp);
    }

    public SlidePageTransformer(Context context, int offsetDimenRes) {
        this.pageTranslationPx = (int) context.getResources().getDimension(offsetDimenRes);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position is 0 for the centred page and 1 for the next one, so with a 36-pixel offset the
        // next page moves 36 pixels left.
        page.setTranslationX(-pageTranslationPx * position);
    }
}
