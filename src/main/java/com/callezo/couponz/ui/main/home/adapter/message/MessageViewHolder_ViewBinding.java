/*
 * Connects MessageViewHolder's annotated view fields to the views of an item layout and later
 * clears them. The constructor looks up each id in the source view and checks its class, failing
 * when a view is missing or of another type; unbind nulls the same fields and may run only once
 * per binding.
 */
package com.callezo.couponz.ui.main.home.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder target;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container_message, "field 'rlContainer'", RelativeLayout.class);
    target.ivStoreBackgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_store_background_image, "field 'ivStoreBackgroundImage'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.ivBadgeNew = Utils.findRequiredViewAsType(source, R.id.iv_badge_new, "field 'ivBadgeNew'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.tvMessageDescription = Utils.findRequiredViewAsType(source, R.id.tv_message_description, "field 'tvMessageDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.ivStoreBackgroundImage = null;
    target.ivCompanyLogo = null;
    target.ivBadgeNew = null;
    target.tvCompanyName = null;
    target.tvMessageDate = null;
    target.tvMessageDescription = null;
  }
}
