/*
 * Ties the categories screen's fields and click handler to views in its layout, on top of the base
 * toolbar bindings. The constructor looks up each required view by id, assigns it to the
 * fragment's field, and gives the location and radius labels debouncing click listeners that
 * forward to onButtonClicked. unbind undoes this by clearing the fields and listeners, and it may
 * be called only once.
 */
package com.callezo.couponz.ui.categories;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.base.toolbar.BaseSearchToolbarFragment_ViewBinding;

public class CategoriesFragment_ViewBinding extends BaseSearchToolbarFragment_ViewBinding {
  private CategoriesFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View tvCurrentLocationView;

  private View tvSearchRadiusView;

  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text goes into the error thrown when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'tvCurrentLocation' and method 'onButtonClicked'");
    target.tvCurrentLocation = Utils.castView(view, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    tvCurrentLocationView = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not trigger two handler calls.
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
    // These three views get no click handling, only field assignment.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'categoryList'", RecyclerView.class);
    target.tvNoResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'tvNoResultsTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentLocation = null;
    target.tvSearchRadius = null;
    target.categoryList = null;
    target.tvNoResultsTitle = null;
    target.progress = null;

    tvCurrentLocationView.setOnClickListener(null);
    tvCurrentLocationView = null;
    tvSearchRadiusView.setOnClickListener(null);
    tvSearchRadiusView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
