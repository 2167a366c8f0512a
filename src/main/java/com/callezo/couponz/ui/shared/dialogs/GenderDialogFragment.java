/*
 * Shows a single-choice list of genders from a string array resource and reports the tapped
 * position to a listener. The stored gender value doubles as the preselected index.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;

public class GenderDialogFragment extends DialogFragment {

	public static final String GENDER = "gender";
	/**
	 * Each value is used as a position in R.array.genders.
	 */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	private OnGenderSelectedListener onGenderSelectedListener;

	public static GenderDialogFragment newInstance(final int gender) {
		final GenderDialogFragment dialog = new GenderDialogFragment();
		final Bundle args = new Bundle();
		args.putInt(GENDER, gender);
		dialog.setArguments(args);
		// A tap outside the dialog or a back press closes it without calling the listener.
		dialog.setCancelable(true);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// The gender argument is the checked index, so 0 checks the first entry.
		builder.setSingleChoiceItems(R.array.genders, getArguments().getInt(GENDER),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						if (onGenderSelectedListener != null) {
							// The listener gets the list position, which is then closed whatever
							// the result.
							onGenderSelectedListener.onGenderSelected(which);
						}
						dialog.dismiss();
					}
				}
		);
		return builder.create();
	}

	public void setOnGenderSelectedListener(final OnGenderSelectedListener onGenderSelectedListener) {
		this.onGenderSelectedListener = onGenderSelectedListener;
	}

	public interface OnGenderSelectedListener {
		void onGenderSelected(final int gender);
	}
}
