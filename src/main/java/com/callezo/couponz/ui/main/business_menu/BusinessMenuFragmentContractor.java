/*
 * Pairs the business menu view, which can show and hide a progress indicator, with a presenter
 * adding nothing to BasePresenter.
 */
package com.callezo.couponz.ui.main.business_menu;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

public interface BusinessMenuFragmentContractor {
    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();
    }

    interface Presenter extends BasePresenter {
    }
}
