/*
 * Binds the reviews tab's list, progress bar and no-results title onto ReviewsFragment, none of
 * them clickable, and nulls them again on unbind.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.callezo.couponz.R;

public class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(final ReviewsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_review_list, "field 'rvReviewList'", RecyclerView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvNoResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'tvNoResultsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment must not touch these views.
    target.rvReviewList = null;
    target.pbProgress = null;
    target.tvNoResultsTitle = null;
  }
}
