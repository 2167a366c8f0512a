/*
 * Connects the search screen's layout to its fragment. The constructor looks up each required view
 * by id, stores the typed ones in the fragment's fields, and routes the five clickable ones to the
 * fragment's single onButtonClick handler, which has to tell them apart by view id. unbind undoes
 * both steps and may run only once.
 */
package com.callezo.couponz.ui.main.search;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.callezo.couponz.view.SearchBarEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

/**
 * Binds the search screen's views; back, globe, location, radius and the search bar go to onButtonClick.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is how a second unbind is
   * detected.
   */
  private SearchFragment target;

  /**
   * Each of the five click views is kept here, even when the fragment has no field for it, so that
   * unbind can remove its listener.
   */
  private View tvCurrentLocationView;

  private View tvSearchRadiusView;

  private View sbetSearchBarView;

  private View ivArrowBackView;

  private View ivToolbarRightButtonView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails when the screen
    // is bound rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'tvCurrentLocation' and method 'onButtonClick'");
    target.tvCurrentLocation = Utils.castView(view, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    tvCurrentLocationView = view;
    // The debouncing listener ignores repeat taps that arrive before the next frame, so a quick
    // double tap calls onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_radius, "field 'tvSearchRadius' and method 'onButtonClick'");
    target.tvSearchRadius = Utils.castView(view, R.id.tv_search_radius, "field 'tvSearchRadius'", TextView.class);
    tvSearchRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbet_search_bar, "field 'sbetSearchBar' and method 'onButtonClick'");
    target.sbetSearchBar = Utils.castView(view, R.id.sbet_search_bar, "field 'sbetSearchBar'", SearchBarEditText.class);
    sbetSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Tabs and pager get no listener here, so no separate view reference is kept for them.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_page_tabs, "field 'tlTabs'", TabLayout.class);
    target.pvViewPager = Utils.findRequiredViewAsType(source, R.id.vp_page_container, "field 'pvViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClick'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right_button, "method 'onButtonClick'");
    ivToolbarRightButtonView = view;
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
    SearchFragment target = this.target;
    // A second call throws instead of going on to the listener views below, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentLocation = null;
    target.tvSearchRadius = null;
    target.sbetSearchBar = null;
    target.tlTabs = null;
    target.pvViewPager = null;

    // Listeners are cleared after the fragment's fields, so the views stop keeping the fragment
    // reachable through the anonymous click classes.
    tvCurrentLocationView.setOnClickListener(null);
    tvCurrentLocationView = null;
    tvSearchRadiusView.setOnClickListener(null);
    tvSearchRadiusView = null;
    sbetSearchBarView.setOnClickListener(null);
    sbetSearchBarView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivToolbarRightButtonView.setOnClickListener(null);
    ivToolbarRightButtonView = null;
  }
}
