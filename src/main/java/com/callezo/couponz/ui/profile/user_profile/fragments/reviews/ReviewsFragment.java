/*
 * Lists the user's reviews: onViewCreated builds the adapter, wires the RecyclerView and asks the
 * presenter to load, and the presenter later calls updateReviews, which hands the list to the
 * adapter.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.adapter.ReviewAdapter;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.model.ReviewModel;

import java.util.List;

public class ReviewsFragment extends BaseFragment<ReviewsFragmentContractor.Presenter>
        implements ReviewsFragmentContractor.View {

    /**
     * Assigned by ReviewsFragment_ViewBinding, so it must stay non-private.
     */
    @BindView(R.id.rv_review_list)
    RecyclerView rvReviewList;

    private ReviewAdapter reviewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reviews_user_profile;
    }

    @Override
    public ReviewsFragmentContractor.Presenter createPresenter() {
        return new ReviewsFragmentPresetner(this);
    }

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the list is set up and before loading starts, so setupRecyclerView and a
        // later updateReviews both find it non-null.
        reviewAdapter = new ReviewAdapter();
        setupRecyclerView();
        presenter.loadReviews();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvReviewList.setLayoutManager(layoutManager);
        rvReviewList.setAdapter(reviewAdapter);
        // ReviewItemDecoration supplies the outer and between-card spacing.
        rvReviewList.addItemDecoration(new ReviewItemDecoration());
    }

    @Override
    public void updateReviews(List<ReviewModel> reviews) {
        // Replaces the whole displayed list; the adapter keeps this exact list object.
        reviewAdapter.setReviews(reviews);
    }
}
