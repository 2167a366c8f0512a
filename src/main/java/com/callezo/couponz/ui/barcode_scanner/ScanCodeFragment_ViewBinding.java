/*
 * Binds three views from a ScanCodeFragment's layout to the fragment's fields and clears them
 * again. The constructor looks up each view by id in the given source view and assigns it with its
 * expected type. unbind nulls the same fields and can succeed only once per binding.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.FontEditText;

public class ScanCodeFragment_ViewBinding implements Unbinder {
  private ScanCodeFragment target;

  public ScanCodeFragment_ViewBinding(ScanCodeFragment target, View source) {
    this.target = target;

    target.valueToApprove = Utils.findRequiredViewAsType(source, R.id.loyalty_card_value_to_approve, "field 'valueToApprove'", TextView.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.loyalty_card_description, "field 'cardDescription'", TextView.class);
    target.checkNumber = Utils.findRequiredViewAsType(source, R.id.fet_check_number, "field 'checkNumber'", FontEditText.class);
  }

  @Override
  public void unbind() {
    ScanCodeFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueToApprove = null;
    target.cardDescription = null;
    target.checkNumber = null;
  }
}
