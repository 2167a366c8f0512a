package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

/**
 * Pairs the confirm screen's view and presenter; neither adds methods to its base.
 */
public interface GiftCardConfirmFragmentContractor {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {


    }
}
