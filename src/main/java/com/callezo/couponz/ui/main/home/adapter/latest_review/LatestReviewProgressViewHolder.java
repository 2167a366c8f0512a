/*
 * Holds the progress row shown after the last latest review. It has no data, so binding leaves the
 * inflated layout as it is.
 */
package com.callezo.couponz.ui.main.home.adapter.latest_review;

import android.view.View;

import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;

public class LatestReviewProgressViewHolder extends BaseViewHolder<LatestReviewModel> {
    public LatestReviewProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LatestReviewModel item) {
        //Nothing Here
    }
}
