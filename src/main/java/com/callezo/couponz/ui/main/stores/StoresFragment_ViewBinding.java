/*
 * Wires the stores screen's views into StoresFragment fields and routes their taps to
 * onButtonClicked. The constructor looks up each view in source by id, casts it to the field's
 * type and attaches a DebouncingOnClickListener to the five clickable ones. Three clickable views
 * get both a fragment field and a private reference here; the back and globe icons get only the
 * private reference. unbind undoes all of this once: it nulls the fragment's fields, detaches
 * every listener and drops the references, and a second call throws.
 */
package com.callezo.couponz.ui.main.stores;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.callezo.couponz.view.SearchBarEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

/**
 * Binds the stores screen's views and its clicks (back, globe, sort, location, radius) to onButtonClicked.
 */
public class StoresFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how unbind tells that the bindings were already
   * released.
   */
  private StoresFragment target;

  /**
   * Private copies of the clickable views, kept so unbind can detach their listeners, including
   * the views that have no field in the fragment.
   */
  private View tvSortOrderView;

  private View tvLocationDataView;

  private View tvSearchRadiusView;

  private View ivArrowBackView;

  private View ivGlobeView;

  @UiThread
  public StoresFragment_ViewBinding(final StoresFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing from the inflated
    // layout, so the layout and the fragment's fields must stay in step.
    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rvStoreList'", RecyclerView.class);
    // The view is found first and cast separately, so the same View object can receive both the
    // field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sort_order, "field 'tvSortOrder' and method 'onButtonClicked'");
    target.tvSortOrder = Utils.castView(view, R.id.tv_sort_order, "field 'tvSortOrder'", TextView.class);
    tvSortOrderView = view;
    // Ignores further taps until it re-enables itself on the next main-thread pass, so a fast
    // double tap calls onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view calls the same handler with itself, so the fragment tells them apart
        // by the view it is passed.
        target.onButtonClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location_data, "field 'tvLocationData' and method 'onButtonClicked'");
    target.tvLocationData = Utils.castView(view, R.id.tv_location_data, "field 'tvLocationData'", TextView.class);
    tvLocationDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_radius, "field 'tvSearchRadius' and method 'onButtonClicked'");
    target.tvSearchRadius = Utils.castView(view, R.id.tv_search_radius, "field 'tvSearchRadius'", TextView.class);
    tvSearchRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvNoResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'tvNoResultsTitle'", TextView.class);
    target.sbetSearchBar = Utils.findRequiredViewAsType(source, R.id.sbet_search_bar, "field 'sbetSearchBar'", SearchBarEditText.class);
    // The back arrow has no fragment field, only the click handler, so only the private reference
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClicked'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_globe, "method 'onButtonClicked'");
    ivGlobeView = view;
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
    StoresFragment target = this.target;
    // Reads the target before clearing it, so a second call sees null and throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment itself lives on.
    target.rvStoreList = null;
    target.tvSortOrder = null;
    target.tvTitle = null;
    target.tvLocationData = null;
    target.tvSearchRadius = null;
    target.pbProgress = null;
    target.tvNoResultsTitle = null;
    target.sbetSearchBar = null;

    // Each listener captures the fragment, so detaching them keeps a surviving view from holding
    // the fragment reachable.
    tvSortOrderView.setOnClickListener(null);
    tvSortOrderView = null;
    tvLocationDataView.setOnClickListener(null);
    tvLocationDataView = null;
    tvSearchRadiusView.setOnClickListener(null);
    tvSearchRadiusView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivGlobeView.setOnClickListener(null);
    ivGlobeView = null;
  }
}
