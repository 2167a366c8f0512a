/*
 * Connects the layout's views to fields of LatestReviewFragment and routes taps on three of them
 * to the fragment's onButtonClick. The constructor looks each view up in the given root and
 * assigns it to the matching field. It attaches click listeners to the review image, the back
 * arrow and the view-store control. unbind reverses this by clearing the fields and listeners and
 * dropping the target. It may be called only once per instance.
 */
package com.callezo.couponz.ui.main.latest_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LatestReviewFragment_ViewBinding implements Unbinder {
  private LatestReviewFragment target;

  /**
   * The three clickable views are kept here separately from the fragment's fields, so unbind can
   * still reach them to remove their listeners after it has nulled the target's fields. The back
   * arrow and view-store control have no field on the fragment at all.
   */
  private View viewUserReviewImage;

  private View viewArrowBack;

  private View viewViewStore;

  public LatestReviewFragment_ViewBinding(final LatestReviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.ivCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_card_background, "field 'ivCardBackground'", ImageView.class);
    target.ivBgCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_card_curve, "field 'ivBgCardCurve'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreNameAndPriceRating = Utils.findRequiredViewAsType(source, R.id.tv_store_name_and_price_rating, "field 'tvStoreNameAndPriceRating'", TextView.class);
    target.rbStoreRating = Utils.findRequiredViewAsType(source, R.id.rb_store_rating, "field 'rbStoreRating'", RatingBar.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tvReviewCount'", TextView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvUserNameReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_name_review_title, "field 'tvUserNameReviewTitle'", TextView.class);
    target.tvUserReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_user_review_count, "field 'tvUserReviewCount'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.rbUserRating = Utils.findRequiredViewAsType(source, R.id.rb_user_rating, "field 'rbUserRating'", RatingBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The review image is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_review_image, "field 'ivUserReviewImage' and method 'onButtonClick'");
    target.ivUserReviewImage = Utils.castView(view, R.id.iv_user_review_image, "field 'ivUserReviewImage'", ImageView.class);
    viewUserReviewImage = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onButtonClick once; all three views share that one handler, which must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClick'");
    viewArrowBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_store, "method 'onButtonClick'");
    viewViewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LatestReviewFragment target = this.target;
    // The target is read into a local and then nulled, so a second unbind throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBackground = null;
    target.ivBgCardCurve = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvStoreNameAndPriceRating = null;
    target.rbStoreRating = null;
    target.tvReviewCount = null;
    target.ivUserPhoto = null;
    target.tvUserNameReviewTitle = null;
    target.tvUserReviewCount = null;
    target.tvCreatedDate = null;
    target.rbUserRating = null;
    target.tvDescription = null;
    target.ivUserReviewImage = null;

    // Removing listeners breaks the reference from each view back to the fragment through the
    // anonymous listener.
    viewUserReviewImage.setOnClickListener(null);
    viewUserReviewImage = null;
    viewArrowBack.setOnClickListener(null);
    viewArrowBack = null;
    viewViewStore.setOnClickListener(null);
    viewViewStore = null;
  }
}
