package com.callezo.couponz.base;

/**
 * The presenter side of a contract; its screen drives it through the screen's lifecycle.
 */
public interface BasePresenter {

    void resume();

    void pause();

    /**
     * Drops every running request; called when the screen is destroyed.
     */
    void dispose();
}
