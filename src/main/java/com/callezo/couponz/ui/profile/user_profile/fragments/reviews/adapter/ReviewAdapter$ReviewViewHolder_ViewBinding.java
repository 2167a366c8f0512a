/*
 * Wires up ReviewAdapter.ReviewViewHolder. The constructor finds each of the card's eight views in
 * the inflated item and stores it in the holder's fields, and unbind nulls them all. The holder's
 * fields must stay non-private for these assignments.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.ReviewViewHolder target;

  public ReviewAdapter$ReviewViewHolder_ViewBinding(ReviewAdapter.ReviewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent, so every
    // id here must exist in item_review_user_profile_fragment.
    target.ivBusinessBackground = Utils.findRequiredViewAsType(source, R.id.iv_business_background, "field 'ivBusinessBackground'", ImageView.class);
    target.ivBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_business_logo, "field 'ivBusinessLogo'", ImageView.class);
    target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'tvBusinessTitle'", TextView.class);
    target.rbBusinessRating = Utils.findRequiredViewAsType(source, R.id.rb_business_rating, "field 'rbBusinessRating'", RatingBar.class);
    target.ivReviewerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_reviewer_photo, "field 'ivReviewerPhoto'", ImageView.class);
    target.tvReviewerFullName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_full_name, "field 'tvReviewerFullName'", TextView.class);
    target.rbRatingFromReviewer = Utils.findRequiredViewAsType(source, R.id.rb_rating_from_reviewer, "field 'rbRatingFromReviewer'", RatingBar.class);
    target.tvDateOfReview = Utils.findRequiredViewAsType(source, R.id.tv_date_of_review, "field 'tvDateOfReview'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewAdapter.ReviewViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is nulled here, so a newly bound field needs a matching line in both
    // places.
    target.ivBusinessBackground = null;
    target.ivBusinessLogo = null;
    target.tvBusinessTitle = null;
    target.rbBusinessRating = null;
    target.ivReviewerPhoto = null;
    target.tvReviewerFullName = null;
    target.rbRatingFromReviewer = null;
    target.tvDateOfReview = null;
  }
}
