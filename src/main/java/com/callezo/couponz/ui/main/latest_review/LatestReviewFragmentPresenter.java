/*
 * Loads one review for the latest-review screen and keeps the last one received so the view can
 * ask for its image URL and store id later. loadReview fetches the review response by id, maps it
 * to a ReviewModel and replaces its creation date with the text from Utils.Time.getFinishDate.
 * Only then does it switch to the main thread, where the result is cached and passed to the view.
 * A non-cancelable loading indicator is shown when the subscription starts and hidden on either
 * completion or error.
 */
package com.callezo.couponz.ui.main.latest_review;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.latest_review.model.ReviewModel;
import com.callezo.couponz.ui.main.latest_review.model.ReviewResponseToReviewModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class LatestReviewFragmentPresenter extends RxPresenter
        implements LatestReviewFragmentContractor.Presenter {

    /**
     * Used both for context lookup inside the mapping step and for every UI callback, so it must
     * stay valid while a load is in flight.
     */
    private LatestReviewFragmentContractor.View view;

    /**
     * Stays null until a load delivers a model; a failed load leaves the previous value in place.
     */
    private ReviewModel latestReviewModel;

    public LatestReviewFragmentPresenter(LatestReviewFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public String getReviewImageUrl() {
        // Falls back to an empty string both before any load and when the loaded review has no
        // image.
        if (latestReviewModel != null && latestReviewModel.getReviewImage() != null) {
            return latestReviewModel.getReviewImage();
        } else return "";
    }

    @Override
    public int getLatestReviewModelId() {
        // Returns the store id of the cached review, not the review id; 0 means nothing has been
        // loaded yet.
        if (latestReviewModel != null) {
            return latestReviewModel.getStoreId();
        } else return 0;
    }

    @Override
    public void loadReview(int latestReviewId) {
        // The subscription is registered in the inherited disposables container rather than held
        // locally.
        disposables.add(
                EpoxyApiService.getInstance()
                        .getReviewsApi()
                        .getReview(latestReviewId)
                        .map(reviewResponse -> new ReviewResponseToReviewModelDataMapper().transform(reviewResponse))
                        .map(reviewModel -> {
                            // Overwrites createdAt in place, so the view receives the converted
                            // value and never the raw one from the response.
                            reviewModel.setCreatedAt(Utils.Time.getFinishDate(view.getContext(), reviewModel.getCreatedAt()));
                            return reviewModel;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ReviewModel>() {
                            @Override
                            protected void onStart() {
                                // Runs on the thread that calls loadReview, at subscription time,
                                // before any network result.
                                view.showNonCancelableLoading();
                            }

                            @Override
                            public void onNext(ReviewModel reviewModel) {
                                if (reviewModel != null) {
                                    latestReviewModel = reviewModel;
                                    view.updateReview(reviewModel);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error is only logged and the view is not told about it, so
                                // the view keeps whatever it showed before.
                                Timber.e(e);
                                view.hideNonCancelableLoading();
                            }

                            @Override
                            public void onComplete() {
                                view.hideNonCancelableLoading();
                            }
                        })
        );
    }
}
