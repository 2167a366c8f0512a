/*
 * Attaches BaseSearchToolbarFragment's three toolbar views from the inflated layout and sends each
 * of their clicks to onButtonClicked. Each view is found by id and cast to its field type. The
 * view references are kept so that unbind can clear both the fragment fields and the click
 * listeners.
 */
package com.callezo.couponz.base.toolbar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.SearchBarEditText;

public class BaseSearchToolbarFragment_ViewBinding implements Unbinder {
  private BaseSearchToolbarFragment target;

  private View arrowBackView;

  private View searchBarView;

  private View rightButtonView;

  public BaseSearchToolbarFragment_ViewBinding(final BaseSearchToolbarFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    arrowBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onButtonClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbet_search_bar, "field 'sbetSearchBar' and method 'onButtonClicked'");
    target.sbetSearchBar = Utils.castView(view, R.id.sbet_search_bar, "field 'sbetSearchBar'", SearchBarEditText.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right_button, "field 'ivToolbarRightButton' and method 'onButtonClicked'");
    target.ivToolbarRightButton = Utils.castView(view, R.id.iv_toolbar_right_button, "field 'ivToolbarRightButton'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSearchToolbarFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowBack = null;
    target.sbetSearchBar = null;
    target.ivToolbarRightButton = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment, so these views
    // no longer call into it.
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
