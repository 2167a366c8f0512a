/*
 * Binds the stamp dialog's container, OK button and stamp list from the inflated view onto
 * StampDialogFragment's fields, and routes OK clicks to onOkClicked. On unbind it clears those
 * fields and the button's listener.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.stamp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.callezo.couponz.R;

public class StampDialogFragment_ViewBinding implements Unbinder {
  private StampDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View tvOkView;

  public StampDialogFragment_ViewBinding(final StampDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rlStampDialogContainer = Utils.findRequiredViewAsType(source, R.id.rl_stamp_dialog_container, "field 'rlStampDialogContainer'", RelativeLayout.class);
    // Throws if the layout lacks tv_ok, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onOkClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
    target.rvStampList = Utils.findRequiredViewAsType(source, R.id.rv_stamp_list, "field 'rvStampList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StampDialogFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStampDialogContainer = null;
    target.tvOk = null;
    target.rvStampList = null;

    // Removing the listener stops the view holding the anonymous listener, which captures the
    // fragment.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
