/*
 * Connects a BalancesFragment to its inflated layout. The constructor looks up each view by
 * resource id under the source view, casts it to the expected widget type and stores it in the
 * fragment's fields, and attaches debounced click listeners to five of them that all route to the
 * fragment's onButtonClicked. unbind reverses this by nulling the fragment's fields, detaching the
 * listeners and dropping its own references, and it may be called only once per binding.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BalancesFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields. It is set to null on unbind, which is how a
   * second unbind call is detected.
   */
  private BalancesFragment target;

  /**
   * Each of these five references keeps a clickable view so that unbind can still remove its
   * listener after the fragment's own field has been nulled.
   */
  private View ivArrowBackView;

  private View ivGiftCardQuestionMarkView;

  private View tvRedeemGiftCardView;

  private View ivStoreCreditQuestionMarkView;

  private View tvRedeemStoreCreditCardView;

  /**
   * source must be the root that contains every id below. A missing id makes the lookup throw, and
   * the quoted description string names the affected field and method in that error.
   */
  public BalancesFragment_ViewBinding(final BalancesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    // castView fails with an error naming this field if the view found under this id is not an
    // ImageView.
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap does not call onButtonClicked twice. The fragment receives the clicked view and
    // has to tell the five buttons apart by id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Views without click handling use the combined find-and-cast helper and are not kept in a
    // field here, because unbind only needs to null them on the fragment.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rlGiftCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_gift_card_container, "field 'rlGiftCardContainer'", RelativeLayout.class);
    target.ivGiftCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_background, "field 'ivGiftCardBackground'", ImageView.class);
    target.ivBgGiftCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_gift_card_curve, "field 'ivBgGiftCardCurve'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_gift_card_question_mark, "field 'ivGiftCardQuestionMark' and method 'onButtonClicked'");
    target.ivGiftCardQuestionMark = Utils.castView(view, R.id.iv_gift_card_question_mark, "field 'ivGiftCardQuestionMark'", ImageView.class);
    ivGiftCardQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.ivGiftCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_logo, "field 'ivGiftCardLogo'", ImageView.class);
    target.tvGiftCardMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_money_value, "field 'tvGiftCardMoneyValue'", TextView.class);
    target.tvGiftCardComment = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_comment, "field 'tvGiftCardComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_gift_card, "field 'tvRedeemGiftCard' and method 'onButtonClicked'");
    target.tvRedeemGiftCard = Utils.castView(view, R.id.tv_redeem_gift_card, "field 'tvRedeemGiftCard'", TextView.class);
    tvRedeemGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The store-credit card block repeats the gift-card layout: container, background, curve
    // image, help icon, logo, amount, comment and redeem button.
    target.rlStoreCreditCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_store_credit_card_container, "field 'rlStoreCreditCardContainer'", RelativeLayout.class);
    target.ivStoreCreditCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_store_credit_card_background, "field 'ivStoreCreditCardBackground'", ImageView.class);
    target.ivBgCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_card_curve, "field 'ivBgCardCurve'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_credit_card_question_mark, "field 'ivStoreCreditQuestionMark' and method 'onButtonClicked'");
    target.ivStoreCreditQuestionMark = Utils.castView(view, R.id.iv_store_credit_card_question_mark, "field 'ivStoreCreditQuestionMark'", ImageView.class);
    ivStoreCreditQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.ivStoreCreditCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_credit_card_logo, "field 'ivStoreCreditCardLogo'", ImageView.class);
    target.tvStoreCreditCardMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_store_credit_card_money_value, "field 'tvStoreCreditCardMoneyValue'", TextView.class);
    target.tvStoreCreditCardComment = Utils.findRequiredViewAsType(source, R.id.tv_store_credit_card_comment, "field 'tvStoreCreditCardComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_store_credit_card, "field 'tvRedeemStoreCreditCard' and method 'onButtonClicked'");
    target.tvRedeemStoreCreditCard = Utils.castView(view, R.id.tv_redeem_store_credit_card, "field 'tvRedeemStoreCreditCard'", TextView.class);
    tvRedeemStoreCreditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalancesFragment target = this.target;
    // A second call finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowBack = null;
    target.tvCompanyName = null;
    target.tvStoreName = null;
    target.rlGiftCardContainer = null;
    target.ivGiftCardBackground = null;
    target.ivBgGiftCardCurve = null;
    target.ivGiftCardQuestionMark = null;
    target.ivGiftCardLogo = null;
    target.tvGiftCardMoneyValue = null;
    target.tvGiftCardComment = null;
    target.tvRedeemGiftCard = null;
    target.rlStoreCreditCardContainer = null;
    target.ivStoreCreditCardBackground = null;
    target.ivBgCardCurve = null;
    target.ivStoreCreditQuestionMark = null;
    target.ivStoreCreditCardLogo = null;
    target.tvStoreCreditCardMoneyValue = null;
    target.tvStoreCreditCardComment = null;
    target.tvRedeemStoreCreditCard = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, and
    // leaving them on the views would keep the fragment reachable from its layout.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivGiftCardQuestionMarkView.setOnClickListener(null);
    ivGiftCardQuestionMarkView = null;
    tvRedeemGiftCardView.setOnClickListener(null);
    tvRedeemGiftCardView = null;
    ivStoreCreditQuestionMarkView.setOnClickListener(null);
    ivStoreCreditQuestionMarkView = null;
    tvRedeemStoreCreditCardView.setOnClickListener(null);
    tvRedeemStoreCreditCardView = null;
  }
}
