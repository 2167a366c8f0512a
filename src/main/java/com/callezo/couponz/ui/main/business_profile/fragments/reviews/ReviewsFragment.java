/*
 * Shows a business's reviews as a paged list inside the business profile screen. When the parent
 * fragment publishes its business data, the first page is requested for that business's id. Later
 * pages are requested by the adapter's load-more callback as the user scrolls near the end. The
 * presenter calls back into the view methods here to hand rows to the adapter, end a pending page
 * load, and toggle the spinner and the empty-results text. Tapping a review opens the
 * single-review screen for its id.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragment;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragmentDirections;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter.ReviewAdapter;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter.ReviewModel;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.util.List;

public class ReviewsFragment extends BaseFragment<ReviewsFragmentContractor.Presenter> implements ReviewsFragmentContractor.View {

    @BindView(R.id.rv_review_list)
    RecyclerView rvReviewList;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_no_results_title)
    TextView tvNoResultsTitle;

    private ReviewAdapter adapter;

    @Override
    public ReviewsFragmentContractor.Presenter createPresenter() {
        return new ReviewsFragmentPresenter(this);
    }

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the parent is a BusinessProfileFragment. With no parent, no observer is
        // registered and nothing is loaded.
        BusinessProfileFragment parentFragment = (BusinessProfileFragment) getParentFragment();
        if (parentFragment != null) {
            // The observer is tied to the view lifecycle, so a recreated view registers again.
            // Because LiveData delivers its current value to a new active observer, page 1 is then
            // requested again.
            parentFragment.businessModelData.observe(getViewLifecycleOwner(), new Observer<BusinessModel>() {
                @Override
                public void onChanged(BusinessModel businessModel) {
                    // The two-argument load also stores the store id in the presenter. The
                    // one-argument load used for later pages reads that id, so this call must come
                    // first.
                    presenter.loadReview(businessModel.getId(), 1);
                }
            });
        }

        // The layout manager is set before setRecyclerView because the adapter only attaches its
        // scroll listener when it finds a LinearLayoutManager.
        adapter = new ReviewAdapter();
        rvReviewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReviewList.setAdapter(adapter);
        adapter.setRecyclerView(rvReviewList);

        adapter.setOnItemClickListener(this::navigateToReviewFragment);
        // page is the adapter's own counter, which it increments before calling this. The first
        // load-more therefore asks for page 2.
        adapter.setOnLoadMoreListener(page -> presenter.loadReview(page));

    }

    private void navigateToReviewFragment(ReviewModel review) {
        navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToLatestReviewFragment()
                .setReviewId(review.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reviews_business_profile;
    }

    @Override
    public void updateReviews(List<ReviewModel> reviewList) {
        adapter.setReviewList(reviewList);
    }

    /**
     * true means no more pages, which stops further load-more requests. false only removes the
     * loader row.
     */
    @Override
    public void removeReviewLoader(boolean paginationView) {
        adapter.stopLoading(paginationView);
    }

    @Override
    public void showProgress() {
        pbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.GONE);
    }

}
