/*
 * Pairs the write-review View, implemented by WriteReviewFragment, with its Presenter. The
 * fragment reports the chosen image through setFile and the review through createReview, and the
 * presenter drives progress, the thank-you dialog and navigation on the view.
 */
package com.callezo.couponz.ui.main.write_review;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

import java.io.File;

public interface WriteReviewFragmentContractor {

    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        void showThankfulDialog();

        void navigateToCompleteRegistrationScreen();
    }

    interface Presenter extends BasePresenter {
        void createReview(int businessId, float rating, String comment);

        void setFile(File cameraFile);
    }

}
