/*
 * Connects the text fragment's info texts, date texts and date row views by id after the parent
 * binding fills the inherited fields. On unbind it clears them before the parent's fields, and a
 * second unbind throws.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LoyaltyCardTextFragment_ViewBinding extends LoyaltyParentFragment_ViewBinding {
  private LoyaltyCardTextFragment target;

  public LoyaltyCardTextFragment_ViewBinding(LoyaltyCardTextFragment target, View source) {
    super(target, source);

    this.target = target;

    // Binding fails if any of these ids is missing or does not hold a TextView.
    target.textInfo1 = Utils.findRequiredViewAsType(source, R.id.loyalty_card_info_1, "field 'textInfo1'", TextView.class);
    target.textInfo2 = Utils.findRequiredViewAsType(source, R.id.loyalty_card_info_2, "field 'textInfo2'", TextView.class);
    target.activeFromText = Utils.findRequiredViewAsType(source, R.id.active_from_date, "field 'activeFromText'", TextView.class);
    target.activeUntilText = Utils.findRequiredViewAsType(source, R.id.active_until_date, "field 'activeUntilText'", TextView.class);
    // The two date rows are plain View fields, so they are looked up as required views without a
    // type check.
    target.activeFromView = Utils.findRequiredView(source, R.id.active_from, "field 'activeFromView'");
    target.activeUntilView = Utils.findRequiredView(source, R.id.active_until, "field 'activeUntilView'");
  }

  @Override
  public void unbind() {
    LoyaltyCardTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo1 = null;
    target.textInfo2 = null;
    target.activeFromText = null;
    target.activeUntilText = null;
    target.activeFromView = null;
    target.activeUntilView = null;

    super.unbind();
  }
}
