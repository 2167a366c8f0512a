/*
 * Links RewardCardViewHolder's fields to its row views and unlinks them later. The base binding
 * fills the inherited fields first, then each view is looked up by id and the lookup fails if a
 * view is missing or has another type. unbind clears these fields before the base clears its own.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class RewardCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private RewardCardViewHolder target;

  @UiThread
  public RewardCardViewHolder_ViewBinding(RewardCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    target.tvRedeemCard = Utils.findRequiredViewAsType(source, R.id.tv_redeem_card, "field 'tvRedeemCard'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardCardViewHolder target = this.target;
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvMoneyValue = null;
    target.tvRedeemCard = null;

    super.unbind();
  }
}
