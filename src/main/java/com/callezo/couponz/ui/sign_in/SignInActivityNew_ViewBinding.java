/*
 * Connects the sign-in activity to its views by id and later releases them. The constructor looks
 * up each required view under source, which is the window's decor view by default. It assigns the
 * views to the activity's fields and routes clicks on sign-up, continue, forgot-password and
 * Facebook to onButtonClick. It also adds editor-action and focus listeners to the password field.
 * Each view that has a listener is kept so that unbind can detach it; unbind clears the fields and
 * works once only.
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
import com.callezo.couponz.view.EmailOrPhoneNumberView;

public class SignInActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private SignInActivityNew target;

  private View signUpView;

  private View passwordView;

  private View continueView;

  private View forgotPasswordView;

  private View facebookView;

  public SignInActivityNew_ViewBinding(SignInActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivityNew_ViewBinding(final SignInActivityNew target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'signUp' and method 'onButtonClick'");
    target.signUp = Utils.castView(view, R.id.tv_sign_up, "field 'signUp'", TextView.class);
    signUpView = view;
    // The debouncing listener lets rapid repeated taps through as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.emailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.epnv_email_or_phone_number, "field 'emailOrPhoneNumber'", EmailOrPhoneNumberView.class);
    // The password view takes three bindings: the field, the editor-action handler and the focus
    // handler.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'passwordField', method 'passwordEditorAction', and method 'passwordEditTextFocusChange'");
    target.passwordField = Utils.castView(view, R.id.et_password, "field 'passwordField'", EditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.passwordEditorAction(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focused view is cast to EditText before it is passed on, because the handler takes
        // an EditText parameter.
        target.passwordEditTextFocusChange(Utils.castParam(p0, "onFocusChange", 0, "passwordEditTextFocusChange", 0, EditText.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'loginWithEmailOrPhone' and method 'onButtonClick'");
    target.loginWithEmailOrPhone = Utils.castView(view, R.id.tv_continue, "field 'loginWithEmailOrPhone'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'forgotPassword' and method 'onButtonClick'");
    target.forgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The Facebook view has no field on the activity; only its click is bound, so it is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_with_facebook, "method 'onButtonClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivityNew target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUp = null;
    target.emailOrPhoneNumber = null;
    target.passwordField = null;
    target.loginWithEmailOrPhone = null;
    target.forgotPassword = null;

    // Detaching the listeners stops these views from keeping a reference to the activity after
    // unbind.
    signUpView.setOnClickListener(null);
    signUpView = null;
    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView.setOnFocusChangeListener(null);
    passwordView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
  }
}
