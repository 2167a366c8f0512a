/*
 * Defines the two-way contract for the gift card screen: the view triggers loadGiftCards, and the
 * presenter answers by passing the finished list to updateGiftCards.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.model.GiftCardModel;

import java.util.List;

public interface GiftCardsFragmentContractor {

    interface View extends BaseView<Presenter>{
        void updateGiftCards(List<GiftCardModel> giftCards);
    }

    interface Presenter extends BasePresenter{
        void loadGiftCards();
    }
}
