/*
 * Binds a CardViewHolder's view fields to views found by id in a source view, and clears them
 * again. The constructor fills each field once, and unbind nulls the same fields and the stored
 * target, so it works only once per binding.
 */
package com.callezo.couponz.ui.main.home.adapter.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a second unbind is detected.
   */
  private CardViewHolder target;

  @UiThread
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type, so the layout must hold all ten ids.
    target.clContainerCard = Utils.findRequiredViewAsType(source, R.id.cl_container_card, "field 'clContainerCard'", ConstraintLayout.class);
    target.ivCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_card_background, "field 'ivCardBackground'", ImageView.class);
    // The field ivCardCurve is bound to the id iv_bg_card_curve, whose name does not follow the
    // field's.
    target.ivCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_card_curve, "field 'ivCardCurve'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvStoreNameAndPriceRating = Utils.findRequiredViewAsType(source, R.id.tv_store_name_and_price_rating, "field 'tvStoreNameAndPriceRating'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.clContainerCard = null;
    target.ivCardBackground = null;
    target.ivCardCurve = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.rbRating = null;
    target.tvStoreNameAndPriceRating = null;
    target.tvProgress = null;
    target.tvPriceValue = null;
    target.tvSeeMore = null;
  }
}
