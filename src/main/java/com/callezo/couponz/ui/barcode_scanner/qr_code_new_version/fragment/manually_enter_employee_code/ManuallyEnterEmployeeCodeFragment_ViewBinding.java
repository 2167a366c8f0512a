/*
 * Connects the fragment's view fields to layout views by id and sends clicks on the back arrow,
 * enable-camera and submit views to target.onButtonClicked with the clicked view. The constructor
 * does all lookups at once, and each findRequired call fails if its id is absent from the source
 * hierarchy. unbind nulls the fields and removes the listeners, and may run only once.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ManuallyEnterEmployeeCodeFragment_ViewBinding implements Unbinder {
  private ManuallyEnterEmployeeCodeFragment target;

  /**
   * The clickable views are kept here as well as on the target so that unbind can still remove
   * their listeners after the target's fields are cleared.
   */
  private View ivArrowBackView;

  private View tvEnableCameraView;

  private View tvSubmitView;

  public ManuallyEnterEmployeeCodeFragment_ViewBinding(
      final ManuallyEnterEmployeeCodeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    // A debouncing listener drops rapid repeat taps, so one tap gives one onButtonClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // This view and the ones bound after it without a listener are field bindings only, with no
    // click handling.
    target.tvManuallyEnterEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tv_manually_enter_employee_code, "field 'tvManuallyEnterEmployeeCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enable_camera, "field 'tvEnableCamera' and method 'onButtonClicked'");
    target.tvEnableCamera = Utils.castView(view, R.id.tv_enable_camera, "field 'tvEnableCamera'", TextView.class);
    tvEnableCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.tvStampOrPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_stamp_or_price_value, "field 'tvStampOrPriceValue'", TextView.class);
    target.tvWillBeAddedTo = Utils.findRequiredViewAsType(source, R.id.tv_will_be_added_to, "field 'tvWillBeAddedTo'", TextView.class);
    target.etEnterEmployeeCode = Utils.findRequiredViewAsType(source, R.id.et_enter_employee_code, "field 'etEnterEmployeeCode'", EditText.class);
    target.etEnterCheckNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_check_number, "field 'etEnterCheckNumber'", EditText.class);
    // Submit has no field on the target; it exists only as a click source, so this binding class
    // alone holds it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onButtonClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManuallyEnterEmployeeCodeFragment target = this.target;
    // Clearing this.target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowBack = null;
    target.tvManuallyEnterEmployeeCode = null;
    target.tvEnableCamera = null;
    target.tvStampOrPriceValue = null;
    target.tvWillBeAddedTo = null;
    target.etEnterEmployeeCode = null;
    target.etEnterCheckNumber = null;

    // Removing the listeners drops the lambdas that reference target, so the views no longer hold
    // the fragment.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvEnableCameraView.setOnClickListener(null);
    tvEnableCameraView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
