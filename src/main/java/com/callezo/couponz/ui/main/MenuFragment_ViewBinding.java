/*
 * Binds MenuFragment's nine view fields by id from an inflated layout and clears them again on
 * unbind.
 */
package com.callezo.couponz.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding a view of the wrong
   * type, fails here with the field named in the message instead of leaving the field null.
   */
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.menu_user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.menu_user_name, "field 'userName'", TextView.class);
    target.unreadMessages = Utils.findRequiredViewAsType(source, R.id.menu_messages_notifications, "field 'unreadMessages'", TextView.class);
    target.progressWheel = Utils.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.home = Utils.findRequiredView(source, R.id.menu_home, "field 'home'");
    target.tellFriend = Utils.findRequiredView(source, R.id.menu_tell_a_friend_layout, "field 'tellFriend'");
    target.findStore = Utils.findRequiredView(source, R.id.menu_find_a_store, "field 'findStore'");
    target.messages = Utils.findRequiredView(source, R.id.menu_messages_layout, "field 'messages'");
    target.profile = Utils.findRequiredView(source, R.id.menu_your_profile, "field 'profile'");
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws; the target reference is dropped first, then every bound field is set
    // to null so the views can be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.unreadMessages = null;
    target.progressWheel = null;
    target.home = null;
    target.tellFriend = null;
    target.findStore = null;
    target.messages = null;
    target.profile = null;
  }
}
