/*
 * Dialog for deducting an amount from a current balance. Every edit to the amount field is
 * rewritten into a formatted price. Zero disables the controls and resets the shown balance. An
 * amount within the balance is accepted and remembered, and one that would make the balance
 * negative is replaced by the last accepted amount.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.dialogs.credit.BaseCreditDialogFragment;

import java.util.Locale;

public class TakeAwayCreditDialogFragment extends BaseCreditDialogFragment {

    public static TakeAwayCreditDialogFragment newInstance(float currentBalance) {
        TakeAwayCreditDialogFragment takeAwayCreditDialogFragment = new TakeAwayCreditDialogFragment();
        Bundle args = new Bundle();
        args.putFloat("current_balance_key", currentBalance);
        takeAwayCreditDialogFragment.setArguments(args);
        return takeAwayCreditDialogFragment;
    }

    @Override
    public double calculateBalance() {
        // Remaining balance after the deduction, e.g. 50 - 20 gives 30; a negative result means
        // the amount exceeds the balance.
        return currentBalance - newBalance;
    }


    @Override
    protected void initView() {
        super.initView();
        etPriceValue.addTextChangedListener(new TextWatcher() {
            private String previousPrice = "";
            private float previousPriceValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while it rewrites the field, since each setText below
                // would otherwise call afterTextChanged again; it is reattached at the end.
                etPriceValue.removeTextChangedListener(this);
                if (s.length() > 0) {
                    etPriceValue.removeTextChangedListener(this);
                    String priceValue = getTakeAwayPriceValue(s);
                    // Rounds to two decimals, and Locale.US keeps the decimal separator a '.',
                    // which Float.valueOf needs; e.g. 7.5 becomes "7.50" and then 7.5.
                    newBalance = Float.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(priceValue)));
                    if (Float.valueOf(priceValue) == 0) {
                        setEnabledUIElements(false);
                        etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price,
                                "0.00"));
                        tvNewBalance.setText(resetToStartedBalance(startedBalance));
                    } else {
                        if ((float) calculateBalance() >= 0) {
                            setEnabledUIElements(true);
                            etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price,
                                    priceValue));
                            tvNewBalance.setText(getNewBalanceValue());
                            previousPriceValue = Float.valueOf(priceValue);
                            previousPrice = priceValue;
                        } else {
                            // Over-limit input is undone: with a balance of 30 and 10 accepted,
                            // typing 40 gives 30 - 40 < 0, so the field goes back to 10. Before
                            // any amount has been accepted, previousPrice is still empty.
                            etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price,
                                    String.valueOf(previousPrice)));
                        }
                    }
                } else {
                    setEnabledUIElements(false);
                }
                // Rewriting the text moves the cursor, so it is put back at the end for the next
                // keystroke.
                etPriceValue.setSelection(etPriceValue.getText().length());
                etPriceValue.addTextChangedListener(this);
            }
        });
        showKeyboardAutomatically();
    }

    @Override
    protected int getCreditButtonNameId() {
        return R.string.apply_credit;
    }
}
