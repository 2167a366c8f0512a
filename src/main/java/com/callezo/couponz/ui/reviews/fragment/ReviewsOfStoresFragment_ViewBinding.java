/*
 * Extends the parent binding. After the parent views are bound it looks up the filter label, and
 * unbind clears that label before the parent clears its own fields.
 */
package com.callezo.couponz.ui.reviews.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewsOfStoresFragment_ViewBinding extends ReviewsFragmentParent_ViewBinding {
  private ReviewsOfStoresFragment target;

  public ReviewsOfStoresFragment_ViewBinding(ReviewsOfStoresFragment target, View source) {
    super(target, source);

    this.target = target;

    target.filterText = Utils.findRequiredViewAsType(source, R.id.reviews_filtered_by, "field 'filterText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsOfStoresFragment target = this.target;
    // A second unbind throws here, before the parent's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterText = null;

    super.unbind();
  }
}
