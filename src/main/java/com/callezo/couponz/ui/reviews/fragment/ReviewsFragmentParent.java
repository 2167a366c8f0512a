/*
 * Shared base for the review list screens. It owns the paging state, the ListView with its empty
 * view, and the Retrofit callback that turns each page of reviews into adapter content. A
 * subclass's getReviews raises page, sets loading and sends a request with
 * getStoresReviewsCallback. The callback builds the adapter on the first page or appends on later
 * ones, reads from the X-TOTAL-ENTRIES header whether more pages exist, restores the scroll
 * position and clears loading. Filter changes and screen updates restart from page 1 by calling
 * clearAdapter followed by getReviews.
 */
package com.callezo.couponz.ui.reviews.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.OnOneOffClickListener;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.reviews.FilterDialogFragment;
import com.callezo.couponz.ui.reviews.FilterEntity;
import com.callezo.couponz.ui.reviews.OneReviewFragment;
import com.callezo.couponz.ui.reviews.adapter.ReviewsParentAdapter;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewParentFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Provides shared logic for child reviews view fragments
 */
public abstract class ReviewsFragmentParent extends BasicFragment implements
        FilterDialogFragment.OnFilterSelectedListener, BasicFragment.UpdatableFragment, BasicFragment.Filterable {

    private final SimpleDateFormat serverDateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    @BindView(R.id.write_a_review_container) FrameLayout addReview;
    @BindView(R.id.reviews_listview) ListView listView;
    @BindView(R.id.empty_reviews_list) View emptyView;
    /**
     * Page size sent with every request, kept as the string the API methods take.
     */
    protected final String PER_PAGE = "20";
    protected FilterEntity filterEntity = new FilterEntity();
    protected int curId;
    /**
     * Number of the last page requested; 0 means nothing has been requested yet, so the next
     * getReviews asks for page 1.
     */
    protected int page = 0;
    /**
     * Set by getReviews before a request and cleared by the callback, so at most one page request
     * is in flight at a time.
     */
    protected boolean loading = false;
    protected ReviewsParentAdapter adapter;
    /**
     * When true, the callback fills the second adapter list with removeSameStores output;
     * otherwise that list stays empty.
     */
    protected boolean isNeedToRemoveSameStores = false;

    protected BasicCallback<ArrayList<ReviewResponse>> getStoresReviewsCallback = new BasicCallback<ArrayList<ReviewResponse>>() {

        @Override
        public void success(ArrayList<ReviewResponse> uniqueReviews, Response response) {
            // UI work is skipped once the fragment has lost its activity or is detached, but
            // loading is still cleared at the end so later requests are not blocked.
            if (getActivity() != null && !isDetached()) {
                boolean needToShowPagination;
                int totalReviewsCountInServer = 0;
                int mLastFirstVisibleItem = -1;
                int top = 0;

                List<Header> headers = response.getHeaders();

                // On later pages the count already in the adapter and the first visible row with
                // its pixel offset are saved, so new rows can be appended without the list
                // jumping.
                if (adapter != null && page != 1) {
                    totalReviewsCountInServer = adapter.getAllReviewsCount();
                    mLastFirstVisibleItem = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    top = (v == null) ? 0 : (v.getTop());
                } else { // first page without results: show the empty state
                    // An empty adapter is installed so the empty view shows. adapter is then
                    // non-null, so the code below appends the empty page to it.
                    if (uniqueReviews == null || uniqueReviews.size() == 0) {
                        adapter = getReviewsAdapter(new ArrayList<ReviewResponse>(), new ArrayList<ReviewResponse>());
                        listView.setAdapter(adapter);
                        listView.setEmptyView(emptyView);
                        listView.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }

                // more pages are available when the total count header exceeds the loaded reviews
                needToShowPagination = false;
                for (Header header : headers) {
                    if (header.getName().equals("X-TOTAL-ENTRIES")) {
                        int totalReviewsCount = Integer.parseInt(header.getValue());
                        // Example: on page 2 with 20 reviews already loaded, 20 new ones and a
                        // header of 55, 55 > 40 so a further page is offered; with a header of 40
                        // it is not. A missing header leaves pagination off.
                        if (uniqueReviews != null && totalReviewsCount >
                                uniqueReviews.size() + totalReviewsCountInServer) {
                            needToShowPagination = true;
                        }
                        break;
                    }
                }

                // An empty body gives null reviews; from here on it is an empty page.
                if (uniqueReviews == null) uniqueReviews = new ArrayList<>();
                // drop duplicate reviews when required
                ArrayList<ReviewResponse> reviewsWithoutSameStore = new ArrayList<>();
                // A copy of the page is passed, so the deduplicated list is separate from
                // uniqueReviews.
                if (isNeedToRemoveSameStores) reviewsWithoutSameStore = removeSameStores(
                        new ArrayList<>(uniqueReviews));

                // The first non-empty page creates the adapter. Later pages, and the empty first
                // page handled above, go through addItemsForNextPage with both lists.
                if (adapter == null) {
                    adapter = getReviewsAdapter(uniqueReviews, reviewsWithoutSameStore);
                    adapter.setNeedPagination(needToShowPagination);
                } else {
                    adapter.addItemsForNextPage(reviewsWithoutSameStore, uniqueReviews,
                            needToShowPagination);
                }
                // Setting the adapter again after each page resets the scroll position, which the
                // saved first visible row and offset below restore.
                listView.setAdapter(adapter);

                if (mLastFirstVisibleItem != -1) {
                    listView.setSelectionFromTop(mLastFirstVisibleItem, top);
                }
                // The listener is set again on every page. A tapped review opens
                // getReviewFragment's screen, a store tap opens StoreInfoFragment, and the
                // view-all action opens a ReviewsFragment for that review's store.
                adapter.setOnReviewClickedListener(new ReviewsParentAdapter.OnReviewClickedListener() {
                    @Override
                    public void onReviewClick(ReviewResponse reviewResponse) {
                        replaceContent(getReviewFragment(reviewResponse), true);
                    }

                    @Override
                    public void onStoreInfoClick(int storeId) {
                        replaceContent(StoreInfoFragment.newInstance(storeId), true);
                    }

                    @Override
                    public void onViewAllReviewsByStoreClick(ReviewResponse reviewResponse) {
                        replaceContent(ReviewsFragment.newInstance(reviewResponse), true);
                    }
                });
                dismissProgressDialog();
            }
            loading = false;
        }

        @Override
        public void failure(RetrofitError error) {
            // Cleared first so a failed page does not block the next request, even when there is
            // no activity.
            loading = false;
            if (getActivity() != null) {
                // When Utils.logout handles the error, nothing else is done here.
                if (Utils.logout(getActivity(), error)) return;

                int code = ((EpoxyException) error.getCause()).getCode();
                // A 404 is treated as no reviews: the progress dialog closes and an empty adapter
                // with the empty view replaces the list. Other codes go to BasicCallback's failure
                // handling.
                if (code == 404) {
                    dismissProgressDialog();
                    // no reviews found: show the empty state
                    adapter = getReviewsAdapter(new ArrayList<ReviewResponse>(), new ArrayList<ReviewResponse>());
                    listView.setAdapter(adapter);
                    listView.setEmptyView(emptyView);
                    listView.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    super.failure(error);
                }
            }
        }
    };

    /**
     * Keeps one entry of each equal review, dropping duplicates
     *
     * @param dataSet - dataSet of reviews with same stores
     * @return reviewsWithoutSameStore
     */
    private ArrayList<ReviewResponse> removeSameStores(ArrayList<ReviewResponse> dataSet) {
        // Example: for [a, b, a] the result is [a, b], keeping first-seen order, with equality
        // decided by contains.
        ArrayList<ReviewResponse> dataSetWithoutSameStore = new ArrayList<>();

        for (int i = 0; i < dataSet.size(); i++) {
            if (!dataSetWithoutSameStore.contains(dataSet.get(i))) {
                dataSetWithoutSameStore.add(dataSet.get(i));
            }
        }
        return dataSetWithoutSameStore;
    }

    /**
     * Subclasses may override this to open a different screen for a tapped review.
     */
    protected OneReviewFragment getReviewFragment(ReviewResponse reviewResponse) {
        return OneReviewFragment.newInstance(reviewResponse);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter button is shown only when hosted by MainActivity; its click goes through
        // filterClickListener.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).showFilter(
                filterClickListener);
    }

    @Override
    public void onResumeFragment() {
        MainActivity mainActivity = ((MainActivity) getActivity());
        // Reloads from page 1 only when MainActivity's updateScreens contains 2; a null activity
        // skips the check.
        if (mainActivity != null && mainActivity.updateScreens.contains(2)) {
            mainActivity.updateScreens.remove(2);
            clearAdapter();
            getReviews();
        }
    }

    protected void bindViews(View view) {
        // ButterKnife fills addReview, listView and emptyView here, so they stay null until a
        // subclass's onCreateView calls bindViews.
        ButterKnife.bind(this, view);
        addReview.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                // needToCompleteRegistration runs on the stored user before the subclass's
                // write-review screen opens.
                PreferencesHelper.restoreUserInfo().needToCompleteRegistration();
                WriteReviewParentFragment w = getWriteReviewFragment();
                replaceContent(w, true);
            }
        });
    }

    public abstract void getReviews();

    protected void clearAdapter() {
        // The list keeps its current adapter; the next successful response creates a new one for
        // page 1 and sets it on the list.
        page = 0;
        adapter = null;
    }

    protected abstract FilterDialogFragment getFilterDialog();

    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A NullPointerException while building or showing the dialog is logged, and the tap
            // then has no effect.
            try {
                FilterDialogFragment fragmentDialog = getFilterDialog();
                fragmentDialog.setOnFilterSelectedListener(ReviewsFragmentParent.this);
                fragmentDialog.show(getFragmentManager(), "filter_dialog");
            } catch (NullPointerException e) {
                Log.d("ERROR", "NullPointerException");
            }
        }
    };

    protected abstract WriteReviewParentFragment getWriteReviewFragment();

    @Override
    public int onFilterSelected(int i, boolean isFilterWithText) {
        int res = R.string.filtered_by_date;
        switch (i) {
            case 0:
                res = R.string.filtered_by_date;
                break;
            case 1:
                res = R.string.filtered_by_rating;
                break;
            case 2:
                res = R.string.filtered_by_location;
                break;
        }
        return res;
    }

    /**
     * @return specific adapter to fragment: ReviewsAdapter or ReviewsOfStoresAdapter
     */
    protected abstract ReviewsParentAdapter getReviewsAdapter(
            ArrayList<ReviewResponse> allReviews, ArrayList<ReviewResponse> uniqueReview);
}
