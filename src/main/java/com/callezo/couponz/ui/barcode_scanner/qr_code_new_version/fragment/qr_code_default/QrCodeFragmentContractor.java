/*
 * Pairs the QR code screen's view and presenter: the presenter takes a promo code, and the view
 * can restart the camera or close the screen.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

public interface QrCodeFragmentContractor {
    interface View extends BaseView<Presenter> {
        void restartCamera();
        void closeScreen();
    }

    interface Presenter extends BasePresenter {
        void savePromoCodeToDeviceStorageAndShowSignUpActivity(String promoCodeId);
    }
}
