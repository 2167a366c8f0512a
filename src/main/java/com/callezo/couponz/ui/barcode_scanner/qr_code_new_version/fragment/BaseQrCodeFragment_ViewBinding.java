/*
 * Looks up the scanner fragment's views in the inflated layout and stores the three it keeps in
 * the fragment's fields. It routes clicks on the lightning icon, the scan button, the back arrow
 * and the manual-entry text to onButtonClicked, passing the clicked view along. The constructor
 * needs the layout to exist already. unbind undoes all of this once; the four clicked views sit in
 * fields only so their listeners can be removed.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * ButterKnife binding for BaseQrCodeFragment: the scanner, the torch icon and the scan button, plus
 * the four shared clicks that go to onButtonClicked. The screens' bindings extend this one.
 */
public class BaseQrCodeFragment_ViewBinding implements Unbinder {
  private BaseQrCodeFragment target;

  /**
   * Kept only so unbind can detach their click listeners; the back arrow and manual-entry text
   * have no field in the fragment.
   */
  private View ivLightningView;
  private View ivArrowBackView;
  private View tvEnterCodeManuallyView;
  private View btnClickHereToScanPromoCodeView;

  public BaseQrCodeFragment_ViewBinding(final BaseQrCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.dbvQrScanner = Utils.findRequiredViewAsType(source, R.id.dbv_qr_scanner, "field 'dbvQrScanner'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_lightning, "field 'ivLightning' and method 'onButtonClicked'");
    target.ivLightning = Utils.castView(view, R.id.iv_lightning, "field 'ivLightning'", ImageView.class);
    ivLightningView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_here_to_scan_promo_code, "field 'btnClickHereToScanPromoCode' and method 'onButtonClicked'");
    target.btnClickHereToScanPromoCode = Utils.castView(view, R.id.btn_click_here_to_scan_promo_code, "field 'btnClickHereToScanPromoCode'", Button.class);
    btnClickHereToScanPromoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Only the listener is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClicked'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_code_manually, "method 'onButtonClicked'");
    tvEnterCodeManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseQrCodeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no reference to these views.
    target.dbvQrScanner = null;
    target.ivLightning = null;
    target.btnClickHereToScanPromoCode = null;

    // Each listener is removed before its view reference is dropped, since the anonymous listeners
    // hold the fragment.
    ivLightningView.setOnClickListener(null);
    ivLightningView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvEnterCodeManuallyView.setOnClickListener(null);
    tvEnterCodeManuallyView = null;
    btnClickHereToScanPromoCodeView.setOnClickListener(null);
    btnClickHereToScanPromoCodeView = null;
  }
}
