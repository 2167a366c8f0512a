package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.callezo.couponz.R;

/**
 * Dialog window with two actions.
 * <p>
 * Set the message and title for dialog window.
 * Call {@link TwoActionsDialogFragment#setListeners(String, String, DialogInterface.OnClickListener, DialogInterface.OnClickListener)}
 * method to set the listeners for left button and right button.
 * <p>
 * To show fragment, call {@link TwoActionsDialogFragment#show(FragmentManager)} method,
 * which require a {@linkplain FragmentManager} instance as a parameter.
 *
 * @see AlertDialog
 */

public class TwoActionsDialogFragment extends DialogFragment {

    /**
     * Fixed tag, so every dialog of this kind shares one tag in the fragment manager.
     */
    private static final String TWO_ACTIONS_DIALOG = "two_actions_dialog";
    private static final String MESSAGE = "message";
    private static final String TITLE = "title";
    private static final String RIGHT_BUTTON_TITLE = "right_button_title";
    private static final String LEFT_BUTTON_TITLE = "left_button_title";

    private DialogInterface.OnClickListener rightButtonClickListener;
    private DialogInterface.OnClickListener leftButtonClickListener;

    /**
     * Title is optional. A null title is not stored and is read back later as an empty string.
     */
    public static TwoActionsDialogFragment newInstance(String message, @Nullable String title) {
        TwoActionsDialogFragment twoActionsDialogFragment = new TwoActionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        if (title != null) {
            args.putString(TITLE, title);
        }
        twoActionsDialogFragment.setArguments(args);
        return twoActionsDialogFragment;
    }

    /**
     * Both labels must be non-null, because they are upper-cased here. The labels are kept in the
     * arguments, so a dialog the system recreates (e.g. on rotation) still shows both buttons. The
     * listeners live only in fields, so they must be set before the dialog is created; a
     * recreated dialog has none, and its buttons only close it.
     */
    public TwoActionsDialogFragment setListeners(String leftButton, String rightButton,
                                                 DialogInterface.OnClickListener leftButtonClickListener,
                                                 DialogInterface.OnClickListener rightButtonClickListener) {
        getArguments().putString(RIGHT_BUTTON_TITLE, rightButton.toUpperCase());
        getArguments().putString(LEFT_BUTTON_TITLE, leftButton.toUpperCase());
        this.rightButtonClickListener = rightButtonClickListener;
        this.leftButtonClickListener = leftButtonClickListener;
        return this;
    }

    public TwoActionsDialogFragment setCancelableStateAllow(boolean allowToCancel) {
        this.setCancelable(allowToCancel);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features can only be requested before the dialog window gets its content, so the
        // background is set up before the view is created.
        initBackground();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initBackground() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_with_radius_white);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        // Without arguments the dialog is built with no message, no title and no buttons.
        if (getArguments() == null) {
            return builder.create();
        }
        builder.setMessage(getArguments().getString(MESSAGE, ""));
        builder.setTitle(getArguments().getString(TITLE, ""));

        // A missing listener makes that button simply dismiss the dialog.
        if (leftButtonClickListener == null) {
            leftButtonClickListener = (dialog, which) -> dialog.dismiss();
        }

        if (rightButtonClickListener == null) {
            rightButtonClickListener = (dialog, which) -> dialog.dismiss();
        }

        // The left label and listener go to the negative button, the right ones to the positive
        // button.
        builder.setNegativeButton(getArguments().getString(LEFT_BUTTON_TITLE), leftButtonClickListener);
        builder.setPositiveButton(getArguments().getString(RIGHT_BUTTON_TITLE), rightButtonClickListener);

        return builder.create();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Method use for showing dialog fragment.
     *
     * @param fragmentManager required parameter for showing fragment dialog
     */
    public void show(@Nullable FragmentManager fragmentManager) {
        // A null manager is ignored and nothing is shown.
        if (fragmentManager != null) {
            show(fragmentManager, TWO_ACTIONS_DIALOG);
        }
    }

}
