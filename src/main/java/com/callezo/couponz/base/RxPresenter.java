package com.callezo.couponz.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that keeps its running requests so they can be dropped with the screen.
 */
public class RxPresenter implements BasePresenter {

    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
