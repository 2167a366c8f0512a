package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import com.callezo.couponz.base.RxPresenter;

public class GiftCardsFragmentPresenter extends RxPresenter implements GiftCardsFragmentContractor.Presenter {

    //Fields
    private GiftCardsFragmentContractor.View view;

    /**
     * Keeps the view so loaded cards can be delivered through updateGiftCards.
     */
    public GiftCardsFragmentPresenter(GiftCardsFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void loadGiftCards() {
    }
}
