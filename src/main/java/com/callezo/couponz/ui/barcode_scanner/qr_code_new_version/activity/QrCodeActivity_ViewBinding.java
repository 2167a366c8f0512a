/*
 * Wires QrCodeActivity's views in one pass when constructed: each required view is looked up under
 * the given root, stored in its field after a type check, and given a listener that calls back
 * into the activity. Views that carry a listener are also kept here, because unbind needs them to
 * remove the listeners after nulling the activity's fields. One binding serves one activity and
 * can be unbound once.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * ButterKnife binding for QrCodeActivity: the scanner, the promo-code field with its editor action,
 * the five groups, and the six buttons that all go to onButtonClicked.
 */
public class QrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private QrCodeActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View promoCodeView;
  private View tvEnableCameraView;
  private View ivLightningView;
  private View ivArrowBackView;
  private View tvEnterCodeManuallyView;
  private View btnClickHereToScanPromoCodeView;
  private View tvContinueView;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // The decor view is the window's root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted description in the message,
    // so a layout change fails at binding time rather than later.
    target.qrScanner = Utils.findRequiredViewAsType(source, R.id.dbv_qr_scanner, "field 'qrScanner'", DecoratedBarcodeView.class);
    // The description names both the field and the editor-action method because this one lookup
    // serves both; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.et_promo_code, "field 'promoCode' and method 'promoCodeEditorAction'");
    target.promoCode = Utils.castView(view, R.id.et_promo_code, "field 'promoCode'", EditText.class);
    promoCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id and key event are passed on; the returned boolean tells the TextView
        // whether the action was handled.
        return target.promoCodeEditorAction(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_here_to_scan_promo_code, "field 'clickHereToScanPromoCode' and method 'onButtonClicked'");
    target.clickHereToScanPromoCode = Utils.castView(view, R.id.btn_click_here_to_scan_promo_code, "field 'clickHereToScanPromoCode'", Button.class);
    btnClickHereToScanPromoCodeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Kept as a plain View, so no type is checked.
    target.dottedRectangle = Utils.findRequiredView(source, R.id.v_dotted_rectangle, "field 'dottedRectangle'");
    target.groupClickHereToScanPromoCodeAndTextBelow = Utils.findRequiredViewAsType(source, R.id.group_click_here_to_scan_promo_code_and_text_below, "field 'groupClickHereToScanPromoCodeAndTextBelow'", Group.class);
    target.groupTypePromoCodeManually = Utils.findRequiredViewAsType(source, R.id.group_type_promo_code_manually, "field 'groupTypePromoCodeManually'", Group.class);
    target.groupEnableCameraButton = Utils.findRequiredViewAsType(source, R.id.group_enable_camera_button, "field 'groupEnableCameraButton'", Group.class);
    target.groupGreenCheckBoxes = Utils.findRequiredViewAsType(source, R.id.group_green_check_boxes, "field 'groupGreenCheckBoxes'", Group.class);
    target.groupCameraIsEnabled = Utils.findRequiredViewAsType(source, R.id.group_camera_is_enabled, "field 'groupCameraIsEnabled'", Group.class);
    // This view gets a listener but no field, so only the method appears in its description.
    view = Utils.findRequiredView(source, R.id.tv_enable_camera, "method 'onButtonClicked'");
    tvEnableCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lightning, "method 'onButtonClicked'");
    ivLightningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onButtonClicked'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are released so it no longer holds these views.
    target.qrScanner = null;
    target.promoCode = null;
    target.clickHereToScanPromoCode = null;
    target.dottedRectangle = null;
    target.groupClickHereToScanPromoCodeAndTextBelow = null;
    target.groupTypePromoCodeManually = null;
    target.groupEnableCameraButton = null;
    target.groupGreenCheckBoxes = null;
    target.groupCameraIsEnabled = null;

    ((TextView) promoCodeView).setOnEditorActionListener(null);
    promoCodeView = null;
    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    btnClickHereToScanPromoCodeView.setOnClickListener(null);
    btnClickHereToScanPromoCodeView = null;
    tvEnableCameraView.setOnClickListener(null);
    tvEnableCameraView = null;
    ivLightningView.setOnClickListener(null);
    ivLightningView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvEnterCodeManuallyView.setOnClickListener(null);
    tvEnterCodeManuallyView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
