/*
 * Binds the verify-now label on top of the base views, and on unbind clears it before the base
 * fields.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LoggedOutCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {

  private LoggedOutCardViewHolder target;

  @UiThread
  public LoggedOutCardViewHolder_ViewBinding(LoggedOutCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvVerifyNow = Utils.findRequiredViewAsType(source, R.id.tv_verify_now, "field 'tvVerifyNow'", TextView.class);
  }

  @Override
  public void unbind() {
    LoggedOutCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyNow = null;

    super.unbind();
  }
}
