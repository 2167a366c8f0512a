/*
 * Shows an information dialog with a title and a description on a custom transparent layout.
 * Factory variants set flags in the arguments that reveal a thank-you image or a yes/no button
 * row. Callers can register a yes handler and a close listener, and the close listener fires once
 * when the dialog is dismissed or canceled.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

public class InfoDialogFragment extends DialogFragment {

	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String THANKS_LABEL = "THANKS_LABEL";
	public static final String YES_NO_LAYOUT = "YES_NO_LAYOUT";
	OnCloseDialogListener onCloseDialogListener;
	View.OnClickListener yesClickListener;
	/**
	 * Holds the yes button after onCreateDialog, so setYesClickListener can tell whether the view
	 * already exists.
	 */
	View yesView;

	public static InfoDialogFragment newInstance(final String title, final String description) {
		final InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
		final Bundle dialogArgs = new Bundle();
		dialogArgs.putString(TITLE, title);
		dialogArgs.putString(DESCRIPTION, description);
		infoDialogFragment.setArguments(dialogArgs);
		return infoDialogFragment;
	}

	public static InfoDialogFragment newInstanceWithLabel(final String title,
			final String description) {
		final InfoDialogFragment infoDialogFragment = newInstance(title, description);
		// Builds on newInstance and adds the flag to the same argument Bundle.
		infoDialogFragment.getArguments().putBoolean(THANKS_LABEL, true);
		return infoDialogFragment;

	}

	public static InfoDialogFragment newInstanceWithYesNoLayout(final String title, final String description) {
		final InfoDialogFragment infoDialogFragment = newInstance(title, description);
		infoDialogFragment.getArguments().putBoolean(YES_NO_LAYOUT, true);
		return infoDialogFragment;
	}

	public void setOnCloseDialogListener(final OnCloseDialogListener onCloseDialogListener) {
		this.onCloseDialogListener = onCloseDialogListener;
	}

	/**
	 * This handles both call orders. If the view exists, the handler is attached now; otherwise it
	 * is kept until onCreateDialog wires it.
	 */
	public void setYesClickListener(final View.OnClickListener yesClickListener) {
		if (yesView != null) {
			yesView.setOnClickListener(yesClickListener);
		} else {
			this.yesClickListener = yesClickListener;
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogStyle);
		final View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info_dialog, null);
		final TextView titleView = (TextView) root.findViewById(R.id.info_title);
		final TextView descriptionView = (TextView) root.findViewById(R.id.info_description);
		final String title = getArguments().getString(TITLE);
		final String description = getArguments().getString(DESCRIPTION);
		// A missing flag reads as false, so the image stays in its layout state.
		if (getArguments().getBoolean(THANKS_LABEL)) {
			root.findViewById(R.id.thanks_pic).setVisibility(View.VISIBLE);
		}
		// The yes/no row is shown and wired only when this flag was set; "no" just dismisses.
		if (getArguments().getBoolean(YES_NO_LAYOUT)) {
			root.findViewById(R.id.yes_no_layout).setVisibility(View.VISIBLE);
			yesView = root.findViewById(R.id.yes);
			if (yesClickListener != null) {
				yesView.setOnClickListener(yesClickListener);
			}
			root.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					dismiss();
				}
			});
		}
		// A null title hides the title view rather than showing an empty one.
		if (title != null) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		// The layout may lack a description view, so setting the text is skipped in that case.
		if (descriptionView != null) {
			descriptionView.setText(description);
		}
		root.findViewById(R.id.transaction_close).setOnTouchListener(new Utils.DrawableBackgroundSelector());
		root.findViewById(R.id.transaction_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();
			}
		});
		dialog.setContentView(root);
		return dialog;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		if (onCloseDialogListener != null) {
			onCloseDialogListener.onCloseActions();
			onCloseDialogListener = null;
		}
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		super.onCancel(dialog);
		// Whichever callback runs first calls the listener, and clearing it stops the second from
		// calling it again.
		if (onCloseDialogListener != null) {
			onCloseDialogListener.onCloseActions();
			onCloseDialogListener = null;
		}
	}

	public interface OnCloseDialogListener {
		void onCloseActions();
	}

}
