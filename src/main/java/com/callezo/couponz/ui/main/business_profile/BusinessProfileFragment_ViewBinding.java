/*
 * Connects the business profile fragment's fields to the views in its inflated layout: the
 * coordinator and app bar containers, the header image, logo, name, rating and review count, the
 * tabs, three pagers, the progress bar and the bottom navigation. The back arrow and share icons
 * both send clicks to the fragment's onButtonClick handler. The constructor must run on the
 * inflated root. unbind clears each field, then detaches both click listeners, and it can be
 * called only once because the cleared target acts as the guard.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.callezo.couponz.R;

public class BusinessProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private BusinessProfileFragment target;

  /**
   * Holds the clickable views themselves so that unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  private View ivArrowBackView;

  private View ivShareView;

  public BusinessProfileFragment_ViewBinding(final BusinessProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has a different type, so a
    // mismatched layout fails as soon as binding starts.
    target.clActivityMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_activity_main_container, "field 'clActivityMainContainer'", CoordinatorLayout.class);
    target.ablAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_app_bar_layout, "field 'ablAppBarLayout'", AppBarLayout.class);
    target.ctlCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_collapsing_toolbar, "field 'ctlCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.nsvNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_nested_scroll_view, "field 'nsvNestedScrollView'", NestedScrollView.class);
    // The sliding and fragments pagers are ViewPager, while the cards pager is ViewPager2, and the
    // two casts must match the layout's widgets.
    target.vpSlidingViewPager = Utils.findRequiredViewAsType(source, R.id.vp_sliding_view_pager, "field 'vpSlidingViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClick'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    ivArrowBackView = view;
    // The debouncing listener filters rapid repeat taps and passes the tapped view on, so
    // onButtonClick can tell the back arrow from the share icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The share icon uses the same handler as the back arrow; the clicked view is what separates
    // the two.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onButtonClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Bound as a plain View with no cast, because the field only needs View methods.
    target.vDividerStatusBar = Utils.findRequiredView(source, R.id.v_divider_status_bar, "field 'vDividerStatusBar'");
    target.ivBackgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_background_image, "field 'ivBackgroundImage'", ImageView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tvReviewCount'", TextView.class);
    target.tlPageTabs = Utils.findRequiredViewAsType(source, R.id.tl_page_tabs, "field 'tlPageTabs'", TabLayout.class);
    target.vpFragmentsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragments_view_pager, "field 'vpFragmentsViewPager'", ViewPager.class);
    target.vpCardsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_cards_view_pager, "field 'vpCardsViewPager'", ViewPager2.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.bnvBottomNavMenu = Utils.findRequiredViewAsType(source, R.id.bnv_bottom_nav_menu, "field 'bnvBottomNavMenu'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    BusinessProfileFragment target = this.target;
    // Reading the target into a local and clearing the field first makes a second unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clActivityMainContainer = null;
    target.ablAppBarLayout = null;
    target.ctlCollapsingToolbar = null;
    target.nsvNestedScrollView = null;
    target.vpSlidingViewPager = null;
    target.ivArrowBack = null;
    target.ivShare = null;
    target.vDividerStatusBar = null;
    target.ivBackgroundImage = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvStoreName = null;
    target.rbRating = null;
    target.tvReviewCount = null;
    target.tlPageTabs = null;
    target.vpFragmentsViewPager = null;
    target.vpCardsViewPager = null;
    target.pbProgress = null;
    target.bnvBottomNavMenu = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop referencing it once it is unbound.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
