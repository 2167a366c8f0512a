/*
 * Adds the stamp card row's views to the base binding: the container, the name, the stamp-card
 * label and the StampsLayout, which must have that type or the lookup fails.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;

public class CreditPunchCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {

  private CreditPunchCardViewHolder target;

  @UiThread
  public CreditPunchCardViewHolder_ViewBinding(CreditPunchCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvStampCard = Utils.findRequiredViewAsType(source, R.id.tv_stamp_card, "field 'tvStampCard'", TextView.class);
    target.slStamps = Utils.findRequiredViewAsType(source, R.id.sl_stamps, "field 'slStamps'", StampsLayout.class);
  }

  @Override
  public void unbind() {
    CreditPunchCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a repeated unbind throw above.
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvStampCard = null;
    target.slStamps = null;

    // Base fields are cleared after this class's own fields.
    super.unbind();
  }
}
