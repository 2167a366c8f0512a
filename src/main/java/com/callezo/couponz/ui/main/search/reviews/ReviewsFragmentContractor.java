/*
 * Pairs the reviews screen with its loader: the Presenter starts loads, and the View gets
 * progress, the review list or a no-results state back.
 */
package com.callezo.couponz.ui.main.search.reviews;

import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.search.reviews.adapter.ReviewModel;

import java.util.List;

public interface ReviewsFragmentContractor {

    interface View extends BaseView<Presenter> {
        void updateReviewList(List<ReviewModel> reviewList);

        void showProgress();
        void hideProgress();

        void showNoResultsTitle();
        void hideNoResultsTitle();
    }

    interface Presenter extends BasePresenter {

        void loadReviews(List<Integer> companyIdList);
        /**
         * ReviewsFragmentPresenter reads a null location or a 0 radius as the saved value.
         */
        void loadReviewsByLocation(Location currentLocation, int currentSearchRadius);
    }
}
