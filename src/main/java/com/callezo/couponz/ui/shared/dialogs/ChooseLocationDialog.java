/*
 * Shows a single-choice list of city names using the framework AlertDialog. The caller's click
 * listener is passed straight to the list, and a separate listener is told when the user cancels.
 * The names and the checked position come from fragment arguments.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;

import java.util.List;

public class ChooseLocationDialog extends DialogFragment {

	private static final String CITIES = "cities";
	private static final String CHECKED_POS = "checked_pos";
	private DialogInterface.OnClickListener clickListener;
	OnCloseDialogListener onCloseDialogListener;

	public static ChooseLocationDialog newInstance(final List<String> cities, final int checkedPos) {
		final ChooseLocationDialog chooseLocationDialog = new ChooseLocationDialog();
		final Bundle dialogArgs = new Bundle();
		if (cities != null) {
			// The names are stored as a String array, which is the form setSingleChoiceItems takes
			// directly.
			dialogArgs.putStringArray(CITIES, cities.toArray(new String[cities.size()]));
		}
		dialogArgs.putInt(CHECKED_POS, checkedPos);
		chooseLocationDialog.setArguments(dialogArgs);
		return chooseLocationDialog;
	}

	public void setOnCloseDialogListener(final OnCloseDialogListener onCloseDialogListener) {
		this.onCloseDialogListener = onCloseDialogListener;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String[] cities = new String[0];
		int checkedPos = -1;
		if (getArguments() != null) {
			cities = getArguments().getStringArray(CITIES);
			checkedPos = getArguments().getInt(CHECKED_POS, -1);
		}
		// The click listener must be set before this runs. It receives the dialog and the tapped
		// position, and it must dismiss the dialog itself if needed.
		builder.setSingleChoiceItems(cities, checkedPos, clickListener);
		final Dialog dialog = builder.create();
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
		}
		return dialog;
	}

	public void setClickListener(final DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Runs only on cancel, such as a back press or an outside touch, and not when the code calls
	 * dismiss.
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		super.onCancel(dialog);
		if (onCloseDialogListener != null) {
			onCloseDialogListener.onCloseActions();
			// Clearing the listener makes it fire at most once.
			onCloseDialogListener = null;
		}
	}

	public interface CitySelectListener {
		void onCitySelected(int position);
	}

	public interface OnCloseDialogListener {
		void onCloseActions();
	}

}
