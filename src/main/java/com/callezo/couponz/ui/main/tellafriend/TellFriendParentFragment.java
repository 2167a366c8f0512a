/*
 * Base for the tell-a-friend screens: it binds the name and email form, checks the input on a
 * button tap, and sends the invite for the selected store. After a 200 response it shows a
 * thank-you dialog that pops the screen when closed. Subclasses decide where the selected store
 * comes from, what text describes it, and what loading bindView triggers. The store travels in the
 * arguments Bundle under "STORE_ENTITY".
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.SenderResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.shared.BasicActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;

import retrofit.client.Response;

public abstract class TellFriendParentFragment extends BasicFragment implements InfoDialogFragment.OnCloseDialogListener
{
	@BindView(R.id.tell_friend_text)TextView tellFriendText;
	@BindView(R.id.tell_friend_button)
	View tellButton;
	@BindView(R.id.tell_friend_name)
	EditText nameEdit;
	@BindView(R.id.tell_friend_email)
	EditText emailEdit;
	/**
	 * Set by bindView so that subclass callbacks can redraw the layout after a fetch.
	 */
	View rootView;

	View.OnClickListener tellFriendClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Nothing is sent unless every check passes; the failing check shows its own dialog.
			if (validInputValues())
				sendTellFriendRequest();
		}
	};

	/**
	 * Stores the store as a Serializable under "STORE_ENTITY", the key read by getSelectedStore
	 * and by the single-store fragment.
	 */
	protected static TellFriendParentFragment setupFragment(TellFriendParentFragment tellFriendOneStoreFragment, StoreInfoAdapter storeInfoAdapter)
	{
		Bundle arguments = new Bundle();
		arguments.putSerializable("STORE_ENTITY", storeInfoAdapter);
		tellFriendOneStoreFragment.setArguments(arguments);

		return tellFriendOneStoreFragment;
	}

	protected boolean validInputValues()
	{
		// The name is not trimmed, so a name of only spaces passes the empty check and goes to
		// checkName.
		String name = nameEdit.getText().toString();
		if (name.isEmpty())
		{
			showErrorDialog(getString(R.string.please_enter_friends_name));
			return false;
		}
		else if (name != null && !name.isEmpty() && !Utils.checkName(name))
		{
			showErrorDialog(getString(R.string.invalid_friend_name));
			return false;
		}

		// Checks run in order, name first and then email, and only the first failure is reported.
		String email = emailEdit.getText().toString().trim();
		if (email.isEmpty())
		{
			showErrorDialog(getString(R.string.please_enter_email));
			return false;
		}
		else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
		{
			showErrorDialog(getString(R.string.please_enter_valid_email));
			return false;
		}
		return true;
	}

	protected void sendTellFriendRequest()
	{
		// Uses the trimmed email, the raw name and the store from getSelectedStore, which a
		// subclass may override.
		EpoxyApi.inviteFriend(emailEdit.getText().toString().trim(), nameEdit.getText().toString(), getSelectedStore().id, new BasicCallback<SenderResponse>(true)
		{
			@Override
			public void success(SenderResponse result, Response response)
			{
				// The progress dialog is dismissed before the detach check so it never stays up.
				dismissProgressDialog();
				if (getActivity() == null)
				{
					return;
				}
				boolean hasDelay = result.hasDelay();
				String storeName = TellFriendParentFragment.this.getSelectedStore().company_name;
				String errorMessage = String.format(getString(R.string.thanks_for_sharing), storeName);
				InfoDialogFragment infoDialog;
				if (response.getStatus() == 200)
				{
					if (hasDelay)
					{
						int delayValue = result.getDelay();
						// For example, a delay of 1 uses R.string.hour, and 3 uses R.string.hours.
						String delayWord = getString(delayValue == 1 ? R.string.hour : R.string.hours);

						String delay = delayValue + " " + delayWord;
						String delayMsg = " " + getString(R.string.delay_time) + " " + delay + " " + getString(R.string.delay_time_end);
						errorMessage += delayMsg;
					}

					infoDialog = InfoDialogFragment.newInstanceWithLabel(null, errorMessage);
					// Only the success dialog has the close listener, so only it leads to
					// onCloseActions popping the screen.
					infoDialog.setOnCloseDialogListener(TellFriendParentFragment.this);
				}
				else
				{
					infoDialog = InfoDialogFragment.newInstance(null, getString(R.string.error_during_sharing));
				}
				infoDialog.show(getFragmentManager(), "InfoDialog");
			}
		});
		// Runs right after the request is queued, before any callback.
		hideActiveKeyboard();
		showProgressDialog();
	}

	void bindView(View v)
	{
		// Binding must come first so that the fields used below are not null. The host activity
		// must be a MainActivity, or the cast below throws ClassCastException.
		ButterKnife.bind(this, v);
		((MainActivity) getActivity()).editTextToManage.add(nameEdit);
		((MainActivity) getActivity()).editTextToManage.add(emailEdit);

		tellButton.setOnClickListener(tellFriendClickListener);
		tellButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());
		emailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
			{
				// Accepts the Done action or an Enter key-down; returning true consumes the event.
				if (id == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					((BasicActivity) getActivity()).hideActiveKeyboard();
					emailEdit.clearFocus();
					return true;
				}
				return false;
			}
		});
		// rootView is assigned before validateInputInfo because a subclass's fetch callback uses
		// it.
		rootView = v;
		validateInputInfo();
	}

	StoreInfoAdapter getSelectedStore()
	{
		return (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
	}

	protected abstract void validateInputInfo();

	protected abstract void setTellFriendText(StoreInfoAdapter selectedStore);

	@Override public void onCloseActions()
	{
		if(getActivity() != null)
		{
			// Pops this screen off the back stack after the thank-you dialog closes.
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
