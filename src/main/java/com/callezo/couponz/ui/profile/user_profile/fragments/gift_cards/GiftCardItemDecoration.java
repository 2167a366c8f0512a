/*
 * Spaces gift card rows in a vertical list: every card gets 16dp left and right, the first card
 * 16dp above, later cards 8dp above, and only the last card 16dp below.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;

public class GiftCardItemDecoration extends RecyclerView.ItemDecoration {

    public GiftCardItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //Retrieving position of the item
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Both dimensions are read in pixels and truncated to int. The 16dp value, though named
        // horizontal, also pads the top of the first item and the bottom of the last.
        int paddingHorizontal = (int) view.getContext().getResources().getDimension(R.dimen.offset_16dp);
        int paddingVertical = (int) view.getContext().getResources().getDimension(R.dimen.offset_8dp);

        //Case of the first item
        if (itemPosition == 0){
            outRect.top = paddingHorizontal;
        } else {
            outRect.top = paddingVertical;
        }

        //Case of the last item
        if (itemPosition+1 == state.getItemCount()){
            // With three items, position 0 gets top 16dp and bottom 0, position 1 gets top 8dp and
            // bottom 0, and position 2 gets top 8dp and bottom 16dp. A single item gets 16dp on
            // both.
            outRect.bottom = paddingHorizontal;
        } else {
            outRect.bottom = 0;
        }

        //Applying always left and right padding
        outRect.right = paddingHorizontal;
        outRect.left = paddingHorizontal;
    }
}
