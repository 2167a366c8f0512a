/*
 * Connects the items fragment's list view by id after the parent binding fills the inherited
 * fields. On unbind it clears the list view before the parent's fields, and a second unbind
 * throws.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LoyaltyCardItemsFragment_ViewBinding extends LoyaltyParentFragment_ViewBinding {
  private LoyaltyCardItemsFragment target;

  public LoyaltyCardItemsFragment_ViewBinding(LoyaltyCardItemsFragment target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so binding fails if the layout lacks list_of_items or has another
    // view type there.
    target.itemsListView = Utils.findRequiredViewAsType(source, R.id.list_of_items, "field 'itemsListView'", ListView.class);
  }

  @Override
  public void unbind() {
    LoyaltyCardItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsListView = null;

    super.unbind();
  }
}
