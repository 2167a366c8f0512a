/*
 * Stand-in for com.github.aakira:expandable-layout (not served by Maven Central): a layout inside a
 * LinearLayout that expands to the weight it was laid out with and collapses to weight 0, without
 * animation. A layout declared with weight 0 starts collapsed (and expands to weight 1). Written for
 * this project from its callers.
 */
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ExpandableWeightLayout extends RelativeLayout {

    private ExpandableLayoutListenerAdapter listener;
    private boolean expanded;
    private float expandedWeight = 1f;
    private boolean initialized;

    public ExpandableWeightLayout(Context context) {
        super(context);
    }

    public ExpandableWeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableWeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandableWeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        init();
        return expanded;
    }

    public void toggle() {
        init();
        if (listener != null) listener.onAnimationStart();
        expanded = !expanded;
        applyWeight();
        if (listener != null) listener.onAnimationEnd();
    }

    /** Takes the first state from the declared weight; later attaches re-apply the current state. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) applyWeight(); else init();
    }

    private void init() {
        if (initialized) return;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof LinearLayout.LayoutParams)) return;
        float weight = ((LinearLayout.LayoutParams) params).weight;
        expanded = weight > 0;
        if (expanded) expandedWeight = weight;
        initialized = true;
    }

    private void applyWeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = expanded ? expandedWeight : 0f;
            setLayoutParams(params);
        }
    }
}
