/*
 * Sends loyalty-card punches and redemptions, coupon redemptions and store-credit grants to the
 * server through EpoxyApiService. activateCard picks an endpoint path segment from the card's view
 * type and builds a CardEntity from the card and the scan inputs. It then sends reward and redeem
 * cards to the redeem call and every other card to the punch call. Each request runs on the io
 * scheduler and reports to the caller's observer on the Android main thread. Each subscription is
 * kept in the inherited disposables collection.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.entities.CardEntity;
import com.callezo.couponz.network.entities.message.RedeemingMessageEntity;
import com.callezo.couponz.network.entities.message.StoreCreditEntity;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemCreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RewardCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class QrCodeActivationBasePresenter extends RxPresenter implements BasePresenter {

    /**
     * The card's class, not its view type, decides between redeem and punch. The same three
     * classes also lose their card id and progress in createCardEntity, so both checks must name
     * the same classes.
     */
    public void activateCard(BaseCard card, String scanCode, String checkNumber, float valueToApprove, int cardProgress, DisposableObserver<LoyaltyCardResponse> disposableObserver) {
        String activityUrlName = getActivityUrlName(card.getCardViewType());
        CardEntity cardEntity = createCardEntity(card, scanCode, checkNumber, valueToApprove, cardProgress);
        if (card instanceof RewardCard || card instanceof RedeemPunchCard || card instanceof RedeemCreditPunchCard) {
            redeemCard(activityUrlName, cardEntity, disposableObserver);
        } else {
            punchCard(activityUrlName, cardEntity, disposableObserver);
        }
    }

    /**
     * Maps view types in pairs onto a shared path segment; for example, PUNCH_CARD and
     * REDEEM_PUNCH_CARD both yield "punch_cards". A type with no case keeps the initial value.
     */
    private String getActivityUrlName(CardViewType cardViewType) {
        String activityUrlName = "";
        switch (cardViewType) {
            case PUNCH_CARD:
            case REDEEM_PUNCH_CARD: {
                activityUrlName = "punch_cards";
                break;
            }
            case MEMBERSHIP_CARD: {
                activityUrlName = "memberships";
                break;
            }
            case CREDIT_CARD:
            case REWARD_CARD: {
                activityUrlName = "credit_cards";
                break;
            }
            case CREDIT_PUNCH_CARD:
            case REDEEM_CREDIT_PUNCH_CARD: {
                activityUrlName = "credit_punch_cards";
                break;
            }
            case MEMBERSHIP_PRE_PAID_CARD: {
                activityUrlName = "membership_prepaids";
                break;
            }
        }
        return activityUrlName;
    }

    private CardEntity createCardEntity(BaseCard card, String scanCode, String checkNumber, float valueToApprove, int cardProgress) {
        String storeId = String.valueOf(card.getStoreId());
        String loyaltyCardId = String.valueOf(card.getId());
        // A progress id of 0 means there is none, so it is sent as null rather than "0".
        String progressId = card.getProgressId() != 0 ? String.valueOf(card.getProgressId()) : null;

        CardEntity cardEntity = new CardEntity();
        cardEntity.setStoreId(storeId);
        cardEntity.setLoyaltyCardId(loyaltyCardId);
        cardEntity.setProgressId(progressId);
        cardEntity.setScanCode(scanCode);

        if (checkNumber != null && !checkNumber.isEmpty())
            cardEntity.setCheckNumber(checkNumber);

        // valueToApprove takes precedence over cardProgress. With 12.5f and 3 the progress is
        // "12.5", with 0 and 3 it is "3", and with 0 and 0 progress is left unset.
        if (0 != valueToApprove) {
            cardEntity.setProgress(String.valueOf(valueToApprove));
        } else if (!(0 == cardProgress)) {
            cardEntity.setProgress(String.valueOf(cardProgress));
        }

        // This runs after all fields are filled. Redeem-type cards therefore always carry only the
        // store id, progress id, scan code and any check number.
        if (card instanceof RewardCard
                || card instanceof RedeemPunchCard
                || card instanceof RedeemCreditPunchCard) {
            cardEntity.setLoyaltyCardId(null);
            cardEntity.setProgress(null);
        }

        return cardEntity;
    }

    /**
     * The request is made on the io scheduler, and results reach the observer on the main thread.
     * The observer returned by subscribeWith is added to disposables.
     */
    private void redeemCard(String cardsUrlName, CardEntity cardEntity, DisposableObserver<LoyaltyCardResponse> disposableObserver) {
        disposables.add(EpoxyApiService.getInstance().getCardsApi().redeemCard(cardsUrlName, cardEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    /**
     * Same chain as redeemCard, but it calls the punch endpoint with the same path segment and
     * entity.
     */
    private void punchCard(String cardsUrlName, CardEntity cardEntity, DisposableObserver<LoyaltyCardResponse> disposableObserver) {
        disposables.add(EpoxyApiService.getInstance().getCardsApi().punchCard(cardsUrlName, cardEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }


    /**
     * Wraps the coupon id, store id and barcode in one RedeemingMessageEntity; the observer
     * receives the response as a String.
     */
    public void redeemCoupon(int couponId, int storeId, String barcode, DisposableObserver<String> observer) {
        disposables.add(EpoxyApiService.getInstance().getMessagesApi().redeemCoupon(new RedeemingMessageEntity(couponId, storeId, barcode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The store id is passed as its own argument, while the barcode, credit amount and message id
     * travel together in a StoreCreditEntity. The observer receives a list of StoreCreditResponse.
     */
    public void creditStoreCredits(int storeId, int messageId, float credits, String barcode, DisposableObserver<List<StoreCreditResponse>> observer) {
        disposables.add(EpoxyApiService.getInstance().getStoresApi().creditStoreCredits(storeId, new StoreCreditEntity(barcode, credits, messageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

}
