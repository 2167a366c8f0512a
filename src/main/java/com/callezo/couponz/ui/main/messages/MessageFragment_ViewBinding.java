/*
 * Connects a MessageFragment to the views of its inflated layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the fragment. It also sends clicks on
 * four views to the fragment's onButtonClick. Those four views are also kept in fields here so
 * that unbind can detach their listeners later. Construction runs on the UI thread with the layout
 * already inflated into source, and unbind clears every reference and may run only once per
 * binding.
 */
package com.callezo.couponz.ui.main.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null and uses that null to reject a second
   * call.
   */
  private MessageFragment target;

  /**
   * Back-arrow view, kept only so that unbind can remove its click listener. The next three fields
   * do the same for the background image, the redeem text and the question-mark icon.
   */
  private View view7f0a02d4;

  private View view7f0a02d8;

  private View view7f0a05ed;

  private View view7f0a0304;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and method, so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClick'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    view7f0a02d4 = view;
    // DebouncingOnClickListener holds back further clicks until the main thread re-enables it
    // after the current one, so a quick double tap reaches onButtonClick once. Each of the four
    // listeners passes the clicked view, so one handler serves them all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background_image, "field 'ivBackgroundImage' and method 'onButtonClick'");
    target.ivBackgroundImage = Utils.castView(view, R.id.iv_background_image, "field 'ivBackgroundImage'", ImageView.class);
    view7f0a02d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step. If the view's type differs
    // from the requested class, the cast throws.
    target.clContainerCard = Utils.findRequiredViewAsType(source, R.id.cl_container_card, "field 'clContainerCard'", ConstraintLayout.class);
    target.ivCardBackground = Utils.findRequiredViewAsType(source, R.id.iv_card_background, "field 'ivCardBackground'", ImageView.class);
    target.ivBgCardCurve = Utils.findRequiredViewAsType(source, R.id.iv_bg_card_curve, "field 'ivBgCardCurve'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.tvToEmail = Utils.findRequiredViewAsType(source, R.id.tv_to_email, "field 'tvToEmail'", TextView.class);
    target.tvCardExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_card_expiration_date, "field 'tvCardExpirationDate'", TextView.class);
    target.nsvNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_nested_scroll_view, "field 'nsvNestedScrollView'", NestedScrollView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreNameAndPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_store_name_and_price_range, "field 'tvStoreNameAndPriceRange'", TextView.class);
    target.tvStorePhoneNumbers = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_numbers, "field 'tvStorePhoneNumbers'", TextView.class);
    target.rbStoreRating = Utils.findRequiredViewAsType(source, R.id.rb_store_rating, "field 'rbStoreRating'", RatingBar.class);
    target.tvSentOnDate = Utils.findRequiredViewAsType(source, R.id.tv_sent_on_date, "field 'tvSentOnDate'", TextView.class);
    target.tvCongratulationsData = Utils.findRequiredViewAsType(source, R.id.tv_congratulations_data, "field 'tvCongratulationsData'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvLeftDaysValue = Utils.findRequiredViewAsType(source, R.id.tv_left_days_value, "field 'tvLeftDaysValue'", TextView.class);
    target.tvLeftDaysTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_days_title, "field 'tvLeftDaysTitle'", TextView.class);
    target.tvLeftHoursValue = Utils.findRequiredViewAsType(source, R.id.tv_left_hours_value, "field 'tvLeftHoursValue'", TextView.class);
    target.tvLeftHoursTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_hours_title, "field 'tvLeftHoursTitle'", TextView.class);
    // The layout id tv_redeem is stored in the field tvRedeemOrViewProfile; the id and field names
    // differ.
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tvRedeemOrViewProfile' and method 'onButtonClick'");
    target.tvRedeemOrViewProfile = Utils.castView(view, R.id.tv_redeem, "field 'tvRedeemOrViewProfile'", TextView.class);
    view7f0a05ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The question-mark icon has no field on the fragment. Only its click is bound, and only this
    // binding holds a reference to the view.
    view = Utils.findRequiredView(source, R.id.iv_question_mark, "method 'onButtonClick'");
    view7f0a0304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields releases the old view tree while the fragment object
    // lives on. Any later use of these fields then fails with NullPointerException.
    target.ivArrowBack = null;
    target.ivBackgroundImage = null;
    target.clContainerCard = null;
    target.ivCardBackground = null;
    target.ivBgCardCurve = null;
    target.ivCompanyLogo = null;
    target.tvPriceValue = null;
    target.tvToEmail = null;
    target.tvCardExpirationDate = null;
    target.nsvNestedScrollView = null;
    target.ivStoreLogo = null;
    target.tvCompanyName = null;
    target.tvStoreNameAndPriceRange = null;
    target.tvStorePhoneNumbers = null;
    target.rbStoreRating = null;
    target.tvSentOnDate = null;
    target.tvCongratulationsData = null;
    target.tvItemName = null;
    target.tvExpirationDate = null;
    target.tvDescription = null;
    target.tvLeftDaysValue = null;
    target.tvLeftDaysTitle = null;
    target.tvLeftHoursValue = null;
    target.tvLeftHoursTitle = null;
    target.tvRedeemOrViewProfile = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference itself is released.
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a02d8.setOnClickListener(null);
    view7f0a02d8 = null;
    view7f0a05ed.setOnClickListener(null);
    view7f0a05ed = null;
    view7f0a0304.setOnClickListener(null);
    view7f0a0304 = null;
  }
}
