/*
 * Shows a membership card as text. bindView inflates a text section and a bottom button, sets the
 * member status and activate-membership button text, and picks one of two layouts. Membership
 * cards that are not yet full and prepaid cards that are full get a start date field that opens a
 * date picker, and they show the card name. Other cards show active-from and active-until dates. A
 * picked date is saved into the card through setStartDate and shown in the start date field.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.datetimepicker.date.DatePickerDialog;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.LoyaltyCardResponse;

import java.util.Calendar;
import java.util.Locale;

public class LoyaltyCardTextFragment extends LoyaltyParentFragment {

    @BindView(R.id.loyalty_card_info_1)
    TextView textInfo1;

    @BindView(R.id.loyalty_card_info_2)
    TextView textInfo2;

    @BindView(R.id.active_from_date)
    TextView activeFromText;

    @BindView(R.id.active_until_date)
    TextView activeUntilText;

    @BindView(R.id.active_from)
    View activeFromView;

    @BindView(R.id.active_until)
    View activeUntilView;

    /**
     * Holds the last accepted start date. It is created on the first tap and reused, so the picker
     * reopens on that date.
     */
    private Calendar startDateCalendar;

    public LoyaltyCardTextFragment() {
    }

    public static LoyaltyParentFragment newInstance(LoyaltyCardResponse card) {
        return setupFragment(new LoyaltyCardTextFragment(), card);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupNameAndDescription();

        return view;
    }

    @Override
    void bindView(LinearLayout mainContainer, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.loyalty_card_text, null);
        mainContainer.addView(v);
        v = inflater.inflate(R.layout.loyalty_bottom_button, null);
        mainContainer.addView(v);

        ButterKnife.bind(this, mainContainer);

        statusTextView.setText(getString(R.string.member));
        bottomButtonText.setText(getString(R.string.activate_membership));

        // Only non-prepaid cards get a default date before the texts below are set.
        if (!loyaltyCard.isMembershipPrepaid()) {
            loyaltyCard.setDefaultDate();
        }

        setButtonEnable(true);
        if ((loyaltyCard.isMembership() && !loyaltyCard.isFull())
                || (loyaltyCard.isMembershipPrepaid() && loyaltyCard.isFull())) {
            membershipStartDate.setOnClickListener(membershipDateListener);
            textInfo1.setText(loyaltyCard.card.name);
        } else if (!loyaltyCard.isMembershipPrepaid()) {
            activeFromText.setText(loyaltyCard.progress.getStartDateStr());
            activeUntilText.setText(loyaltyCard.progress.getEndDateStr());
        }

        // Uses the same condition as the first branch above. When it is true the info texts show
        // and the date rows hide; otherwise the reverse.
        boolean isHide = ((loyaltyCard.isMembership() && !loyaltyCard.isFull()) || (loyaltyCard.isMembershipPrepaid() && loyaltyCard.isFull()));

        activeFromText.setVisibility(isHide?View.GONE:View.VISIBLE);
        activeUntilText.setVisibility(isHide?View.GONE:View.VISIBLE);
        activeFromView.setVisibility(isHide?View.GONE:View.VISIBLE);
        activeUntilView.setVisibility(isHide?View.GONE:View.VISIBLE);

        textInfo1.setVisibility(isHide?View.VISIBLE : View.GONE);
        textInfo2.setVisibility(isHide?View.VISIBLE : View.GONE);
    }


    View.OnClickListener membershipDateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (startDateCalendar == null) {
                // With the US locale the calendar is Gregorian whatever the device locale is.
                startDateCalendar = Calendar.getInstance(Locale.US);
            }
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                            // The check is made on the day after the picked date. It uses a fresh
                            // calendar, so a rejected pick leaves startDateCalendar unchanged.
                            Calendar checkFuture = Calendar.getInstance(Locale.US);
                            checkFuture.set(Calendar.YEAR, year);
                            checkFuture.set(Calendar.MONTH, month);
                            checkFuture.set(Calendar.DATE, day);
                            checkFuture.add(Calendar.DAY_OF_MONTH, 1);

                            if (!Utils.isFutureDate(checkFuture)) {
                                showMessage(getString(R.string.incorrect_start_date));
                            } else {
                                startDateCalendar.set(Calendar.YEAR, year);
                                startDateCalendar.set(Calendar.MONTH, month);
                                startDateCalendar.set(Calendar.DATE, day);
                                // Calendar months start at 0, so month 0 with day 5 is written
                                // after the year as -01-05.
                                String dateStr = String.format("%d-%02d-%02d", year, month + 1, day);
                                loyaltyCard.setStartDate(startDateCalendar);
                                membershipStartDate.setText(dateStr);
                            }

                        }
                    }
                    , startDateCalendar.get(Calendar.YEAR)
                    , startDateCalendar.get(Calendar.MONTH)
                    , startDateCalendar.get(Calendar.DAY_OF_MONTH));
            // The dialog is shown through the activity's framework fragment manager under the tag
            // date_dialog.
            datePickerDialog.show(getActivity().getFragmentManager(), "date_dialog");
        }
    };
}
