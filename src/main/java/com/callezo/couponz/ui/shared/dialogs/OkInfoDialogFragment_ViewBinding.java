/*
 * Connects an OkInfoDialogFragment to its inflated view. The constructor fills the fragment's
 * title and description fields and routes btn_ok clicks to onOkClicked, and unbind undoes all of
 * it. unbind must follow the constructor and can succeed only once.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class OkInfoDialogFragment_ViewBinding implements Unbinder {
  private OkInfoDialogFragment target;

  private View view2131296370;

  @UiThread
  public OkInfoDialogFragment_ViewBinding(final OkInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // findRequiredView throws when btn_ok is absent, so a layout without the button fails at bind
    // time rather than at click time.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    // Kept so that unbind can detach the click listener from the same view.
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OkInfoDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;

    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
