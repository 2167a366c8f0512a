/*
 * Looks up the three views of BarcodeCaptureActivity, from its window's decor view unless a root
 * is passed, and stores them in its fields; title and switchView are checked to be TextViews,
 * while cancel stays a plain View. unbind clears the fields and may run only once, since a second
 * call throws.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BarcodeCaptureActivity_ViewBinding implements Unbinder {
  private BarcodeCaptureActivity target;

  public BarcodeCaptureActivity_ViewBinding(BarcodeCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarcodeCaptureActivity_ViewBinding(BarcodeCaptureActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchView'", TextView.class);
  }

  @Override
  public void unbind() {
    BarcodeCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.switchView = null;
  }
}
