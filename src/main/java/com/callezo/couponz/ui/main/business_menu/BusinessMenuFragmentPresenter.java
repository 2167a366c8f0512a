/*
 * Presenter for the business menu screen; it only keeps the view it was created with and adds
 * nothing beyond RxPresenter.
 */
package com.callezo.couponz.ui.main.business_menu;

import com.callezo.couponz.base.RxPresenter;

public class BusinessMenuFragmentPresenter extends RxPresenter implements BusinessMenuFragmentContractor.Presenter {
    private BusinessMenuFragmentContractor.View view;

    public BusinessMenuFragmentPresenter(BusinessMenuFragmentContractor.View view) {
        this.view = view;
    }
}
