/*
 * Amount entry widget: an EditText between plus and minus buttons that reformats every edit as a
 * US dollar amount, or as a bare whole number when currency is off. The amount is always read back
 * from the displayed text: the watcher strips symbols, reads the remaining digits as cents (or as
 * whole units in integer mode), caps the value at localMax and writes the formatted result back.
 * The watcher's rewrites, the button steps and the defaults all go through endFormatActions, which
 * expects the watcher to be detached first and reattaches it afterwards so the rewrite is not
 * parsed again. After each edit or button press the AmountChanged listener, if set, receives the
 * parsed amount.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

import java.text.NumberFormat;
import java.util.Locale;

import timber.log.Timber;

public class AmountLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Upper bound given to the input filter and the starting value of localMax.
     */
    private final int MAX_AMOUNT = 100000;
    /**
     * Multiplier between dollars and the cents that formatAmountActions expects in decimal mode.
     */
    private final int TO_CENTS_NUM = 100;
    /**
     * Placed inside a regex character class by the getters, so the dollar sign is matched
     * literally.
     */
    private final String CURRENCY = "$";
    /**
     * Cap applied by formatAmountActions, in dollars or in whole units; 0 turns the cap off.
     */
    private float localMax=MAX_AMOUNT;
    private boolean isCurrency = true;
    private boolean isInteger;
    private double currentAmount = 20;
    public EditText amountEdit;
    private AmountChanged amountChanged;
    private TextWatcher textWatcher;
    /**
     * Last text this view wrote; the watcher skips any change whose text equals it.
     */
    private String current = "";

    public AmountLayout(Context context) {
        super(context);
    }

    public AmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * amountEdit and textWatcher are assigned in onFinishInflate, so this and setIsInteger must be
     * called after inflation; both reset the text to zero.
     */
    public void setCurrency(boolean isCurrency) {
        this.isCurrency = isCurrency;
        setDefaultText();
    }

    public void setLocalMax(float localMax) {
        this.localMax = localMax;
    }

    public void setIsInteger(boolean isInteger) {
        this.isInteger = isInteger;
        setDefaultText();
    }
    /**
     * Zero in the current mode: "$0.00", "$0" in integer mode, or "0" without currency. The
     * watcher is detached first so the default is not parsed as user input.
     */
    private void setDefaultText(){
        amountEdit.removeTextChangedListener(textWatcher);
        endFormatActions(isCurrency?(isInteger?"$0":"$0.00"):"0");
    }
    /**
     * Text before the latest edit, captured by beforeTextChanged so afterTextChanged can tell
     * whether a comma was deleted.
     */
    private String beforeEdit = "";
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View plus = findViewById(R.id.send_gift_plus);
        View minus = findViewById(R.id.send_gift_minus);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        plus.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        minus.setOnTouchListener(new Utils.DrawableBackgroundSelector());

        amountEdit = (EditText) findViewById(R.id.send_gift_amount_edit);
        amountEdit.setTypeface(Typeface.DEFAULT_BOLD);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        amountEdit.setFilters(new InputFilter[]{new InputFilterMinMax(0, MAX_AMOUNT)});
        amountEdit.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                beforeEdit = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String userInput = editable.toString();
                    // verify that there was a change, otherwise ignore
                    if (!userInput.equals(current)) {
                        // Detached so the rewrite in endFormatActions, which reattaches it, does
                        // not re-enter this method.
                        amountEdit.removeTextChangedListener(this);
                        // In decimal mode a missing point means the user deleted it; the point is
                        // rebuilt two characters from the end and the character just before the
                        // deleted point is dropped. Example: "$12.34" with the point deleted is
                        // "$1234", which becomes "$1.34".
                        if (!userInput.contains(".") && !isInteger) {
                            userInput = userInput.substring(0, userInput.length() - 3) + "." + userInput.substring(userInput.length() - 2, userInput.length());
                        }
                        // A deleted grouping comma likewise removes the digit in front of it,
                        // using the comma's old index. Example: "$1,234.56" becomes "$1234.56",
                        // then "$" plus "234.56" gives "$234.56".
                        if (beforeEdit.contains(",") && !userInput.contains(",")) {
                            userInput = userInput.substring(0, beforeEdit.indexOf(',') - 1) + userInput.substring(beforeEdit.indexOf(','), userInput.length());
                        }
                        // Only digits remain, read as cents in decimal mode: typing 5 after
                        // "$12.34" gives 12345, shown as "$123.45"; in integer mode "$12" plus 3
                        // gives 123. Text that still fails to parse counts as 0.
                        userInput = userInput.replaceAll("[$,.]", "");
                        double value = 0.0d;
                        try {
                            value = Double.parseDouble(userInput);
                        } catch (NumberFormatException nfe) {
                        }
                        String formattedAmount = formatAmountActions(value);

                        endFormatActions(formattedAmount);
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    // Text shorter than three characters makes the substrings above throw. The
                    // exception is logged, the digits left are read as above, and the listener
                    // is still notified.
                    Timber.e(e);
                    String digits = editable.toString().replaceAll("[^0-9]", "");
                    endFormatActions(formatAmountActions(digits.isEmpty() ? 0 : Double.parseDouble(digits)));
                }
                // Called on every pass, including when the text equalled current and nothing was
                // rewritten.
                if (amountChanged != null)
                    amountChanged.amountChanged(getCurrentAmountDouble());
            }
        };
        // Sets the first text and attaches the watcher, which nothing did before this point.
        setDefaultText();
    }

    /**
     * The currency text goes through the watcher, if attached, like typed input: "$20.00" becomes
     * 2000 cents and is shown again as "$20.00".
     */
    public void setAmount(double amount) {
        currentAmount = amount;
        amountEdit.setText(NumberFormat.getCurrencyInstance(Locale.US).format(currentAmount));
    }

    public void setListener(AmountChanged amountChanged) {
        this.amountChanged = amountChanged;
    }

    public interface AmountChanged {
        void amountChanged(double amount);
    }

    @Override
    public void onClick(View view) {
        // The amount is reread from the text, so a step applies to what is displayed: "$12.34"
        // plus one gives 13.34, formatted from 1334 cents as "$13.34".
        currentAmount = getCurrentAmountDouble();
        switch (view.getId()) {
            case R.id.send_gift_minus:
                // Only amounts of at least 1 are decreased, so the value never drops below zero;
                // at 0.50 the press changes nothing but the listener is still called.
                if (currentAmount >= 1) {
                    currentAmount = currentAmount - 1d;
                    amountEdit.removeTextChangedListener(textWatcher);

                    double to_format = isInteger?currentAmount:currentAmount * TO_CENTS_NUM;
                    String formattedAmount = formatAmountActions(to_format);

                    endFormatActions(formattedAmount);
                }
                break;
            case R.id.send_gift_plus:
                currentAmount = currentAmount + 1;
                amountEdit.removeTextChangedListener(textWatcher);

                // Plus goes through the same cap, so a press at localMax leaves the amount at
                // localMax.
                double to_format = isInteger?currentAmount: currentAmount * TO_CENTS_NUM;
                String formattedAmount = formatAmountActions(to_format);

                endFormatActions(formattedAmount);
                break;
        }
        if (amountChanged != null)
            amountChanged.amountChanged(getCurrentAmountDouble());
    }

    /**
     * Takes cents in decimal mode and whole units in integer mode. With localMax 50, 6000 cents is
     * 60 dollars, above the cap, so it becomes 5000 and is shown as "$50.00".
     */
    private String formatAmountActions(double value) {
        if(localMax!=0) {
            if (!isInteger) {
                // value is in cents here, so the maximum is compared and clamped in cents
                if (localMax < value / 100) {
                    value = localMax * TO_CENTS_NUM;
                }
            } else {
                if (localMax < value) {
                    value = localMax;
                }
            }
        }
        return isInteger?formatNoZero(value):format(value/TO_CENTS_NUM);
    }

    /**
     * Callers detach the watcher before this; it writes the text, moves the cursor to the end so
     * new digits are appended, reattaches the watcher and records the text in current.
     */
    private void endFormatActions(String formattedAmount) {
        amountEdit.setText(formattedAmount);
        amountEdit.setSelection(amountEdit.getText().length());
        amountEdit.addTextChangedListener(textWatcher);
        current = formattedAmount;
    }

    /**
     * Drops any fraction by casting to int: 1234.9 gives "$1,234" with currency and "1234"
     * without.
     */
    private String formatNoZero(double d) {
        if(isCurrency)
        {
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            currencyFormat.setParseIntegerOnly(true);
            currencyFormat.setMaximumFractionDigits(0);
            return currencyFormat.format((int) d);
        }

        return String.valueOf((int) d);
    }

    /**
     * US currency with two decimals and grouping, e.g. 1234.5 gives "$1,234.50".
     */
    private String format(double d) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        return currencyFormat.format(d);
    }
    /**
     * Removes dollar signs and commas and parses the rest; the text must be numeric after that or
     * Double.parseDouble throws.
     */
    public double getCurrentAmountDouble() {

        String input = amountEdit.getText().toString();
        input = input.replaceAll("[" + CURRENCY + "]", "");
        input = input.replaceAll("[,]", "");
        return Double.parseDouble(input);
    }


    /**
     * Same parsing as getCurrentAmountDouble, at float precision.
     */
    public float getCurrentAmountFloat() {
        String input = amountEdit.getText().toString();
        input = input.replaceAll("[" + CURRENCY + "]", "");
        input = input.replaceAll("[,]", "");
        return Float.parseFloat(input);
    }

    // Shows the text as typed while keeping the numeric keyboard of the password input type
    public static class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }
}
