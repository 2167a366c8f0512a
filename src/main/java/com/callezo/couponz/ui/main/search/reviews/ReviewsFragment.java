/*
 * Acts as the view half of a presenter pair. createPresenter builds a ReviewsFragmentPresenter
 * tied to this fragment, and onViewCreated wires the parent's LiveData and the refresh gesture to
 * its load calls. The presenter answers through showProgress, updateReviewList, hideProgress and
 * the no-results methods. Each load clears the adapter and shows progress, then either fills the
 * list or shows the message.
 */
package com.callezo.couponz.ui.main.search.reviews;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.latest_review.LatestReviewFragmentArgs;
import com.callezo.couponz.ui.main.search.SearchFragment;
import com.callezo.couponz.ui.main.search.reviews.adapter.ReviewModel;
import com.callezo.couponz.ui.main.search.reviews.adapter.ReviewsAdapter;

import java.util.List;

/**
 * Lists reviews near the current location inside SearchFragment, or those of the stores a query
 * found. It reloads when the parent's location, radius, query or found stores change and on
 * pull-to-refresh. A tapped review opens on its own screen.
 */
public class ReviewsFragment extends BaseFragment<ReviewsFragmentContractor.Presenter> implements ReviewsFragmentContractor.View, LifecycleOwner {

    @BindView(R.id.srl_refresh) SwipeRefreshLayout refreshBusinessList;
    @BindView(R.id.rv_review_list) RecyclerView reviewList;
    @BindView(R.id.pb_progress) ProgressBar progress;
    @BindView(R.id.tv_no_results_title) TextView noResultsTitle;

    private ReviewsAdapter adapter;

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    public ReviewsFragmentContractor.Presenter createPresenter() {
        return new ReviewsFragmentPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getParentFragment is cast to SearchFragment throughout, so this fragment must be nested
        // in one. The observers follow this fragment's view lifecycle.
        super.onViewCreated(view, savedInstanceState);

        ((SearchFragment) getParentFragment()).searchQueryLiveData.observe(getViewLifecycleOwner(), s -> {
            // An emptied query goes back to the reviews around the location.
            if (s.isEmpty()) {
                // A null location and a 0 radius make the presenter use both saved values.
                presenter.loadReviewsByLocation(null, 0);
            }
        });

        ((SearchFragment) getParentFragment()).storeOrCompanyIdsLiveData.observe(getViewLifecycleOwner(), ids -> {
            // While a query is searched, the reviews are those of the stores it found.
            String query = ((SearchFragment) getParentFragment()).searchQueryLiveData.getValue();
            // Ids that arrive while there is no query are ignored, since then the location
            // observers drive the list.
            if (query != null && !query.isEmpty()) {
                presenter.loadReviews(ids);
            }
        });

        ((SearchFragment) getParentFragment()).currentLocationLiveData.observe(getViewLifecycleOwner(), location -> {
            // LiveData delivers its current value when the observer starts, so a recreated view
            // reloads at once from any location or radius that is already set. A 0 radius makes
            // the presenter use the saved one.
            presenter.loadReviewsByLocation(location, 0);
        });

        ((SearchFragment) getParentFragment()).currentSearchRadiusLiveData.observe(getViewLifecycleOwner(), integer -> {
            // A null location makes the presenter use the saved one; for example, a radius of 5
            // searches within 5 of the saved location.
            presenter.loadReviewsByLocation(null, integer);
        });

        // Tapping a review navigates to latestReviewFragment with the review's id in the argument
        // bundle.
        adapter = new ReviewsAdapter(getContext(), review -> Navigation.findNavController(view).navigate(R.id.latestReviewFragment,
                new LatestReviewFragmentArgs.Builder().setReviewId(review.getId()).build().toBundle()));
        reviewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reviewList.setAdapter(adapter);

        // Refresh reloads with the parent's current location and radius; a null location falls
        // back to the saved one in the presenter.
        refreshBusinessList.setOnRefreshListener(() ->
                presenter.loadReviewsByLocation(
                        ((SearchFragment) getParentFragment()).currentLocationLiveData.getValue(),
                        ((SearchFragment) getParentFragment()).currentSearchRadiusLiveData.getValue()));
    }

    @Override
    public void updateReviewList(List<ReviewModel> reviewList) {
        adapter.setReviewList(reviewList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // The swipe layout draws its own spinner while refreshing, so the centre progress bar
        // shows only for loads that were not started by a pull. The list is cleared so old reviews
        // are not shown during the load.
        if (!refreshBusinessList.isRefreshing()) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
        adapter.clearList();
    }

    @Override
    public void hideProgress() {
        // Ends a pull-refresh spinner as well as the centre bar, whichever one the finished load
        // used.
        refreshBusinessList.setEnabled(true);
        refreshBusinessList.setRefreshing(false);
        if (progress.getVisibility() != View.GONE)
            progress.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultsTitle() {
        // Rows are cleared so the message is not shown over an earlier result.
        adapter.clearList();
        noResultsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsTitle() {
        noResultsTitle.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reviews;
    }
}
