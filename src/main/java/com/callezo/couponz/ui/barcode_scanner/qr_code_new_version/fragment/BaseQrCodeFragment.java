package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.base.BasePresenter;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Scanner screen inside MainActivityNew: the same torch, permission and camera logic as
 * QrCodeActivity, in fragment form. Subclasses create captureManager in onViewCreated and register
 * their own decode callback in showCamera. The camera runs only while that callback is in place and
 * the fragment is resumed, so CaptureManager's own callback (which finishes the host activity) never
 * receives a scan.
 */
public abstract class BaseQrCodeFragment<T extends BasePresenter> extends BaseFragment<T> {

    private static final int CAMERA_PERMISSION = 10;

    @BindView(R.id.dbv_qr_scanner)
    protected DecoratedBarcodeView dbvQrScanner;
    @BindView(R.id.iv_lightning)
    protected ImageView ivLightning;
    @BindView(R.id.btn_click_here_to_scan_promo_code)
    protected Button btnClickHereToScanPromoCode;

    protected CaptureManager captureManager;

    private boolean isTorchOn;

    /**
     * Shows the camera views and registers the screen's decode callback.
     */
    protected abstract void showCamera();

    protected abstract void onEnterCodeManuallyClicked();

    @OnClick({R.id.iv_lightning, R.id.iv_arrow_back, R.id.tv_enter_code_manually, R.id.btn_click_here_to_scan_promo_code})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lightning:
                toggleTorch();
                break;
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.tv_enter_code_manually:
                onEnterCodeManuallyClicked();
                break;
            case R.id.btn_click_here_to_scan_promo_code:
                checkCameraPermissions();
                break;
        }
    }

    protected void hideBarcodeScannerView() {
        dbvQrScanner.getViewFinder().setVisibility(View.INVISIBLE);
        dbvQrScanner.getStatusView().setVisibility(View.INVISIBLE);
    }

    protected void offTheTorch() {
        if (isTorchOn) {
            dbvQrScanner.setTorchOff();
            isTorchOn = false;
        }
    }

    private void toggleTorch() {
        if (isTorchOn)
            dbvQrScanner.setTorchOff();
        else
            dbvQrScanner.setTorchOn();
        isTorchOn = !isTorchOn;
    }

    private boolean isCameraPermissionGranted() {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks this fragment's permission request (so onRequestPermissionsResult below runs), or sends the
     * user to the settings page when a rationale is due; with the permission granted the camera opens.
     */
    protected void checkCameraPermissions() {
        if (!isCameraPermissionGranted()) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestCameraPermissionToUserManually();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            }
        } else {
            startCamera();
        }
    }

    private void requestCameraPermissionToUserManually() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.BaseDialogStyle);
        builder.setMessage(R.string.to_enjoy_this_feature_epoxy_will_need_access_to_your_camera);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivity(intent);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void startCamera() {
        showCamera();
        if (captureManager != null)
            captureManager.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startCamera();
        else if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
            requestCameraPermissionToUserManually();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera comes back only where it was showing, with the screen's callback registered first.
        if (dbvQrScanner != null && dbvQrScanner.getVisibility() == View.VISIBLE && isCameraPermissionGranted())
            startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        offTheTorch();
        if (captureManager != null)
            captureManager.onPause();
    }

    @Override
    public void onDestroyView() {
        if (captureManager != null)
            captureManager.onDestroy();
        captureManager = null;
        super.onDestroyView();
    }
}
