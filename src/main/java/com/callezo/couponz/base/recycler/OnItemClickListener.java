package com.callezo.couponz.base.recycler;

/**
 * Listener of item click
 *
 * @param <T> some data model for the item
 */
public interface OnItemClickListener<T> {

    /**
     * Receives the model of the clicked item, not its view or position.
     */
    void onClick(T data);
}
