/*
 * Binds the views of a loyalty card fragment's layout to fields on that fragment, then releases
 * them. The constructor looks up each view by id under the given root view and stores it in the
 * matching field of the target. unbind nulls those same fields and the stored target, so each
 * binding object can be unbound only once.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.FontTextView;

public class LoyaltyParentFragment_ViewBinding implements Unbinder {
  private LoyaltyParentFragment target;

  public LoyaltyParentFragment_ViewBinding(LoyaltyParentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.loyalty_card_description, "field 'cardDescription'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.loyalty_card_status, "field 'statusTextView'", TextView.class);
    target.bottomButtonText = Utils.findRequiredViewAsType(source, R.id.loyalty_bottom_button_text, "field 'bottomButtonText'", TextView.class);
    target.membershipStartDate = Utils.findRequiredViewAsType(source, R.id.membership_start_date, "field 'membershipStartDate'", TextView.class);
    // These three fields take a plain View, so the lookup checks only that the id exists and does
    // no cast.
    target.bottomContainer = Utils.findRequiredView(source, R.id.loyalty_bottom_button, "field 'bottomContainer'");
    target.infoButton = Utils.findRequiredView(source, R.id.info_button, "field 'infoButton'");
    target.cardBackground = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground'");
    target.loyaltyCardName = Utils.findRequiredViewAsType(source, R.id.loyalty_card_name, "field 'loyaltyCardName'", FontTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyParentFragment target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDescription = null;
    target.statusTextView = null;
    target.bottomButtonText = null;
    target.membershipStartDate = null;
    target.bottomContainer = null;
    target.infoButton = null;
    target.cardBackground = null;
    target.loyaltyCardName = null;
  }
}
