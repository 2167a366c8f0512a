/*
 * Loads a store's referral details and sends invites. The model from loadStoreInfo is kept in a
 * field that showDisclaimerDialog, showTouchImageScreen and inviteFriend all need, and each of
 * them does nothing until that model is set. Every request runs on the IO scheduler, delivers on
 * the Android main thread and is added to the inherited disposables so it can be cancelled
 * together. Loading and inviting show a non-cancelable loader at subscribe time and hide it on
 * complete or on error.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.SenderResponse;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;
import com.callezo.couponz.ui.main.tell_your_friend.model.StoreInfoResponseToReferralModelDataMapper;
import com.callezo.couponz.ui.main.tell_your_friend.model.StoreReferralModel;
import com.callezo.couponz.ui.main.tell_your_friend.model.StoreReferralResponseToModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TellYourFriendFragmentPresenter extends RxPresenter implements TellYourFriendFragmentContractor.Presenter {

    /**
     * Null until the store info request returns a non-null model, and replaced each time a model
     * arrives.
     */
    private ReferralModel referralModel;
    private TellYourFriendFragmentContractor.View view;

    public TellYourFriendFragmentPresenter(TellYourFriendFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void showDisclaimerDialog() {
        // The disclaimer text comes from the loaded model, so the question mark button does
        // nothing before it loads.
        if (referralModel != null) {
            view.showDisclaimerDialog(referralModel.getDisclaimerTitle(), referralModel.getDisclaimerDescription());
        }
    }

    @Override
    public void showTouchImageScreen() {
        if (referralModel != null) {
            view.showTouchImageScreen(referralModel.getImageUrl());
        }
    }

    @Override
    public void loadStoreInfo(int storeId) {
        // The response is mapped to a ReferralModel before the thread switch, so the mapping runs
        // on the IO thread and the callbacks below run on the main thread.
        disposables.add(
                EpoxyApiService.getInstance()
                        .getStoresApi()
                        .getStoreInfo(storeId)
                        .map(response -> new StoreInfoResponseToReferralModelDataMapper().transform(response))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new VariableObserver<ReferralModel>(view) {
                            @Override
                            protected void onStart() {
                                // Runs when the subscription starts, before any item arrives, so
                                // the loader appears as soon as the request begins.
                                view.showNonCancelableLoading();
                            }

                            @Override
                            public void onNext(ReferralModel model) {
                                // A null model is ignored and the previous model stays; the loader
                                // is still hidden when onComplete runs.
                                if (model == null) {
                                    return;
                                }

                                referralModel = model;

                                // With no amounts, the loader is hidden first and then the screen
                                // navigates away, so none of the setters below run.
                                if (referralModel.hasNoAmounts()) {
                                    view.hideNonCancelableLoading();
                                    view.navigateToNoActiveReferralScreen(referralModel);
                                } else {
                                    view.setActionTitle(referralModel.getProductTitle());
                                    view.setDescriptionTitle(referralModel.getStoreName());
                                    view.setImage(referralModel.getImageUrl());
                                    // Different amounts use the three-argument overload, which
                                    // shows both numbers. Otherwise only the sender amount is
                                    // shown.
                                    if (referralModel.hasDifferentAmounts()) {
                                        view.setActionDescription(referralModel.getStoreName(),
                                                referralModel.getSenderAmount(),
                                                referralModel.getRecipientAmount());
                                    } else {
                                        view.setActionDescription(referralModel.getStoreName(),
                                                referralModel.getSenderAmount());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base observer logs the error and tells the user of a lost
                                // connection. The loader is hidden and the views keep their
                                // defaults.
                                super.onError(e);
                                view.hideNonCancelableLoading();
                            }

                            @Override
                            public void onComplete() {
                                // Hides the loader after onNext, so the view is already filled or
                                // the navigation has already started.
                                view.hideNonCancelableLoading();
                            }
                        }));
    }

    @Override
    public void loadStoreReferralCoupon(int storeId) {
        // The mapped result is not stored or passed to the view, and errors are only logged, so
        // the user sees nothing from this request.
        disposables.add(
                EpoxyApiService.getInstance()
                        .getStoresApi()
                        .getStoreReferralCoupon(storeId)
                        .map(storeReferralResponse -> new StoreReferralResponseToModelDataMapper().transform(storeReferralResponse))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<StoreReferralModel>() {
                            @Override
                            public void onNext(StoreReferralModel referralModel) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    @Override
    public void inviteFriend(String emailOrPhoneNumber, String name) {
        // Without a loaded model the invite is silently skipped, because the store id and store
        // name come from it.
        if (referralModel != null) {
            Map<String, String> params = new HashMap<>();

            // The value is lowercased and always sent under the "email" key, even when the user
            // typed a phone number.
            params.put("email", emailOrPhoneNumber.toLowerCase());
            params.put("first_name", name);
            // The store id sent comes from the loaded model, not from the navigation argument.
            params.put("store_id", String.valueOf(referralModel.getStoreId()));

            Timber.d("params: %s", params.toString());
            disposables.add(
                    EpoxyApiService.getInstance()
                            .getStoresApi()
                            .inviteUser(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<SenderResponse>() {
                                @Override
                                protected void onStart() {
                                    // Shows the loader when the subscription starts; onError or
                                    // onComplete hides it again.
                                    view.showNonCancelableLoading();
                                }

                                @Override
                                public void onNext(SenderResponse senderResponse) {
                                    if (senderResponse == null) {
                                        return;
                                    }
                                    // A response with a delay gives the thanks message plus the
                                    // hour count; otherwise the plain thanks message is shown. The
                                    // dialog opens before onComplete hides the loader.
                                    if (senderResponse.hasDelay()) {
                                        int delay = senderResponse.getDelay();
                                        view.showThankfulDialog(referralModel.getStoreName(), delay);
                                    } else {
                                        view.showThankfulDialog(referralModel.getStoreName());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The error is logged, the loader is hidden and a generic
                                    // sharing error is shown; the entered values stay on screen so
                                    // the user can try again.
                                    Timber.e(e);
                                    view.hideNonCancelableLoading();
                                    view.showErrorDialog(R.string.error_during_sharing);
                                }

                                @Override
                                public void onComplete() {
                                    view.hideNonCancelableLoading();
                                }
                            })
            );
        }
    }
}
