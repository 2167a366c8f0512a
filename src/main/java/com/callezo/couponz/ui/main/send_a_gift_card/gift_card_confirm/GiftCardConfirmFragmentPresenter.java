package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import com.callezo.couponz.base.RxPresenter;

public class GiftCardConfirmFragmentPresenter extends RxPresenter implements GiftCardConfirmFragmentContractor.Presenter {

    private GiftCardConfirmFragmentContractor.View mView;

    /**
     * Stores the view it is built with; nothing else in this class reads it.
     */
    public GiftCardConfirmFragmentPresenter(GiftCardConfirmFragmentContractor.View viewL) {
        mView = viewL;
    }
}
