package com.callezo.couponz.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

/**
 * The view side of a contract; presenters talk to their screen only through it.
 *
 * @param <T> the presenter of the screen
 */
public interface BaseView<T extends BasePresenter> {

    Context getContext();

    void showToast(String message);

    void showToast(@StringRes int messageId);

    void showErrorDialog(String message);

    void showErrorDialog(@StringRes int messageId);

    void showErrorDialog(String message, DialogInterface.OnClickListener listener);

    void showErrorDialog(@StringRes int messageId, DialogInterface.OnClickListener listener);

    void showNonCancelableLoading();

    void hideNonCancelableLoading();
}
