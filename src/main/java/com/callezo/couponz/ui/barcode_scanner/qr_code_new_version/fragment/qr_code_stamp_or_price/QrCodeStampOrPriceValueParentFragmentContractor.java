/*
 * Declares the two sides of the stamp-or-price screen. The View receives display strings, values
 * and titles and performs navigation, dialogs, camera restart and finishing. The Presenter holds
 * the card, business model, message model, price, stamp count and store-credit amount through
 * getter and setter pairs, with init methods and doActivateOrRedeem as its actions.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

import android.content.DialogInterface;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

public interface QrCodeStampOrPriceValueParentFragmentContractor {
  interface View extends BaseView<Presenter>{

    void setCheckNumber(String checkNumber);

    void setStampValue(String formatQrCodeStamp);

    void setPriceValue(float priceValue);

    /**
     * Takes both the store-credit amount and a message string, so the view chooses the title from
     * both values at once.
     */
    void setLocationOrStoreCreditTitle(float messageStoreCreditAmount, String messageModel);

    void setCouponMessageTitle(String messageModel);

    void navigateToWriteReviewScreen(BusinessModel businessModel);

    /**
     * Takes two string resource ids plus separate listeners, so the caller decides what retry and
     * cancel each do.
     */
    void showCancelOrRetryDialog(int stringResId,int stringTitleResId, DialogInterface.OnClickListener retryCall,DialogInterface.OnClickListener cancelCall);

    void navigateToMessageScreen(MessageModel messageModel);

    void finishScreen();

    void restartCamera();

    void navigateToHomeScreen();

    void setAddTitle(String qrelandEnter3Stamp);

    void setEnjoyYourTitle(String enjoyYourStamp);

    void setRedeemYourTitle(String redeemYourCoupon);
  }

  interface Presenter extends BasePresenter {

    void setCheckNumber(String checkNumber);

    int getStampValue();

    void setStampValue(int stampValue);

    void initCards();

    void initCheckNumber();

    void initStampOrPriceValue();

    BaseCard getCard();

    void setCard(BaseCard card);

    BusinessModel getBusinessModel();

    void setBusinessModel(BusinessModel businessModel);

    MessageModel getMessageModel();

    void setMessageModel(MessageModel messageModel);

    float getMessageStoreCreditAmount();

    void setMessageStoreCreditAmount(float messageStoreCreditAmount);

    float getPriceValue();

    void setPriceValue(float priceValue);

    void initMessageModel();

    /**
     * Receives two strings, one for loyalty and one for store credit, alongside the state already
     * set on the presenter.
     */
    void doActivateOrRedeem(String loyalty, String storeCredit);
  }
}
