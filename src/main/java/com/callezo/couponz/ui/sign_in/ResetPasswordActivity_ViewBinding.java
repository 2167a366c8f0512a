/*
 * Connects ResetPasswordActivity to its layout. It finds each required view, stores it in the
 * activity's fields, and routes the confirm field's editor actions and Continue clicks to the
 * activity's handlers. unbind reverses this and may be called only once.
 */
package com.callezo.couponz.ui.sign_in;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View view7f0a020a;

    private View view7f0a05a3;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // With only the activity given, views are searched from the window's decor view, so the
        // content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // mismatch fails here rather than as a later null.
        target.titleWithPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_with_phone_number, "field 'titleWithPhoneNumber'", TextView.class);
        target.enterCode = Utils.findRequiredViewAsType(source, R.id.et_enter_code, "field 'enterCode'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'confirmPassword' and method 'confirmPasswordEditorAction'");
        target.confirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'confirmPassword'", EditText.class);
        // The view is kept so that unbind can remove the listener set on it.
        view7f0a020a = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.confirmPasswordEditorAction(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'continueButton' and method 'onContinueButtonClicked'");
        target.continueButton = Utils.castView(view, R.id.tv_continue, "field 'continueButton'", TextView.class);
        view7f0a05a3 = view;
        // The debouncing listener ignores rapid repeat clicks, which limits duplicate reset
        // requests from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleWithPhoneNumber = null;
        target.enterCode = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.continueButton = null;

        ((TextView) view7f0a020a).setOnEditorActionListener(null);
        view7f0a020a = null;
        view7f0a05a3.setOnClickListener(null);
        view7f0a05a3 = null;
    }
}
