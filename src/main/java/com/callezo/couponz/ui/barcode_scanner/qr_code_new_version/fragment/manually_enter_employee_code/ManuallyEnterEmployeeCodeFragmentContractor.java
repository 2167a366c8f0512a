/*
 * Defines the contract between the manual employee-code screen and its presenter. The presenter is
 * given its inputs through setters, filled in through the init methods, and asked to act by
 * doActivateOrRedeem. It answers by calling the View methods to fill in text, show a dialog or
 * navigate.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import android.content.DialogInterface;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

public interface ManuallyEnterEmployeeCodeFragmentContractor {

    /**
     * Carries UI updates from presenter to screen: text for the amount and caption, a
     * cancel-or-retry dialog, and the destinations to leave for.
     */
    interface View extends BaseView<Presenter> {
        void setMessageModelData(String store);
        void setMessageModelData(float storeCreditAmount, String store);
        void setPriceValue(float priceValue);
        void setStampValue(int stampCount);
        void setStampOrPriceValue(String name);
        void setCheckNumber(String checkNumber);
        void setUiWillBeAddedTo(String cardName);
        void setUiWillBeRedeemed();
        void setUiWillBeRedeemedFrom(String cardName);
        void finishScreen();
        void navigateToWriteReviewScreen(BusinessModel model);
        void navigateToMessageScreen(MessageModel messageModel);
        void navigateToHomeScreen();
        void showCancelOrRetryDialog(int message, int isRedeemOrErrorImg, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener retryListener);
    }

    /**
     * Stores the values received as arguments. The setters must run before the init methods, which
     * read what they stored.
     */
    interface Presenter extends BasePresenter {
        void doActivateOrRedeem(String employeeCode, String checkNumber);
        void setCard(BaseCard card);
        void setPriceValue(float priceValue);
        void setStampValue(int stampCount);
        void initCardData();
        void setCheckNumber(String checkNumber);
        void initCheckNumberIfNotEmpty();
        BaseCard getCard();
        void setBusinessModel(BusinessModel businessModel);
        void setMessageModel(MessageModel messageModel);
        void initMessageData();
        void setMessageStoreCreditAmount(float storeCreditAmount);
    }
}
