/*
 * Connects each of the thirteen view fields of OneReviewFragment to its view in the inflated
 * layout by ID, and later clears them. The constructor looks each ID up in the source view and
 * checks its type, failing if a view is missing or of another class. unbind nulls every field and
 * the stored target, so it works only once, and a second call throws.
 */
package com.callezo.couponz.ui.reviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class OneReviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; its becoming null after unbind marks the bindings as
   * cleared.
   */
  private OneReviewFragment target;

  public OneReviewFragment_ViewBinding(OneReviewFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.companyContainer = Utils.findRequiredViewAsType(source, R.id.review_details_header_container, "field 'companyContainer'", FrameLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_name, "field 'companyName'", TextView.class);
    target.companyRating = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating, "field 'companyRating'", RatingBar.class);
    target.companyRatingText = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating_text, "field 'companyRatingText'", TextView.class);
    target.companyReviewsCount = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_reviews_count, "field 'companyReviewsCount'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_logo, "field 'companyLogo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fragment_review_user_name, "field 'userName'", TextView.class);
    target.reviewImage = Utils.findRequiredViewAsType(source, R.id.fragment_review_picture, "field 'reviewImage'", ImageView.class);
    target.reviewRating = Utils.findRequiredViewAsType(source, R.id.fragment_review_user_rating, "field 'reviewRating'", RatingBar.class);
    target.userReviewsCount = Utils.findRequiredViewAsType(source, R.id.fragment_reviewuser_reviews_count, "field 'userReviewsCount'", TextView.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.fragment_review_text, "field 'reviewText'", TextView.class);
    target.headerProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress_wheel, "field 'headerProgressBar'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OneReviewFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call stops at the guard above.
    this.target = null;

    // Nulling drops the fragment's references to the views; any later use of these fields in the
    // fragment sees null.
    target.companyContainer = null;
    target.companyName = null;
    target.companyRating = null;
    target.companyRatingText = null;
    target.companyReviewsCount = null;
    target.companyLogo = null;
    target.userName = null;
    target.reviewImage = null;
    target.reviewRating = null;
    target.userReviewsCount = null;
    target.reviewText = null;
    target.headerProgressBar = null;
    target.progressBar = null;
  }
}
