/*
 * Pairs the reviews screen with its presenter: loadReviews fetches the data and answers through
 * the view's updateReviews with display-ready models.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.model.ReviewModel;

import java.util.List;

public interface ReviewsFragmentContractor {

    interface View extends BaseView<Presenter> {
        void updateReviews(List<ReviewModel> reviews);
    }

    interface Presenter extends BasePresenter {
        void loadReviews();
    }
}
