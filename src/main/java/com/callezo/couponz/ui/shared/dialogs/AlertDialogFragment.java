/*
 * Builds a plain alert dialog with a message, an optional title and one positive button, all read
 * from fragment arguments. Arguments come either as strings or as resource ids. A factory fills
 * the Bundle, onCreateDialog reads it back, and a click listener may be set in between. Without a
 * listener, the button just dismisses the dialog.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;

public class AlertDialogFragment extends DialogFragment {

	public static final String MESSAGE = "message";
	public static final String TITLE = "title";
	public static final String GOTO_LOGIN = "goto_login";
	public static final String MESSAGE_ID = "message_id";
	public static final String TITLE_ID = "title_id";
	public static final String BUTTON_TEXT_ID = "button_text_id";
	/**
	 * Kept only as a field, not in the arguments, so it must be set before onCreateDialog reads
	 * it.
	 */
	private DialogInterface.OnClickListener onClickListener;

	public static DialogFragment newInstance(final String message) {
		return newInstance(message, null, false);
	}

	public static DialogFragment newInstance(final int messageId) {
		return newInstance(messageId, 0);
	}

	/**
	 * The title is stored only when non-null, so onCreateDialog can test for it with containsKey.
	 */
	public static AlertDialogFragment newInstance(String message, String title, boolean gotoLogin) {
		final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
		final Bundle dialogArgs = new Bundle();
		dialogArgs.putString(MESSAGE, message);
		if (title != null) {
			dialogArgs.putString(TITLE, title);
		}
		dialogArgs.putBoolean(GOTO_LOGIN, gotoLogin);
		alertDialogFragment.setArguments(dialogArgs);
		return alertDialogFragment;
	}

	/**
	 * Same effect as setOnClickListener, but returns this so it can be chained after newInstance.
	 */
	public AlertDialogFragment setOkClickListener(final DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public static AlertDialogFragment newInstance(final int messageId, final int titleId) {
		return newInstance(messageId, titleId, 0);
	}

	/**
	 * A zero id means none, so that key is left out and the defaults apply.
	 */
	public static AlertDialogFragment newInstance(final int messageId, final int titleId, final int buttonTextId) {
		final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
		final Bundle dialogArgs = new Bundle();
		dialogArgs.putInt(MESSAGE_ID, messageId);
		if (titleId != 0) {
			dialogArgs.putInt(TITLE_ID, titleId);
		}
		if (buttonTextId != 0) {
			dialogArgs.putInt(BUTTON_TEXT_ID, buttonTextId);
		}
		alertDialogFragment.setArguments(dialogArgs);
		return alertDialogFragment;
	}

	public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// With no arguments the dialog has no message, no title and no button.
		if (getArguments() == null) {
			return builder.create();
		}
		// A message id takes precedence over a message string, and an empty string sets no
		// message.
		if (getArguments().containsKey(MESSAGE_ID)) {
			builder.setMessage(getArguments().getInt(MESSAGE_ID));
		} else {
			final String message = getArguments().getString(MESSAGE);
			if (message != null && !message.isEmpty()) {
				builder.setMessage(message);
			}
		}
		// A title string wins over a title id when both keys are present.
		if (getArguments().containsKey(TITLE)) {
			builder.setTitle(getArguments().getString(TITLE));
		} else if (getArguments().containsKey(TITLE_ID)) {
			builder.setTitle(getArguments().getInt(TITLE_ID));
		}
		if (onClickListener == null) {
			onClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
					getArguments().getBoolean(GOTO_LOGIN);
				}
			};
		}
		// Falls back to the OK label when no button text id was given.
		builder.setPositiveButton(getString(getArguments().containsKey(BUTTON_TEXT_ID)
						? getArguments().getInt(BUTTON_TEXT_ID) : R.string.OK), onClickListener);
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Dont saves
	}
}
