/*
 * Loads the user's gift cards by fetching one page of messages, keeping only gift messages and
 * turning each into a card model. The work runs on an I/O thread, and the single resulting list is
 * delivered to the view on the main thread. The subscription goes into the disposables inherited
 * from RxPresenter.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.model.GiftCardModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class GiftCardsFragmentPresenter extends RxPresenter implements GiftCardsFragmentContractor.Presenter {

    /**
     * Only the first page of 50 messages is requested, so gift messages beyond those 50 never
     * become cards.
     */
    private static final int MESSAGES_PAGE = 1;
    private static final int MESSAGES_PER_PAGE = 50;

    //Fields
    private GiftCardsFragmentContractor.View view;

    public GiftCardsFragmentPresenter(GiftCardsFragmentContractor.View view) {
        this.view = view;
    }

    /**
     * The user's gift cards are the gift-card messages the user received: each carries the store's
     * card background, its logo and the amount.
     */
    @Override
    public void loadGiftCards() {
        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .getMessages(MESSAGES_PAGE, MESSAGES_PER_PAGE)
                .flatMap(Observable::fromIterable)
                .filter(message -> message.isGiftMessage())
                .map(message -> new GiftCardModel(message.getStoreFirstSlide(), message.getStoreLogoUrl(), message.getAmount()))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<GiftCardModel>>() {
                    @Override
                    public void onNext(List<GiftCardModel> giftCards) {
                        // toList emits one list after the source completes. The list is empty when
                        // no message is a gift, so the view is updated once per successful load.
                        view.updateGiftCards(giftCards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not told and keeps whatever it
                        // showed before.
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
