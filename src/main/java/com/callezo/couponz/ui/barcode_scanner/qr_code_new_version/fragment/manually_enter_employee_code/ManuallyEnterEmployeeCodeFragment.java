/*
 * Lets a user type an employee code and an optional check number as a fallback to scanning, then
 * hands both to the presenter to activate or redeem a card. Navigation arguments are copied into
 * the presenter in onCreate. Once the views exist, the presenter calls back through the View
 * methods to fill in the amount and the caption. Each resume re-checks the camera permission,
 * which decides whether the enable-camera link is shown. If camera access was granted in the
 * system settings, the screen forwards to the stamp-or-price scanner flow with the current card's
 * values.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.text.DecimalFormat;

public class ManuallyEnterEmployeeCodeFragment extends BaseFragment<ManuallyEnterEmployeeCodeFragmentContractor.Presenter> implements ManuallyEnterEmployeeCodeFragmentContractor.View {

    /**
     * Request code for the system permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION = 10;
    /**
     * Combined with the package name, this forms a "package:" Uri, which
     * ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's own settings page.
     */
    private static final String URI_SCHEME = "package";

    @BindView(R.id.tv_will_be_added_to)
    TextView tvWillBeAddedTo;
    @BindView(R.id.tv_stamp_or_price_value)
    TextView tvStampOrPriceValue;
    @BindView(R.id.et_enter_employee_code)
    EditText etEnterEmployeeCode;
    @BindView(R.id.et_enter_check_number)
    EditText etEnterCheckNumber;
    @BindView(R.id.tv_manually_enter_employee_code)
    TextView tvManuallyEnterEmployeeCode;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.tv_enable_camera)
    TextView tvEnableCamera;

    /**
     * Set when the user is sent to the app's settings page, so onResume can tell a return from there
     * apart from any other resume.
     */
    private boolean isPaused;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manually_enter_employee_code;
    }

    @Override
    public ManuallyEnterEmployeeCodeFragmentContractor.Presenter createPresenter() {
        return new ManuallyEnterEmployeeCodeFragmentPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments go into the presenter here, before onViewCreated, because the presenter's init
        // calls there read these stored values.
        if (getArguments() != null) {
            ManuallyEnterEmployeeCodeFragmentArgs args = ManuallyEnterEmployeeCodeFragmentArgs.fromBundle(getArguments());
            presenter.setCard(args.getBaseCard());
            presenter.setPriceValue(args.getPriceValue());
            presenter.setStampValue(args.getStampsAmount());
            presenter.setCheckNumber(args.getCheckNumber());
            presenter.setBusinessModel(args.getBusinessModel());
            presenter.setMessageStoreCreditAmount(args.getMessageStoreCreditAmount());
            presenter.setMessageModel(args.getMessageModel());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run here rather than in onCreate because they write to the bound views, which
        // exist only after the view is created.
        presenter.initCardData();
        presenter.initMessageData();
        presenter.initCheckNumberIfNotEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetTransparentNavigationWithNoLimitsLayout();
        setStatusBarColor(R.color.status_bar_qr_code_screen);
        // Checked on every resume because the permission can change in the system settings while
        // the app is in the background.
        showEnableCameraButton(getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED);
        presenter.resume();

        // Returning from settings with camera access granted: go back to the scanner flow
        if (isPaused && getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The flag is cleared before the null-card return, so a later resume does not run this
            // branch again.
            isPaused = false;
            BaseCard card = presenter.getCard();
            if (card == null) return;
            NavDirections action;
            ManuallyEnterEmployeeCodeFragmentDirections.ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment
                    fragment = ManuallyEnterEmployeeCodeFragmentDirections.actionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment().setBaseCard(card);
            // Only one amount is forwarded for each card type. A CreditCard with progress 12.5
            // sends priceValue 12.5 and stampsAmount 0, a PunchCard with 3 checked stamps sends 0f
            // and 3, and any other card sends 0f and 0.
            if (card instanceof CreditCard) {
                fragment.setPriceValue(((CreditCard) card).getProgress()).setStampsAmount(0);
            } else if (card instanceof PunchCard) {
                fragment.setPriceValue(0f).setStampsAmount(((PunchCard) card).getCheckedStampAmount());
            } else {
                fragment.setPriceValue(0f).setStampsAmount(0);
            }
            // A check number already typed here is carried forward; an empty field leaves the
            // argument unset.
            String checkNumber = etEnterCheckNumber.getText().toString();
            if (!checkNumber.isEmpty()) {
                fragment.setCheckNumber(checkNumber);
            }
            action = fragment;
            navigateTo(action);
        }
    }

    /**
     * INVISIBLE keeps the manual-entry text's space in the layout, while GONE removes the
     * enable-camera link entirely, so the two states lay out differently.
     */
    private void showEnableCameraButton(boolean isShow) {
        if (isShow) {
            tvManuallyEnterEmployeeCode.setVisibility(View.INVISIBLE);
            tvEnableCamera.setVisibility(View.VISIBLE);
        } else {
            tvManuallyEnterEmployeeCode.setVisibility(View.VISIBLE);
            tvEnableCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessageModelData(String headLine) {
        tvStampOrPriceValue.setText(headLine);
        tvWillBeAddedTo.setText(getResources().getString(R.string.will_be_redeemed));
    }

    @Override
    public void setMessageModelData(float storeCreditAmount, String headLine) {
        tvStampOrPriceValue.setText(getPriceValueWithDollarSign(storeCreditAmount));
        tvWillBeAddedTo.setText(getResources().getString(R.string.will_be_redeemed_from, headLine));
    }

    @Override
    public void setPriceValue(float priceValue) {
        tvStampOrPriceValue.setText(getPriceValueWithDollarSign(priceValue));
    }

    @Override
    public void setStampValue(int stampCount) {
        tvStampOrPriceValue.setText(String.valueOf(stampCount));
    }

    /**
     * "#0.00" always gives two decimals and at least one integer digit, with no grouping. For
     * example, 5f gives "5.00", 0.5f gives "0.50" and 1234.5f gives "1234.50". The result is then
     * placed into the dollar-sign string resource.
     */
    private String getPriceValueWithDollarSign(float priceValue) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String format = df.format(priceValue);
        return getResources().getString(R.string.dollar_sign_with_price, format);
    }

    @Override
    public void setStampOrPriceValue(String name) {
        tvStampOrPriceValue.setText(name);
    }

    @Override
    public void setCheckNumber(String checkNumber) {
        etEnterCheckNumber.setText(checkNumber);
    }

    @Override
    public void setUiWillBeAddedTo(String cardName) {
        tvWillBeAddedTo.setText(getResources().getString(R.string.will_be_added_to, cardName));
    }

    @Override
    public void setUiWillBeRedeemed() {
        tvWillBeAddedTo.setText(getResources().getString(R.string.will_be_redeemed));
    }

    @Override
    public void setUiWillBeRedeemedFrom(String cardName) {
        tvWillBeAddedTo.setText(getResources().getString(R.string.will_be_redeemed_from, cardName));
    }

    @Override
    public void finishScreen() {
        if (getView() != null) {
            Navigation.findNavController(getView()).popBackStack();
            Navigation.findNavController(getView()).popBackStack();
        }
    }

    @Override
    public void navigateToWriteReviewScreen(BusinessModel businessModel) {
        navigateTo(ManuallyEnterEmployeeCodeFragmentDirections.actionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment().setBusinessModel(businessModel));
    }

    @Override
    public void navigateToMessageScreen(MessageModel messageModel) {
        navigateTo(ManuallyEnterEmployeeCodeFragmentDirections.actionManuallyEnterEmployeeCodeFragmentToMessageFragment().setMessageModel(messageModel));
    }

    @Override
    public void navigateToHomeScreen() {
        navigateTo(ManuallyEnterEmployeeCodeFragmentDirections.actionManuallyEnterEmployeeCodeFragmentToHomeFragmentNew());
    }

    @OnClick({R.id.iv_arrow_back, R.id.tv_submit, R.id.tv_enable_camera})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                String employeeCode = etEnterEmployeeCode.getText().toString();
                // The code is not trimmed, so a code made only of spaces passes this check. The
                // check number may be empty.
                if (employeeCode.isEmpty()) {
                    showToast("Employee code is empty");
                    return;
                }
                String checkNumber = etEnterCheckNumber.getText().toString();
                presenter.doActivateOrRedeem(employeeCode, checkNumber);
                break;
            case R.id.tv_enable_camera:
                checkCameraPermissions();
                break;
        }
    }

    /**
     * When access is denied, the settings dialog is shown if the system reports that a rationale
     * is due, and the system prompt is used otherwise. When access is already granted, the screen
     * is left with back.
     */
    private void checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                requestCameraPermissionToUserManually();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            }
        } else {
            onBackPressed();
        }
    }

    private void requestCameraPermissionToUserManually() {
        // Not cancelable, so the dialog closes only through its buttons. The cancel button has no
        // listener and just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BaseDialogStyle);
        builder.setMessage(R.string.to_enjoy_this_feature_epoxy_will_need_access_to_your_camera);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(URI_SCHEME, getContext().getPackageName(), null);
            intent.setData(uri);
            // Set before leaving for settings so that onResume, on return, can tell this resume
            // apart and check for the grant.
            isPaused = true;
            startActivity(intent);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A grant leaves the screen via back; a refusal keeps
        // the user here, and a refusal that the system will no longer prompt for shows the
        // settings dialog.
        if (requestCode == CAMERA_PERMISSION || permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onBackPressed();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                requestCameraPermissionToUserManually();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetTransparentNavigationWithNoLimitsLayout();
    }
}
