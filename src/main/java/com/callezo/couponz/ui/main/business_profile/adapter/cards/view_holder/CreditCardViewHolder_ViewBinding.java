/*
 * Extends the base binding with the credit card row's views. The super constructor first fills the
 * shared fields, then this constructor fills the card container, the name, the money texts and the
 * add-credit label.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class CreditCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {

  /**
   * Kept apart from the base binding's own target, so each level clears its own fields.
   */
  private CreditCardViewHolder target;

  @UiThread
  public CreditCardViewHolder_ViewBinding(CreditCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvMoneyTitleData = Utils.findRequiredViewAsType(source, R.id.tv_money_title_data, "field 'tvMoneyTitleData'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    target.tvMoneyToGo = Utils.findRequiredViewAsType(source, R.id.tv_money_to_go, "field 'tvMoneyToGo'", TextView.class);
    target.tvAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_add_credits, "field 'tvAddCredits'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a repeated unbind fail at the check above.
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvMoneyTitleData = null;
    target.tvMoneyValue = null;
    target.tvMoneyToGo = null;
    target.tvAddCredits = null;

    // The base fields are cleared last by the super call, which also runs its own repeat check.
    super.unbind();
  }
}
