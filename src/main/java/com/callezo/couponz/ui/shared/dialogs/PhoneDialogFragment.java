/*
 * Builds a dialog from a transparent-styled layout in one of two modes, chosen by which factory
 * made it. With a transaction it fills the date, title and recipient views. Otherwise it fills a
 * title, reuses the date view for the description, puts the phone number in the phone view and
 * swaps the text block for a thank-you view. Tapping the phone view dials the digits its text
 * contains, and the close view dismisses the dialog.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.shared.model.PurchaseTransaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Using this dialog fragment for showing Phone dialog window
 */

public class PhoneDialogFragment extends DialogFragment {

    public static final String TRANSACTION = "transaction";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String PHONE = "PHONE";

    /**
     * Transaction mode; onCreateDialog tells the modes apart only by whether this serializable is
     * present.
     */
    public static PhoneDialogFragment newInstance (PurchaseTransaction trans) {
        Bundle args = new Bundle();
        args.putSerializable(TRANSACTION, trans);
        PhoneDialogFragment fragment = new PhoneDialogFragment ();
        fragment.setArguments (args);
        return fragment;
    }

    /**
     * Text mode. onCreateDialog reads the arguments without a null check, so the fragment must be
     * built through one of these factories.
     */
    public static PhoneDialogFragment newInstance (String title, String description, String phone) {
        PhoneDialogFragment dialog = new PhoneDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putString(PHONE, phone);
        dialog.setArguments (args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogStyle);

        View frameLayout = LayoutInflater.from (getActivity ()).inflate (R.layout.dialog_transaction, null);

        TextView transactionDateTextView = frameLayout.findViewById(R.id.transaction_date);
        TextView titleTextView = frameLayout.findViewById(R.id.transaction_title);
        TextView sendToTextView = frameLayout.findViewById(R.id.transaction_sent_to);
        TextView phoneNumberTextView = frameLayout.findViewById(R.id.phone_number);

        // A null result here selects text mode below.
        PurchaseTransaction trans = (PurchaseTransaction) getArguments().getSerializable (TRANSACTION);

        frameLayout.findViewById(R.id.transaction_close).setOnTouchListener(new Utils.DrawableBackgroundSelector());
        frameLayout.findViewById(R.id.transaction_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        phoneNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneNumber(((TextView) v).getText().toString());
            }
        });

        // In transaction mode the phone view is never given text here, so it shows whatever the
        // layout provides.
        if (trans != null) {
            transactionDateTextView.setText(trans.getDateStr());
            titleTextView.setText(trans.getTitle());
            sendToTextView.setText(trans.getSentTo(getContext()));
        }
        else {
            ((TextView) frameLayout.findViewById(R.id.title)).setText(getArguments().getString(TITLE));
            transactionDateTextView.setText(getArguments().getString(DESCRIPTION));
            phoneNumberTextView.setText(getArguments().getString(PHONE));
            frameLayout.findViewById(R.id.thank_you).setVisibility(View.VISIBLE);
            frameLayout.findViewById(R.id.dialog_text).setVisibility(View.GONE);
            sendToTextView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
        }

        dialog.setContentView(frameLayout);
        return dialog;
    }

    /**
     * Keeps only the digit runs and joins them, e.g. "+1 (555) 123-4567" gives "15551234567"; text
     * with no digits yields a bare "tel:" URI.
     */
    private void callPhoneNumber(String phoneNumberParam) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(phoneNumberParam);
        String onlyNumbersPhone = "";
        while (m.find()) {
            onlyNumbersPhone += m.group();
        }
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission; any failure to
        // start it, such as a SecurityException, falls through to a second attempt with the
        // privileged call action.
        Intent intent = new Intent (Intent.ACTION_CALL);
        intent.setData (Uri.parse ("tel:" + onlyNumbersPhone));
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent2 = new Intent ("android.intent.action.CALL_PRIVILEGED");
                intent2.setData (Uri.parse ("tel:" + onlyNumbersPhone));
                startActivity (intent2);
            } catch (Exception ex) {
                Log.d ("", "");
            }
        }

    }

}
