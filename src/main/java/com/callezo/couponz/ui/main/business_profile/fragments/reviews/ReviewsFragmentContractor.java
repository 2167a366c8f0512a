/*
 * Declares the calls between the reviews view and its presenter. The presenter loads pages of
 * reviews, and the view receives rows and shows or hides the loading and empty-state indicators.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter.ReviewModel;

import java.util.List;

public interface ReviewsFragmentContractor {

    interface Presenter extends BasePresenter {

        /**
         * First-page load. It remembers storeId for later pages.
         */
        void loadReview(int storeId, int page);

        /**
         * Later-page load. It uses the store id saved by the last two-argument call.
         */
        void loadReview(int page);
    }

    interface View extends BaseView<Presenter> {

        void updateReviews(List<ReviewModel> reviewList);

        /**
         * The flag is passed to the adapter and, when true, blocks further load-more requests.
         */
        void removeReviewLoader(boolean paginationView);

        void showProgress();

        void hideProgress();

        void showNoResultsTitle();

        void hideNoResultsTitle();
    }
}
