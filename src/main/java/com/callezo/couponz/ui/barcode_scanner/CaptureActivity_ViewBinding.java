/*
 * ButterKnife binding for CaptureActivity: the constructor finds each required view in the source,
 * casts it and assigns it to the activity's field, then wires a text watcher and two click
 * listeners to the activity's handler methods. unbind clears those fields and detaches the
 * listeners. findRequiredView throws when an id is missing, so the bound layout must contain all
 * five ids.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.FontEditText;
import com.callezo.couponz.view.FontTextView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Views holding listeners are kept so unbind can detach exactly what was attached.
   */
  private View checkNumberView;
  private TextWatcher checkNumberTextWatcher;
  private View enterEmployeeCodeView;
  private View cancelView;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found; this is the path taken by ButterKnife.bind(activity).
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loyalty_card_value_to_approve, "field 'loyaltyCardValueToApprove'");
    target.loyaltyCardValueToApprove = Utils.castView(view, R.id.loyalty_card_value_to_approve, "field 'loyaltyCardValueToApprove'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.loyalty_card_description, "field 'loyaltyCardDescription'");
    target.loyaltyCardDescription = Utils.castView(view, R.id.loyalty_card_description, "field 'loyaltyCardDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fet_check_number, "field 'checkNumber' and method 'handleTextChange'");
    target.checkNumber = Utils.castView(view, R.id.fet_check_number, "field 'checkNumber'", FontEditText.class);
    checkNumberView = view;
    // Only onTextChanged is forwarded; the CharSequence is cast to Editable, which holds for an
    // EditText's text.
    checkNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(checkNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'enterEmployeeCode' and method 'enterEmployeeCodeClicked'");
    target.enterEmployeeCode = Utils.castView(view, R.id.switch_btn, "field 'enterEmployeeCode'", TextView.class);
    enterEmployeeCodeView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterEmployeeCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel' and method 'cancelClicked'");
    target.cancel = Utils.castView(view, R.id.cancel_btn, "field 'cancel'", TextView.class);
    cancelView = view;
    // Cancel is wired the same way as the switch button, through a debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyaltyCardValueToApprove = null;
    target.loyaltyCardDescription = null;
    target.checkNumber = null;
    target.enterEmployeeCode = null;
    target.cancel = null;

    ((TextView) checkNumberView).removeTextChangedListener(checkNumberTextWatcher);
    // Dropping the watcher and view references lets the activity and its views be released after
    // unbinding.
    checkNumberTextWatcher = null;
    checkNumberView = null;
    enterEmployeeCodeView.setOnClickListener(null);
    enterEmployeeCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
