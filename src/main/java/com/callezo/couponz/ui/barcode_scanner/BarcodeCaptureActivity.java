/*
 * Shows the manual code-entry screen for a loyalty card and opens the camera scanner over it, then
 * turns what comes back into a result for the activity that started it. onCreate reads the card
 * and an optional check number from the intent, puts an EnterCodeFragment into the main container,
 * and in two of its three branches launches CaptureActivity through IntentIntegrator with the
 * card's name, progress string, redeem description and check number. onActivityResult maps
 * CaptureActivity's result codes: exit closes this screen, card progress rebuilds the entry
 * fragment with the returned check number, and a scanned code is passed back under
 * ScanCodeFragment.CODE_STR. The static showMessage and showScanCode flags are shared with
 * CaptureActivity and decide at creation whether to scan or show a warning.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.callezo.couponz.R;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.shared.BasicActivity;

public class BarcodeCaptureActivity extends BasicActivity {
    @BindView(R.id.cancel_btn)
    View cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.switch_btn)
    TextView switchView;

    /**
     * Private key, so the card can only be supplied through the getIntent factories below;
     * currentCard must be set before getEnterCodeFragment or startBarcodeActivity run, because
     * both dereference it.
     */
    private static final String LOYALTY_CARD = "LOYALTY_CARD";
    public static final String TITLE = "TITLE";
    /**
     * Same string as CaptureActivity.CHECK_NUMBER and ScanCodeFragment.CHECK_NUMBER, so one key
     * reads the check number on every screen it passes through.
     */
    public static final String CHECK_NUMBER = "CHECK_NUMBER";
    /**
     * VALUE and TEXT are read back by CaptureActivity.onResume to fill its card value and
     * description labels.
     */
    public static final String VALUE = "VALUE";
    public static final String TEXT = "TEXT";
    public static final String HAS_CHECK_NUMBER_VIEW = "HAS_CHECK_NUMBER_VIEW";
    /**
     * Starts empty so that, when no check number is supplied, ScanCodeFragment.initCheckNumber
     * hides the check-number field.
     */
    private String checkNumber = "";

    private LoyaltyCardResponse currentCard;
    /**
     * Read in onCreate and cleared once the warning has been shown, either here in the no-scan
     * branch or by CaptureActivity.onCreate, so the warning appears a single time.
     */
    public static boolean showMessage = false;
    public static boolean showScanCode = true;

    /**
     * Hides the keyboard before launching the scanner so a keyboard opened from the code field
     * does not stay over the camera.
     */
    View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideActiveKeyboard();
            startBarcodeActivity();
        }
    };

    public static Intent getIntent(Context context, LoyaltyCardResponse cardResponse) {
        Intent intent = new Intent(context, BarcodeCaptureActivity.class);
        intent.putExtra(LOYALTY_CARD, cardResponse);
        return intent;
    }

    /**
     * Same as the one-argument factory but pre-fills the check number; onCreate copies it only
     * when it is non-null.
     */
    public static Intent getIntent(Context context, LoyaltyCardResponse cardResponse, String checkNumber) {
        Intent intent = new Intent(context, BarcodeCaptureActivity.class);
        intent.putExtra(LOYALTY_CARD, cardResponse);
        intent.putExtra(CHECK_NUMBER, checkNumber);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_code_getter;
    }

    protected ScanCodeFragment getEnterCodeFragment() {
        return (EnterCodeFragment.newInstance(currentCard.card.name,
                currentCard.getCurrentProgressString(),
                createRedeemDescription(),
                checkNumber)
        );
    }

    /**
     * Builds the text shown under the progress value: the card's own description, with the card
     * name appended while the card is not full.
     */
    private String createRedeemDescription() {
        String description = currentCard.getDescription(this);
        if (!currentCard.isFull()) {
            description += currentCard.card.name;
        }

        return description;
    }

    public void replaceContent(Fragment fragment) {
        replaceContent(fragment, false);
    }

    /**
     * Replaces previous attached fragment with a new one.
     */
    public void replaceContent(Fragment fragment, boolean addToBackStack) {
        // A null fragment is ignored, so the current content stays.
        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // With the back stack the new fragment is added on top and Back returns to the previous
        // one; otherwise it replaces the content and is tagged with its simple class name.
        if (addToBackStack) {
            transaction.add(R.id.main_container, fragment);
            transaction.addToBackStack(null);
        } else {
            transaction.replace(R.id.main_container, fragment, fragment.getClass().getSimpleName());
        }

        // Allows the commit after state is saved, which can happen when this runs from
        // onActivityResult; the change may then be lost on recreation instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ButterKnife.bind(this);
        setupViews();

        // The card and check number are read only when the intent, its extras and the card extra
        // are all present.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable(LOYALTY_CARD) != null) {
            this.currentCard = (LoyaltyCardResponse)
                    getIntent().getExtras().getSerializable(LOYALTY_CARD);

            if (getIntent().getExtras().getString(CHECK_NUMBER) != null) {
                checkNumber = getIntent().getExtras().getString(CHECK_NUMBER);
            }
        }
        // Removes the switch button's icons and relabels it as a way back to scanning, since this
        // screen is the manual-entry side.
        switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switchView.setText(R.string.back_to_scan);
        // Three cases: no pending warning, or a warning with showScanCode true, shows the entry
        // fragment and opens the scanner; a warning with showScanCode false shows the fragment
        // plus the warning and stays on manual entry.
        if (showMessage) {
            if (showScanCode) {
                replaceContent(getEnterCodeFragment());
                startBarcodeActivity();
            } else {
                replaceContent(getEnterCodeFragment());
                showMessage(getString(R.string.whoops_it_appears_this_company_doesnt_have_an_active_promotion_or_that_confirm_code_is_expired));
                showMessage = false;
            }
        } else {
            replaceContent(getEnterCodeFragment());
            startBarcodeActivity();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag that CaptureActivity.onCreate sets to true, so it stays true only
        // between opening the scanner and this screen coming back to the foreground.
        BarcodeCaptureForStoreActivity.showScanCode = false;
    }

    /**
     * Beep off; the extras ride along in the scan intent and CaptureActivity reads VALUE, TEXT and
     * CHECK_NUMBER from it, while initiateScan starts it for a result.
     */
    protected void startBarcodeActivity() {
        new IntentIntegrator(this)
                .setBeepEnabled(false)
                .addExtra(TITLE, currentCard.card.name)
                .addExtra(VALUE, currentCard.getCurrentProgressString())
                .addExtra(TEXT, createRedeemDescription())
                .addExtra(CHECK_NUMBER, checkNumber)
                .setCaptureActivity(CaptureActivity.class)
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Back or cancel inside the scanner closes this screen too, without setting a result here.
        if (resultCode == CaptureActivity.EXIT_CODE) {
            finish();
            return;
        }

        // The scanner's switch button: the fragment is rebuilt so the check number typed on the
        // camera screen carries over to manual entry.
        if (resultCode == CaptureActivity.CARD_PROGRESS && intent != null) {
            checkNumber = intent.getStringExtra(CHECK_NUMBER);
            replaceContent(getEnterCodeFragment());
        }

        // A decoded barcode and its check number are forwarded to the caller with result code 0
        // and this screen closes.
        if (resultCode == CaptureActivity.BAR_CODE && intent != null) {
            checkNumber = intent.getStringExtra(CaptureActivity.CHECK_NUMBER);
            String barcode = intent.getStringExtra(CaptureActivity.BAR_CODE_RESULT);
            Intent result = new Intent();
            result.putExtra(ScanCodeFragment.CODE_STR, barcode);
            result.putExtra(ScanCodeFragment.CHECK_NUMBER, checkNumber);
            setResult(0, result);
            finish();
        }
        // Also parses the result in zxing's own format; a non-null contents string is returned
        // under CODE_STR without a check number.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String barCode = result.getContents();
            if (barCode != null) {
                Intent intentBarCode = new Intent();
                intentBarCode.putExtra(ScanCodeFragment.CODE_STR, barCode);
                setResult(0, intentBarCode);
                finish();
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, since both listeners go on bound views; cancel closes the
     * screen without setting a result.
     */
    private void setupViews() {
        switchView.setOnClickListener(switchClickListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
