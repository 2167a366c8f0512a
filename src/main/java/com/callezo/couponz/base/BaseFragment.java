/*
 * Gives every screen of this generation the same skeleton: onCreate builds the presenter once,
 * onCreateView inflates the subclass's layout and binds its views, and onResume, onPause and
 * onDestroy forward to the presenter's resume, pause and dispose. The view binding lives only
 * between onCreateView and onDestroyView, while the presenter lives for the whole fragment, so it
 * outlasts a view rebuilt from the back stack. The other methods implement BaseView for presenters
 * and add window, margin, keyboard and navigation helpers; most that need an attached host check
 * for it first and otherwise do nothing.
 */
package com.callezo.couponz.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.shared.dialogs.AlertDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.ProgressDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.TwoActionsDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the new generation of screens: inflates and binds the layout, drives the presenter with
 * the fragment's lifecycle and gives the dialogs every view shows.
 *
 * @param <T> the presenter of the screen
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {

    /**
     * Tag under which the progress dialog is added to the child fragment manager.
     */
    private static final String LOADING_TAG = "non_cancelable_loading";

    protected T presenter;
    private Unbinder unbinder;
    /**
     * Non-null from showNonCancelableLoading until hideNonCancelableLoading; it keeps a second
     * progress dialog from being added.
     */
    private DialogFragment loading;

    public abstract T createPresenter();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than with the view, so one presenter serves every view this fragment
        // creates; it is null before onCreate.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding right after inflating fills the @BindView fields before onViewCreated and
        // initView run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Runs once the views are bound, before the subclass's own onViewCreated body.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A ButterKnife unbinder throws when unbound twice, so it is cleared after use and skipped
        // when binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed only here, once per fragment, not when the view goes away.
        presenter.dispose();
        super.onDestroy();
    }

    public void onBackPressed() {
        requireActivity().onBackPressed();
    }

    public void navigateTo(NavDirections directions) {
        // Without a view there is no NavController to find, so the navigation is silently skipped.
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(directions);
        }
    }

    public void setStatusBarColor(@ColorRes int colorId) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public void setTransparentNavigationWithNoLimitsLayout() {
        Activity activity = getActivity();
        if (activity != null) {
            // Passing the flag as both value and mask sets that one bit and leaves the other
            // window flags as they are.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void resetTransparentNavigationWithNoLimitsLayout() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void setMarginTopWithStatusBarHeightSize(View view) {
        // The view's parent must give margin layout params or the cast throws ClassCastException;
        // requireContext throws when the fragment is detached.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = Utils.getStatusBarHeight(requireContext());
        view.setLayoutParams(params);
    }

    public void setMarginBottomWithNavigationBarHeightSize(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = Utils.getNavigationBarHeight(requireContext());
        view.setLayoutParams(params);
    }

    public void hideActiveKeyboard() {
        Activity activity = getActivity();
        // With no focused view there is no window token to hide the keyboard from.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(@StringRes int messageId) {
        if (getContext() != null) {
            showToast(getString(messageId));
        }
    }

    /**
     * A plain message with an OK button (the about tab's birth-date check uses it).
     */
    public void showMessage(String message) {
        showErrorDialog(message, null);
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorDialog(message, null);
    }

    @Override
    public void showErrorDialog(@StringRes int messageId) {
        showErrorDialog(messageId, null);
    }

    @Override
    public void showErrorDialog(@StringRes int messageId, DialogInterface.OnClickListener listener) {
        if (getContext() != null) {
            showErrorDialog(getString(messageId), listener);
        }
    }

    @Override
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        // The child fragment manager needs an attached fragment, so a call after detaching is
        // ignored.
        if (!isAdded()) {
            return;
        }
        // Not cancelable, so back presses and outside touches leave the dialog up. Nothing checks
        // for a dialog already shown under this tag, so two errors stack two dialogs.
        DialogFragment alert = AlertDialogFragment.newInstance(message, null, false).setOkClickListener(listener);
        alert.setCancelable(false);
        alert.show(getChildFragmentManager(), "alert_dialog");
    }

    /**
     * Title and message, a Cancel and a Try again button; a null listener just closes the dialog.
     * The two QR-code screens' contracts declare it.
     */
    public void showCancelOrRetryDialog(@StringRes int titleId, @StringRes int messageId,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnClickListener retryListener) {
        if (!isAdded()) {
            return;
        }
        TwoActionsDialogFragment.newInstance(getString(messageId), getString(titleId))
                .setListeners(getString(R.string.cancel), getString(R.string.try_again), cancelListener, retryListener)
                .setCancelableStateAllow(false)
                .show(getChildFragmentManager());
    }

    @Override
    public void showNonCancelableLoading() {
        // A second call while a dialog is up finds loading set and returns.
        // commitAllowingStateLoss lets this run after the state is saved, at the cost of the add
        // not being restored.
        if (isAdded() && loading == null) {
            loading = ProgressDialogFragment.newInstance();
            loading.setCancelable(false);
            getChildFragmentManager().beginTransaction().add(loading, LOADING_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideNonCancelableLoading() {
        if (isAdded() && loading != null) {
            // Example: show, show, hide adds one dialog and then removes that same one.
            getChildFragmentManager().beginTransaction().remove(loading).commitAllowingStateLoss();
        }
        // Cleared even when detached, so the next show builds a fresh dialog instead of assuming
        // one is still up.
        loading = null;
    }
}
