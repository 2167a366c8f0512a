/*
 * Connects ReviewsFragment's four @BindView fields to the views of its layout. The constructor
 * finds each id in source, casts the view and assigns the fragment field directly. unbind sets the
 * fields back to null and throws if called a second time. Those fragment fields therefore stay
 * non-private.
 */
package com.callezo.couponz.ui.main.search.reviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type; the quoted text
    // names the field in that error.
    target.refreshBusinessList = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshBusinessList'", SwipeRefreshLayout.class);
    target.reviewList = Utils.findRequiredViewAsType(source, R.id.rv_review_list, "field 'reviewList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progress'", ProgressBar.class);
    target.noResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'noResultsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshBusinessList = null;
    target.reviewList = null;
    target.progress = null;
    target.noResultsTitle = null;
  }
}
