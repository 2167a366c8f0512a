/*
 * Binds a LatestReviewViewHolder's view fields to views found by id in a source view, and clears
 * them again. The constructor fills each field once, and unbind nulls the same fields and the
 * stored target, so it works only once per binding.
 */
package com.callezo.couponz.ui.main.home.adapter.latest_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LatestReviewViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a second unbind is detected.
   */
  private LatestReviewViewHolder target;

  @UiThread
  public LatestReviewViewHolder_ViewBinding(LatestReviewViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is absent or the view has
    // another type. The layout must supply all ten, with the container as a RelativeLayout.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container_latest_review, "field 'rlContainer'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvUserFullName = Utils.findRequiredViewAsType(source, R.id.tv_user_full_name, "field 'tvUserFullName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.ivReviewImage = Utils.findRequiredViewAsType(source, R.id.iv_review_image, "field 'ivReviewImage'", ImageView.class);
    target.ivBadgeNew = Utils.findRequiredViewAsType(source, R.id.iv_badge_new, "field 'ivBadgeNew'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestReviewViewHolder target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the holder.
    target.rlContainer = null;
    target.tvCompanyName = null;
    target.tvStoreName = null;
    target.rbRating = null;
    target.tvUserFullName = null;
    target.tvDescription = null;
    target.ivUserPhoto = null;
    target.ivReviewImage = null;
    target.ivBadgeNew = null;
    target.ivCompanyLogo = null;
  }
}
