/*
 * Connects ConfirmationCodeActivity to its layout: each view is looked up by id under a source
 * view, checked against the expected type and stored in the activity's field. Three text views get
 * click listeners that forward to onButtonClicked, and the code field gets an editor-action
 * listener that forwards to confirmationCodeEditorAction. Each view that receives a listener is
 * also kept in a private field so unbind() can remove the listener later. unbind() may run once;
 * it nulls the activity's fields and detaches every listener set here.
 */
package com.callezo.couponz.ui.sign_in;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ConfirmationCodeActivity_ViewBinding implements Unbinder {
  private ConfirmationCodeActivity target;

  /**
   * Holds the code field so unbind() can clear its editor-action listener; the other three view
   * fields hold views that got click listeners, for the same reason.
   */
  private View view7f0b00e4;

  private View view7f0b0112;

  private View view7f0b00ec;

  private View view7f0b00ef;

  public ConfirmationCodeActivity_ViewBinding(ConfirmationCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationCodeActivity_ViewBinding(final ConfirmationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleWithPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_with_phone_number, "field 'titleWithPhoneNumber'", TextView.class);
    // The same view backs both a field and a listener, so it is fetched untyped first and cast
    // separately; the description string appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'resendCode' and method 'onButtonClicked'");
    target.resendCode = Utils.castView(view, R.id.tv_resend_code, "field 'resendCode'", TextView.class);
    view7f0b0112 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled and reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_confirmation_code, "field 'confirmationCode' and method 'confirmationCodeEditorAction'");
    target.confirmationCode = Utils.castView(view, R.id.et_confirmation_code, "field 'confirmationCode'", EditText.class);
    view7f0b00e4 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value decides whether the editor action counts as consumed; the
        // TextView argument is not passed on.
        return target.confirmationCodeEditorAction(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'continueButton' and method 'onButtonClicked'");
    target.continueButton = Utils.castView(view, R.id.tv_continue, "field 'continueButton'", TextView.class);
    view7f0b00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_phone_number, "field 'editPhoneNumber' and method 'onButtonClicked'");
    target.editPhoneNumber = Utils.castView(view, R.id.tv_edit_phone_number, "field 'editPhoneNumber'", TextView.class);
    view7f0b00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationCodeActivity target = this.target;
    // A second unbind() call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleWithPhoneNumber = null;
    target.resendCode = null;
    target.confirmationCode = null;
    target.continueButton = null;
    target.editPhoneNumber = null;

    // Listeners are detached through the saved views, since the activity's fields were nulled just
    // above.
    view7f0b0112.setOnClickListener(null);
    view7f0b0112 = null;
    ((TextView) view7f0b00e4).setOnEditorActionListener(null);
    view7f0b00e4 = null;
    view7f0b00ef.setOnClickListener(null);
    view7f0b00ef = null;
    view7f0b00ec.setOnClickListener(null);
    view7f0b00ec = null;
  }
}
