/*
 * Sets spacing around each review card in a vertical list. Every card gets the offset_16dp gap
 * left and right, the first card also gets it on top and the last card at the bottom, and each
 * other card gets offset_8dp above it.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;

public class ReviewItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();

        int largeGap = (int) view
                .getContext()
                .getResources()
                .getDimension(R.dimen.offset_16dp);
        int smallGap = (int) view
                .getContext()
                .getResources()
                .getDimension(R.dimen.offset_8dp);

        if (position == 0) {
            outRect.top = largeGap;
        } else {
            outRect.top = smallGap;
        }
        // With three items, position 2 gives 2 + 1 == 3, so only that card gets the large bottom
        // gap; the rest get zero, so gaps never double.
        if (position + 1 == state.getItemCount()) {
            outRect.bottom = largeGap;
        } else {
            outRect.bottom = 0;
        }

        outRect.right = largeGap;
        outRect.left = largeGap;
    }
}
