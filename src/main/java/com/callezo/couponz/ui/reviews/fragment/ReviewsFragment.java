/*
 * Shows the reviews of one store, with a list header holding the store's name, address, logo and
 * rating. The header data comes from either a StoreInfoAdapter or a ReviewResponse passed in the
 * arguments. onCreateView binds the shared views, then bindArgumentsData sets curId to the store
 * id, starts the first page request and adds the header to the list. Paging, the loading flag and
 * response handling come from ReviewsFragmentParent. This class supplies the store-reviews
 * request, the adapter, the filter dialog and the write-review screen.
 */
package com.callezo.couponz.ui.reviews.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.reviews.FilterDialogFragment;
import com.callezo.couponz.ui.reviews.adapter.ReviewsAdapter;
import com.callezo.couponz.ui.reviews.adapter.ReviewsParentAdapter;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewParentFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReviewsFragment extends ReviewsFragmentParent {
    /**
     * Argument key for the ReviewResponse form; the StoreInfoAdapter form uses the literal key
     * "STORE_ENTITY", which bindArgumentsData and getWriteReviewFragment check first.
     */
    private static final String EXTRA_REVIEW_RESPONSE = "extra_review_response";
    /**
     * Kept in a field so onResumeFragment can update the header rating after initViews has run.
     */
    private RatingBar ratingBar;

    public static ReviewsFragment newInstance(StoreInfoAdapter storeInfoAdapter) {
        ReviewsFragment reviewsFragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("STORE_ENTITY", storeInfoAdapter);
        reviewsFragment.setArguments(args);
        return reviewsFragment;
    }

    public static ReviewsFragment newInstance(ReviewResponse reviewResponse) {
        ReviewsFragment reviewsFragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_REVIEW_RESPONSE, reviewResponse);
        reviewsFragment.setArguments(args);
        return reviewsFragment;
    }

    @Override
    protected FilterDialogFragment getFilterDialog() {
        // Passes the current filter position and text flag from filterEntity so the dialog starts
        // from the active filter.
        return FilterDialogFragment.newInstanceForStoreReviews(filterEntity.currentFilterPos,
                filterEntity.isFilterWithText);
    }

    @Override
    protected WriteReviewParentFragment getWriteReviewFragment() {
        // When the STORE_ENTITY key is present, that store is used; otherwise the ReviewResponse
        // argument names the store. In both cases the reviewer's first name comes from the stored
        // user info.
        if (getArguments().containsKey("STORE_ENTITY")) {
            return WriteReviewFragment.newInstance(PreferencesHelper.restoreUserInfo().first_name,
                    (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY"));
        }
        return WriteReviewFragment.newInstance(PreferencesHelper.restoreUserInfo().first_name,
                (ReviewResponse) getArguments().getSerializable(EXTRA_REVIEW_RESPONSE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews_old, container, false);
        bindViews(view);
        bindArgumentsData(view);
        return view;
    }

    /**
     * With no arguments, or a null value under the chosen key, nothing is requested and no header
     * is added.
     */
    void bindArgumentsData(View view) {
        if (getArguments() != null) {
            if (getArguments().containsKey("STORE_ENTITY")) {
                StoreInfoAdapter storeInfoAdapter = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
                if (storeInfoAdapter != null) {
                    curId = storeInfoAdapter.id;
                    // curId must be set before getReviews, which sends it as the store id of the
                    // request.
                    getReviews();
                    initViews(storeInfoAdapter.company_name, storeInfoAdapter.address, storeInfoAdapter.logoUrl, storeInfoAdapter.rating);
                }
            } else {
                final ReviewResponse reviewResponse = (ReviewResponse) getArguments().getSerializable(EXTRA_REVIEW_RESPONSE);
                if (reviewResponse != null) {
                    curId = reviewResponse.store_id;
                    getReviews();
                    // An empty or null first_slide becomes null, so initViews takes the
                    // placeholder branch instead of asking Picasso to load an empty path.
                    initViews(reviewResponse.company, reviewResponse.store, !TextUtils.isEmpty(reviewResponse.first_slide) ? reviewResponse.first_slide : null, reviewResponse.average_ratings);
                }
            }

        }
    }

    @Override
    protected ReviewsParentAdapter getReviewsAdapter(ArrayList<ReviewResponse> allReviews,
                                                     ArrayList<ReviewResponse> uniqueReview) {
        // Only allReviews reaches ReviewsAdapter; uniqueReview stays empty here because this
        // fragment never turns on duplicate removal.
        return new ReviewsAdapter(getActivity(), allReviews, this);
    }

    private void initViews(String name, String address, final String logoUrl, float rating) {
        LayoutInflater inflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because addHeaderView below attaches it to the list.
        View headerView = inflater.inflate(R.layout.reviews_header, null);
        if (headerView != null) {
            final ImageView logo = (ImageView) headerView.findViewById(
                    R.id.review_details_header_company_logo);
            final TextView companyName =
                    (TextView) headerView.findViewById(R.id.review_details_header_company_name);
            TextView companyAddress = (TextView) headerView.findViewById(R.id.company_address);
            ratingBar =
                    (RatingBar) headerView.findViewById(R.id.review_details_header_company_rating);
            final ProgressBar progressBar = (ProgressBar) headerView.findViewById(
                    R.id.progress_wheel);

            companyName.setText(name);
            companyAddress.setText(address);
            ratingBar.setRating(rating);

            // The progress wheel stays visible only while Picasso loads. Success hides it, failure
            // hides it and shows card_bg, and a missing URL shows image_placeholder at once.
            if (!TextUtils.isEmpty(logoUrl)) {
                Picasso.get().load(logoUrl).into(logo, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        logo.setImageResource(R.drawable.card_bg);
                    }
                });
            } else {
                progressBar.setVisibility(View.GONE);
                logo.setImageResource(R.drawable.image_placeholder);
            }

            // The header takes list position 0, so positions read from the list, such as the first
            // visible item saved in the parent callback, count it.
            listView.addHeaderView(headerView);
        }
    }

    @Override
    public void getReviews() {
        // The loading flag, cleared by the parent callback on success or failure, drops calls made
        // while a request is pending. page is raised before the call, so the first request after
        // clearAdapter asks for page 1 and shows the progress dialog, which the callback later
        // dismisses.
        if (!loading) {
            loading = true;

            page++;
            if (page == 1) showProgressDialog();
            EpoxyApi.getReviewsByStore(String.valueOf(curId), page, PER_PAGE, filterEntity,
                    getStoresReviewsCallback);
        }
    }

    @Override
    public int onFilterSelected(int filter, boolean isFilterWithText) {
        // Stores the new filter, resets page and adapter, then reloads from page 1; it returns 0
        // rather than a label resource.
        filterEntity.onFilterSelected(filter, isFilterWithText);
        clearAdapter();
        getReviews();
        return 0;
    }

    @Override
    public void onResumeFragment() {
        // A nonzero newRating on MainActivity is copied to the header and reset to 0, so each new
        // rating is applied once. This override does not call the parent's, so the updateScreens
        // reload is not run for this screen.
        if (((MainActivity) getActivity()).newRating != 0) {
            ratingBar.setRating(((MainActivity) getActivity()).newRating);
            ((MainActivity) getActivity()).newRating = 0;
        }
    }
}
