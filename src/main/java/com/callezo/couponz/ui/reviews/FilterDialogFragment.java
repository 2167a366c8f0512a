/*
 * Shows a dialog where the user picks one review sort option (date, rating or, optionally,
 * location) and ticks a "with text" checkbox, then reports the choice to a listener. A factory
 * method stores the starting position and checkbox state in the fragment arguments. onCreateDialog
 * reads them back, presets the radio group and checkbox, and hides the location option when asked.
 * The listener is held only in a field, not in the arguments, so it has to be set on the instance
 * that is shown. The apply button maps the checked radio ID back to 0, 1 or 2 and then dismisses.
 */
package com.callezo.couponz.ui.reviews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

public class FilterDialogFragment extends DialogFragment {

    /**
     * Argument key. When it is absent the location option stays visible, so of the two factories
     * only newInstanceForStoreReviews hides it.
     */
    public static final String WITH_LOCATION = "WITH_LOCATION";
    public static final String POS = "pos";
    public static final String WITH_TEXT = "with_text";
    /**
     * Receives the chosen position and checkbox state; when it is null, apply just closes the
     * dialog.
     */
    private OnFilterSelectedListener mListener;

    /**
     * Leaves WITH_LOCATION unset, so onCreateDialog falls back to true and the location choice is
     * shown.
     */
    public static FilterDialogFragment newInstance(int selectedPos, boolean withText) {
        FilterDialogFragment dialog = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POS, selectedPos);
        bundle.putBoolean(WITH_TEXT, withText);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as newInstance, except that it writes WITH_LOCATION as false, so the location radio
     * button is hidden.
     */
    public static FilterDialogFragment newInstanceForStoreReviews(int selectedPos, boolean withText) {
        FilterDialogFragment dialog = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POS, selectedPos);
        bundle.putBoolean(WITH_TEXT, withText);
        bundle.putBoolean(WITH_LOCATION, false);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both factories set the arguments. A fragment created any other way has null arguments,
        // and this read fails.
        int selectedPos = getArguments().getInt(POS);
        boolean withText = getArguments().getBoolean(WITH_TEXT);
        // The default of true is what keeps location visible for callers of newInstance.
        boolean withLocation = getArguments().getBoolean(WITH_LOCATION, true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter, null);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.filter_radiogroup);

        // Positions map as 0 date, 1 rating, 2 location; any other value leaves the group as the
        // layout checks it.
        switch (selectedPos) {
            case 0:
                radioGroup.check(R.id.filter_by_date);
                break;
            case 1:
                radioGroup.check(R.id.filter_by_rating);
                break;
            case 2:
                radioGroup.check(R.id.filter_by_location);
                break;
        }

        final CheckBox withTextCheckBox = (CheckBox) view.findViewById(R.id.filter_with_text_checkbox);
        withTextCheckBox.setChecked(withText);

        if (!withLocation) {
            view.findViewById(R.id.filter_by_location).setVisibility(View.GONE);
        }

        view.findViewById(R.id.filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // When nothing is checked this returns -1, which, like the date button, falls
                    // through to pos 0.
                    int id = radioGroup.getCheckedRadioButtonId();
                    int pos = 0;
                    switch (id) {
                        case R.id.filter_by_rating:
                            pos = 1;
                            break;
                        case R.id.filter_by_location:
                            pos = 2;
                            break;
                    }
                    // Example: rating checked and the box ticked gives onFilterSelected(1, true);
                    // the returned int is ignored here.
                    mListener.onFilterSelected(pos, withTextCheckBox.isChecked());
                }
                // Dismisses on apply whether or not a listener was set.
                dismiss();
            }
        });

        view.findViewById(R.id.filter_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.filter_cancel).setOnTouchListener(new Utils.DrawableBackgroundSelector());
        view.findViewById(R.id.filter_apply).setOnTouchListener(new Utils.DrawableBackgroundSelector());


        builder.setView(view);
        return builder.create();
    }

    /**
     * Callback fired by the apply button; this dialog never reads its int result.
     */
    public interface OnFilterSelectedListener {
        int onFilterSelected(int pos, boolean withText);

    }
}
