/*
 * Keeps the values a scan screen needs: a price or stamp count, a card, a check number, a business
 * model, a message and a store credit amount, all set through setters by the caller. The init
 * methods push whichever of these are present to the view as titles and values. doActivateOrRedeem
 * then picks one of three requests on the base presenter: store credit, coupon redemption or card
 * activation. Each request gets its own QrCodeObserver. That observer shows a blocking loader on
 * start, hides it on completion or error, and turns errors into dialogs that restart the camera.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

import com.callezo.couponz.R;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.QrCodeActivationBasePresenter;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.util.List;

import timber.log.Timber;

public class QrCodeStampOrPriceValueParentFragmentPresenter extends QrCodeActivationBasePresenter implements
        QrCodeStampOrPriceValueParentFragmentContractor.Presenter {

    /**
     * Every observer callback calls this view without a null check, so it must outlive any request
     * in flight.
     */
    private QrCodeStampOrPriceValueParentFragmentContractor.View view;
    private float priceValue;
    private int stampValue;
    private BaseCard card;
    private String checkNumber;
    private BusinessModel businessModel;
    private float messageStoreCreditAmount;
    private MessageModel messageModel;

    public QrCodeStampOrPriceValueParentFragmentPresenter(QrCodeStampOrPriceValueParentFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void initStampOrPriceValue() {
        // A value of zero means "not set", so price takes precedence over stamps. For example,
        // price 0 and stamps 3 shows "3"; if both are zero nothing is shown.
        if (0 != priceValue) {
            view.setPriceValue(priceValue);
        } else if (0 != stampValue) {
            view.setStampValue(String.valueOf(stampValue));
        }
    }

    @Override
    public void initCards() {
        // With no card or no view type, no title is set. A type not matched by any case below also
        // leaves the title unset.
        if (card!=null && card.getCardViewType() != null) {
            switch (card.getCardViewType()) {

                case REDEEM_PUNCH_CARD:
                    view.setRedeemYourTitle(card.getName());
                    break;

                case REWARD_CARD:
                case REDEEM_CREDIT_PUNCH_CARD:
                    view.setEnjoyYourTitle(card.getName());
                    break;

                case PUNCH_CARD:
                case CREDIT_CARD:
                case CREDIT_PUNCH_CARD:
                    view.setAddTitle(card.getName());
                    break;
            }
        }
    }

    @Override
    public void initCheckNumber() {
        // A null or empty check number leaves the view's field untouched.
        if (null != checkNumber && !checkNumber.isEmpty()) {
            view.setCheckNumber(checkNumber);
        }
    }

    @Override
    public void initMessageModel() {
        // The chain of null checks lets a message without a type fall through silently, with no
        // title set.
        if (messageModel != null && messageModel.getTypeMessage() != null && messageModel.getTypeMessage().getMessageType() != null) {
            switch (messageModel.getTypeMessage().getMessageType()) {
                case LOCATION_CREDIT:
                case STORE_CREDIT:
                    // The amount shown comes from messageStoreCreditAmount set by the caller, not
                    // from the message model itself.
                    view.setLocationOrStoreCreditTitle(messageStoreCreditAmount, messageModel.getHeadLine());
                    break;

                case COUPON_MESSAGE:
                    view.setCouponMessageTitle(messageModel.getHeadLine());
                    break;
            }
        }
    }

    @Override
    public float getPriceValue() {
        return priceValue;
    }

    @Override
    public void setPriceValue(float priceValue) {
        this.priceValue = priceValue;
    }

    @Override
    public int getStampValue() {
        return stampValue;
    }

    @Override
    public void setStampValue(int stampValue) {
        this.stampValue = stampValue;
    }

    @Override
    public BaseCard getCard() {
        return card;
    }

    @Override
    public void setCard(BaseCard card) {
        this.card = card;
    }

    @Override
    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    @Override
    public BusinessModel getBusinessModel() {
        return businessModel;
    }

    @Override
    public void setBusinessModel(BusinessModel businessModel) {
        this.businessModel = businessModel;
    }

    @Override
    public float getMessageStoreCreditAmount() {
        return messageStoreCreditAmount;
    }

    @Override
    public void setMessageStoreCreditAmount(float messageStoreCreditAmount) {
        this.messageStoreCreditAmount = messageStoreCreditAmount;
    }

    @Override
    public MessageModel getMessageModel() {
        return messageModel;
    }

    @Override
    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override
    public void doActivateOrRedeem(String scanCode, String checkNumber) {
        // A typed message takes precedence, so a card set alongside it is ignored. With neither
        // present, no request is made and no loader appears.
        if (messageModel != null && messageModel.getTypeMessage() != null && messageModel.getTypeMessage().getMessageType() != null) {
            switch (messageModel.getTypeMessage().getMessageType()) {
                case LOCATION_CREDIT:
                case STORE_CREDIT:
                    // The stored credit amount travels as the priceValue argument and the scanned
                    // code as the employee code. Store id comes before message id here, unlike the
                    // coupon call below.
                    creditStoreCredits(messageModel.getStoreId(), messageModel.getId(), messageStoreCreditAmount, scanCode);
                    break;

                case COUPON_MESSAGE:
                    redeemCoupon(messageModel.getId(), messageModel.getStoreId(), scanCode);
                    break;
            }
        } else if (card != null) {
            // This uses the checkNumber argument, not the field stored by setCheckNumber.
            activateCard(card, scanCode, checkNumber, priceValue, stampValue);
        }
    }

    private void creditStoreCredits(int storeId, int messageId, float priceValue, String employeeCode) {
        super.creditStoreCredits(storeId, messageId, priceValue, employeeCode, new QrCodeObserver<List<StoreCreditResponse>>() {
            @Override
            public void onNext(List<StoreCreditResponse> storeCreditResponses) {
                view.hideNonCancelableLoading();
                if (storeCreditResponses != null && !storeCreditResponses.isEmpty()) {
                    // Only the first response's amount is copied, and it is written into the
                    // shared messageModel before that model is handed to the message screen. A
                    // null or empty list sends the user home instead.
                    messageModel.setAmount(storeCreditResponses.get(0).amount);
                    view.navigateToMessageScreen(messageModel);
                } else {
                    view.navigateToHomeScreen();
                }
            }
        });
    }

    private void redeemCoupon(int couponID, int storeId, String employeeCode) {
        super.redeemCoupon(couponID, storeId, employeeCode, new QrCodeObserver<String>() {
            @Override
            public void onComplete() {
                // The base onComplete hides the loader before navigating. The String result is
                // never read, because onNext keeps the empty default.
                super.onComplete();
                view.navigateToHomeScreen();
            }
        });
    }

    private void activateCard(BaseCard card, String employeeCode, String checkNumber, float priceValue, int numberOfStamps) {
        super.activateCard(card, employeeCode, checkNumber, priceValue, numberOfStamps, new QrCodeObserver<LoyaltyCardResponse>() {
            @Override
            public void onNext(LoyaltyCardResponse loyaltyCardResponse) {
                view.hideNonCancelableLoading();
                // A null response only hides the loader and leaves the user on this screen.
                if (loyaltyCardResponse != null) {
                    // Redeem and reward types lead to the review screen with businessModel, which
                    // is null if setBusinessModel was never called. Every other type just closes
                    // the screen.
                    if (CardViewType.REDEEM_PUNCH_CARD == card.getCardViewType() ||
                            CardViewType.REDEEM_CREDIT_PUNCH_CARD == card.getCardViewType() ||
                            CardViewType.REWARD_CARD == card.getCardViewType()) {
                        view.navigateToWriteReviewScreen(businessModel);
                    } else {
                        view.finishScreen();
                    }
                }
            }
        });
    }

    /**
     * Being a non-static inner class gives each observer access to the presenter's view.
     * Subclasses override only the callbacks they need.
     */
    private class QrCodeObserver<T> extends DisposableObserver<T> {

        @Override
        protected void onStart() {
            view.showNonCancelableLoading();
        }

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            // An AppException whose code is not 404 is logged and the loader hidden, but no dialog
            // is shown.
            if (e instanceof AppException) {
                if (404 == ((AppException) e).getErrorCode()) {
                    if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                        // The server's message is preferred when non-empty, otherwise a fixed
                        // string resource is used. Dismissing either dialog restarts the camera.
                        view.showErrorDialog(e.getMessage(), (dialog, which) -> view.restartCamera());
                    } else {
                        view.showErrorDialog(R.string.employee_code_not_found, (dialog, which) -> view.restartCamera());
                    }
                }
            } else if (e instanceof SocketTimeoutException) {
                // The first listener closes the screen and the second restarts the camera, giving
                // the user a way out or a retry.
                view.showCancelOrRetryDialog(R.string.error,
                        R.string.we_re_sorry_but_something_went_wrong,
                        (dialog, which) -> view.finishScreen(), (dialog, which) -> view.restartCamera());
            } else {
                // Any other failure is reported as a connectivity problem.
                view.showErrorDialog(R.string.it_appears_you_have_poor_internet_connection, (dialog1, which) -> view.restartCamera());
            }
            // The loader is hidden on every error path, after the dialog has been requested.
            view.hideNonCancelableLoading();
        }

        @Override
        public void onComplete() {
            view.hideNonCancelableLoading();
        }
    }
}
