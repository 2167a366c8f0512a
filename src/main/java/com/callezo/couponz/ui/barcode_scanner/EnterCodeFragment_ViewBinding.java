/*
 * Extends the parent binding: the super constructor binds ScanCodeFragment's fields first, then
 * this class binds the three fields it declares itself. unbind clears its own fields and then
 * delegates to the parent binding.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class EnterCodeFragment_ViewBinding extends ScanCodeFragment_ViewBinding {
  private EnterCodeFragment target;

  public EnterCodeFragment_ViewBinding(EnterCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.employee_code, "field 'codeEditText'");
    target.codeEditText = Utils.castView(view, R.id.employee_code, "field 'codeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    // submitButton is declared as a plain View, so it is assigned without a cast.
    target.submitButton = view;
    target.openCameraSettings = Utils.findRequiredViewAsType(source, R.id.open_camera_settings, "field 'openCameraSettings'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterCodeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.submitButton = null;
    target.openCameraSettings = null;

    super.unbind();
  }
}
