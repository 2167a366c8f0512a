/*
 * Sends a scanned code to the messages API to assign a coupon, then updates the view from the
 * outcome. The request runs on the io scheduler, and its response is mapped to a MessageModel on
 * that same thread. The result is delivered on the Android main thread to an observer that shows a
 * blocking loader, calls PreferencesHelper.deleteBarcode on success and closes the screen. Errors
 * are sorted by type into different dialogs, and some of those dialogs carry a listener that calls
 * restartCamera.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.ScanCodeEntity;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.message.MessageToModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class QrCodeFragmentPresenter extends RxPresenter implements QrCodeFragmentContractor.Presenter {

    /**
     * Set once in the constructor and read only from the observer callbacks, which run on the main
     * thread.
     */
    private QrCodeFragmentContractor.View view;

    /**
     * Create the presenter.
     *
     * @param view View to attach presenter to
     */
    public QrCodeFragmentPresenter(QrCodeFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void savePromoCodeToDeviceStorageAndShowSignUpActivity(String scanResult) {
        ScanCodeEntity scanCodeEntity = new ScanCodeEntity(scanResult);

        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .assignCoupon(scanCodeEntity)
                .map(messageResponse -> new MessageToModelDataMapper().transform(messageResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<MessageModel>(view) {
                    @Override
                    protected void onStart() {
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(MessageModel o) {
                        // The stored barcode is cleared before the screen is closed.
                        PreferencesHelper.deleteBarcode();
                        view.closeScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and the branches below then add the
                        // specific dialog.
                        super.onError(e);
                        if (e instanceof AppException) {
                            // All three AppException branches clear the stored barcode. Only the
                            // 404 dialog calls restartCamera from its listener, while 422 and
                            // every other code show the exception message without a restart
                            // listener.
                            switch (((AppException) e).getErrorCode()) {
                                case 404:
                                    PreferencesHelper.deleteBarcode();
                                    view.showErrorDialog(R.string.requested_information_wasnt_found, (dialog, which) ->
                                            view.restartCamera());
                                    break;
                                case 422:
                                    PreferencesHelper.deleteBarcode();
                                    view.showErrorDialog(e.getMessage());
                                    break;
                                default:
                                    PreferencesHelper.deleteBarcode();
                                    view.showErrorDialog(e.getMessage());
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            view.showErrorDialog(R.string.we_re_sorry_but_something_went_wrong, (dialog, which) ->
                                    view.restartCamera());
                        } else {
                            view.showErrorDialog(R.string.it_appears_you_have_poor_internet_connection, (dialog, which) ->
                                    view.restartCamera());
                        }
                        // RxJava never calls onComplete after onError, so the loader must also be
                        // hidden here.
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }
}
