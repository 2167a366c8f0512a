/*
 * Connects the store map screen's layout to its fragment. The constructor binds the search bar,
 * store card parts, map and progress bars to typed fields. Taps on the location container, back
 * arrow, list icon and radius control all go to one onButtonClick handler, which tells them apart
 * by id. unbind nulls the fields, removes the listeners and runs only once per binding.
 */
package com.callezo.couponz.ui.main.store_map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.maps.MapView;
import com.callezo.couponz.view.SearchBarEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

/**
 * Binds the store map screen's views; back, list, radius and the store card go to onButtonClick.
 */
public class StoreMapFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value is how unbind detects a second call.
   */
  private StoreMapFragment target;

  /**
   * Views kept for the four click targets. Three of them have no fragment field at all, so these
   * are the only references unbind can use to drop their listeners.
   */
  private View clLocationContainerView;

  private View ivArrowBackView;

  private View ivListView;

  private View spSearchRadiusView;

  @UiThread
  public StoreMapFragment_ViewBinding(final StoreMapFragment target, View source) {
    this.target = target;

    View view;
    // Views the fragment only reads are looked up and cast in one step; a missing id or a wrong
    // type throws here, when the screen is bound.
    target.sbetSearchBar = Utils.findRequiredViewAsType(source, R.id.sbet_search_bar, "field 'sbetSearchBar'", SearchBarEditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tvReviewCount'", TextView.class);
    // The location container is both a field and a click target, so it is found once, cast, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.cl_location_container, "field 'clLocationContainer' and method 'onButtonClick'");
    target.clLocationContainer = Utils.castView(view, R.id.cl_location_container, "field 'clLocationContainer'", ConstraintLayout.class);
    clLocationContainerView = view;
    // Debounced: a second tap before the next frame does not reach onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Only assigned here; a Google MapView still needs its lifecycle methods forwarded by whoever
    // owns it.
    target.mvMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMapView'", MapView.class);
    target.pbMapProgress = Utils.findRequiredViewAsType(source, R.id.pb_map_progress, "field 'pbMapProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClick'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'onButtonClick'");
    ivListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_search_radius, "method 'onButtonClick'");
    spSearchRadiusView = view;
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
    StoreMapFragment target = this.target;
    // A second unbind throws instead of dereferencing the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbetSearchBar = null;
    target.ivLogo = null;
    target.pbProgress = null;
    target.ivBackground = null;
    target.tvCompanyName = null;
    target.tvStoreName = null;
    target.tvPrice = null;
    target.rbRating = null;
    target.tvReviewCount = null;
    target.clLocationContainer = null;
    target.mvMapView = null;
    target.pbMapProgress = null;

    // Listeners are removed last; they hold the fragment, so leaving them set would keep it
    // reachable from the views.
    clLocationContainerView.setOnClickListener(null);
    clLocationContainerView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
    spSearchRadiusView.setOnClickListener(null);
    spSearchRadiusView = null;
  }
}
