/*
 * Lets a user enter a promo code either by scanning it with the camera or by typing it, then
 * stores the code and opens sign-up. The screen switches among layout groups: a start state with a
 * scan button, a manual-entry state with a text field, and a camera state showing the live
 * scanner. The zxing CaptureManager follows the activity lifecycle through onResume, onPause,
 * onDestroy and onSaveInstanceState, and a new one is built each time the camera is shown. Camera
 * permission is checked before the scanner opens, using either the system prompt or a dialog that
 * leads to the app's settings.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.ui.shared.BasicActivityNew;
import com.callezo.couponz.ui.sign_in.SignUpActivityNew;

import java.util.List;

public class QrCodeActivity extends BasicActivityNew {

    /**
     * Intent extra keys. LOYALTY_CARD is private and this class only writes it, while CHECK_NUMBER
     * is public so other classes can read it.
     */
    private static final String LOYALTY_CARD = "LOYALTY_CARD";
    public static final String CHECK_NUMBER = "CHECK_NUMBER";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION = 10;

    @BindView(R.id.dbv_qr_scanner)
    DecoratedBarcodeView qrScanner;
    @BindView(R.id.et_promo_code)
    EditText promoCode;
    @BindView(R.id.btn_click_here_to_scan_promo_code)
    Button clickHereToScanPromoCode;
    @BindView(R.id.v_dotted_rectangle)
    View dottedRectangle;
    @BindView(R.id.group_click_here_to_scan_promo_code_and_text_below)
    Group groupClickHereToScanPromoCodeAndTextBelow;
    @BindView(R.id.group_type_promo_code_manually)
    Group groupTypePromoCodeManually;
    @BindView(R.id.group_enable_camera_button)
    Group groupEnableCameraButton;
    @BindView(R.id.group_green_check_boxes)
    Group groupGreenCheckBoxes;
    @BindView(R.id.group_camera_is_enabled)
    Group groupCameraIsEnabled;

    /**
     * Tracks the flashlight state, because the torch is toggled by this flag rather than by asking
     * the scanner.
     */
    private boolean isTorchOn;

    /**
     * Created in onCreate and replaced with a new instance each time the camera is shown; the
     * lifecycle methods check it for null before use.
     */
    private CaptureManager captureManager;

    public static Intent getIntent(Context context, LoyaltyCardResponse loyaltyCardResponse) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra(LOYALTY_CARD, loyaltyCardResponse);
        return intent;
    }

    /**
     * Same as the two-argument form, but also carries a check number under CHECK_NUMBER.
     */
    public static Intent getIntent(Context context, LoyaltyCardResponse loyaltyCardResponse, String checkNumber) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra(LOYALTY_CARD, loyaltyCardResponse);
        intent.putExtra(CHECK_NUMBER, checkNumber);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is set up from the launching intent and the restored state, with its own
        // missing-permission dialog turned off because checkCameraPermissions handles permission.
        // Decoding starts here, but the viewfinder and status view are hidden and the start state
        // is shown.
        captureManager = new CaptureManager(this, qrScanner);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.setShowMissingCameraPermissionDialog(false);
        captureManager.decode();

        hideBarcodeScannerView();

        setAutoDisplayKeyboard();
        hideCameraAndShowGreenButton();
    }


    private void hideBarcodeScannerView() {
        qrScanner.getViewFinder().setVisibility(View.INVISIBLE);
        qrScanner.getStatusView().setVisibility(View.INVISIBLE);
    }

    private void setAutoDisplayKeyboard() {
        // Registering on the global layout observer makes the keyboard check rerun after every
        // layout pass, including when the keyboard opens or closes.
        dottedRectangle.getViewTreeObserver().addOnGlobalLayoutListener(keyboardDisplayListener);
    }

    private void hideCameraAndShowGreenButton() {
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
        groupGreenCheckBoxes.setVisibility(View.VISIBLE);
        groupCameraIsEnabled.setVisibility(View.INVISIBLE);
        groupTypePromoCodeManually.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);
    }


    // Hides the scan button while the soft keyboard takes up part of the screen
    private ViewTreeObserver.OnGlobalLayoutListener keyboardDisplayListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int statusBarHeight = 0;
            int navigationBarHeight = 0;
            int navigationBarHeightResorceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarHeightResorceId > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(navigationBarHeightResorceId);
            }

            int statusBarHeightResorceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightResorceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResorceId);
            }

            Rect rect = new Rect();

            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int height = dottedRectangle.getRootView().getHeight();
            // Example: with a 2000 px root, a 60 px status bar and a 120 px navigation bar, a
            // visible frame of 1820 gives 0. That is read as no keyboard, and the scan button
            // reappears if the scanner is hidden. A 1000 px frame gives 820 and hides the button.
            // System dimensions that cannot be found count as 0.
            if (height - (statusBarHeight + navigationBarHeight + rect.height()) <= 0) {
                if (qrScanner.getVisibility() == View.INVISIBLE || qrScanner.getVisibility() == View.GONE)
                    clickHereToScanPromoCode.setVisibility(View.VISIBLE);
            } else
                clickHereToScanPromoCode.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * One handler serves all six clickable views and dispatches by view id.
     */
    @OnClick({R.id.tv_enable_camera, R.id.iv_lightning, R.id.iv_arrow_back,
            R.id.tv_enter_code_manually, R.id.btn_click_here_to_scan_promo_code, R.id.tv_continue})
    public void onButtonClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_enable_camera: {
                hideActiveKeyboard();
                checkCameraPermissions();
                break;
            }
            case R.id.iv_lightning: {
                toggleTorch();
                break;
            }
            case R.id.iv_arrow_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_enter_code_manually: {
                offTheTorch();

                groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
                groupGreenCheckBoxes.setVisibility(View.INVISIBLE);

                // In manual mode the enable-camera button appears only while camera permission is
                // denied. showCameraIfPermissionGranted later relies on this visibility.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                    groupEnableCameraButton.setVisibility(View.VISIBLE);
                else
                    groupEnableCameraButton.setVisibility(View.GONE);

                groupTypePromoCodeManually.setVisibility(View.VISIBLE);

                // Pausing the capture manager stops the camera while the user types.
                if (captureManager != null) {
                    captureManager.onPause();
                    groupCameraIsEnabled.setVisibility(View.INVISIBLE);
                }
                groupClickHereToScanPromoCodeAndTextBelow.requestLayout();
                groupGreenCheckBoxes.requestLayout();
                groupEnableCameraButton.requestLayout();
                groupTypePromoCodeManually.requestLayout();
                groupCameraIsEnabled.requestLayout();

                showActiveKeyboard(promoCode);
                break;
            }
            case R.id.btn_click_here_to_scan_promo_code: {
                checkCameraPermissions();
                break;
            }
            case R.id.tv_continue: {
                savePromoCodeToDeviceStorageAndShowSignUpActivity();
                break;
            }
        }
    }

    /**
     * Acts only when the flag says the torch is on, so onPause and manual entry can call it when
     * the torch is already off without effect.
     */
    private void offTheTorch() {
        if (isTorchOn) {
            qrScanner.setTorchOff();
            isTorchOn = false;
        }
    }

    private void toggleTorch() {
        if (isTorchOn)
            qrScanner.setTorchOff();
        else
            qrScanner.setTorchOn();
        isTorchOn = !isTorchOn;
    }

    /**
     * If permission is granted, the camera opens at once. If it is denied and a rationale should
     * be shown, the settings dialog appears; otherwise the system prompt is requested, and its
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                requestCameraPermissionToUserManually();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            }
        } else {
            showCamera();
        }
    }

    /**
     * A non-cancelable dialog whose positive button opens this app's system settings page; cancel
     * only closes it.
     */
    private void requestCameraPermissionToUserManually() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BaseDialogStyle);
        builder.setMessage(R.string.to_enjoy_this_feature_epoxy_will_need_access_to_your_camera);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * decodeSingle delivers at most one result, so scanning again goes through showCamera, which
     * builds a fresh manager and callback.
     */
    private void initCameraAndBarCodeResultListener() {
        captureManager = new CaptureManager(this, qrScanner);
        captureManager.onResume();

        qrScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Results without text are ignored.
                if (result == null || result.getText() == null || result.getText().isEmpty())
                    return;
                // The camera is paused and the field filled before saving, so a scanned code
                // follows the same path as a typed one.
                hideCameraAndShowPromoCodeField();
                String barcodeText = result.getText();
                promoCode.setText(barcodeText);
                savePromoCodeToDeviceStorageAndShowSignUpActivity();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

    private void hideCameraAndShowPromoCodeField() {
        groupTypePromoCodeManually.setVisibility(View.VISIBLE);
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
        groupCameraIsEnabled.setVisibility(View.INVISIBLE);
        groupGreenCheckBoxes.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);

        captureManager.onPause();
    }

    /**
     * Reads the code from the text field, so typed and scanned codes both pass through here. An
     * empty field does nothing; otherwise the code is stored, sign-up opens with true, and this
     * screen finishes.
     */
    private void savePromoCodeToDeviceStorageAndShowSignUpActivity() {
        String promoCodeText = promoCode.getText().toString();
        if (promoCodeText.isEmpty())
            return;
        hideActiveKeyboard();
        PreferencesHelper.setSignInBarcode(promoCodeText);
        startActivity(SignUpActivityNew.getIntent(this, true));
        finish();
    }

    @OnEditorAction(R.id.et_promo_code)
    public boolean promoCodeEditorAction(int action, KeyEvent event) {
        // IME Done or a hardware Enter key-down submits the code. Other IME actions come with no
        // event. Returning true consumes the action.
        if (action == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            savePromoCodeToDeviceStorageAndShowSignUpActivity();
            return true;
        }
        return false;
    }

    /**
     * Shows the camera only when manual mode displayed the enable-camera button and permission is
     * now granted, for example after the user grants it in system settings and returns.
     */
    private void showCameraIfPermissionGranted() {
        if (groupEnableCameraButton.getVisibility() == View.VISIBLE && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            showCamera();
    }

    /**
     * Builds the scanner first, then switches to the camera state by hiding the start and
     * manual-entry groups.
     */
    private void showCamera() {
        initCameraAndBarCodeResultListener();

        groupCameraIsEnabled.setVisibility(View.VISIBLE);
        groupGreenCheckBoxes.setVisibility(View.VISIBLE);
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.INVISIBLE);
        groupTypePromoCodeManually.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A camera that was showing resumes; otherwise the check looks for a permission granted
        // while the screen was away, which should open the camera.
        if (captureManager != null && groupCameraIsEnabled.getVisibility() == View.VISIBLE)
            captureManager.onResume();
        else
            showCameraIfPermissionGranted();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The torch is turned off before pausing, so the flag is reset along with the camera.
        offTheTorch();
        if (captureManager != null)
            captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (captureManager != null)
            captureManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled when the request code matches or the first permission is the
        // camera, so a camera result under another code is handled too.
        if (requestCode == CAMERA_PERMISSION || (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA))) {
            // The camera opens only if the first result is a grant. A denial that the system will
            // no longer prompt for shows the settings dialog; another leaves the screen unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showCamera();
            else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                requestCameraPermissionToUserManually();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the capture manager store its state in the bundle that initializeFromIntent reads
        // back in onCreate.
        if (captureManager != null)
            captureManager.onSaveInstanceState(outState);
    }
}
