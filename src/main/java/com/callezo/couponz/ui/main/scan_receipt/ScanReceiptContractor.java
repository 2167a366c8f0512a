/*
 * Pairs the scan-receipt screen with its presenter. The presenter loads a captured image and
 * submits receipt data together with its card and business. The view shows progress, takes the
 * parsed ReceiptData, reports a duplicate, goes back and supplies a Context.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import android.content.Context;
import android.net.Uri;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

public interface ScanReceiptContractor {
  interface View extends BaseView<Presenter> {

    void showProgress();
    void hideProgress();
    void processData(ScanReceiptPresenter.ReceiptData data);
    void showDuplicateError();
    void goBack();
    Context provideContext();
  }

  interface Presenter extends BasePresenter {
    void loadImage(Uri file, Context context);
    void submitReceipt(ScanReceiptPresenter.ReceiptData data, BaseCard baseCard, BusinessModel businessModel);
  }
}
