/*
 * Connects a FieldAdapter.FieldViewHolder to the views of one item layout. The constructor looks
 * up five ids in source, casts each view to its expected widget type and stores it straight into
 * the holder's fields, and unbind sets those fields back to null. ButterKnife.bind in the holder's
 * constructor reaches this class, so the holder fields must stay non-private for these assignments
 * to compile.
 */
package com.callezo.couponz.ui.main.search.locations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class FieldAdapter$FieldViewHolder_ViewBinding implements Unbinder {
  private FieldAdapter.FieldViewHolder target;

  public FieldAdapter$FieldViewHolder_ViewBinding(FieldAdapter.FieldViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'image'", ImageView.class);
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'businessTitle'", TextView.class);
    target.businessCount = Utils.findRequiredViewAsType(source, R.id.tv_business_count, "field 'businessCount'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rb_business_rating, "field 'rating'", RatingBar.class);
  }

  @Override
  public void unbind() {
    FieldAdapter.FieldViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.image = null;
    target.businessTitle = null;
    target.businessCount = null;
    target.rating = null;
  }
}
