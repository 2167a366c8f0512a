/*
 * Base fragment for the code-entry screens: it keeps card name, value, description and check
 * number in the fragment's arguments, fills the shared views from them, and returns an entered
 * code to the hosting activity's caller. Subclasses create instances through setupFragment, bind
 * the views and call setupCommonViews once binding is done.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.view.FontEditText;

public class ScanCodeFragment extends BasicFragment {
    @BindView(R.id.loyalty_card_value_to_approve)
    protected TextView valueToApprove;
    @BindView(R.id.fet_check_number)
    protected FontEditText checkNumber;
    @BindView(R.id.loyalty_card_description)
    protected TextView cardDescription;

    public static final String VALUE = "VALUE";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CHECK_NUMBER = "CHECK_NUMBER";
    public static final String CODE_STR = "CODE_STR";

    /**
     * Stores the data in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    protected static ScanCodeFragment setupFragment(ScanCodeFragment fragment, String title, String value, String text, String checkNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, title);
        bundle.putString(VALUE, value);
        bundle.putString(DESCRIPTION, text);
        bundle.putString(CHECK_NUMBER, checkNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ScanCodeFragment newInstance() {
        return new ScanCodeFragment();
    }

    /**
     * Needs the views to be bound first; EnterCodeFragment calls it from onResume.
     */
    protected void setupCommonViews() {
        if (getArguments() != null) {
            initCheckNumber();
            // The value is written only when present, but the description is set even when it is
            // null.
            if (getArguments().getString(VALUE) != null) {
                valueToApprove.setText(getArguments().getString(VALUE));
            }
            cardDescription.setText(getArguments().getString(DESCRIPTION));
        }
    }

    private void initCheckNumber() {
        // A missing or empty check number hides the field; for example, BarcodeCaptureActivity
        // passes an empty string when none was given.
        if (getArguments().getString(CHECK_NUMBER, "").isEmpty()) {
            checkNumber.setVisibility(View.GONE);
        } else {
            checkNumber.setText(getArguments().getString(CHECK_NUMBER));
        }
    }

    /**
     * Returns the code plus the current value label and check-number text with result code 0, then
     * closes the hosting activity.
     */
    public void setCode(String str) {
        Intent intent = new Intent();
        intent.putExtra(CODE_STR, str);
        intent.putExtra(VALUE, valueToApprove.getText().toString());
        intent.putExtra(CHECK_NUMBER, checkNumber.getText().toString());
        getActivity().setResult(0, intent);
        getActivity().finish();
    }
}
