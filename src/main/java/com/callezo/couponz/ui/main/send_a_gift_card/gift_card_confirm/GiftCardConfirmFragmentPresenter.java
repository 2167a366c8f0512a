/*
 * Sends a gift card purchase to the server and reports the result to the confirm screen's view.
 * payForGiftCard reads the stored user, shows a loading indicator the user cannot dismiss, and
 * passes the model's fields to createGiftCard with a callback. Both callback branches hide the
 * indicator first, then either tell the view the card was bought or show an error dialog.
 */
package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.GiftCardResponse;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.send_a_gift_card.GiftCardModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftCardConfirmFragmentPresenter extends RxPresenter implements GiftCardConfirmFragmentContractor.Presenter {

    /**
     * Never replaced after construction; every UI update, including those made from the request
     * callback, goes through this reference.
     */
    private GiftCardConfirmFragmentContractor.View mView;

    /**
     * Stores the view it is built with; the purchase result goes back to it.
     */
    public GiftCardConfirmFragmentPresenter(GiftCardConfirmFragmentContractor.View viewL) {
        mView = viewL;
    }

    /**
     * Buys the gift card with POST /gift_cards. The card token is the one the model carries; the
     * sender is the signed-in user.
     */
    @Override
    public void payForGiftCard(GiftCardModel giftCardModel) {
        // With no stored user the request is still sent, with a null sender email, rather than
        // being skipped.
        UserEntity user = PreferencesHelper.restoreUserEntity();
        // Shown before the call so it covers the whole request; each callback branch hides it
        // before doing anything else.
        mView.showNonCancelableLoading();
        EpoxyApi.createGiftCard(giftCardModel.getRecipientEmailOrPhoneNumber(),
                giftCardModel.getNameOfRecipient(),
                giftCardModel.getStoreId(),
                giftCardModel.getPriceForTheGift(),
                giftCardModel.getCardToken(),
                user != null ? user.getEmail() : null,
                giftCardModel.getMessage(),
                giftCardModel.getStartDate(),
                new Callback<GiftCardResponse>() {
                    @Override
                    public void success(GiftCardResponse giftCardResponse, Response response) {
                        mView.hideNonCancelableLoading();
                        mView.onGiftCardPurchased();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mView.hideNonCancelableLoading();
                        // Only a cause of type EpoxyException carries server text; any other cause
                        // falls through to the generic message.
                        EpoxyException exception = error.getCause() instanceof EpoxyException
                                ? (EpoxyException) error.getCause() : null;
                        // Preference order is server_error when non-empty, then errorDescription
                        // when non-null, then the generic string resource; for example, an empty
                        // server_error with errorDescription "Card declined" shows "Card
                        // declined".
                        if (exception != null && exception.getServer_error() != null && !exception.getServer_error().isEmpty()) {
                            mView.showErrorDialog(exception.getServer_error());
                        } else if (exception != null && exception.getErrorDescription() != null) {
                            mView.showErrorDialog(exception.getErrorDescription());
                        } else {
                            mView.showErrorDialog(R.string.error_during_request);
                        }
                    }
                });
    }
}
