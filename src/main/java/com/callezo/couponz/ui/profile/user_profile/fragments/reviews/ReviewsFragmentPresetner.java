/*
 * Fetches the signed-in user's reviews and turns each into a ReviewModel for the view. One request
 * is made. Its list is flattened into single reviews, mapped, and collected back into one list, so
 * the view gets one updateReviews call per load holding the whole page. Work runs on the IO
 * scheduler and results arrive on the main thread, and the subscription is kept in the inherited
 * disposables container.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.model.ReviewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class ReviewsFragmentPresetner extends RxPresenter implements ReviewsFragmentContractor.Presenter {

    /**
     * Only page 1, with up to 50 reviews, is ever requested, so reviews past the fiftieth are not
     * shown.
     */
    private static final int REVIEWS_PAGE = 1;
    private static final int REVIEWS_PER_PAGE = 50;

    private ReviewsFragmentContractor.View view;

    public ReviewsFragmentPresetner(ReviewsFragmentContractor.View view) {
        this.view = view;
    }

    /**
     * Loads the signed-in user's own reviews (GET reviews?user_id=).
     */
    @Override
    public void loadReviews() {
        // A missing created_at becomes an empty date string instead of being formatted. An empty
        // response yields an empty list, which still reaches updateReviews.
        disposables.add(EpoxyApiService.getInstance()
                .getReviewsApi()
                .getReviewsByUser((int) PreferencesHelper.restoreUserId(), REVIEWS_PAGE, REVIEWS_PER_PAGE)
                .flatMap(Observable::fromIterable)
                .map(review -> new ReviewModel(review.id,
                        review.first_slide,
                        review.store_logo,
                        review.company,
                        review.average_ratings,
                        review.profile_avatar,
                        review.author,
                        review.rating,
                        review.created_at != null ? Utils.Time.getFinishDate(view.getContext(), review.created_at) : ""))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ReviewModel>>() {
                    @Override
                    public void onNext(List<ReviewModel> reviews) {
                        view.updateReviews(reviews);
                    }

                    // Failures are only logged, and the view keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
