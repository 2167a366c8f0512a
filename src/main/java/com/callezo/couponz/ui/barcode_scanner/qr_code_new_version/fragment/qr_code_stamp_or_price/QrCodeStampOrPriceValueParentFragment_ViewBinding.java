/*
 * Wires five views from the inflated layout into the fragment's fields, after the base binding has
 * done its own. unbind reverses this so the fragment stops holding views once they are torn down.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.BaseQrCodeFragment_ViewBinding;

public class QrCodeStampOrPriceValueParentFragment_ViewBinding extends BaseQrCodeFragment_ViewBinding {
  private QrCodeStampOrPriceValueParentFragment target;

  public QrCodeStampOrPriceValueParentFragment_ViewBinding(QrCodeStampOrPriceValueParentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted text names the field in that failure.
    target.btnClickToSeeCameraDisabled = Utils.findRequiredViewAsType(source, R.id.btn_click_here_to_scan_promo_code, "field 'btnClickToSeeCameraDisabled'", Button.class);
    target.tvTitleAbovePriceOrStampValue = Utils.findRequiredViewAsType(source, R.id.tv_to_add, "field 'tvTitleAbovePriceOrStampValue'", TextView.class);
    target.tvStampOrPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_stamp_or_price_value, "field 'tvStampOrPriceValue'", TextView.class);
    target.tvToCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_card_title, "field 'tvToCardTitle'", TextView.class);
    target.etEnterCheckNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_check_number, "field 'etEnterCheckNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    QrCodeStampOrPriceValueParentFragment target = this.target;
    // A second unbind throws instead of clearing twice, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClickToSeeCameraDisabled = null;
    target.tvTitleAbovePriceOrStampValue = null;
    target.tvStampOrPriceValue = null;
    target.tvToCardTitle = null;
    target.etEnterCheckNumber = null;

    // The base fields are released last, after this class's own.
    super.unbind();
  }
}
