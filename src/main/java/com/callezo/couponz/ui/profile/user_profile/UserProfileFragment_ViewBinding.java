/*
 * Connects the user profile screen's views to a UserProfileFragment and sends taps on the back
 * arrow and the user photo to its onButtonClick. The constructor finds each required view in the
 * source hierarchy, casts it to the expected widget type and stores it on the target. It keeps the
 * two clickable views in fields so that unbind can detach their listeners later. unbind can
 * succeed once per binding; it clears every bound field on the target and both listeners.
 */
package com.callezo.couponz.ui.profile.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callezo.couponz.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  /**
   * Back-arrow view, held so unbind can remove its click listener.
   */
  private View view7f0a02d4;

  /**
   * User-photo view, held for the same reason as the back arrow.
   */
  private View view7f0a0317;

  /**
   * Each lookup passes a description naming the field, and the method where there is one, so that
   * a missing or wrongly typed view raises an error naming what failed.
   */
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClick'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    view7f0a02d4 = view;
    // The debouncing listener drops quick repeat taps, so one tap leads to one onButtonClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.ivArtBoard = Utils.findRequiredViewAsType(source, R.id.iv_artboard, "field 'ivArtBoard'", ImageView.class);
    // The photo shares onButtonClick with the back arrow; the fragment tells them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onButtonClick'");
    target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.tvUserFullName = Utils.findRequiredViewAsType(source, R.id.tv_user_full_name, "field 'tvUserFullName'", TextView.class);
    target.tvUserAgeAndLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_age_and_location, "field 'tvUserAgeAndLocation'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.llContainerUserData = Utils.findRequiredViewAsType(source, R.id.ll_container_user_data, "field 'llContainerUserData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second call hits the null
    // check and throws instead of clearing twice.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowBack = null;
    target.ivArtBoard = null;
    target.ivUserPhoto = null;
    target.tvUserFullName = null;
    target.tvUserAgeAndLocation = null;
    target.tlTabs = null;
    target.vpViewPager = null;
    target.llContainerUserData = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous click handlers.
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
