/*
 * Connects a HomeCategoryViewHolder to its layout. The constructor looks up three views by id in
 * the source view and stores them in the holder's fields, and unbind clears them again.
 */
package com.callezo.couponz.ui.main.home.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class HomeCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryViewHolder target;

  @UiThread
  public HomeCategoryViewHolder_ViewBinding(HomeCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_category, "field 'llContainer'", LinearLayout.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.iv_category_image, "field 'categoryImage'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryViewHolder target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.categoryImage = null;
    target.categoryName = null;
  }
}
