/*
 * Lets the user enter a promo code by scanning it with the camera or by typing it, and hands the
 * code to the presenter. onViewCreated creates a CaptureManager, then sets the screen up with the
 * camera hidden and the scan prompt shown. The methods switch visibility of several view groups
 * between camera mode and manual-entry mode. Scanning uses one-shot decodeSingle, so each scan
 * needs a new callback. A global layout listener estimates whether the soft keyboard is open and
 * hides the scan button while it is. The view contract's restartCamera resumes scanning and
 * closeScreen navigates home.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.BaseQrCodeFragment;

import java.util.List;

public class QrCodeFragment extends BaseQrCodeFragment<QrCodeFragmentContractor.Presenter>  implements QrCodeFragmentContractor.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    /**
     * These groups are shown and hidden together to switch the screen between camera scanning,
     * manual entry and the enable-camera prompt.
     */
    @BindView(R.id.group_camera_is_enabled)
    Group groupCameraIsEnabled;
    @BindView(R.id.group_click_here_to_scan_promo_code_and_text_below)
    Group groupClickHereToScanPromoCodeAndTextBelow;
    @BindView(R.id.group_enable_camera_button)
    Group groupEnableCameraButton;
    @BindView(R.id.group_green_check_boxes)
    Group groupGreenCheckBoxes;
    @BindView(R.id.group_type_promo_code_manually)
    Group groupTypePromoCodeManually;

    @BindView(R.id.et_promo_code)
    EditText promoCode;

    @BindView(R.id.v_dotted_rectangle)
    View dottedRectangle;

    /**
     * Kept so onDestroyView can remove the same listener instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    @Override
    public QrCodeFragmentContractor.Presenter createPresenter() {
        return new QrCodeFragmentPresenter(this);
    }

    /**
     * Starts a new one-shot decode before showing the camera group, and hides the manual-entry
     * group and the enable-camera button.
     */
    @Override
    protected void showCamera() {
        initCameraAndBarCodeResultListener();
        groupCameraIsEnabled.setVisibility(View.VISIBLE);
        groupGreenCheckBoxes.setVisibility(View.VISIBLE);
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.INVISIBLE);
        groupTypePromoCodeManually.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);
    }


    private void initCameraAndBarCodeResultListener() {
        // decodeSingle stops after the first decoded barcode, so another scan needs a new call,
        // which restartCamera makes.
        dbvQrScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Only a result with non-empty text is acted on. Any other result does nothing in
                // this callback.
                if ((result != null) && (result.getText() != null) && (!result.getText().isEmpty())) {
                    hideActiveKeyboard();
                    final String promoCodeValue = result.getText();
                    presenter.savePromoCodeToDeviceStorageAndShowSignUpActivity(promoCodeValue);
                    // Capture is paused once the code is handed on, and it resumes only through
                    // restartCamera.
                    captureManager.onPause();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    /**
     * Reverses showCamera: the manual-entry field and scan prompt become visible, the camera is
     * hidden, and capture is paused.
     */
    private void hideCameraAndShowPromoCodeField() {
        groupTypePromoCodeManually.setVisibility(View.VISIBLE);
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
        groupCameraIsEnabled.setVisibility(View.INVISIBLE);
        groupGreenCheckBoxes.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);

        captureManager.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() != null) {
            // captureManager is created only when an activity is present. The null checks in
            // onSaveInstanceState, onEnterCodeManuallyClicked and restartCamera cover the case
            // where it was not created.
            captureManager = new CaptureManager(getActivity(), dbvQrScanner);
            captureManager.initializeFromIntent(getActivity().getIntent(), savedInstanceState);
            captureManager.decode();
        }

        // The screen opens with the camera hidden and the scan prompt shown, even though decode()
        // has already been started above.
        hideBarcodeScannerView();
        hideClickHereToScanPromoCodeButtonIfSoftKeyboardVisible();
        hideCameraAndShowGreenButton();
    }

    /**
     * The listener runs on every global layout pass, so the button tracks the keyboard as it opens
     * and closes.
     */
    private void hideClickHereToScanPromoCodeButtonIfSoftKeyboardVisible(){
        dottedRectangle.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardLayoutListener = () -> {
                    if(getActivity() != null) {
                        // getIdentifier returns 0 when the system dimension does not exist, and
                        // that bar's height then stays 0.
                        int resourceId = getActivity().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        int navigationBarHeight = 0;
                        if (resourceId > 0) {
                            navigationBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
                        }

                        resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
                        int statusBarHeight = 0;
                        if (resourceId > 0) {
                            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
                        }

                        Rect r = new Rect();
                        //r will be populated with the part of the window that is still visible.
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        // A positive difference is taken as an open keyboard. Example: root height
                        // 2000, status bar 60, navigation bar 120 and visible frame 1820 give 0,
                        // so the button may show. If a keyboard shrinks the frame to 1000, the
                        // difference is 820 and the button is hidden.
                        int heightDiff = dottedRectangle.getRootView().getHeight() - (statusBarHeight + navigationBarHeight + r.height());
                        if (heightDiff <= 0) {
                            // The button reappears only while the scanner view is hidden, so it is
                            // not shown over a visible scanner preview.
                            if (dbvQrScanner.getVisibility() == View.INVISIBLE || dbvQrScanner.getVisibility() == View.GONE) {
                                btnClickHereToScanPromoCode.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnClickHereToScanPromoCode.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Sets the starting layout: scan prompt and check boxes visible, camera and manual field
     * hidden, enable-camera button gone.
     */
    private void hideCameraAndShowGreenButton(){
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
        groupGreenCheckBoxes.setVisibility(View.VISIBLE);
        groupCameraIsEnabled.setVisibility(View.INVISIBLE);
        groupTypePromoCodeManually.setVisibility(View.INVISIBLE);
        groupEnableCameraButton.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // captureManager is null when no activity existed at onViewCreated.
        if(captureManager != null)
            captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView so the observer stops calling a lambda that touches
        // this fragment's views after they are gone. Setting the field to null keeps a second call
        // from removing it again.
        if (keyboardLayoutListener != null && dottedRectangle != null) {
            dottedRectangle.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    @OnClick({2131362090, 2131363250, 2131363235, 2131363251})
    public void onButtonClicked(View v) {
        // The base class handles the click first, and this switch then acts only on the continue
        // and enable-camera ids.
        super.onButtonClicked(v);

        switch (v.getId()) {
            case R.id.tv_continue:
                // An empty field sends nothing, as in QrCodeActivity.
                String promoCodeText = promoCode.getText().toString();
                if (!promoCodeText.isEmpty())
                    presenter.savePromoCodeToDeviceStorageAndShowSignUpActivity(promoCodeText);
                break;

            case R.id.tv_enable_camera:
                // The keyboard is hidden before the camera permission check starts.
                hideActiveKeyboard();
                checkCameraPermissions();
                break;
        }
    }

    @Override
    public void onEnterCodeManuallyClicked() {
        offTheTorch();
        groupClickHereToScanPromoCodeAndTextBelow.setVisibility(View.VISIBLE);
        groupGreenCheckBoxes.setVisibility(View.INVISIBLE);
        // The enable-camera button shows only when a context exists and the camera permission
        // check returns -1. Otherwise it stays gone.
        if(getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == -1)
            groupEnableCameraButton.setVisibility(View.VISIBLE);
        else
            groupEnableCameraButton.setVisibility(View.GONE);

        groupTypePromoCodeManually.setVisibility(View.VISIBLE);
        // Without a capture manager, the camera group keeps whatever visibility it had.
        if(captureManager != null) {
            captureManager.onPause();
            groupCameraIsEnabled.setVisibility(View.INVISIBLE);
        }

        // Asks each changed group to lay out again so the new visibilities take effect.
        groupClickHereToScanPromoCodeAndTextBelow.requestLayout();
        groupGreenCheckBoxes.requestLayout();
        groupEnableCameraButton.requestLayout();
        groupTypePromoCodeManually.requestLayout();
        groupCameraIsEnabled.requestLayout();
    }

    @OnEditorAction(R.id.et_promo_code)
    public boolean promoCodeEditorAction(int actionId, KeyEvent event) {
        // Done on the soft keyboard, or an Enter key-down, only hides the keyboard and consumes
        // the event. The code itself is sent from the continue button's branch.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            hideActiveKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void restartCamera() {
        // Resumes capture first, then registers a fresh single decode, because the earlier one
        // ended with its first result.
        if (captureManager != null) {
            captureManager.onResume();
        }
        initCameraAndBarCodeResultListener();
    }

    @Override
    public void closeScreen() {
        // Leaves this screen for the home destination through the action from
        // QrCodeFragmentDirections.
        navigateTo(QrCodeFragmentDirections.actionQrCodeFragmentToHomeFragmentNew());
    }
}
