/*
 * Drives the receipt-scanning screen. It gets camera permission, plus storage permission below
 * Android Q, has the camera app write a photo into a cache file, and hands that file's URI to the
 * presenter. Results come back through processData. Valid data shows the scanned time, number,
 * subtotal and total and arms the submit button; invalid data clears the screen and offers a
 * rescan. Submitting attaches the captured file plus the card and business from the navigation
 * arguments, and the flow starts each time the view is created and again from the scan button.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScanReceiptFragment extends BaseFragment<ScanReceiptContractor.Presenter> implements ScanReceiptContractor.View {


    @BindView(R.id.iv_receipt)
    ImageView receiptImage;

    @BindView(R.id.tv_time)
    TextView time;

    @BindView(R.id.tv_receipt_number)
    TextView receiptNumber;

    @BindView(R.id.tv_subtotal)
    TextView subtotal;

    @BindView(R.id.tv_total)
    TextView total;

    @BindView(R.id.btn_click_here_to_scan_promo_code)
    TextView scanCode;

    @BindView(R.id.tv_continue)
    TextView submit;

    @BindView(R.id.fl_progress_container)
    FrameLayout progress;

    /**
     * Content URI of the current capture file, given to the camera app and then to the presenter.
     * imageFile is the same file as a File, used at submit. Each new capture replaces both.
     */
    private Uri photoFile = null;
    private File imageFile = null;

    /**
     * Both launchers are registered in field initialisers because registerForActivityResult must
     * be called before the fragment is created. Only a successful capture is processed; a
     * cancelled one leaves the screen unchanged.
     */
    private final ActivityResultLauncher<Uri> takePic = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> {
                if (success) {
                    processImage();
                }
            }
    );

    private final ActivityResultLauncher<String[]> requestPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Starts true, so scanning goes ahead only if no requested permission came back
                // denied. An empty result map also counts as granted.
                boolean granted = true;
                for (Boolean permission : result.values()) {
                    if (!permission) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    scanReceipt();
                } else {
                    // A single denial is enough to route to the settings dialog instead of asking
                    // again.
                    showPermissionDialog();
                }
            });


    @Override
    public ScanReceiptContractor.Presenter createPresenter() {
        return new ScanReceiptPresenter(this);
    }


    @OnClick(R.id.iv_arrow_back)
    public void onBackClicked() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.onBackPressed();
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClicked() {
        Utils.startZopimChatActivity(requireContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_receipt;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scanning starts as soon as the view exists, so opening the screen goes straight to the
        // camera or to a permission prompt.
        startScanReceiptFlow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() == null) return;
        if (getActivity() instanceof MainActivityNew) {
            ((MainActivityNew) getActivity()).lockNavigationMenu();
        }
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    @OnClick(R.id.btn_click_here_to_scan_promo_code)
    public void onScanReceiptClicked() {
        startScanReceiptFlow();
    }


    @Override
    public void showProgress() {
        // Both buttons stay disabled while work runs, so neither a second scan nor a second submit
        // can start before hideProgress.
        submit.setEnabled(false);
        scanCode.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Any exception here is printed and swallowed, so hideProgress never throws to its caller.
        try {
            submit.setEnabled(true);
            scanCode.setEnabled(true);
            progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processData(ScanReceiptPresenter.ReceiptData data) {
        // Missing or invalid data resets every field and removes the submit listener, so a receipt
        // from an earlier scan cannot be submitted after a failed rescan.
        if (data == null || !isDataValid(data)) {
            showDataNotValidError();

            scanCode.setText("Start Scan");
            receiptImage.setImageBitmap(null);
            time.setText("");
            receiptNumber.setText("");
            subtotal.setText("");
            total.setText("");

            submit.setOnClickListener(null);

            return;
        }

        receiptImage.setImageBitmap(data.getImage());

        time.setText(data.getTime());
        receiptNumber.setText(data.getReceiptNumber());
        subtotal.setText(data.getSubtotal());
        total.setText(data.getTotal());
        scanCode.setText("Scan receipt again");

        // The listener holds this data object. A later valid scan replaces it, and an invalid one
        // removes it.
        submit.setOnClickListener(v -> onSubmitClicked(data));
    }

    @Override
    public void showDuplicateError() {
        new AlertDialog.Builder(requireContext())
                .setTitle("Whoops")
                .setMessage("Receipt data upload failed. Receipt is duplicated")
                .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.need_help, (dialog, which) -> Utils.startZopimChatActivity(requireContext()))
                .show();
    }

    @Override
    public void goBack() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.onBackPressed();
    }

    /**
     * createImageFile must run first because it sets photoFile, the target the camera app writes
     * into. If the file cannot be created, an error dialog is shown instead of the camera.
     */
    private void scanReceipt() {
        try {
            createImageFile();
            takePic.launch(photoFile);
        } catch (Exception e) {
            showErrorDialog(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void startScanReceiptFlow() {
        // Below Android M, permissions are granted at install, so scanning starts directly in the
        // else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The capture file lives in the app's cache directory, so newer versions need no
            // storage permission.
            boolean needsStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
            int permissionWriteExternalStorage = needsStorage
                    ? requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    : PackageManager.PERMISSION_GRANTED;
            int permissionCamera = requireContext().checkSelfPermission(Manifest.permission.CAMERA);

            // If every needed permission is granted, the camera opens. If the system says a
            // rationale is due for any needed permission, the settings dialog appears. Otherwise
            // the permissions are requested, and the result callback continues the flow.
            if (permissionWriteExternalStorage == PackageManager.PERMISSION_GRANTED && permissionCamera == PackageManager.PERMISSION_GRANTED) {
                scanReceipt();
            } else if ((needsStorage && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                showPermissionDialog();
            } else {
                // Only the permissions this Android version needs are requested; from Q on that is
                // the camera alone.
                requestPermissions.launch(needsStorage
                        ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                        : new String[]{Manifest.permission.CAMERA});
            }
        } else {
            scanReceipt();
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle("Warning")
                .setMessage("For scanning receipt you should accept permission")
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Open Settings", (dialog, which) -> {
                    // Opens this app's system details page, where the user can grant the
                    // permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    private void createImageFile() throws IOException {
        // createTempFile adds its own unique part after this prefix, so two captures within the
        // same second do not collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile(
                "JPEG_" + timeStamp + "_",
                ".jpg",
                getContext().getCacheDir()
        );

        imageFile = image;

        // The camera app gets a content URI from the FileProvider under file_provider_authority
        // rather than a file path. That provider must be configured to share the cache directory.
        photoFile = FileProvider.getUriForFile(
                getContext(),
                getString(R.string.file_provider_authority),
                image
        );
    }

    public void onSubmitClicked(ScanReceiptPresenter.ReceiptData data) {
        // fromBundle needs a non-null arguments bundle. baseCard and businessModel come back null
        // if they were not passed.
        ScanReceiptFragmentArgs args = ScanReceiptFragmentArgs.fromBundle(getArguments());
        // The file from the latest capture is attached at submit time, not when the data arrives.
        data.setImageFile(imageFile);
        presenter.submitReceipt(data, args.getBaseCard(), args.getBusinessModel());
    }

    private boolean isDataValid(ScanReceiptPresenter.ReceiptData data) {
        // After dropping dollar signs, subtotal and total must have one to three digits, then
        // optional groups of three digits each after a comma or dot, then a comma or dot and
        // exactly two decimals. For example "$1,234.56" becomes "1,234.56" and matches, while
        // "12.5" and "1234.56" fail.
        return !data.getReceiptNumber().isEmpty() &&
                data.getSubtotal().replace("$", "").matches("^\\d{1,3}(?:[.,]\\d{3})*(?:[.,]\\d{2})$") &&
                data.getTotal().replace("$", "").matches("^\\d{1,3}(?:[.,]\\d{3})*(?:[.,]\\d{2})$") &&
                !data.getTime().isEmpty();
    }

    private void showDataNotValidError() {
        new AlertDialog.Builder(requireContext())
                .setTitle("Warning")
                .setMessage("Scanned data is not valid. Please, scan receipt again.")
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Scan Receipt", (dialog, which) -> startScanReceiptFlow())
                .show();
    }

    private void processImage() {
        // With no capture file recorded there is nothing to load, so the result is ignored.
        if (photoFile == null) return;
        presenter.loadImage(photoFile, getContext());
    }


}
