/*
 * Looks up the base holder's views in the row, assigns them to its fields, and clears them again
 * on unbind. Subclass bindings call this constructor first and this unbind last.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BaseViewHolder_ViewBinding implements Unbinder {

  private BaseViewHolder target;

  @UiThread
  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type. The quoted field
    // name is used in that error.
    target.ivQuestionMark = Utils.findRequiredViewAsType(source, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
    target.tvCardDescription = Utils.findRequiredViewAsType(source, R.id.tv_card_description, "field 'tvCardDescription'", TextView.class);
    target.ivCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_card_background, "field 'ivCardBackground'", ImageView.class);
    // An optional lookup leaves ivBgCardCurve null when the row has no such view, instead of
    // throwing.
    target.ivBgCardCurve = Utils.findOptionalViewAsType(source, R.id.iv_bg_card_curve, "field 'ivBgCardCurve'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseViewHolder target = this.target;
    // Unbinding a second time throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionMark = null;
    target.tvCardDescription = null;
    target.ivCardBackground = null;
    target.ivBgCardCurve = null;
  }
}
