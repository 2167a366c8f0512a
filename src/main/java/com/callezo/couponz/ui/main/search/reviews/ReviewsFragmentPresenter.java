/*
 * Loads reviews for a list of store ids or for a location and radius, and maps them to ReviewModel
 * objects off the main thread. It reports back to the ReviewsFragmentContractor.View on the main
 * thread. Both loads follow the same sequence on the view: progress on and message hidden at
 * start, then the list or the no-results message, then progress off. Each subscription is added to
 * the disposables from RxPresenter.
 */
package com.callezo.couponz.ui.main.search.reviews;

import android.location.Location;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.search.reviews.adapter.ReviewModel;
import com.callezo.couponz.ui.main.search.reviews.adapter.ReviewModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReviewsFragmentPresenter extends RxPresenter implements ReviewsFragmentContractor.Presenter {

    private ReviewsFragmentContractor.View reviewsView;

    public ReviewsFragmentPresenter(ReviewsFragmentContractor.View reviewsView) {
        this.reviewsView = reviewsView;
    }


    @Override
    public void loadReviews(List<Integer> companyIdList) {
        // With no ids there is nothing to ask for, so the view goes straight to the no-results
        // state without a request.
        if (companyIdList == null || companyIdList.isEmpty()) {
            reviewsView.hideProgress();
            reviewsView.showNoResultsTitle();
            return;
        }

        disposables.add(EpoxyApiService.getInstance()
                .getReviewsApi()
                .getReviewsByStoreIdList(companyIdList, 1, 50)
                .map(list -> new ReviewModelDataMapper().transform(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<ReviewModel>>(reviewsView) {
                    @Override
                    protected void onStart() {
                        reviewsView.showProgress();
                        reviewsView.hideNoResultsTitle();
                    }

                    @Override
                    public void onNext(List<ReviewModel> reviewList) {
                        // An empty result counts as no results; showNoResultsTitle also clears the
                        // adapter.
                        if (reviewList == null || reviewList.isEmpty()) {
                            reviewsView.showNoResultsTitle();
                        } else {
                            reviewsView.updateReviewList(reviewList);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Progress is hidden here as well because onComplete does not follow an
                        // error.
                        super.onError(error);
                        reviewsView.hideProgress();
                        reviewsView.showNoResultsTitle();
                    }

                    @Override
                    public void onComplete() {
                        reviewsView.hideProgress();
                    }
                }));
    }

    @Override
    public void loadReviewsByLocation(Location currentLocation, int currentSearchRadius) {
        // A radius of 0 means the saved search radius is used
        if (currentSearchRadius == 0) {
            currentSearchRadius = PreferencesHelper.getSearchRadius();
        }

        // Callers pass null when only the radius or query changed. For example, (null, 5) searches
        // within 5 of the saved location, and (null, 0) uses both saved values.
        if (currentLocation == null) {
            currentLocation = PreferencesHelper.getCurrentLocation();
        }

        disposables.add(EpoxyApiService.getInstance()
                .getReviewsApi()
                .getReviewsByCoordinates(currentLocation.getLatitude(), currentLocation.getLongitude(), 50, 1, currentSearchRadius)
                .map(list -> new ReviewModelDataMapper().transform(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<ReviewModel>>(reviewsView) {
                    @Override
                    protected void onStart() {
                        reviewsView.showProgress();
                        reviewsView.hideNoResultsTitle();
                    }

                    @Override
                    public void onNext(List<ReviewModel> reviewList) {
                        if (reviewList == null || reviewList.isEmpty()) {
                            reviewsView.showNoResultsTitle();
                        } else {
                            reviewsView.updateReviewList(reviewList);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        reviewsView.hideProgress();
                        reviewsView.showNoResultsTitle();
                    }

                    @Override
                    public void onComplete() {
                        reviewsView.hideProgress();
                    }
                }));
    }
}
