package com.callezo.couponz.ui.profile.user_profile.fragments.reviews;

import com.callezo.couponz.base.RxPresenter;

public class ReviewsFragmentPresetner extends RxPresenter implements ReviewsFragmentContractor.Presenter {

    private ReviewsFragmentContractor.View view;

    /**
     * Keeps the view so loaded reviews can be passed to updateReviews.
     */
    public ReviewsFragmentPresetner(ReviewsFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void loadReviews() {

    }
}
