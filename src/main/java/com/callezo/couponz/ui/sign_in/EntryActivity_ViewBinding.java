/*
 * Connects EntryActivity to its layout by assigning its four view fields and sending clicks from
 * four views to onButtonClick. The QR-code image is only looked up and typed and gets no listener.
 * The create-account view gets a listener but fills no field. Each view that gets a listener is
 * also kept privately so unbind() can detach it. unbind() may run only once.
 */
package com.callezo.couponz.ui.sign_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  private View view7f0b0166;

  private View view7f0b00fb;

  private View view7f0b0114;

  private View view7f0b016e;

  public EntryActivity_ViewBinding(EntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'signIn' and method 'onButtonClick'");
    target.signIn = Utils.castView(view, R.id.tv_sign_in, "field 'signIn'", TextView.class);
    view7f0b0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promo_code, "field 'promoCode' and method 'onButtonClick'");
    target.promoCode = Utils.castView(view, R.id.ll_promo_code, "field 'promoCode'", LinearLayout.class);
    view7f0b00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The image view has no listener, so it is not kept in a private field and unbind() only nulls
    // the activity's reference to it.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_have_a_receipt, "field 'haveAReceipt' and method 'onButtonClick'");
    target.haveAReceipt = Utils.castView(view, R.id.tv_have_a_receipt, "field 'haveAReceipt'", TextView.class);
    view7f0b0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The activity has no field for this view, so it is only looked up for its listener, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onButtonClick'");
    view7f0b016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntryActivity target = this.target;
    // Calling unbind() again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signIn = null;
    target.promoCode = null;
    target.qrCode = null;
    target.haveAReceipt = null;

    // All four saved views lose their click listeners, so none of them keeps a reference to the
    // activity.
    view7f0b0166.setOnClickListener(null);
    view7f0b0166 = null;
    view7f0b00fb.setOnClickListener(null);
    view7f0b00fb = null;
    view7f0b0114.setOnClickListener(null);
    view7f0b0114 = null;
    view7f0b016e.setOnClickListener(null);
    view7f0b016e = null;
  }
}
