/*
 * Base activity that sets a layout chosen by the subclass, binds views with ButterKnife, and
 * offers shared helpers for a progress dialog, alert and error dialogs, hiding the keyboard and
 * checking connectivity. onCreate sets the layout, binds views, then runs the subclass hooks
 * initListeners and initContent; onDestroy releases the binding. The progress field and the
 * "progress" tag together stop repeated showProgressDialog calls from adding a second dialog, and
 * dismissProgressDialog resets both. BasicCallback turns Retrofit failures into error dialogs
 * through the same helpers, and dispatchTouchEvent drops focus from listed EditTexts when the user
 * touches elsewhere.
 */
package com.callezo.couponz.ui.shared;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.shared.dialogs.AlertDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.ProgressDialogFragment;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

import timber.log.Timber;

public abstract class BasicActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * EditTexts that dispatchTouchEvent watches for touches outside them; subclasses add to it,
     * and null entries are skipped.
     */
    public ArrayList<EditText> editTextToManage = new ArrayList<>();
    protected DialogFragment progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A result of -1 skips setContentView; binding and both hooks still run.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }

        // Binding comes before initListeners and initContent so both hooks see bound views; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        initListeners();
        initContent();

        setStatusbarGrayIconColor();
    }

    protected abstract int getLayoutResId();

    protected void initListeners() {
    }

    protected void initContent() {
    }

    private void setStatusbarGrayIconColor() {
        // Light status bar is only supported in 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // This call replaces the whole system UI visibility value, so any other flag set
            // earlier on the decor view is cleared.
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
        // The tag lookup finds a progress fragment the manager holds even while the field is null,
        // and the field check catches one whose add is not yet committed; isFinishing keeps a
        // closing activity from showing it.
        if (getSupportFragmentManager().findFragmentByTag("progress") == null && !isFinishing()) {
            try {
                if (progress == null) {
                    progress = ProgressDialogFragment.newInstance();
                    progress.setCancelable(false);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(progress, "progress");
                    // Allowing state loss avoids an exception when called after state is saved, at
                    // the cost that the dialog may be dropped on recreation.
                    ft.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked. The loop stops at the first EditText that is either
        // focused with the touch outside it, which is then unfocused and the keyboard hidden, or
        // unfocused with the touch inside it, which changes nothing. Example: list [A, B] with A
        // focused and a touch on B hides A's keyboard, while list [B, A] stops at B and keeps A
        // focused.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isInside = true;
            EditText editTextToHide = null;
            for (EditText editText : editTextToManage) {
                if (editText == null) continue;
                boolean tempIsInside = Utils.isPointInsideView(ev.getRawX(), ev.getRawY(), editText);
                if (!tempIsInside && editText.hasFocus()) {
                    editTextToHide = editText;
                    isInside = false;
                    break;
                } else {
                    if (tempIsInside && !editText.hasFocus()) {
                        isInside = false;
                        break;
                    }
                }
            }
            if (!isInside && editTextToHide != null) {
                editTextToHide.clearFocus();
                hideActiveKeyboard();
            }
        }
        // The event always goes on to normal dispatch, so the touched view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    public void dismissProgressDialog() {
        // Only a dialog that is currently added is removed; otherwise the call does nothing.
        if (progress != null && progress.isAdded() && !progress.isDetached()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(progress);
            ft.commitAllowingStateLoss();
            // Clearing the field and running pending transactions at once lets a following
            // showProgressDialog pass both of its checks and add a fresh dialog.
            progress = null;
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void showMessage(String message) {
        showMessage(message, null);
    }

    /**
     * Each call adds a new non-cancelable dialog tagged "alert_dialog"; the tag is not checked
     * first, so repeated calls stack dialogs.
     */
    public void showMessage(String message, String title) {
        if (isFinishing()) return;

        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, title, false);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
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
     * Subclasses supply success; failure dismisses the progress dialog, and a cause that is not an
     * EpoxyException shows nothing further.
     */
    public abstract class BasicCallback<T> implements Callback<T> {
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

                // Server text is used only when showMessageFromServer is set and it is non-empty,
                // then a non-empty description, else the generic request error. Example: flag
                // false and description "x" shows "x".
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
        // No active network gives null, which is reported as offline; a network that is still
        // connecting counts as online.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public void showErrorDialog(String message) {
        if (isFinishing()) return;

        // The title is always the error string resource; tagging and state-loss handling match
        // showMessage.
        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, getString(R.string.error), false);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "error_dialog");
        ft.commitAllowingStateLoss();
    }

    public void showErrorDialog(int message) {
        if (isFinishing()) return;

        DialogFragment alertFragment = AlertDialogFragment.newInstance(message, R.string.error);
        alertFragment.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(alertFragment, "error_dialog");
        ft.commitAllowingStateLoss();
    }

    public void hideActiveKeyboard() {
        // Only a focused EditText leads to hiding; any other focused view leaves the keyboard as
        // it is.
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
