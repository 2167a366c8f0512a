/*
 * Drives the message screen: the fragment hands over either a full MessageModel or only a message
 * id, then calls loadMessage, which shows the model at once if there is one and fetches the
 * message from the messages API on an io thread. The fetched message is mapped to a MessageModel
 * and, when the screen started from an id, stored in the messageModel field and shown on the main
 * thread. The tap handlers all read that field, so they do nothing until a model has been set or
 * loaded. Subscriptions go into the inherited disposables.
 */
package com.callezo.couponz.ui.main.messages;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.message.MessageToModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageFragmentPresenter extends RxPresenter implements MessageFragmentContractor.Presenter {

    private MessageFragmentContractor.View view;
    /**
     * Set by setMessageModel or by a fetch started from an id; read by every tap handler.
     */
    private MessageModel messageModel;
    private int messageId;

    public MessageFragmentPresenter(MessageFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void loadMessage() {
        // A passed-in model is shown before the request so the screen is filled without waiting;
        // the request still runs for that model's id, with withBadgeUpdating true.
        if (messageModel != null) {
            view.updateUi(messageModel);
            loadMessage(messageModel.getId(), true);
        } else if (-1 != messageId) {
            loadMessage(messageId, false);
        }
    }

    private void loadMessage(int messageId, boolean withBadgeUpdating) {
        disposables.add(EpoxyApiService.getInstance().getMessagesApi()
                .getMessage(messageId)
                .map(message -> new MessageToModelDataMapper().transform(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<MessageModel>() {

                    @Override
                    protected void onStart() {
                        // The loader blocks interaction until onError or onComplete hides it
                        // again.
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(MessageModel messageModel) {
                        // When the screen already had a model, the fetched one is discarded and
                        // the displayed model stays.
                        if (messageModel != null & !withBadgeUpdating) {
                            MessageFragmentPresenter.this.messageModel = messageModel;
                            view.updateUi(messageModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the loader is
                        // hidden.
                        super.onError(e);
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }

    @Override
    public void showTouchImageScreen() {
        // The full image opens only when the model has a non-empty background URL.
        if (messageModel != null && !messageModel.getBackgroundUrl().isEmpty()) {
            view.showTouchImageScreen(messageModel.getBackgroundUrl());
        }
    }

    @Override
    public void showDisclaimerDialog() {
        if (messageModel != null && messageModel.getDisclaimer() != null) {
            view.showDisclaimerDialog(messageModel.getDisclaimer());
        }
    }

    @Override
    public void redeemCardOrNavigateToQrCodeOrBusinessProfileScreen() {
        // Each level is checked for null, so a message without a type ignores the tap.
        if (messageModel != null && messageModel.getTypeMessage() != null && messageModel.getTypeMessage().getMessageType() != null) {
            switch (messageModel.getTypeMessage().getMessageType()) {
                // Both credit types share the take-away dialog, with the model's amount passed in.
                case LOCATION_CREDIT:
                case STORE_CREDIT:
                    view.showTakeAwayCreditDialog(messageModel, messageModel.getAmount());
                    break;
                case COUPON_MESSAGE:
                    view.navigateToQrCodeScreen(messageModel);
                    break;
                case TEXT_MESSAGE:
                    view.navigateToBusinessProfileScreen(messageModel.getStoreId());
            }
        }
    }
}
