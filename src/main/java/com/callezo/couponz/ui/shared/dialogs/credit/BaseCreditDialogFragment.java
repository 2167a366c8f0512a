/*
 * An abstract dialog base that reads a starting balance from its arguments, shows the current and
 * the new balance, and turns digits typed after a currency sign into an amount. Subclasses supply
 * calculateBalance and the button label, and getNewBalanceValue both formats that result and
 * enables the button only when the result is not negative. On a button click, the amount after the
 * sign is parsed, passed to the listener and the dialog is dismissed. The listener must be set
 * before initView runs, because initView checks it only once.
 */
package com.callezo.couponz.ui.shared.dialogs.credit;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.shared.dialogs.BaseDialogFragment;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseCreditDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_price_value)
    protected EditText etPriceValue;
    @BindView(R.id.tv_add_credit)
    TextView tvAddCredit;
    @BindView(R.id.tv_current_balance)
    TextView tvCurrentBalance;

    @BindView(R.id.tv_new_balance)
    protected TextView tvNewBalance;

    /**
     * Read only in initView, so a listener set after that is never wired to the button.
     */
    private CreditClickListener creditClickListener;

    protected float currentBalance;
    protected float newBalance;
    /**
     * Snapshot of the opening balance, kept so that subclasses can pass it to
     * resetToStartedBalance.
     */
    protected float startedBalance;

    /**
     * Formats with at least one whole digit and exactly two decimals, so 5 gives "5.00" and 0.5
     * gives "0.50".
     */
    private static final String DIGIT_PATTERN = "#0.00";
    private static final String ZERO_VALUE = "0.00";

    protected static final String CURRENT_BALANCE_KEY = "current_balance_key";

    public float getCurrentBalance() {
        return currentBalance;
    }

    public float getNewBalance() {
        return newBalance;
    }

    public BaseCreditDialogFragment setCreditClickListener(CreditClickListener creditClickListener) {
        this.creditClickListener = creditClickListener;
        return this;
    }

    public interface CreditClickListener {

        void onClicked(float newBalance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_credit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing arguments bundle or a missing key both give a zero balance.
        if (getArguments() != null) {
            currentBalance = getArguments().getFloat(CURRENT_BALANCE_KEY, 0);
        } else {
            currentBalance = 0;
        }
        startedBalance = currentBalance;
    }

    @Override
    protected void initView() {
        etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price, ZERO_VALUE));
        // Puts the caret after the last character so that new digits are added at the end.
        etPriceValue.setSelection(etPriceValue.getText().length());

        tvAddCredit.setText(getCreditButtonNameId());
        tvCurrentBalance.setText(getCurrentBalanceValue());
        tvNewBalance.setText(getNewBalanceValue());

        // Runs after getNewBalanceValue has already set the button state, so the dialog always
        // opens with the button disabled.
        setEnabledUIElements(false);

        etPriceValue.setOnClickListener(v -> {
            etPriceValue.setSelection(etPriceValue.getText().length());
        });

        // Returning false lets the normal touch handling go on after the caret is moved.
        etPriceValue.setOnTouchListener((v, event) -> {
            etPriceValue.setSelection(etPriceValue.getText().length());
            return false;
        });

        // Only the Done action is consumed, after hiding the keyboard; other actions fall through
        // to default handling.
        etPriceValue.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
			    Utils.hideActiveKeyboard(getView());
			    return true;
			}
		    return false;
		});

        if (creditClickListener != null){
            tvAddCredit.setOnClickListener(v -> {
                // skip the leading currency sign
                float value = Float.valueOf(
                        etPriceValue.getText().toString()
                                .substring(1, etPriceValue.getText().length()));
                creditClickListener.onClicked(value);
                dismiss();
            });
        }
	}

	protected void setEnabledUIElements (boolean isEnabled) {
        tvAddCredit.setEnabled(isEnabled);
        tvCurrentBalance.setEnabled(isEnabled);
        tvNewBalance.setEnabled(isEnabled);
    }


    private String getCurrentBalanceValue() {
        DecimalFormat formatter = new DecimalFormat(DIGIT_PATTERN);
        String formattedValue = formatter.format(currentBalance);
        return getResources().getString(R.string.current_balance_with_value,formattedValue);
    }

    protected String getNewBalanceValue () {

        // This runs on every call, so each refresh of the new-balance text also updates the button
        // state.
        double newBalance = calculateBalance();
        setCreditButtonAvailability(newBalance);

        DecimalFormat formatter = new DecimalFormat(DIGIT_PATTERN);
        String formattedValue = formatter.format(newBalance);

        return getResources().getString(R.string.new_balance_with_value, formattedValue);
    }

    protected abstract double calculateBalance();
    protected abstract int getCreditButtonNameId();

    private void setCreditButtonAvailability(double balance) {
        // For example, -0.01 disables the button, while 0.0 enables it.
        boolean isAddOrUse = balance >= 0.0;
        tvAddCredit.setEnabled(isAddOrUse);
    }

    /**
     * Formats the value passed in, which hides the field of the same name, and leaves the entered
     * amount unchanged.
     */
    protected String resetToStartedBalance(final float startedBalance) {
        DecimalFormat formatter = new DecimalFormat(DIGIT_PATTERN);
        String formattedValue = formatter.format(startedBalance);

        return getResources().getString(R.string.new_balance_with_value, formattedValue);
    }

    // The last two digits entered are the cents.
    protected String getPriceValue(Editable editable) {
        // Fewer than two digits are padded with zeros. Example: "$1234" gives "12.34", and
        // "$005" and "5" give "0.05".
        String value = getDigitsOnly(editable);
        while (value.length() < 2) {
            value = "0" + value;
        }
        String wholes = value.substring(0, value.length() - 2);
        wholes = wholes.isEmpty() ? "0" : wholes;
        // Parsing drops leading zeros, so digits "0012" give wholes "00", then 0, and the result
        // "0.12".
        Integer wholesInt = Integer.valueOf(wholes);
        String fractions = value.substring(value.length() - 2);
        return wholesInt.toString() + '.' + fractions;
    }

    protected String getTakeAwayPriceValue(Editable editable) {
        String value = getDigitsOnly(editable);

        // Digits "10" do not match here: they give wholes "0" and fractions "10", so "0.10".
        if (value.length() == 2 && value.equals("00")){
            return "0.00";
        }

        // A single digit gives wholes "0" and fractions "0", so digits "5" give "0.0", and "123"
        // gives "1.23". An empty digit string makes substring throw.
        String wholes = value.length() != 1 ? value.substring(0, value.length() - 2) : "";
        wholes = wholes.isEmpty() ? "0" : wholes;
        Integer wholesInt = Integer.valueOf(wholes);

        String fractions = value.length() != 1 ? value.substring(value.length() - 2) : "0";

        return wholesInt.toString() + '.' + fractions;
    }

    /**
     * Joins every run of digits and drops all other characters, so "$1,234.50" gives "123450".
     */
    protected String getDigitsOnly(Editable editable) {
        String string = editable.toString();
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(string);

        StringBuilder builder = new StringBuilder();
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }

    protected Float getPriceValue(String text) {
        String value = getDigitsOnly(text);
        // Needs at least two digits, or substring throws.
        String wholes = value.substring(0, value.length() - 2);
        wholes = wholes.isEmpty() ? "0" : wholes;
        String fractions = value.substring(value.length() - 2);
        // Formatting with Locale.US rounds to two decimals and always uses a dot, so Float.valueOf
        // can parse it; "$12.34" gives 12.34.
        float newValue = Float.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(wholes+'.'+fractions)));
        return newValue;

    }

    protected String getDigitsOnly(String text) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(text);

        StringBuilder builder = new StringBuilder();
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }

    protected char getLastDigit(String value) {
        // Throws on an empty string.
        return value.charAt(value.length() - 1);
    }

    protected void showKeyboardAutomatically() {
        etPriceValue.setSelection(etPriceValue.getText().toString().length());
        etPriceValue.requestFocus();

        // The keyboard is shown only while the fragment is attached to an activity.
        if (getActivity() != null)
            Utils.showSoftKeyboard(getActivity(), etPriceValue);
    }

}
