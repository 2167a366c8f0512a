/*
 * Looks up each view of a review row by id and assigns it to the matching ReviewViewHolder field,
 * then clears those fields on unbind. Each lookup throws, naming the field, if the id is missing
 * from the layout or the view has a different type. A layout change that breaks a field therefore
 * fails as soon as a holder is bound.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewViewHolder_ViewBinding implements Unbinder {

    private ReviewViewHolder target;

    /**
     * Must run on the UI thread. The target is kept so unbind can clear its fields later.
     */
    @UiThread
    public ReviewViewHolder_ViewBinding(ReviewViewHolder target, View source) {
        this.target = target;

        target.rlReviewContainer = Utils.findRequiredViewAsType(source, R.id.rl_review_container,
                "field 'rlReviewContainer'", RelativeLayout.class);
        target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field" +
                " 'ivUserPhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name,
                "field 'tvUserName'", TextView.class);
        target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date,
                "field 'tvReviewDate'", TextView.class);
        target.tvReviewDescription = Utils.findRequiredViewAsType(source, R.id.tv_review_description,
                "field 'tvReviewDescription'", TextView.class);
        target.rbBusinessRating = Utils.findRequiredViewAsType(source, R.id
                .rb_business_rating, "field 'rbBusinessRating'", RatingBar.class);
        target.ivReviewImage = Utils.findRequiredViewAsType(source, R.id.iv_review_image,
                "field 'ivReviewImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReviewViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one has already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before nulling the fields marks this binding as cleared.
        this.target = null;

        target.rlReviewContainer = null;
        target.ivUserPhoto = null;
        target.tvUserName = null;
        target.tvReviewDate = null;
        target.tvReviewDescription = null;
        target.rbBusinessRating = null;
        target.ivReviewImage = null;
    }
}
