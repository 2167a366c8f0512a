/*
 * Holder for a card type that adds no views or behavior. Its bind only runs the base binding of
 * description, info handlers and images.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;

public class MembershipCardViewHolder extends BaseViewHolder {

    public MembershipCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseCard card) {
        super.bind(card);
    }
}
