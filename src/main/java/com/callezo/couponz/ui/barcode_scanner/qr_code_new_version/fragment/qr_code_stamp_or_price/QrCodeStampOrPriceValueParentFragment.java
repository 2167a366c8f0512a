/*
 * Shows what a scan will add or redeem, which may be a price, a stamp count, store credit or a
 * message name, and scans a QR code to complete it with an optional check number. In onCreate, the
 * navigation arguments are copied into the presenter. In onViewCreated, the fragment prepares the
 * CaptureManager, starts with the camera UI off and calls the presenter's init methods; the
 * set-prefixed methods are the view side through which those labels can be filled. A decoded code,
 * together with the typed check number, is passed to presenter.doActivateOrRedeem, and the camera
 * then stays paused until restartCamera resumes it. The navigate methods and finishScreen move the
 * user on afterwards.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.BaseQrCodeFragment;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.text.DecimalFormat;
import java.util.List;

public class QrCodeStampOrPriceValueParentFragment
        extends BaseQrCodeFragment<QrCodeStampOrPriceValueParentFragmentContractor.Presenter>
        implements QrCodeStampOrPriceValueParentFragmentContractor.View {
    /**
     * The user may type a check number here before scanning. It is read when a code is decoded and
     * when switching to manual entry.
     */
    @BindView(R.id.et_enter_check_number)
    EditText etEnterCheckNumber;
    @BindView(R.id.tv_stamp_or_price_value)
    TextView tvStampOrPriceValue;
    @BindView(R.id.tv_to_add)
    TextView tvTitleAbovePriceOrStampValue;
    @BindView(R.id.tv_to_card_title)
    TextView tvToCardTitle;
    /**
     * Shown while the camera UI is off and hidden while it is on.
     */
    @BindView(R.id.btn_click_here_to_scan_promo_code)
    Button btnClickToSeeCameraDisabled;

    @Override
    public QrCodeStampOrPriceValueParentFragmentContractor.Presenter createPresenter() {
        return new QrCodeStampOrPriceValueParentFragmentPresenter(this);
    }

    @Override
    protected void showCamera() {
        setCameraUiEnabled(true);
        initCameraAndBarCodeResultListener();
    }

    /**
     * Passing true shows the scanner and flash icon and hides the two scan-promo buttons, and
     * passing false does the reverse. Views set to INVISIBLE keep their layout space.
     */
    private void setCameraUiEnabled(boolean shouldEnableCamera) {
        if (shouldEnableCamera) {
            dbvQrScanner.setVisibility(View.VISIBLE);
            ivLightning.setVisibility(View.VISIBLE);
            btnClickToSeeCameraDisabled.setVisibility(View.INVISIBLE);
            btnClickHereToScanPromoCode.setVisibility(View.INVISIBLE);
        } else {
            dbvQrScanner.setVisibility(View.INVISIBLE);
            ivLightning.setVisibility(View.INVISIBLE);
            btnClickToSeeCameraDisabled.setVisibility(View.VISIBLE);
            btnClickHereToScanPromoCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, including a return from a screen pushed on top of this one.
        setStatusBarColor(R.color.status_bar_qr_code_screen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the presenter keeps whatever values it already holds. The presenter
        // must already exist when super.onCreate returns, because it is used here.
        if (getArguments() != null) {
            QrCodeStampOrPriceValueParentFragmentArgs arguments =
                    QrCodeStampOrPriceValueParentFragmentArgs.fromBundle(getArguments());
            presenter.setPriceValue(arguments.getPriceValue());
            presenter.setStampValue(arguments.getStampsAmount());
            presenter.setCard(arguments.getBaseCard());
            presenter.setCheckNumber(arguments.getCheckNumber());
            presenter.setBusinessModel(arguments.getBusinessModel());
            presenter.setMessageStoreCreditAmount(arguments.getMessageStoreCreditAmount());
            presenter.setMessageModel(arguments.getMessageModel());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The manager is created only when an activity is attached, and the scan callback
            // later calls onPause on it.
            captureManager = new CaptureManager(getActivity(), dbvQrScanner);
            captureManager.initializeFromIntent(getActivity().getIntent(), savedInstanceState);
            captureManager.decode();
        }

        // The scanner is hidden and the camera UI turned off before the presenter init calls.
        // Afterwards the UI is turned back on only if camera permission has already been granted.
        hideBarcodeScannerView();
        setCameraUiEnabled(false);
        presenter.initStampOrPriceValue();
        presenter.initCards();
        presenter.initMessageModel();
        presenter.initCheckNumber();

        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setCameraUiEnabled(true);
        }
    }

    private String getPriceValueWithDollarSign(float priceValue) {
        // The pattern keeps at least one integer digit and exactly two decimals, with no grouping.
        // For example, 3.5 gives 3.50 and 1234.5 gives 1234.50, and the separator follows the
        // default locale.
        String numberWithTwoDecPlacesAfterPeriod = new DecimalFormat("#0.00").format(priceValue);
        return getResources().getString(R.string.dollar_sign_with_price, numberWithTwoDecPlacesAfterPeriod);
    }

    private void initCameraAndBarCodeResultListener() {
        // Once the camera reads a barcode, pass it with the entered check number (may be empty) to the presenter.
        dbvQrScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // A null or empty decode is ignored. If the EditText or its text is missing, the
                // check number stays an empty string.
                if (result != null && result.getText() != null && !result.getText().isEmpty()) {
                    String checkNumber = "";
                    if (etEnterCheckNumber != null && etEnterCheckNumber.getText() != null) {
                        checkNumber = etEnterCheckNumber.getText().toString();
                    }
                    // decodeSingle delivers a single result, so once the code is handed over the
                    // camera is paused and nothing more is scanned until restartCamera runs.
                    presenter.doActivateOrRedeem(result.getText(), checkNumber);
                    captureManager.onPause();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onEnterCodeManuallyClicked() {
        // The typed check number and the presenter's card, values, business and message are
        // forwarded as navigation arguments to the manual-entry screen.
        String enteredCheckValue = etEnterCheckNumber.getText().toString();
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(QrCodeStampOrPriceValueParentFragmentDirections
                    .actionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment()
                    .setBaseCard(presenter.getCard())
                    .setPriceValue(presenter.getPriceValue())
                    .setStampsAmount(presenter.getStampValue())
                    .setCheckNumber(enteredCheckValue)
                    .setBusinessModel(presenter.getBusinessModel())
                    .setMessageStoreCreditAmount(presenter.getMessageStoreCreditAmount())
                    .setMessageModel(presenter.getMessageModel()));
        }
    }

    @Override
    public void restartCamera() {
        // The manager may be null if no activity was attached in onViewCreated. The callback is
        // registered again in either case, because each decodeSingle call delivers only one
        // result.
        if (captureManager != null) {
            captureManager.onResume();
        }
        initCameraAndBarCodeResultListener();
    }

    @Override
    public void navigateToWriteReviewScreen(BusinessModel businessModel) {
        // Each navigate method builds a Directions action that carries only the model its target
        // takes, then hands it to the inherited navigateTo.
        QrCodeStampOrPriceValueParentFragmentDirections
                .ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment action =
                QrCodeStampOrPriceValueParentFragmentDirections
                        .actionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment()
                        .setBusinessModel(businessModel);
        navigateTo(action);
    }

    @Override
    public void navigateToMessageScreen(MessageModel messageModel) {
        QrCodeStampOrPriceValueParentFragmentDirections
                .ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode action =
                QrCodeStampOrPriceValueParentFragmentDirections
                        .actionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode()
                        .setMessageModel(messageModel);
        navigateTo(action);
    }

    @Override
    public void navigateToHomeScreen() {
        NavDirections action =
                QrCodeStampOrPriceValueParentFragmentDirections
                        .actionQrCodeStampOrPriceValueParentFragmentToHomeFragmentNew();
        navigateTo(action);
    }

    @Override
    public void finishScreen() {
        if (getView() != null) {
            // Pops this screen off the navigation back stack, and does nothing if the view is
            // already gone.
            Navigation.findNavController(getView()).popBackStack();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code_stamp_or_price_value;
    }

    @Override
    public void setPriceValue(float priceValue) {
        tvStampOrPriceValue.setText(getPriceValueWithDollarSign(priceValue));
    }

    @Override
    public void setStampValue(String stampValue) {
        // String.valueOf turns a null stamp value into the text null instead of throwing.
        tvStampOrPriceValue.setText(String.valueOf(stampValue));
    }

    @Override
    public void setCheckNumber(String checkNumber) {
        etEnterCheckNumber.setText(checkNumber);
    }

    @Override
    public void setAddTitle(String businessName) {
        if (getActivity() != null) {
            tvTitleAbovePriceOrStampValue.setText(getActivity().getString(R.string.to_add));
            tvToCardTitle.setText(getActivity().getString(R.string.to_, businessName));
        }
    }

    @Override
    public void setEnjoyYourTitle(String businessModelName) {
        if (getActivity() != null) {
            tvTitleAbovePriceOrStampValue.setText(getActivity().getString(R.string.enjoy_your));
            tvToCardTitle.setText(getActivity().getString(R.string.from_your_data_content, businessModelName));
        }
    }

    @Override
    public void setRedeemYourTitle(String businessModelName) {
        if (getActivity() != null) {
            tvTitleAbovePriceOrStampValue.setText(getActivity().getString(R.string.to_redeem_your));
            // The name takes the place of the value, and the card title is blanked rather than
            // hidden.
            tvStampOrPriceValue.setText(businessModelName);
            tvToCardTitle.setText("");
        }
    }

    @Override
    public void setLocationOrStoreCreditTitle(float storeCreditAmount, String messageModelName) {
        // Unlike the setters above, this one has no activity check, and getResources needs the
        // fragment to be attached.
        tvTitleAbovePriceOrStampValue.setText(getResources().getString(R.string.enjoy_your));
        tvStampOrPriceValue.setText(getPriceValueWithDollarSign(storeCreditAmount));
        tvToCardTitle.setText(getResources().getString(R.string.from_your_data_content, messageModelName));
    }

    @Override
    public void setCouponMessageTitle(String messageModelName) {
        tvTitleAbovePriceOrStampValue.setText(getResources().getString(R.string.enjoy_your));
        tvStampOrPriceValue.setText(messageModelName);
        // The card title is hidden with INVISIBLE, which keeps its layout space, unlike
        // setRedeemYourTitle, which only blanks the text.
        tvToCardTitle.setVisibility(View.INVISIBLE);
    }
}
