/*
 * Holds the loading row shown at the end of the list while the next page of reviews loads. It has
 * no data, so bind leaves the inflated view as it is.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import android.view.View;

import com.callezo.couponz.base.recycler.BaseViewHolder;

public class ProgressViewHolder extends BaseViewHolder<ReviewModel> {

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ReviewModel item) {

    }
}
