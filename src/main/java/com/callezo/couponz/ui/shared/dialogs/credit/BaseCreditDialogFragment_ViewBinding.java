/*
 * Binds the dialog's four views by id to its fields, and fails at once if a view is missing or has
 * another type; unbind clears them again.
 */
package com.callezo.couponz.ui.shared.dialogs.credit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BaseCreditDialogFragment_ViewBinding implements Unbinder {
  private BaseCreditDialogFragment target;

  public BaseCreditDialogFragment_ViewBinding(BaseCreditDialogFragment target, View source) {
    this.target = target;

    target.etPriceValue = Utils.findRequiredViewAsType(source, R.id.et_price_value, "field 'etPriceValue'", EditText.class);
    target.tvAddCredit = Utils.findRequiredViewAsType(source, R.id.tv_add_credit, "field 'tvAddCredit'", TextView.class);
    target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tvCurrentBalance'", TextView.class);
    target.tvNewBalance = Utils.findRequiredViewAsType(source, R.id.tv_new_balance, "field 'tvNewBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCreditDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees the bindings as gone.
    this.target = null;

    target.etPriceValue = null;
    target.tvAddCredit = null;
    target.tvCurrentBalance = null;
    target.tvNewBalance = null;
  }
}
