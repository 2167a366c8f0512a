/*
 * Binds the three parent views by id from an inflated layout and clears them on unbind. A required
 * lookup fails with an exception when its view is missing or of the wrong type.
 */
package com.callezo.couponz.ui.reviews.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ReviewsFragmentParent_ViewBinding implements Unbinder {
  private ReviewsFragmentParent target;

  public ReviewsFragmentParent_ViewBinding(ReviewsFragmentParent target, View source) {
    this.target = target;

    target.addReview = Utils.findRequiredViewAsType(source, R.id.write_a_review_container, "field 'addReview'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.reviews_listview, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_reviews_list, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ReviewsFragmentParent target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addReview = null;
    target.listView = null;
    target.emptyView = null;
  }
}
