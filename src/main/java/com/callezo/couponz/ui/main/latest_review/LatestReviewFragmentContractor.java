/*
 * Defines the view–presenter contract for the review screen: the view requests a review by id and
 * reads its image URL and id back, and the presenter delivers data through updateReview.
 */
package com.callezo.couponz.ui.main.latest_review;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.latest_review.model.ReviewModel;

public interface LatestReviewFragmentContractor {

    interface Presenter extends BasePresenter {

        void loadReview(int reviewId);

        String getReviewImageUrl();

        int getLatestReviewModelId();
    }

    interface View extends BaseView<Presenter> {

        void updateReview(ReviewModel data);
    }
}
