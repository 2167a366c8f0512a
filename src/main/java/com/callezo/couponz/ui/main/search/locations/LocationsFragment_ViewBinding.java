/*
 * Finds the fragment's views in the inflated layout, assigns them to its annotated fields, and
 * routes clicks on the sort label to onButtonClicked; unbind undoes all of this.
 */
package com.callezo.couponz.ui.main.search.locations;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class LocationsFragment_ViewBinding implements Unbinder {
    private LocationsFragment target;

    /**
     * Kept so unbind can detach the click listener from the sort label.
     */
    private View view2131363329;

    @UiThread
    public LocationsFragment_ViewBinding(final LocationsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is by id and type; the description string names the field in the error
        // raised when a required view is absent.
        target.refreshBusinessList = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshBusinessList'", SwipeRefreshLayout.class);
        target.businessList = Utils.findRequiredViewAsType(source, R.id.rv_business_list, "field 'businessList'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progress'", ProgressBar.class);
        target.noResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'noResultsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_order, "field 'sortOrder' and method 'onButtonClicked'");
        target.sortOrder = Utils.castView(view, R.id.tv_sort_order, "field 'sortOrder'", TextView.class);
        view2131363329 = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
        // handled.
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
        LocationsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases views of a destroyed layout; they must not be used again
        // until the fragment is bound anew.
        target.refreshBusinessList = null;
        target.businessList = null;
        target.progress = null;
        target.noResultsTitle = null;
        target.sortOrder = null;

        view2131363329.setOnClickListener(null);
        view2131363329 = null;
    }
}
