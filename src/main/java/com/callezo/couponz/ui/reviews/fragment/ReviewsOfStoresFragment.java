/*
 * Shows reviews either written by one user, when created with a user id, or for a list of stores,
 * when created with StoreInfoAdapter objects. curId holds the user id or -1, and areUserReviews
 * reads the mode from it. getReviews picks the by-user or by-stores request and turns on duplicate
 * removal for the shared callback. Stores found in loaded reviews are collected in a list that the
 * write-review screen uses in user mode.
 */
package com.callezo.couponz.ui.reviews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.reviews.FilterDialogFragment;
import com.callezo.couponz.ui.reviews.adapter.ReviewsOfStoresAdapter;
import com.callezo.couponz.ui.reviews.adapter.ReviewsParentAdapter;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewParentFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewSelectStoreFragment;

import java.util.ArrayList;

public class ReviewsOfStoresFragment extends ReviewsFragmentParent implements MenuFragment.NavigationItem {

    private static final String STORES = "STORES";
    private static final String USER_ID = "USER_ID";
    /**
     * Grows each time getReviewsAdapter runs, with stores converted from that page's reviews.
     */
    ArrayList<StoreInfoAdapter> reviews = new ArrayList<>();

    @BindView(R.id.reviews_filtered_by) TextView filterText;

    public static ReviewsOfStoresFragment newInstance(int userId) {
        ReviewsOfStoresFragment reviewsOfStoresFragment = new ReviewsOfStoresFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        reviewsOfStoresFragment.setArguments(args);
        return reviewsOfStoresFragment;
    }

    public static ReviewsOfStoresFragment newInstance(ArrayList<StoreInfoAdapter> stores) {
        ReviewsOfStoresFragment reviewsOfStoresFragment = new ReviewsOfStoresFragment();
        Bundle args = new Bundle();
        args.putSerializable(STORES, stores);
        reviewsOfStoresFragment.setArguments(args);
        return reviewsOfStoresFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews_of_stores, container, false);
        bindViews(view);
        bindArgumentsData(view);
        TextView noReview = (TextView) view.findViewById(R.id.no_reviews_text);
        // Read after bindArgumentsData, so curId and therefore the mode are already set.
        noReview.setText(areUserReviews() ? R.string.no_user_reviews : R.string.no_reviews);

        return view;
    }

    @Override
    protected FilterDialogFragment getFilterDialog() {
        return FilterDialogFragment.newInstance(filterEntity.currentFilterPos,
                filterEntity.isFilterWithText);
    }

    @Override
    protected WriteReviewParentFragment getWriteReviewFragment() {
        return WriteReviewSelectStoreFragment.newInstance(PreferencesHelper.restoreUserInfo().first_name,
                getStores(true));
    }

    void bindArgumentsData(View view) {
        if (getArguments() != null) {
            // The stores form has no USER_ID argument, so curId becomes -1 and the fragment runs
            // in stores mode.
            curId = getArguments().getInt(USER_ID, -1);
            getReviews();
        }
    }

    @Override
    public void getReviews() {
        if (!loading) {
            loading = true;
            // Set on every call so the callback builds the deduplicated list that
            // ReviewsOfStoresAdapter receives as uniqueReview.
            isNeedToRemoveSameStores = true;

            page++;
            if (page == 1) showProgressDialog();
            if (areUserReviews()) {
                EpoxyApi.getReviewsByUser(String.valueOf(curId), page, PER_PAGE, filterEntity,
                        getStoresReviewsCallback);
            } else {
                // Store ids are sent as strings; stores with ids 7 and 12 give {"7", "12"}.
                EpoxyApi.getReviewsByStores(getIdsOfStores(getStores(false)), page, PER_PAGE,
                        filterEntity, getStoresReviewsCallback);
            }
        }
    }

    /**
     * @return stores collected from loaded user reviews, or the stores passed in the arguments
     */
    protected ArrayList<StoreInfoAdapter> getStores(boolean isForAddingToReview) {
        // In user mode the store list comes from reviews already loaded. Writing a review uses
        // the STORES argument when one was given.
        if (areUserReviews() && (!isForAddingToReview || getArguments().getSerializable(STORES) == null)) return reviews;
        else return ((ArrayList<StoreInfoAdapter>) getArguments().getSerializable(STORES));
    }

    /**
     * Returns true when the reviews of a single user are shown
     */
    boolean areUserReviews() {
        // Relies on bindArgumentsData having set curId; before that curId is 0 and this returns
        // true.
        return curId != -1;
    }

    @Override
    protected ReviewsParentAdapter getReviewsAdapter(ArrayList<ReviewResponse> allReviews,
                                                     ArrayList<ReviewResponse> uniqueReview) {
        // Runs only when the callback creates an adapter, which is on the first page or an empty
        // first page, so stores from later pages are not added here.
        reviews.addAll(StoreInfoAdapter.convertReviewsToAdapters(allReviews));

        return new ReviewsOfStoresAdapter(getActivity(), uniqueReview, allReviews, this);
    }

    private String[] getIdsOfStores(ArrayList<StoreInfoAdapter> reviews) {
        String[] ids = new String[reviews.size()];
        for (int i = 0; i < reviews.size(); i++) {
            ids[i] = String.valueOf(reviews.get(i).id);
        }
        return ids;
    }

    @Override
    public int onFilterSelected(int filter, boolean isFilterWithText) {
        // The label comes from the parent mapping; then filterEntity changes and the list resets
        // and reloads from page 1.
        filterText.setText(super.onFilterSelected(filter, isFilterWithText));
        filterEntity.onFilterSelected(filter, isFilterWithText);
        clearAdapter();
        getReviews();
        return 0;
    }

    @Override
    public int getPosition() {
        // The result depends on the mode, so it is only meaningful once curId has been set.
        return areUserReviews() ? 4 : 0;
    }
}
