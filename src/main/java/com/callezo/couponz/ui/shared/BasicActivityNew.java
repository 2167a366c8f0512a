/*
 * Base activity that sets a layout chosen by the subclass, binds views with ButterKnife, and
 * exposes shared helpers: one progress dialog at a time, alert and error dialogs with an optional
 * OK listener, a two-button confirmation dialog, showing and hiding the soft keyboard, and a
 * connectivity check. onCreate sets the layout and binds views; onDestroy releases the binding.
 * Dialogs are added as fragments through the support fragment manager, and the progress field
 * together with its "progress" tag is shared by showProgressDialog and dismissProgressDialog.
 * BasicCallback sends Retrofit failures into the error dialogs.
 */
package com.callezo.couponz.ui.shared;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callezo.couponz.R;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.shared.dialogs.AlertDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.ProgressDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.TwoActionsDialogFragment;

import retrofit.Callback;
import retrofit.RetrofitError;

import timber.log.Timber;

public abstract class BasicActivityNew extends AppCompatActivity {

    /**
     * Return a layout resource id, or -1 to skip setContentView while still binding views.
     */
    protected abstract int getLayoutResId();

    private Unbinder unbinder;
    protected DialogFragment progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }

        // Bound after setContentView so injected fields find the inflated views; no other setup
        // hooks are called here.
        unbinder = ButterKnife.bind(this);

        setStatusbarGrayIconColor();
    }

    private void setStatusbarGrayIconColor() {
        // Light status bar is only supported in 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Sets only the light-status-bar flag, clearing any other visibility flags held by the
            // decor view.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showProgressDialog() {
        // The tag lookup covers a progress fragment the manager holds while the field is null; the
        // field covers one whose add has not been committed yet.
        if (getSupportFragmentManager().findFragmentByTag("progress") == null && !isFinishing()) {
            try {
                if (progress == null) {
                    progress = ProgressDialogFragment.newInstance();
                    progress.setCancelable(false);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(progress, "progress");
                    ft.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
        }
    }

    public void dismissProgressDialog() {
        // Removes only a dialog that is attached; otherwise nothing happens.
        if (progress != null && progress.isAdded() && !progress.isDetached()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(progress);
            ft.commitAllowingStateLoss();
            progress = null;
            // Running pending transactions now removes the tagged fragment at once, so a
            // showProgressDialog right after passes its tag check.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void showMessage(String message) {
        // Goes to the three-argument overload with no title and no OK listener.
        this.showMessage(message, null, null);
    }

    public void showMessage(String message, DialogInterface.OnClickListener listener) {
        this.showMessage(message, null, listener);
    }

    public void showMessage(String message, String title) {
        if (isFinishing()) return;

        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, title, false);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "alert_dialog");
        ft.commitAllowingStateLoss();
    }

    public void showMessage(String message, String title, DialogInterface.OnClickListener listener) {
        if (isFinishing()) return;

        // setOkClickListener is chained onto the new fragment, so the listener, possibly null, is
        // set before the dialog is added.
        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, title, false)
                .setOkClickListener(listener);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tagged "alert_dialog" without checking for an existing one, so each call adds another
        // dialog; allowing state loss avoids an exception after state is saved.
        ft.add(alertFragment, "alert_dialog");
        ft.commitAllowingStateLoss();
    }

    public void showMessage(int message, int title) {
        if (isFinishing()) return;

        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, title);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "alert_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Subclasses implement success; failure dismisses the progress dialog and shows an error
     * dialog only when the cause is an EpoxyException.
     */
    protected abstract class BasicCallback<T> implements Callback<T> {
        private boolean showMessageFromServer = false;
        public BasicCallback() {
        }

        public BasicCallback(boolean showMessageFromServer) {
            this.showMessageFromServer = showMessageFromServer;
        }

        @Override
        public void failure(RetrofitError error) {
            dismissProgressDialog();
            if (error.getCause() instanceof EpoxyException) {
                EpoxyException exception = (EpoxyException) error.getCause();

                // Server text wins only when showMessageFromServer is true and it is non-empty;
                // next comes a non-empty description, else the generic request error. Example:
                // flag true with empty server text and description "x" shows "x".
                if (showMessageFromServer && !exception.getServer_error().isEmpty()) {
                    showErrorDialog(exception.getServer_error());
                } else if (exception.getErrorDescription() != null && !exception.getErrorDescription().isEmpty()) {
                    showErrorDialog(exception.getErrorDescription());
                } else {
                    showErrorDialog(R.string.error_during_request);
                }
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Null active network info means offline; a network still connecting also counts as
        // online.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public void showErrorDialog(String message) {
        if (isFinishing()) return;

        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, getString(R.string.error), false);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "error_dialog");
        ft.commitAllowingStateLoss();
    }

    public void showErrorDialog(int message) {
        if (isFinishing()) return;

        // Resource-id overload: both message and title reach the fragment as ids, not resolved
        // strings.
        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, R.string.error);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "error_dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Two-button dialog whose confirm and cancel labels and listeners come from the caller, with
     * setCancelableStateAllow(false) applied before it is shown.
     */
    public void showUserActionDialog(String message, String confirmString,
                                        String cancelString,
                                        DialogInterface.OnClickListener confirmListener,
                                        DialogInterface.OnClickListener cancelListener) {
        if (isFinishing()) return;

        // The title is always the error string resource, whatever the message says.
        TwoActionsDialogFragment
                .newInstance(message, getString(R.string.error))
                .setListeners(confirmString, cancelString, confirmListener, cancelListener)
                .setCancelableStateAllow(false)
                .show(getSupportFragmentManager());
    }

    public void showActiveKeyboard(EditText editText) {
        // Focus is requested before the keyboard call so the input method targets this field.
        editText.requestFocus();
        editText.setCursorVisible(true);

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput switches the keyboard's visibility, opening it with SHOW_FORCED when
            // it is hidden; a null service skips the call.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void hideActiveKeyboard() {
        // Runs for any focused view type, not only EditText, and a null service skips it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With no focused view the window token is taken from the decor view.
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            else
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
