/*
 * A weight-based expandable layout that, when its state is saved, sets its LinearLayout weight to
 * zero and calls onAttachedToWindow again before the base class saves; its constructors and its
 * restore step only defer to the base class.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.aakira.expandablelayout.ExpandableWeightLayout;

public class EpoxyExpandableWeightLayout extends ExpandableWeightLayout {
    public EpoxyExpandableWeightLayout(Context context) {
        super(context);
    }

    public EpoxyExpandableWeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpoxyExpandableWeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EpoxyExpandableWeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The cast needs a LinearLayout parent; with any other parent's layout params it throws
     * ClassCastException.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        ((LinearLayout.LayoutParams) getLayoutParams()).weight = 0.0F;

        onAttachedToWindow();

        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
