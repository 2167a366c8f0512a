/*
 * Binds views from a source view tree into fields of a GiftCardConfirmFragment and wires the back
 * arrow and the pay button to its onButtonClicked. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may be called only once per
 * binding; a second call throws.
 */
package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class GiftCardConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GiftCardConfirmFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field for this view is
   * cleared separately.
   */
  private View ivArrowBackView;

  private View tvPayForCardView;

  @UiThread
  public GiftCardConfirmFragment_ViewBinding(final GiftCardConfirmFragment target, View source) {
    this.target = target;

    // The description string goes into the exception message if the view is missing or not a
    // LinearLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    // The description names both the field and the method because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, which is how one method can serve both the back
        // arrow and the pay button.
        target.onButtonClicked(p0);
      }
    });
    target.ivGiftCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_background, "field 'ivGiftCardBackground'", ImageView.class);
    target.ivBgGiftCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_gift_card_curve, "field 'ivBgGiftCardCurve'", ImageView.class);
    target.ivGiftCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_logo, "field 'ivGiftCardLogo'", ImageView.class);
    target.tvGiftCardMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_money_value, "field 'tvGiftCardMoneyValue'", TextView.class);
    target.tvGiftCardComment = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_comment, "field 'tvGiftCardComment'", TextView.class);
    target.etEmailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_email_or_phone_number, "field 'etEmailOrPhoneNumber'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCardExpiredDate = Utils.findRequiredViewAsType(source, R.id.et_card_expired_date, "field 'etCardExpiredDate'", EditText.class);
    target.etCardCvc = Utils.findRequiredViewAsType(source, R.id.et_card_cvc, "field 'etCardCvc'", EditText.class);
    target.etCardBillingZip = Utils.findRequiredViewAsType(source, R.id.et_card_billing_zip, "field 'etCardBillingZip'", EditText.class);
    target.etYourPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_your_phone_number, "field 'etYourPhoneNumber'", EditText.class);
    // Bound the same way as the back arrow: one lookup sets the field, is kept for unbind, and
    // gets the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_for_card, "field 'tvPayForCard' and method 'onButtonClicked'");
    target.tvPayForCard = Utils.castView(view, R.id.tv_pay_for_card, "field 'tvPayForCard'", TextView.class);
    tvPayForCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardConfirmFragment target = this.target;
    // Reading the field into a local and nulling it first means a second call fails here instead
    // of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.llContainer = null;
    target.ivArrowBack = null;
    target.ivGiftCardBackground = null;
    target.ivBgGiftCardCurve = null;
    target.ivGiftCardLogo = null;
    target.tvGiftCardMoneyValue = null;
    target.tvGiftCardComment = null;
    target.etEmailOrPhoneNumber = null;
    target.etCardNumber = null;
    target.etCardExpiredDate = null;
    target.etCardCvc = null;
    target.etCardBillingZip = null;
    target.etYourPhoneNumber = null;
    target.tvPayForCard = null;

    // The anonymous listeners capture the fragment, so detaching them also stops the views from
    // holding on to it.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvPayForCardView.setOnClickListener(null);
    tvPayForCardView = null;
  }
}
