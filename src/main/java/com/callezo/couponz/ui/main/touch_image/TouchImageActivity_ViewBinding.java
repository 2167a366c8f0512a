/*
 * Fills TouchImageActivity.tivImage with the iv_image view found under the activity's decor view,
 * and unbind clears that field again. A binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.callezo.couponz.ui.main.touch_image;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.TouchImageView;

public class TouchImageActivity_ViewBinding implements Unbinder {
  private TouchImageActivity target;

  @UiThread
  public TouchImageActivity_ViewBinding(TouchImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouchImageActivity_ViewBinding(TouchImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if iv_image is absent or is not a TouchImageView, so a layout
    // mismatch fails at bind time.
    target.tivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'tivImage'", TouchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tivImage = null;
  }
}
