/*
 * Shows a single-choice list of strings and reports the tapped index to a listener, then closes.
 * The items and the preselected index go through fragment arguments, while the listener is a plain
 * field. A null-safe show method adds the dialog under a fixed tag.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.callezo.couponz.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends DialogFragment {

	private static final String ITEMS = "items";
	private static final String SELECTED_ITEM = "selected_item";
	private static final String CHOOSE_DIALOG = "choose_dialog";
	private OnItemClickListener itemClickListener;

	public static ChooseDialog newInstance(final List<String> items, final int selectedItem) {
		final ChooseDialog chooseDialog = new ChooseDialog();
		final Bundle dialogArgs = new Bundle();
		if (items != null) {
			// The items are copied into an ArrayList because a Bundle only stores string lists of
			// that type.
			dialogArgs.putStringArrayList(ITEMS, new ArrayList<String>(items));
		}
		dialogArgs.putInt(SELECTED_ITEM, selectedItem);
		chooseDialog.setArguments(dialogArgs);
		return chooseDialog;
	}

	public ChooseDialog setItemClickListener(final OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		return this;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String[] items = new String[0];
		// An index of -1 leaves no item checked.
		int selectedItem = -1;
		if (getArguments() != null) {
			final ArrayList<String> cityNamesArrayList = getArguments().getStringArrayList(ITEMS);
			items = cityNamesArrayList.toArray(new String[cityNamesArrayList.size()]);
			selectedItem = getArguments().getInt(SELECTED_ITEM, -1);
		}
		builder.setSingleChoiceItems(items, selectedItem, (dialogInterface, position) -> {
			// The listener is not kept in the arguments and can be null after the dialog is
			// recreated, so it is checked.
			if (itemClickListener != null) {
				itemClickListener.onClick(position);
			}
			// Tapping a single-choice item does not close an AlertDialog by itself, so the dialog
			// is dismissed here.
			dismiss();
		});

		final Dialog dialog = builder.create();
		dialog.setCancelable(true);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
		}
		return dialog;
	}

	/**
	 * A null manager is silently skipped, and every dialog from this method shares the same tag.
	 */
	public void show(final FragmentManager fragmentManager) {
		if (fragmentManager != null) {
			show(fragmentManager, CHOOSE_DIALOG);
		}
	}

	public interface OnItemClickListener {
		void onClick(final int pos);
	}

}
