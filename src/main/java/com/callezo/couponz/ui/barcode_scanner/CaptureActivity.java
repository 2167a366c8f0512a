/*
 * Runs the camera screen that decodes a single barcode with the journeyapps CompoundBarcodeView
 * and reports back to its caller through custom result codes. CaptureManager owns the camera
 * lifecycle and permission handling, so each lifecycle callback is forwarded to it. The screen
 * shows the card value, description and an editable check number taken from the launching intent's
 * extras. A decoded code returns BAR_CODE with the text and check number, the switch button
 * returns CARD_PROGRESS with the check number, and Back or cancel returns EXIT_CODE; a torch
 * toggle is offered when the device has a flash.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.shared.dialogs.AlertDialogFragment;
import com.callezo.couponz.view.FontEditText;
import com.callezo.couponz.view.FontTextView;

import java.util.List;

public class CaptureActivity extends AppCompatActivity {

    @BindView(R.id.loyalty_card_value_to_approve)
    FontTextView loyaltyCardValueToApprove;
    @BindView(R.id.loyalty_card_description)
    TextView loyaltyCardDescription;
    @BindView(R.id.fet_check_number)
    FontEditText checkNumber;
    @BindView(R.id.switch_btn)
    TextView enterEmployeeCode;
    @BindView(R.id.cancel_btn)
    TextView cancel;

    private CompoundBarcodeView barcodeScannerView;
    private CaptureManager capture;

    /**
     * Result codes read by BarcodeCaptureActivity.onActivityResult; they are distinct so the
     * caller can tell which exit the user took.
     */
    public static final int BAR_CODE = 102;
    public static final String BAR_CODE_RESULT = "BAR_CODE_RESULT";
    public static final String CHECK_NUMBER = "CHECK_NUMBER";
    public static final int EXIT_CODE = 1234556;
    public static final int CARD_PROGRESS = 101;

    private ImageView flashlight;
    /**
     * Tracks the torch state locally because the toggle does not query the camera; starts off,
     * matching the initial icon.
     */
    private boolean isFlashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared by BarcodeCaptureActivity.onResume, so it is true while the scanner
        // has been opened and the caller has not yet resumed.
        BarcodeCaptureForStoreActivity.showScanCode = true;
        // Must come before ButterKnife.bind because it calls setContentView, and the binding looks
        // views up in the content.
        barcodeScannerView = initializeContent();
        ButterKnife.bind(this);
        capture = new CaptureManager(this, barcodeScannerView);
        // Applies the scan options and saved state carried by the intent, then starts decoding.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        checkNumber.setText("");
        checkNumber.setEnabled(true);
        // Hides the library's status text and viewfinder overlay so only the camera preview and
        // this screen's own views show.
        barcodeScannerView.findViewById(R.id.zxing_status_view).setVisibility(View.INVISIBLE);
        barcodeScannerView.findViewById(R.id.zxing_viewfinder_view).setVisibility(View.INVISIBLE);

        // The first decoded code finishes the screen with BAR_CODE, carrying the decoded text and
        // whatever is in the check-number field at that moment.
        barcodeScannerView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent intent = new Intent();
                intent.putExtra(CHECK_NUMBER, checkNumber.getText().toString());
                intent.putExtra(BAR_CODE_RESULT, result.getText());
                setResult(BAR_CODE, intent);
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        // The shared flag is consumed here so the warning is shown once.
        if (BarcodeCaptureActivity.showMessage) {
            BarcodeCaptureActivity.showMessage = false;
            showMessage(getString(R.string.whoops_it_appears_this_company_doesnt_have_an_active_promotion_or_that_confirm_code_is_expired), null);
        }
        flashlight = (ImageView) findViewById(R.id.activity_capture_flashlight);
        // Without a camera flash the torch button is hidden and never gets a listener.
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFlashOn) {
                        barcodeScannerView.setTorchOff();
                        isFlashOn = false;
                        flashlight.setImageResource(R.drawable.ic_flash_on_white_48dp);
                    } else {
                        barcodeScannerView.setTorchOn();
                        isFlashOn = true;
                        flashlight.setImageResource(R.drawable.ic_flash_off_white_48dp);
                    }
                }
            });
        } else {
            flashlight.setVisibility(View.GONE);
        }
    }

    /**
     * Show alertDialog with given message.
     */
    public void showMessage(final String message, final String title) {
        // Skips the dialog when the activity is already closing, so nothing is added to a screen
        // on its way out.
        if (isFinishing()) {
            return;
        }
        DialogFragment dialogFr = AlertDialogFragment.newInstance(message, title, false);
        // Not cancelable, so Back or a touch outside the dialog does not dismiss it.
        dialogFr.setCancelable(false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFr, "alert_dialog");

        // Allows the commit even after state has been saved; the dialog may then be lost instead
        // of throwing.
        ft.commitAllowingStateLoss();
    }

    protected CompoundBarcodeView initializeContent() {
        setContentView(R.layout.activity_capture);
        return (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
        // Expects the launching intent to have extras, which startBarcodeActivity always adds;
        // each label falls back to an empty string when its key is missing.
        Bundle bundle = getIntent().getExtras();
        loyaltyCardValueToApprove.setText(bundle.getString(BarcodeCaptureActivity.VALUE, ""));
        loyaltyCardDescription.setText(bundle.getString(BarcodeCaptureActivity.TEXT, ""));
        checkNumber.setText(bundle.getString(BarcodeCaptureActivity.CHECK_NUMBER, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back returns EXIT_CODE, which makes BarcodeCaptureActivity close as well.
        setResult(EXIT_CODE);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first chance at key presses; keys it does not consume fall through
        // to default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.cancel_btn)
    public void cancelClicked() {
        setResult(EXIT_CODE);
        finish();
    }

    @OnClick(R.id.switch_btn)
    public void enterEmployeeCodeClicked() {
        Intent intent = new Intent();
        intent.putExtra(CHECK_NUMBER, checkNumber.getText().toString());
        setResult(CARD_PROGRESS, intent);
        finish();
    }

    @OnTextChanged(R.id.fet_check_number)
    protected void handleTextChange(Editable editable) {
        // The cursor is made visible once the field has text and is not hidden again here.
        if (!checkNumber.getText().toString().isEmpty()) {
            checkNumber.setCursorVisible(true);
        }
    }
}
