package com.callezo.couponz.base.recycler;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * General implementation view holder
 * all child class
 *
 * @param <T> some data model for the item which displayed in item-view
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Stays 0 until the first accepted call, so the first click is never inside the window.
     */
    private long lastClickTime = 0;

    /**
     * ButterKnife binds the subclass's annotated fields here, so they are set before any bind
     * call.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Bind model to view
     *
     * @param item model
     */
    public abstract void bind(T item);

    /**
     * prevent from enter two time in 1200ms
     *
     * @return true for a click within 1200 ms of the last accepted one, which the caller ignores
     */
    protected boolean preventDoubleClick() {
        // Uses elapsedRealtime, which wall-clock changes do not move; a call within 1200 ms of the
        // last recorded one leaves lastClickTime unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
