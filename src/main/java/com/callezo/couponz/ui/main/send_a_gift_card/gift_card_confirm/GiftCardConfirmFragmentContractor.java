package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.send_a_gift_card.GiftCardModel;

/**
 * Pairs the confirm screen's view and presenter: the presenter pays for the gift card and reports
 * the purchase back to the view.
 */
public interface GiftCardConfirmFragmentContractor {

    interface View extends BaseView<Presenter> {

        void onGiftCardPurchased();
    }

    interface Presenter extends BasePresenter {

        void payForGiftCard(GiftCardModel giftCardModel);
    }
}
