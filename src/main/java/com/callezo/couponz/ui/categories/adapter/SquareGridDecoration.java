package com.callezo.couponz.ui.categories.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a thin gap right of every tile but the last in its row and under every tile, so the
 * grid's background shows through as lines between the tiles.
 */
public class SquareGridDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public SquareGridDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
        int position = parent.getChildAdapterPosition(view);
        outRect.right = position % spanCount == spanCount - 1 ? 0 : gap;
        outRect.bottom = gap;
    }
}
