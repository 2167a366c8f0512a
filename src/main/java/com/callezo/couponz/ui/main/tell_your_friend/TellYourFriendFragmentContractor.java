/*
 * Sets out the contract between the referral screen and its presenter. The fragment calls
 * Presenter to load data and handle user actions. The presenter answers through View with text,
 * images, dialogs and navigation. Each side holds only the other's interface.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;

public interface TellYourFriendFragmentContractor {
    interface Presenter extends BasePresenter {
        void loadStoreInfo(int storeId);

        void loadStoreReferralCoupon(int storeId);

        void inviteFriend(String emailOrPhoneNumber, String name);

        void showTouchImageScreen();

        void showDisclaimerDialog();
    }

    interface View extends BaseView<Presenter> {
        void setDescriptionTitle(String storeName);

        void setImage(String imageUrl);

        void setActionTitle(String title);

        /**
         * Shows one amount with the store name. The fragment's parameter name calls it the
         * recipient amount, while the presenter passes the sender amount.
         */
        void setActionDescription(String name, int amount);

        void setActionDescription(String name, int senderAmount, int recipientAmount);

        void showDisclaimerDialog(String title, String message);

        void showTouchImageScreen(String imageUrl);

        void showThankfulDialog(String storeName);

        void showThankfulDialog(String storeName, int hoursDelay);

        /**
         * Called when the loaded referral has no amounts, instead of filling in the screen.
         */
        void navigateToNoActiveReferralScreen(ReferralModel referralModel);
    }
}
