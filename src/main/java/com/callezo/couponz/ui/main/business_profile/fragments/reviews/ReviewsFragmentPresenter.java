/*
 * Fetches pages of a store's reviews over the network with RxJava and pushes them to the view. The
 * two-argument load serves the first page: it drives the spinner and shows the empty-state text on
 * an empty page or an error. The one-argument load serves later pages and, on an empty page or an
 * error, asks the view to remove its loader row instead. Both loads share the storeId field, so a
 * first-page call must run before any later-page call. Each subscription is added to the
 * disposables inherited from RxPresenter.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter.ReviewModel;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter.ReviewResponseToReviewModelDataMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReviewsFragmentPresenter extends RxPresenter implements ReviewsFragmentContractor.Presenter {

    /**
     * Number of reviews requested per page.
     */
    private static final int REVIEWS_PER_PAGE = 10;

    private ReviewsFragmentContractor.View view;
    /**
     * Holds only the most recently delivered page, not the accumulated list, and getReviews
     * returns that page.
     */
    private List<ReviewModel> reviews;
    private int storeId;

    public ReviewsFragmentPresenter(ReviewsFragmentContractor.View view) {
        this.view = view;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    @Override
    public void loadReview(int storeId, int page) {
        this.storeId = storeId;

        disposables.add(getReviewsByStoreIdList(storeId, page).subscribeWith(new VariableObserver<List<ReviewModel>>() {

            @Override
            protected void onStart() {
                // Resets the indicators before the request: the spinner is shown and any earlier
                // empty-state text is hidden.
                view.showProgress();
                view.hideNoResultsTitle();
            }

            @Override
            public void onNext(List<ReviewModel> list) {
                // A null or empty first page shows the empty-state text. The spinner is still
                // hidden by onComplete.
                if (list != null && !list.isEmpty()) {
                    reviews = list;
                    view.updateReviews(reviews);
                } else {
                    view.showNoResultsTitle();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Under the Rx contract, onComplete never follows onError, so the spinner must be
                // hidden here too.
                view.hideProgress();
                view.showNoResultsTitle();
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        }));

    }

    private Observable<List<ReviewModel>> getReviewsByStoreIdList(int storeId, int page) {
        // The request runs on the io scheduler, and results are observed on the Android main
        // thread so the view callbacks can touch widgets. The mapper turns the responses into
        // ReviewModels before delivery.
        return EpoxyApiService.getInstance().getReviewsApi().getReviewsByStoreIdList(storeId, page, REVIEWS_PER_PAGE,
                true)
                .map(reviewResponses -> reviewResponses)
                .map(reviewResponses -> new ReviewResponseToReviewModelDataMapper().transform(reviewResponses))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadReview(int page) {

        disposables.add(getReviewsByStoreIdList(storeId, page).subscribeWith(new VariableObserver<List<ReviewModel>>() {

            @Override
            public void onNext(List<ReviewModel> list) {
                // A non-empty page goes to the adapter, which appends it while its loader row is
                // pending.
                if (list != null && !list.isEmpty()) {
                    reviews = list;
                    view.updateReviews(reviews);
                } else {
                    // An empty page is treated as the end of the list, so true stops further
                    // load-more requests.
                    view.removeReviewLoader(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // false removes the loader row but leaves more pages allowed, so a later scroll
                // can trigger another request.
                view.removeReviewLoader(false);
            }

            @Override
            public void onComplete() {

            }
        }));

    }

}
