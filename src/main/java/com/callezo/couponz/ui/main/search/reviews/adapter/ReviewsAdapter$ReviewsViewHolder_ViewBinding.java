/*
 * Wires the view fields of ReviewsAdapter.ReviewsViewHolder to the views of one inflated review
 * card, and releases them again. ButterKnife.bind in the holder's constructor looks this class up
 * by the holder's class name plus "_ViewBinding", so this name must change whenever the holder's
 * does. The constructor must finish before the holder's bind method touches any field, and unbind
 * may be called only once.
 */
package com.callezo.couponz.ui.main.search.reviews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public ReviewsAdapter$ReviewsViewHolder_ViewBinding(ReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given view type; otherwise it
    // throws, and the quoted text names the field in the error.
    target.container = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'container'", CardView.class);
    target.businessBackground = Utils.findRequiredViewAsType(source, R.id.iv_business_background, "field 'businessBackground'", ImageView.class);
    target.businessImage = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'businessImage'", ImageView.class);
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'businessTitle'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'storeTitle'", TextView.class);
    target.businessRating = Utils.findRequiredViewAsType(source, R.id.rb_business_rating, "field 'businessRating'", RatingBar.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'reviewCount'", TextView.class);
    target.reviewerImage = Utils.findRequiredViewAsType(source, R.id.iv_reviewer_image, "field 'reviewerImage'", ImageView.class);
    target.reviewerFullName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_full_name, "field 'reviewerFullName'", TextView.class);
    target.dateOfReview = Utils.findRequiredViewAsType(source, R.id.tv_date_of_review, "field 'dateOfReview'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rb_rating_from_reviewer, "field 'rating'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsAdapter.ReviewsViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the card's views reachable.
    target.container = null;
    target.businessBackground = null;
    target.businessImage = null;
    target.businessTitle = null;
    target.storeTitle = null;
    target.businessRating = null;
    target.reviewCount = null;
    target.reviewerImage = null;
    target.reviewerFullName = null;
    target.dateOfReview = null;
    target.rating = null;
  }
}
