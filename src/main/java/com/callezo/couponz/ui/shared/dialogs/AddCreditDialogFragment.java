/*
 * Shows a dialog for adding credit to a balance, built on the shared credit dialog base class,
 * which supplies the input field, balance fields and helpers used here. A text watcher rewrites
 * each entry with a dollar sign, stores the typed amount as the new credit, and turns the confirm
 * controls on or off. The total is the current balance plus that amount.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.dialogs.credit.BaseCreditDialogFragment;

public class AddCreditDialogFragment extends BaseCreditDialogFragment {

	public static AddCreditDialogFragment newInstance(final float currentBalance) {
		final AddCreditDialogFragment addCreditDialogFragment = new AddCreditDialogFragment();
		final Bundle dialogArgs = new Bundle();
		// The starting balance travels in the fragment arguments under this key.
		dialogArgs.putFloat("current_balance_key", currentBalance);
		addCreditDialogFragment.setArguments(dialogArgs);
		return addCreditDialogFragment;
	}

	@Override
	protected double calculateBalance() {
		// Adds the entered credit to the existing balance, for example 10 + 5 gives 15.
		return currentBalance + newBalance;
	}

	@Override
	protected void initView() {
		super.initView();
		etPriceValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {//empty method
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {//empty method
			}

			@Override
			public void afterTextChanged(Editable editableValue) {
				if (editableValue.length() > 0) {
					// setText below would fire this watcher again and loop forever, so it is
					// detached while the text is rewritten.
					etPriceValue.removeTextChangedListener(this);
					final String value = getPriceValue(editableValue);
					newBalance = Float.valueOf(value);
					etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price, value));
					etPriceValue.addTextChangedListener(this);
					// Replacing the text moves the cursor, so it is put back at the end to let
					// typing continue.
					etPriceValue.setSelection(etPriceValue.getText().length());
					// A zero amount disables the controls and shows the starting balance again
					// rather than a sum.
					if (Float.valueOf(value) == 0) {
						setEnabledUIElements(false);
						tvNewBalance.setText(resetToStartedBalance(startedBalance));
					} else {
						setEnabledUIElements(true);
						tvNewBalance.setText(getNewBalanceValue());
					}
				} else {
					setEnabledUIElements(false);
				}
			}
		});
		showKeyboardAutomatically();
	}

	@Override
	protected int getCreditButtonNameId() {
		return R.string.add_credit;
	}
}
