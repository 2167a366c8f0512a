/*
 * Connects SignUpActivityNew's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, failing if one is missing or of the wrong type, and
 * assigns it to the matching activity field. It also wires the listeners: clicks on the three text
 * views go to onButtonClick, and editor actions on the confirmation field go to
 * confirmPasswordEditorAction. unbind reverses all of this and may run only once.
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

public class SignUpActivityNew_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private SignUpActivityNew target;

    /**
     * The listener-carrying views are kept so that unbind can detach their listeners.
     */
    private View confirmPasswordView;

    private View signUpWithFacebookView;

    private View signUpView;

    private View termsAndPolicyView;

    public SignUpActivityNew_ViewBinding(SignUpActivityNew target) {
        // The window's decor view is used as the lookup root, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivityNew_ViewBinding(final SignUpActivityNew target, View source) {
        this.target = target;

        View view;
        target.emailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.epnv_email_or_phone_number, "field 'emailOrPhoneNumber'", EmailOrPhoneNumberView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_create_a_password, "field 'password'", EditText.class);
        // The view is looked up and cast in separate steps because the uncast reference is also
        // kept for attaching and later removing the listener.
        view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'confirmPassword' and method 'confirmPasswordEditorAction'");
        target.confirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'confirmPassword'", EditText.class);
        confirmPasswordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.confirmPasswordEditorAction(actionId, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up_with_facebook, "field 'signUpWithFacebook' and method 'onButtonClick'");
        target.signUpWithFacebook = Utils.castView(view, R.id.tv_sign_up_with_facebook, "field 'signUpWithFacebook'", TextView.class);
        signUpWithFacebookView = view;
        // A debouncing listener filters rapid repeat clicks before forwarding to onButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'signUp' and method 'onButtonClick'");
        target.signUp = Utils.castView(view, R.id.tv_sign_up, "field 'signUp'", TextView.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_and_policy, "field 'termsAndPolicy' and method 'onButtonClick'");
        target.termsAndPolicy = Utils.castView(view, R.id.tv_terms_and_policy, "field 'termsAndPolicy'", TextView.class);
        termsAndPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivityNew target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding view references after unbinding.
        target.emailOrPhoneNumber = null;
        target.password = null;
        target.confirmPassword = null;
        target.signUpWithFacebook = null;
        target.signUp = null;
        target.termsAndPolicy = null;

        ((TextView) confirmPasswordView).setOnEditorActionListener(null);
        confirmPasswordView = null;
        // Each kept view has its listener removed before the reference is dropped, so no view
        // keeps calling back into the activity.
        signUpWithFacebookView.setOnClickListener(null);
        signUpWithFacebookView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        termsAndPolicyView.setOnClickListener(null);
        termsAndPolicyView = null;
    }
}
