package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

/**
 * Class to prepare a Dialog for choosing a city in the UI
 */

public class ChooseStateDialog extends DialogFragment {

    public static final String CHECKED_POS = "checked_pos";
    public static final String CITIES = "cities";
    private static final String TAG = "ChooseStateDialog";

    public interface OnCloseDialogListener {
        void onCloseActions();
    }

    public interface CitySelectListener {
        void onCitySelected(int position);
    }

    OnCloseDialogListener onCloseDialogListener;

    private DialogInterface.OnClickListener clickListener;

    /**
     * The checked item is passed by its text, not its index, and looked up again when the dialog
     * is built.
     */
    public static ChooseStateDialog newInstance(String[] list, String checkedPosString) {
        ChooseStateDialog dialog = new ChooseStateDialog();

        Bundle args = new Bundle();
        args.putStringArray(CITIES, list);
        args.putString(CHECKED_POS, checkedPosString);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Sets a listener that is run once when this dialog is cancelled
     *
     * @param onCloseDialogListener An event listener to notify when this dialog is cancelled
     */

    public void setOnCloseDialogListener(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] items = getArguments().getStringArray(CITIES);

        String checkedPosString = getArguments().getString(CHECKED_POS, "");
        int position = getPosByName(checkedPosString, items);

        Log.d(TAG, "Got checked position: " + position);

        // The listener is read here, so setClickListener must run before the dialog is created;
        // setting it later does not affect a dialog already built.
        builder.setSingleChoiceItems(items, position, clickListener);
        return builder.create();
    }

    /**
     * Returns the index of the first exact, case-sensitive match, or -1 when nothing matches,
     * which leaves no item checked.
     */
    private int getPosByName(String stateString, String[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(stateString)) return i;
        }

        return -1;
    }

    /**
     * Sets a listener to execute code when a city is chosen
     *
     * @param itemClickListener An event listener for the parent activity of this dialog to use when a city has been chosen
     */

    public void setClickListener(final DialogInterface.OnClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs only on cancel. The listener is cleared after the first call, so it is notified at
        // most once.
        if (onCloseDialogListener != null) {
            onCloseDialogListener.onCloseActions();
            onCloseDialogListener = null;
        }
    }
}
