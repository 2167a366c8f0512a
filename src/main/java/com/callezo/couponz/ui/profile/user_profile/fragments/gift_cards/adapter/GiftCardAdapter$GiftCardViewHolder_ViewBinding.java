/*
 * Fills the gift card row holder's four view fields from the inflated row and clears them again on
 * unbind. Each lookup is required, so a row layout that lacks one of these ids, or holds a
 * different view type there, fails at construction.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class GiftCardAdapter$GiftCardViewHolder_ViewBinding implements Unbinder {
  private GiftCardAdapter.GiftCardViewHolder target;

  @UiThread
  public GiftCardAdapter$GiftCardViewHolder_ViewBinding(GiftCardAdapter.GiftCardViewHolder target,
      View source) {
    this.target = target;

    target.ivCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_card_background, "field 'ivCardBackground'", ImageView.class);
    target.ivBgCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_card_curve, "field 'ivBgCardCurve'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardAdapter.GiftCardViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBackground = null;
    target.ivBgCardCurve = null;
    target.ivLogo = null;
    target.tvPriceValue = null;
  }
}
