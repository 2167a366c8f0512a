/*
 * Connects the fragment's list field to its view and clears it again. The constructor looks up the
 * RecyclerView by id in the given root and fails if it is missing or of another type; unbind nulls
 * the field.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class GiftCardsFragment_ViewBinding implements Unbinder {
  private GiftCardsFragment target;

  @UiThread
  public GiftCardsFragment_ViewBinding(GiftCardsFragment target, View source) {
    this.target = target;

    target.rvGiftCardList = Utils.findRequiredViewAsType(source, R.id.rv_gift_card_list, "field 'rvGiftCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardsFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGiftCardList = null;
  }
}
