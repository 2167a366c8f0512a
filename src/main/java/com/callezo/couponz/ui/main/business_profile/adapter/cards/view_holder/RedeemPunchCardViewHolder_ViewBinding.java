/*
 * Wires RedeemPunchCardViewHolder's fields to the views in its row and later releases them. The
 * constructor first lets the base binding fill the inherited fields, then finds each view by id
 * and fails if any view is missing or has the wrong class. unbind nulls these fields and then
 * defers to the base, and it is allowed only once.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;

public class RedeemPunchCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private RedeemPunchCardViewHolder target;

  @UiThread
  public RedeemPunchCardViewHolder_ViewBinding(RedeemPunchCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvRedeemCard = Utils.findRequiredViewAsType(source, R.id.tv_redeem_card, "field 'tvRedeemCard'", TextView.class);
    target.slStamps = Utils.findRequiredViewAsType(source, R.id.sl_stamps, "field 'slStamps'", StampsLayout.class);
  }

  @Override
  public void unbind() {
    RedeemPunchCardViewHolder target = this.target;
    // The target is already null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvRedeemCard = null;
    target.slStamps = null;

    super.unbind();
  }
}
