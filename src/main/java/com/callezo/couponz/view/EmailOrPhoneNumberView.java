package com.callezo.couponz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.hbb20.CountryCodePicker;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

import timber.log.Timber;

public class EmailOrPhoneNumberView extends RelativeLayout {

    /**
     * Character limit for the local part of the number, applied only in phone mode.
     */
    private static final int PHONE_NUMBER_MAX_LENGTH = 12;

    private EditText emailOrPhone;
    private CountryCodePicker countryCodePicker;
    private int emailOrPhoneLeftPadding;
    /**
     * Starts true, but init switches to phone mode before the view is used.
     */
    private boolean isEmail = true;

    public EmailOrPhoneNumberView(Context context) {
        super(context);
        init(context);
    }

    public EmailOrPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmailOrPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EmailOrPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_email_or_phone_number, this);
        emailOrPhone = view.findViewById(R.id.et_email_or_phone_number);
        countryCodePicker = view.findViewById(R.id.ccp_country_code_picker);

        // Phone mode defaults to the US code 1 until setPhoneNumber picks another one.
        countryCodePicker.setDefaultCountryUsingNameCode("US");
        countryCodePicker.setCountryForPhoneCode(1);
        // Links the field to the picker, so getFullNumber reads from emailOrPhone.
        countryCodePicker.registerCarrierNumberEditText(emailOrPhone);

        // Saves the layout's own left padding after the first layout pass, so email mode can
        // restore it.
        initEmailOrPhoneNumberLeftPadding();

        emailOrPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mode is chosen again on every edit. Digits only or empty gives phone mode. Any
                // other character gives email mode. For example, "555" is phone and "5a" is email.
                if (Utils.isOnlyDigitsOrEmpty(s.toString()))
                    initPhoneLogic();
                else
                    initEmailLogic();
            }
        });

        initPhoneLogic();
    }

    /**
     * Method to initialize the view in phone number related properties
     */
    private void initPhoneLogic() {
        isEmail = false;

        // Limits new input to 12 characters. Setting the filter does not shorten text already in
        // the field.
        emailOrPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_NUMBER_MAX_LENGTH)});

        countryCodePicker.setVisibility(VISIBLE);
        emailOrPhone.setGravity(Gravity.START);
        // Before the first layout the picker width is 0. The listener then uses the picker's
        // measured width.
        setEmailOrPhoneLeftPadding(countryCodePicker, countryCodePicker.getWidth());
    }

    /**
     * Method to initialize the view in email related properties
     */
    private void initEmailLogic() {
        isEmail = true;

        emailOrPhone.setFilters(new InputFilter[]{});

        countryCodePicker.setVisibility(GONE);
        emailOrPhone.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setEmailOrPhoneLeftPadding(emailOrPhone, emailOrPhoneLeftPadding);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EmailOrPhoneNumberView);

        // Index 0 of the EmailOrPhoneNumberView styleable is read as the hint. Only a non-empty
        // value replaces the hint from the layout.
        String hint = attributes.getString(0);

        attributes.recycle();
        if (hint != null && !hint.isEmpty()) {
            emailOrPhone.setHint(hint);
        }
    }

    /**
     * Method to set existing text to the view (prefilled)
     *
     * @param text String to be shown in the view as prefilled
     */
    public void setText(String text) {
        // Setting the text fires afterTextChanged, so the mode follows the new text before it is
        // reformatted. The phone mode's length limit is lifted first, so an e-mail is not cut.
        emailOrPhone.setFilters(new InputFilter[]{});
        emailOrPhone.setText(text);

        if (Utils.isPhoneValid(text))
            setPhoneNumber(text);

        emailOrPhone.setSelection(emailOrPhone.length());
    }

    /**
     * Method to set existing phone number to the view (prefilled) in proper format
     *
     * @param sourcePhoneNumber String to be shown in the view as prefilled
     */
    private void setPhoneNumber(String sourcePhoneNumber) {
        // Splits at the first space into country code and number. For example, "44 7700900123"
        // gives code 44 and field "7700900123". With no space, substring throws and the code stays
        // 1 with the whole text kept. The part before the space must parse as an integer.
        final String defaultCountryCodePicker = "1";
        String cutCountryCode = "";
        String leftPhoneNumber = "";

        try {
            cutCountryCode = sourcePhoneNumber.substring(0, sourcePhoneNumber.indexOf(" "));
            leftPhoneNumber = sourcePhoneNumber.substring(sourcePhoneNumber.indexOf(" ") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            Timber.e(e);
        } finally {
            final String countryCodeForPicker = cutCountryCode.isEmpty() ? defaultCountryCodePicker : cutCountryCode;

            if (leftPhoneNumber.isEmpty())
                leftPhoneNumber = sourcePhoneNumber;

            countryCodePicker.setCountryForPhoneCode(Integer.valueOf(countryCodeForPicker));
            emailOrPhone.setText(leftPhoneNumber);
        }
    }

    /**
     * Method to get text data from view (email or phone number of valid format - depending on what
     * data is stored in the view)
     *
     * @return the entered email or the full phone number
     */
    public String getText() {
        // Email mode and an empty field return the raw field text. Phone mode returns the
        // picker's number with its country code.
        if (isEmail || emailOrPhone.length() == 0) {
            return emailOrPhone.getText().toString();
        } else {
            return countryCodePicker.getFullNumber();
        }
    }

    /**
     * Method to get the email or phone number input field
     */
    public EditText getEditText() {
        return emailOrPhone;
    }

    /**
     * Method to get CountryCodePicker instance for changing the country if need
     */
    public CountryCodePicker getCountryCodePicker() {
        return countryCodePicker;
    }

    /**
     * One-shot adjustment on the next layout of view. If paddingValue is 0 and the visible picker
     * has a width, the padding equals that width. Otherwise it is paddingValue + 10 px. For
     * example, a picker width of 180 gives 190.
     */
    private void setEmailOrPhoneLeftPadding(final View view, final int paddingValue) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (paddingValue == 0 && countryCodePicker.getVisibility() == VISIBLE && countryCodePicker.getWidth() != 0) {
                    emailOrPhone.setPadding(countryCodePicker.getWidth(), emailOrPhone.getPaddingTop(),
                            emailOrPhone.getPaddingRight(), emailOrPhone.getPaddingBottom());
                } else
                    emailOrPhone.setPadding(paddingValue + 10, emailOrPhone.getPaddingTop(),
                            emailOrPhone.getPaddingRight(), emailOrPhone.getPaddingBottom());

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initEmailOrPhoneNumberLeftPadding() {
        emailOrPhone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                emailOrPhoneLeftPadding = emailOrPhone.getPaddingLeft();
                emailOrPhone.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public interface EmailOrPhoneNumberListener {

        void onEmailSuccess(String email);

        void onEmailFailure();

        void onPhoneSuccess(String phoneNumber);

        void onPhoneFailure();

        void onEmpty();
    }

    /**
     * The listener is not stored. The current input is checked once and exactly one callback runs.
     * Empty input wins over either mode.
     */
    public void setEmailOrPhoneNumberListener(EmailOrPhoneNumberListener listener) {
        String input = emailOrPhone.getText().toString();

        if (input.isEmpty()) {
            listener.onEmpty();
            return;
        }

        if (isEmail) {
            if (Utils.isEmailValid(input)) {
                listener.onEmailSuccess(input);
            } else {
                listener.onEmailFailure();
            }
        } else {
            String fullPhone = countryCodePicker.getFullNumber();

            if (Utils.isPhoneValid(fullPhone)) {
                listener.onPhoneSuccess(fullPhone);
            } else {
                listener.onPhoneFailure();
            }
        }
    }
}
