/*
 * Attaches RedeemCreditPunchCardViewHolder's row views to its fields and detaches them again. The
 * base binding runs first for the inherited fields, then each view is found by id, and the lookup
 * fails if a view is absent or has an unexpected type. unbind nulls these fields, then calls the
 * base unbind.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class RedeemCreditPunchCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private RedeemCreditPunchCardViewHolder target;

  @UiThread
  public RedeemCreditPunchCardViewHolder_ViewBinding(RedeemCreditPunchCardViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    target.tvRedeemCard = Utils.findRequiredViewAsType(source, R.id.tv_redeem_card, "field 'tvRedeemCard'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemCreditPunchCardViewHolder target = this.target;
    // Guards against a second unbind, which throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvMoneyValue = null;
    target.tvRedeemCard = null;

    super.unbind();
  }
}
