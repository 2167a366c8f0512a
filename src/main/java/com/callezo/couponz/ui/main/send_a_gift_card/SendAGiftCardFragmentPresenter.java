/*
 * Presenter for the send screen that keeps a reference to its view and adds no behavior beyond
 * RxPresenter.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import com.callezo.couponz.base.RxPresenter;

public class SendAGiftCardFragmentPresenter extends RxPresenter
        implements SendAGiftCardFragmentContractor.Presenter {

    private SendAGiftCardFragmentContractor.View view;

    public SendAGiftCardFragmentPresenter(SendAGiftCardFragmentContractor.View view) {
        this.view = view;
    }
}
