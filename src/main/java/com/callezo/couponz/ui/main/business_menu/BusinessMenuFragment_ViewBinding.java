/*
 * Connects views in a fragment's inflated layout to that fragment's fields, and sends clicks on
 * the back arrow and the call-by-phone text to its onButtonClicked handler. The constructor runs
 * once against the inflated root. unbind then clears every bound field and removes the two click
 * listeners, and it may run only once per binding.
 */
package com.callezo.couponz.ui.main.business_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BusinessMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BusinessMenuFragment target;

  /**
   * Keeps the raw clickable view so that unbind can still detach its listener after the fragment's
   * field has been cleared.
   */
  private View ivArrowBackView;

  private View tvCallByPhoneNumberView;

  public BusinessMenuFragment_ViewBinding(final BusinessMenuFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    // The debouncing listener filters rapid repeat taps before they reach onButtonClicked, and it
    // passes along the tapped view so one handler can serve both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.tvMenuTitleFor = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_for, "field 'tvMenuTitleFor'", TextView.class);
    target.rvBusinessMenuList = Utils.findRequiredViewAsType(source, R.id.rv_business_menu_list, "field 'rvBusinessMenuList'", RecyclerView.class);
    target.tvNoResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'tvNoResultsTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_call_by_phone_number, "field 'tvCallByPhoneNumber' and method 'onButtonClicked'");
    target.tvCallByPhoneNumber = Utils.castView(view, R.id.tv_call_by_phone_number, "field 'tvCallByPhoneNumber'", TextView.class);
    tvCallByPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the target is detached first
    // and a repeated unbind fails fast.
    BusinessMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowBack = null;
    target.tvMenuTitleFor = null;
    target.rvBusinessMenuList = null;
    target.tvNoResultsTitle = null;
    target.pbProgress = null;
    target.tvCallByPhoneNumber = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    tvCallByPhoneNumberView.setOnClickListener(null);
    tvCallByPhoneNumberView = null;
  }
}
