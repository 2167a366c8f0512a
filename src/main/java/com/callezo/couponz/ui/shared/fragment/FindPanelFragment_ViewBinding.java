/*
 * Connects a FindPanelFragment's eleven view fields to views found by id inside a source view, and
 * clears them again. The constructor looks up each field; a missing view or one of the wrong type
 * makes the lookup fail, and the quoted field name is used in the error message. unbind nulls the
 * same fields and the stored target, so a second call throws. Fields are set directly, which is
 * why the fragment declares them public.
 */
package com.callezo.couponz.ui.shared.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableWeightLayout;
import com.callezo.couponz.R;

public class FindPanelFragment_ViewBinding implements Unbinder {
  private FindPanelFragment target;

  /**
   * source must be the root holding the find panel views; the fields are assigned in declaration
   * order, and the first failed lookup stops the rest.
   */
  public FindPanelFragment_ViewBinding(FindPanelFragment target, View source) {
    this.target = target;

    target.panelView = Utils.findRequiredView(source, R.id.find_store_panel, "field 'panelView'");
    target.filterExp = Utils.findRequiredViewAsType(source, R.id.filter_expandable,
        "field 'filterExp'", ExpandableWeightLayout.class);
    target.searchExp = Utils.findRequiredViewAsType(source, R.id.search_expandable,
        "field 'searchExp'", ExpandableWeightLayout.class);
    target.leftPanel = Utils.findRequiredView(source, R.id.find_store_filter_button, "field 'leftPanel'");
    target.cancelFiler = Utils.findRequiredView(source, R.id.cancel_filter, "field 'cancelFiler'");
    target.rightPanel = Utils.findRequiredView(source, R.id.search_icon, "field 'rightPanel'");
    target.selectedFilterValue = Utils.findRequiredViewAsType(source, R.id.selected_filter_value,
        "field 'selectedFilterValue'", TextView.class);
    target.filterSpinner = Utils.findRequiredViewAsType(source, R.id.select_filter_value,
        "field 'filterSpinner'", Spinner.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text,
        "field 'searchEditText'", EditText.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switchIcon'",
        ImageView.class);
    target.panelContainer = Utils.findRequiredViewAsType(source, R.id.panel_container,
        "field 'panelContainer'", FrameLayout.class);
  }

  /**
   * Clearing the target first makes a repeated unbind throw instead of nulling the fields of a
   * fragment that may have been bound again.
   */
  @Override public void unbind() {
    FindPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelView = null;
    target.filterExp = null;
    target.searchExp = null;
    target.leftPanel = null;
    target.cancelFiler = null;
    target.rightPanel = null;
    target.selectedFilterValue = null;
    target.filterSpinner = null;
    target.searchEditText = null;
    target.switchIcon = null;
    target.panelContainer = null;
  }
}
