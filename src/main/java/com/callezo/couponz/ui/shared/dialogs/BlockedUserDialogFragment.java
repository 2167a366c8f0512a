/*
 * Shows a dialog telling the user their account is blocked, drawn from a custom layout on a
 * transparent style. The message is a formatted string with the help phrase inserted and colored
 * blue. Tapping the text opens a chat screen, and the close button dismisses the dialog.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlockedUserDialogFragment extends DialogFragment {

	public static BlockedUserDialogFragment newInstance() {
		return new BlockedUserDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogStyle);
		final View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_blocked, null);
		// The touch listener gives the close view its pressed look, and the click listener closes
		// it.
		root.findViewById(R.id.transaction_close).setOnTouchListener(new Utils.DrawableBackgroundSelector());
		root.findViewById(R.id.transaction_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				BlockedUserDialogFragment.this.dismiss();
			}
		});
		final String blockedString = getString(R.string.blocked_user);
		final String needHelp = getString(R.string.need_help);
		// blocked_user is a format string, and need_help is substituted into its placeholder.
		final String dialogText = String.format(blockedString, needHelp);

		// The help phrase must appear in the formatted text. If it is missing, indexOf returns -1
		// and the span range becomes invalid.
		final int startBold = dialogText.indexOf(needHelp);

		final Spannable wordtoSpan = new SpannableString(dialogText);
		// Only the inserted phrase turns blue, and exclusive bounds keep text added at either edge
		// uncolored.
		wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), startBold, startBold + needHelp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		final TextView descriptionView = (TextView) root.findViewById(R.id.dialog_text);
		descriptionView.setText(wordtoSpan);
		// The whole text view handles the click, not only the blue phrase.
		root.findViewById(R.id.dialog_text)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						Utils.startZopimChatActivity(v.getContext());
					}
				});
		dialog.setContentView(root);
		return dialog;
	}

	private void callPhoneNumber(final String phoneNumberText) {
		final Matcher matcher = Pattern.compile("\\d+").matcher(phoneNumberText);
		String contactNumber = "";
		while (matcher.find()) {
			contactNumber += matcher.group();
		}

		final Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + contactNumber));
		try {
			getActivity().startActivity(intent);
		} catch (final Exception e) {
			try {
				final Intent callIntent = new Intent("android.intent.action.CALL_PRIVILEGED");
				callIntent.setData(Uri.parse("tel:" + contactNumber));
				startActivity(callIntent);
			} catch (final Exception e1) {
				Log.d("", "");
			}
		}
	}
}
