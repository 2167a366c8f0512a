/*
 * Pairs the send screen's view and presenter contracts through the shared base interfaces; neither
 * adds methods.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

public interface SendAGiftCardFragmentContractor {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
    }
}
