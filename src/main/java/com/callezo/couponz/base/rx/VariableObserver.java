/*
 * Base Rx observer that ignores emitted items and completion, and logs every error. When it is
 * built with a view, it also shows the error message as a toast for app errors carrying the
 * internet-connection code.
 */
package com.callezo.couponz.base.rx;

import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.network.AppErrorCode;
import com.callezo.couponz.network.AppException;

import io.reactivex.observers.DisposableObserver;

import timber.log.Timber;

/**
 * Observable subscriber
 * Logs errors and shows a toast on internet connection errors.
 */

public class VariableObserver<T> extends DisposableObserver<T> {

    private BaseView view;

    public VariableObserver() {

    }

    public VariableObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {

    }

    /**
     * Other error codes and throwables that are not AppException are only logged. With the
     * no-argument constructor, view stays null and no toast is ever shown.
     */
    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        if (view != null && e instanceof AppException) {
            final int errorCode = ((AppException) e).getErrorCode();
            if (errorCode == AppErrorCode.INTERNET_CONNECTION.getCode()) {
                view.showToast(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
