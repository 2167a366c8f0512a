/*
 * Adds horizontal spacing around the items of a RecyclerView by using DividerItemDecoration with
 * its divider made invisible. getItemOffsets gives the first item a left inset, later items a
 * between-items left inset, and the last item a right inset, all taken from dimension resources
 * resolved once at construction.
 */
package com.callezo.couponz.ui.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDecoration extends DividerItemDecoration {

    private int firstPadding;
    private int betweenItemsPadding;
    private int lastPadding;

    /**
     * Uses the same dimension for the first and last items and no gap between them.
     */
    public HorizontalDecoration(Context context, @DimenRes int paddingResId) {
        super(context, DividerItemDecoration.HORIZONTAL);
        init(context, paddingResId, 0, paddingResId);
    }

    public HorizontalDecoration(Context context, @DimenRes int firstPadding, @DimenRes int betweenItemsPadding,
                                @DimenRes int lastPadding) {
        super(context, DividerItemDecoration.HORIZONTAL);
        init(context, firstPadding, betweenItemsPadding, lastPadding);
    }

    private void init(Context context, @DimenRes int firstPadding, @DimenRes int betweenItemsPadding,
                      @DimenRes int lastPadding) {
        this.firstPadding = getPaddingValue(context, firstPadding);
        this.betweenItemsPadding = getPaddingValue(context, betweenItemsPadding);
        this.lastPadding = getPaddingValue(context, lastPadding);
        // Sets the drawable's alpha to zero so no line is drawn, while the insets come from
        // getItemOffsets below.
        hideDivider();
    }

    /**
     * An id of 0 means no padding. getDimension returns pixels as a float, and the cast truncates
     * it, so 12.75 becomes 12.
     */
    private int getPaddingValue(Context context, @DimenRes int padding) {
        if (padding != 0) {
            return (int) context.getResources().getDimension(padding);
        } else {
            return 0;
        }
    }

    private void hideDivider() {
        if (getDrawable() != null) {
            getDrawable().setAlpha(Color.alpha(Color.TRANSPARENT));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int viewAdapterPosition = ((RecyclerView.LayoutParams)
                view.getLayoutParams()).getViewAdapterPosition();
        // If firstPadding is 0, the first item falls through to the between-items branch. With 5
        // items, item 0 gets firstPadding, items 1 to 4 get betweenItemsPadding, and item 4 also
        // gets lastPadding.
        if (viewAdapterPosition == 0 && firstPadding != 0) {
            outRect.left = firstPadding;
        } else if (betweenItemsPadding != 0) {
            outRect.left = betweenItemsPadding;
        }
        // The increment turns the position into a count, so position 4 matches an item count of 5.
        // A single item gets both the first and the last inset.
        if (++viewAdapterPosition == state.getItemCount() && lastPadding != 0) {
            outRect.right = lastPadding;
        }
    }
}
