/*
 * Fills a StampViewHolder's cmvStamp field with the StampView whose id is iv_stamp_item when the
 * holder is created, and clears that field on unbind. A second unbind throws IllegalStateException
 * because the first one nulls the target reference.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.stamp.recycler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampView;

public class StampAdapter$StampViewHolder_ViewBinding implements Unbinder {
  private StampAdapter.StampViewHolder target;

  public StampAdapter$StampViewHolder_ViewBinding(StampAdapter.StampViewHolder target, View source) {
    this.target = target;

    target.cmvStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp_item, "field 'cmvStamp'", StampView.class);
  }

  @Override
  public void unbind() {
    StampAdapter.StampViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmvStamp = null;
  }
}
