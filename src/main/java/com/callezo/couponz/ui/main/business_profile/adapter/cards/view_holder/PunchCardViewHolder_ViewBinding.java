/*
 * Connects PunchCardViewHolder's view fields to the views in its row layout and later detaches
 * them. The constructor lets the base binding fill the inherited fields first, then looks up each
 * view by id and fails if a view is missing or has another type. unbind clears this class's fields
 * before handing over to the base, and it may run only once.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;

public class PunchCardViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private PunchCardViewHolder target;

  @UiThread
  public PunchCardViewHolder_ViewBinding(PunchCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", ConstraintLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvStampCard = Utils.findRequiredViewAsType(source, R.id.tv_stamp_card, "field 'tvStampCard'", TextView.class);
    target.slStamps = Utils.findRequiredViewAsType(source, R.id.sl_stamps, "field 'slStamps'", StampsLayout.class);
  }

  @Override
  public void unbind() {
    PunchCardViewHolder target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCardContainer = null;
    target.tvCardName = null;
    target.tvStampCard = null;
    target.slStamps = null;

    super.unbind();
  }
}
