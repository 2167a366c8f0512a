/*
 * Connects each view field of the amount fragment to its view by id inside the given root, and
 * clears the fields again on unbind. The constructor lets the parent binding fill the inherited
 * fields first. unbind works in the reverse order, clearing this class's fields before the
 * parent's.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LoyaltyCardAmountFragment_ViewBinding extends LoyaltyParentFragment_ViewBinding {
  private LoyaltyCardAmountFragment target;

  public LoyaltyCardAmountFragment_ViewBinding(LoyaltyCardAmountFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and checked against the expected type, so binding fails if the
    // layout lacks one of these ids or uses another view class there.
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
    target.textInAmountCard = Utils.findRequiredViewAsType(source, R.id.text_in_amount_card, "field 'textInAmountCard'", TextView.class);
    target.addToCardLabel = Utils.findRequiredViewAsType(source, R.id.all_count_text, "field 'addToCardLabel'", TextView.class);
    target.toGoText = Utils.findRequiredViewAsType(source, R.id.all_count_text_label, "field 'toGoText'", TextView.class);
    target.redeemContainer = Utils.findRequiredViewAsType(source, R.id.loyalty_card_amount_redeem_container, "field 'redeemContainer'", LinearLayout.class);
    target.notRedeemContainer = Utils.findRequiredViewAsType(source, R.id.loyalty_card_amount_not_redeem_container, "field 'notRedeemContainer'", LinearLayout.class);
    target.redeemSum = Utils.findRequiredViewAsType(source, R.id.reedem_sum, "field 'redeemSum'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyCardAmountFragment target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
    target.textInAmountCard = null;
    target.addToCardLabel = null;
    target.toGoText = null;
    target.redeemContainer = null;
    target.notRedeemContainer = null;
    target.redeemSum = null;

    super.unbind();
  }
}
