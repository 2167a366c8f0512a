/*
 * Opens the code scanning screen for a store redemption and passes the caller's title, value and
 * text on to both ways of entering a code. The static getIntent builders put these strings into
 * the intent as extras. The two overrides read them back from getIntent().getExtras() and use an
 * empty string for any missing key. One override builds the manual entry fragment, and the other
 * starts the ZXing camera scanner.
 */
package com.callezo.couponz.ui.main.store_balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.callezo.couponz.ui.barcode_scanner.BarcodeCaptureActivity;
import com.callezo.couponz.ui.barcode_scanner.CaptureActivity;
import com.callezo.couponz.ui.barcode_scanner.EnterCodeFragment;
import com.callezo.couponz.ui.barcode_scanner.ScanCodeFragment;

public class BarcodeCaptureForStoreActivity extends BarcodeCaptureActivity {


    /**
     * This overload sets no VALUE extra, so both overrides read VALUE as an empty string.
     */
    public static Intent getIntent(Context context, String title, String text) {
        Intent intent = new Intent(context, BarcodeCaptureForStoreActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TEXT", text);
        return intent;
    }

    public static Intent getIntent(Context context, String title, String value, String text) {
        Intent intent = new Intent(context, BarcodeCaptureForStoreActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("VALUE", value);
        intent.putExtra("TEXT", text);
        return intent;
    }

    @Override
    protected ScanCodeFragment getEnterCodeFragment() {
        Bundle bundle = getIntent().getExtras();
        // Neither builder here puts CHECK_NUMBER, so it is an empty string unless the caller adds
        // it to the intent.
        return EnterCodeFragment.newInstance(bundle.getString("TITLE", ""),
                bundle.getString("VALUE", ""), bundle.getString("TEXT", ""), bundle.getString("CHECK_NUMBER", ""));
    }

    @Override
    protected void startBarcodeActivity() {
        Bundle bundle = getIntent().getExtras();
        // The scan is started through ZXing's IntentIntegrator with the beep turned off and with
        // CaptureActivity as the screen. The same title, value and text extras are forwarded so
        // the camera screen can show them.
        new IntentIntegrator(this).setBeepEnabled(false).addExtra("TITLE", bundle.getString("TITLE", ""))
                .addExtra("VALUE", bundle.getString("VALUE", ""))
                .addExtra("TEXT", bundle.getString("TEXT", ""))
                .setCaptureActivity(CaptureActivity.class)
                .initiateScan();
    }
}
