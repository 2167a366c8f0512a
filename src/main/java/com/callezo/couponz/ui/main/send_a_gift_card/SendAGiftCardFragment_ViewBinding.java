/*
 * Connects the gift card form's layout to its fragment. The constructor finds each required view
 * by id and assigns the typed fields. It routes four of them (schedule, help icon, back arrow and
 * purchase) through one onButtonClicked handler, which tells them apart by id. The text inputs,
 * container and price field get no listener. unbind clears both the fragment's fields and the
 * listeners, and it may run only once.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

/**
 * Holds the fragment only between construction and unbind, plus the four clicked views so that
 * their listeners can be detached.
 */
public class SendAGiftCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SendAGiftCardFragment target;

  /**
   * Separate references to the clicked views, because unbind detaches their listeners after the
   * fragment's own fields have been nulled.
   */
  private View tvScheduleThisGiftView;

  private View ivQuestionMarkView;

  private View ivArrowBackView;

  private View tvPurchaseGiftCardView;

  @UiThread
  public SendAGiftCardFragment_ViewBinding(final SendAGiftCardFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id. castView then checks that the view really
    // is a TextView, so a changed view type also fails here.
    view = Utils.findRequiredView(source, R.id.tv_schedule_this_gift, "field 'tvScheduleThisGift' and method 'onButtonClicked'");
    target.tvScheduleThisGift = Utils.castView(view, R.id.tv_schedule_this_gift, "field 'tvScheduleThisGift'", TextView.class);
    tvScheduleThisGiftView = view;
    // Debounced: repeat taps before the next frame reach onButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'ivQuestionMark' and method 'onButtonClicked'");
    target.ivQuestionMark = Utils.castView(view, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
    ivQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_gift_card, "field 'tvPurchaseGiftCard' and method 'onButtonClicked'");
    target.tvPurchaseGiftCard = Utils.castView(view, R.id.tv_purchase_gift_card, "field 'tvPurchaseGiftCard'", TextView.class);
    tvPurchaseGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // These eight views are only read by the fragment, so each is fetched and cast in one step and
    // no view reference is kept.
    target.etChooseLocation = Utils.findRequiredViewAsType(source, R.id.et_choose_location, "field 'etChooseLocation'", EditText.class);
    target.etChooseBusiness = Utils.findRequiredViewAsType(source, R.id.et_choose_business, "field 'etChooseBusiness'", EditText.class);
    target.etChooseStore = Utils.findRequiredViewAsType(source, R.id.et_choose_store, "field 'etChooseStore'", EditText.class);
    target.epnvEmailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.epnv_email_or_phone_number, "field 'epnvEmailOrPhoneNumber'", EmailOrPhoneNumberView.class);
    target.etRecipientsName = Utils.findRequiredViewAsType(source, R.id.et_recipient_s_name, "field 'etRecipientsName'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.etPriceValue = Utils.findRequiredViewAsType(source, R.id.et_price_value, "field 'etPriceValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAGiftCardFragment target = this.target;
    // Calling unbind twice throws instead of reaching the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScheduleThisGift = null;
    target.ivQuestionMark = null;
    target.ivArrowBack = null;
    target.tvPurchaseGiftCard = null;
    target.etChooseLocation = null;
    target.etChooseBusiness = null;
    target.etChooseStore = null;
    target.epnvEmailOrPhoneNumber = null;
    target.etRecipientsName = null;
    target.etMessage = null;
    target.clContainer = null;
    target.etPriceValue = null;

    // Listeners are removed after the fields are nulled; they capture the fragment, so leaving
    // them set would keep it reachable from the views.
    tvScheduleThisGiftView.setOnClickListener(null);
    tvScheduleThisGiftView = null;
    ivQuestionMarkView.setOnClickListener(null);
    ivQuestionMarkView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvPurchaseGiftCardView.setOnClickListener(null);
    tvPurchaseGiftCardView = null;
  }
}
