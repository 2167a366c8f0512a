/*
 * Pairs the message screen's view with its presenter: the presenter receives the message or its
 * id, loads it, and answers taps by calling back into the View to redraw, open a dialog or
 * navigate.
 */
package com.callezo.couponz.ui.main.messages;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

public interface MessageFragmentContractor {

    interface View extends BaseView<Presenter> {

        void updateUi(MessageModel messageModel);

        void showTouchImageScreen(String backgroundImageUrl);

        void showDisclaimerDialog(String disclaimer);

        void showTakeAwayCreditDialog(MessageModel messageModel, float amount);

        void navigateToQrCodeScreen(MessageModel messageModel);

        void navigateToBusinessProfileScreen(int storeId);
    }

    interface Presenter extends BasePresenter {

        void setMessageModel(MessageModel messageModel);

        void setMessageId(int messageId);

        void loadMessage();

        void showTouchImageScreen();

        void showDisclaimerDialog();

        /**
         * Picks one of three View actions from the message's type.
         */
        void redeemCardOrNavigateToQrCodeOrBusinessProfileScreen();
    }
}
