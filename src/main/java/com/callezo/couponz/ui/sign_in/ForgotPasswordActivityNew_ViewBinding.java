/*
 * Connects ForgotPasswordActivityNew to its layout by assigning three fields and making the login
 * view's clicks call onButtonClicked. Only that one view gets a listener, so it is the only view
 * kept privately for unbind(). unbind() nulls the fields, removes the listener and throws if it is
 * called again.
 */
package com.callezo.couponz.ui.sign_in;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

public class ForgotPasswordActivityNew_ViewBinding implements Unbinder {
  private ForgotPasswordActivityNew target;

  private View view7f0b0139;

  public ForgotPasswordActivityNew_ViewBinding(ForgotPasswordActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivityNew_ViewBinding(final ForgotPasswordActivityNew target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is missing or the view is not an
    // EmailOrPhoneNumberView.
    target.emailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.epnv_email_or_phone_number, "field 'emailOrPhoneNumber'", EmailOrPhoneNumberView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_with_email_or_phone_number, "field 'loginWithEmailOrPhoneNumber' and method 'onButtonClicked'");
    target.loginWithEmailOrPhoneNumber = Utils.castView(view, R.id.tv_login_with_email_or_phone_number, "field 'loginWithEmailOrPhoneNumber'", TextView.class);
    // Kept so unbind() can clear this view's click listener after the activity's field has been
    // nulled.
    view7f0b0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.enterEmailOrPhoneNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_email_or_phone_number, "field 'enterEmailOrPhoneNumberTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivityNew target = this.target;
    // target becomes null after the first unbind(), so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailOrPhoneNumber = null;
    target.loginWithEmailOrPhoneNumber = null;
    target.enterEmailOrPhoneNumberTitle = null;

    view7f0b0139.setOnClickListener(null);
    view7f0b0139 = null;
  }
}
