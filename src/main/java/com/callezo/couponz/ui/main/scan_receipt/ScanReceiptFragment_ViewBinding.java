/*
 * Binds the scan-receipt fragment's views by id and wires three click handlers, then undoes all of
 * it in unbind. The constructor must run after the layout exists, because each required lookup
 * throws if its id is missing from the source view; the quoted strings only label that error. The
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class ScanReceiptFragment_ViewBinding implements Unbinder {
  private ScanReceiptFragment target;

  private View view7f0a012a;

  private View view7f0a02d4;

  private View view7f0a05d8;

  public ScanReceiptFragment_ViewBinding(final ScanReceiptFragment target, View source) {
    this.target = target;

    View view;
    target.receiptImage = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'receiptImage'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'subtotal'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
    target.receiptNumber = Utils.findRequiredViewAsType(source, R.id.tv_receipt_number, "field 'receiptNumber'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'submit'", TextView.class);
    // One view is both the scanCode field and the scan click target, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.btn_click_here_to_scan_promo_code, "field 'scanCode' and method 'onScanReceiptClicked'");
    target.scanCode = Utils.castView(view, R.id.btn_click_here_to_scan_promo_code, "field 'scanCode'", TextView.class);
    view7f0a012a = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanReceiptClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.fl_progress_container, "field 'progress'", FrameLayout.class);
    // The back arrow and the help link get listeners only; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onBackClicked'");
    view7f0a02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need_help, "method 'onNeedHelpClicked'");
    view7f0a05d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanReceiptFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch any repeat call.
    this.target = null;

    target.receiptImage = null;
    target.time = null;
    target.subtotal = null;
    target.total = null;
    target.receiptNumber = null;
    target.submit = null;
    target.scanCode = null;
    target.progress = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a05d8.setOnClickListener(null);
    view7f0a05d8 = null;
  }
}
