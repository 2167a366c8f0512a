/*
 * Lets the user compose a gift card for one business that arrives as a navigation argument. It
 * fills in and locks the location, business and store fields, and reformats the price field as the
 * user types. It also opens a terms dialog, starts an email to the gift card address and picks a
 * schedule date. On purchase it checks the recipient, price and name in that order, packs the
 * inputs into a GiftCardModel and navigates to the confirm screen with both models. The
 * scheduledDate field is created and updated by the date picker and turned into the start time by
 * the purchase step.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendAGiftCardFragment extends BaseFragment<SendAGiftCardFragmentContractor.Presenter>
        implements SendAGiftCardFragmentContractor.View {

    @BindView(R.id.tv_schedule_this_gift)
    TextView tvScheduleThisGift;
    @BindView(R.id.iv_question_mark)
    ImageView ivQuestionMark;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.tv_purchase_gift_card)
    TextView tvPurchaseGiftCard;
    @BindView(R.id.et_choose_location)
    EditText etChooseLocation;
    @BindView(R.id.et_choose_business)
    EditText etChooseBusiness;
    @BindView(R.id.et_choose_store)
    EditText etChooseStore;
    @BindView(R.id.epnv_email_or_phone_number)
    EmailOrPhoneNumberView epnvEmailOrPhoneNumber;
    @BindView(R.id.et_recipient_s_name)
    EditText etRecipientsName;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.et_price_value)
    EditText etPriceValue;

    /**
     * Set from the navigation arguments in onCreate. When it is absent, onViewCreated fills no
     * fields and attaches no price listeners.
     */
    private BusinessModel businessModel;
    private static final String ZERO_VALUE = "0.00";

    private static final String GIFT_CARD_DISCLAIMER_DIALOG = "gift_card_disclaimer_dialog";
    private static final String DATE_OF_BIRTH_DIALOG = "date_of_birth_dialog";

    /**
     * Null until the date picker is first opened. After that it holds the last picked day, with
     * the time of day from when it was created.
     */
    private Calendar scheduledDate;

    @Override
    public SendAGiftCardFragmentContractor.Presenter createPresenter() {
        return new SendAGiftCardFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_a_gift_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onDestroy, which restores the transparent layout.
        resetTransparentNavigationWithNoLimitsLayout();
        setStatusBarColor(R.color.white);

        if (getArguments() != null) {
            // fromBundle throws if the bundle lacks a non-null businessModel entry.
            businessModel = SendAGiftCardFragmentArgs.fromBundle(getArguments()).getBusinessModel();
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (businessModel != null) {
            String city = PreferencesHelper.getCurrentCity();
            etChooseLocation.setText(city);
            etChooseBusiness.setText(businessModel.getCompanyName());
            etChooseStore.setText(businessModel.getStoreName());

            etChooseLocation.setEnabled(false);
            etChooseBusiness.setEnabled(false);
            etChooseStore.setEnabled(false);

            // Starts the field at a formatted zero price and puts the cursor at the end, where the
            // watcher expects new digits to land.
            etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price, String.format(Locale.US, "%.2f", 0f)));
            etPriceValue.setSelection(etPriceValue.getText().length());

            // Clicks and touches move the cursor back to the end, so digits are appended rather
            // than inserted mid-text. The touch listener returns false so the EditText still
            // handles the touch, including focus and the keyboard.
            etPriceValue.setOnClickListener(view1 -> etPriceValue.setSelection(etPriceValue.getText().length()) );

            etPriceValue.setOnTouchListener((view1, motionEvent) -> {
                etPriceValue.setSelection(etPriceValue.getText().length());
                return false;
            });

            // Done hides the keyboard and consumes the action. Any other action falls through to
            // the default handling.
            etPriceValue.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideActiveKeyboard(getView());
                    return true;
                }

                return false;
            });

            etPriceValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A field cleared completely is left empty rather than reformatted, and
                    // getPrice then reads it as 0.
                    if (editable.length() > 0) {
                        // detach while reformatting so setText doesn't re-trigger this watcher
                        etPriceValue.removeTextChangedListener(this);

                        String value = getPriceValue(editable);

                        etPriceValue.setText(getResources().getString(R.string.dollar_sign_with_price, value));

                        etPriceValue.addTextChangedListener(this);

                        // The reformatted text differs in length from what was typed, so the
                        // cursor is pushed back to the end after the listener is reattached.
                        etPriceValue.setSelection(etPriceValue.getText().length());
                    }
                }
            });
        }
    }

    // the last two digits entered are treated as cents
    private String getPriceValue(Editable editable) {
        // Example: typing 5 into $0.00 gives the digits 0005, split into 00 and 05, and 00 parses
        // to 0, so the result is 0.05. Typing 1 next gives 0051, which becomes 0.51. Deleting back
        // to the digits 000 yields 0.00.
        String value = getDigitsOnly(editable);

        // Pads to at least two digits so the cents split always has two characters. No digits at
        // all becomes 00 and then 0.00.
        while (value.length() < 2) {
            value = "0" + value;
        }

        String firstPart = value.substring(0, value.length() - 2);
        String secondPart = value.substring(value.length() - 2);

        if (firstPart.isEmpty()) {
            firstPart = "0";
        }

        // Parsing drops leading zeros, so 0012 becomes 12.
        firstPart = Integer.valueOf(firstPart).toString();

        return firstPart + "." + secondPart;
    }

    /**
     * Joins every run of digits in the text and discards the currency prefix, the decimal point
     * and anything else, so $1.25 gives 125.
     */
    private String getDigitsOnly(Editable editable) {
        Pattern digitsOnly = Pattern.compile("\\d+");
        Matcher matcher = digitsOnly.matcher(editable.toString());

        StringBuilder builder = new StringBuilder();

        while (matcher.find()) {
            String captured = matcher.group();
            builder.append(captured);
        }

        return builder.toString();
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_question_mark, R.id.tv_schedule_this_gift, R.id.tv_purchase_gift_card})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_question_mark: {
                showGiftCardTermsDialog();
                break;
            }
            case R.id.iv_arrow_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_schedule_this_gift: {
                showDatePickerDialog();
                break;
            }
            case R.id.tv_purchase_gift_card: {
                navigateToGiftCardConfirmScreen();
                break;
            }
        }
    }

    private void showGiftCardTermsDialog() {
        // Skipped when the fragment has no fragment manager. Tapping the dialog's description
        // starts an email to the gift card address.
        if (getFragmentManager() != null) {
            OkInfoDialogFragment.newInstance(R.string.gift_card_disclaimer, R.string.gift_card_disclaimer_description)
                    .setDescriptionClickListener(() -> {
                        sendEmail(getString(R.string.giftcards_dot_epoxyapp_com));
                    })
                    .show(getFragmentManager(), GIFT_CARD_DISCLAIMER_DIALOG);
        }
    }

    /**
     * Opens a chooser for apps that handle a plain-text ACTION_SEND, with only the recipient
     * address filled in.
     */
    private void sendEmail(String storeEmail) {
        /* Create the Intent */
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        /* Fill it with Data */
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{storeEmail});

        /* Send it off to the Activity */
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    private void showDatePickerDialog() {
        // The first open creates it at the current moment, so the picker starts at today. Later
        // opens start at the previous pick.
        if (scheduledDate == null) {
            scheduledDate = Calendar.getInstance(Locale.getDefault());
        }

        if (getActivity() != null && getActivity().getFragmentManager() != null) {
            // Only the year, month and day are copied into scheduledDate, which keeps its original
            // time of day. The label then shows the formatted date in black.
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                scheduledDate.set(Calendar.YEAR, year);
                scheduledDate.set(Calendar.MONTH, monthOfYear);
                scheduledDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String stringDate = Utils.Time.getUsaFormattedDate(scheduledDate.getTime());

                tvScheduleThisGift.setText(stringDate);
                tvScheduleThisGift.setTextColor(Color.BLACK);
            }, scheduledDate.get(Calendar.YEAR), scheduledDate.get(Calendar.MONTH), scheduledDate.get(Calendar.DAY_OF_MONTH));

            // The minimum is the current moment, so days before today cannot be picked.
            Calendar minDate = Calendar.getInstance();
            datePickerDialog.setMinDate(minDate);

            // Shown through the activity's framework fragment manager rather than the fragment's
            // own.
            datePickerDialog.show(getActivity().getFragmentManager(), DATE_OF_BIRTH_DIALOG);
        }
    }

    private void navigateToGiftCardConfirmScreen() {
        // The checks run in order and stop at the first failure. An empty recipient gets an error
        // dialog, while a zero price or an empty name gets a toast.
        String recipient = epnvEmailOrPhoneNumber.getText();

        if (recipient.isEmpty()) {
            showErrorDialog("Add a recipient");
            return;
        }

        float price = getPrice();

        if (0f == price) {
            showToast("Enter price value");
            return;
        }

        String nameOfRecipient = etRecipientsName.getText().toString();
        if (nameOfRecipient.isEmpty()) {
            showToast("Add a recipient's name");
            return;
        }

        String message = etMessage.getText().toString();

        // Whatever text the label holds; it is the picked date only after a pick.
        String scheduledDate = tvScheduleThisGift.getText().toString();

        // create and set information to the GiftCardModel
        GiftCardModel giftCardModel = new GiftCardModel();
        giftCardModel.setStoreId(businessModel.getId());
        giftCardModel.setCardToken("");
        giftCardModel.setPriceForTheGift(price);
        giftCardModel.setNameOfRecipient(nameOfRecipient);
        giftCardModel.setRecipientEmailOrPhoneNumber(recipient);
        giftCardModel.setMessage(message);
        giftCardModel.setScheduleGift(scheduledDate);
        // startDate is in seconds, so 1,700,000,000,000 ms becomes 1,700,000,000. Without a pick
        // it stays at the model's default of 0.
        if (this.scheduledDate != null)
            giftCardModel.setStartDate(this.scheduledDate.getTimeInMillis() / 1000);

        navigateTo(SendAGiftCardFragmentDirections.actionSendAGiftCardFragmentToGiftCardConfirmFragment(businessModel, giftCardModel));
    }

    private Float getPrice() {
        // Drops the first character and parses the rest, so the text must be one leading character
        // followed by a number: $12.50 gives 12.5. An empty field returns 0, which the purchase
        // step rejects.
        String priceWithSymbol = etPriceValue.getText().toString();
        if (priceWithSymbol.isEmpty()) {
            return 0f;
        }
        String price = priceWithSymbol.substring(1);

        return Float.valueOf(price);
    }

    @Override
    public void onDestroy() {
        // Restores the transparent navigation layout that onCreate reset.
        super.onDestroy();
        setTransparentNavigationWithNoLimitsLayout();
    }
}
