/*
 * Shared base for both review adapters. It holds the shown list and the full list, decides row
 * types, appends pages and triggers the next fetch. Positions inside the shown list alternate
 * between two review types, and when pagination is on getCount adds one trailing position that
 * getItemViewType reports as LOAD_MORE. Binding that row calls loadMoreActions, which asks the
 * fragment for reviews once; the loading flag stays set until addItemsForNextPage appends the
 * page, updates pagination and clears it.
 */
package com.callezo.couponz.ui.reviews.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callezo.couponz.R;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.reviews.fragment.ReviewsFragmentParent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public abstract class ReviewsParentAdapter extends BaseAdapter {
    protected static final int TYPE_RIGHT = 2;
    protected static final int TYPE_LEFT = 1;
    protected static final int LOAD_MORE = 3;

    static final String NAME_FORMAT = "%s's Review";

    /**
     * Static, so every adapter instance parses with this one object; callers set its zone to UTC
     * before each parse.
     */
    public static final SimpleDateFormat serverDateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    final SimpleDateFormat review12DateFormat = new
            SimpleDateFormat("h:mm a MMM-dd-yyyy", Locale.getDefault());

    final SimpleDateFormat review24DateFormat = new
            SimpleDateFormat("HH:mm MMM-dd-yyyy", Locale.getDefault());

    protected OnReviewClickedListener listener;

    protected Context context;
    protected LayoutInflater inflater;

    protected ArrayList<ReviewResponse> reviews;
    protected ArrayList<ReviewResponse> allReviews;

    protected boolean needPagination = false;
    protected ReviewsFragmentParent reviewsFragmentParent;

    /**
     * Set when a fetch is requested and cleared only in addItemsForNextPage, so repeated binds of
     * the load-more row ask for at most one page at a time.
     */
    protected boolean loading = false;

    protected ReviewsParentAdapter(Context context, ArrayList<ReviewResponse> reviews,
                                   ArrayList<ReviewResponse> allReviews,
                                   ReviewsFragmentParent reviewsFragmentParent) {
        this.context = context;
        this.reviews = reviews;
        this.allReviews = allReviews;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reviewsFragmentParent = reviewsFragmentParent;
    }

    public void setNeedPagination(boolean pagination) {
        needPagination = pagination;
    }

    public void setOnReviewClickedListener(OnReviewClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With 4 reviews and pagination on, this returns 5: positions 0 and 2 are TYPE_RIGHT, 1
        // and 3 are TYPE_LEFT, and 4 is LOAD_MORE.
        if (needPagination) {
            return reviews.size() + 1;
        } else {
            return reviews.size();
        }
    }

    public int getAllReviewsCount() {
        return allReviews.size();
    }

    @Override
    public ReviewResponse getItem(int i) {
        // Valid only below reviews.size(). The extra load-more position has no item, so callers
        // check the type before calling this.
        return reviews.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e(ReviewsParentAdapter.class.getSimpleName(), "position: " + position);
        if (position < reviews.size()) {
            if (position % 2 == 0) {
                return TYPE_RIGHT;
            } else {
                return TYPE_LEFT;
            }
        } else {
            return LOAD_MORE;
        }
    }

    public void addItemsForNextPage(ArrayList<ReviewResponse> newReviews, ArrayList<ReviewResponse> fullSetOfReviews, boolean pagination) {
        // Only the shown list is filtered against stores already present; the full set is appended
        // as received. The pagination flag is updated before notifyDataSetChanged, so the new
        // count already includes or drops the load-more row.
        reviews.addAll(removeSameStores(newReviews));
        allReviews.addAll(fullSetOfReviews);
        needPagination = pagination;
        notifyDataSetChanged();
        loading = false;
    }

    /**
     * Removes from newReviews, in place, every review whose store_id matches one already shown,
     * and returns that same list. For example, with shown ids [5, 7] and new ids [7, 9, 7], the
     * pass for 7 removes index 0, steps back, keeps 9, then removes the last 7, leaving [9].
     * Reviews in newReviews are not compared with each other.
     */
    private ArrayList<ReviewResponse> removeSameStores(ArrayList<ReviewResponse> newReviews) {
        for (int i = 0; i < reviews.size(); i++) {
            for (int j = 0; j < newReviews.size(); j++) {
                if (reviews.get(i).store_id == newReviews.get(j).store_id) {
                    newReviews.remove(j);
                    // Re-check the element that shifted into this index
                    j--;
                }
            }
        }

        return newReviews;
    }

    protected View inflateView(int type, ViewGroup viewGroup) {
        View convertView;

        // Both review types inflate the same layout. Only the tag set below tells them apart, and
        // getView compares it when reusing a view.
        if (type == TYPE_RIGHT) {
            convertView = inflater.inflate(R.layout.adapter_reviews_item, viewGroup, false);
        } else if (type == TYPE_LEFT) {
            convertView = inflater.inflate(R.layout.adapter_reviews_item, viewGroup, false);
        } else {
            convertView = inflater.inflate(R.layout.review_row_loading, viewGroup, false);
        }

        convertView.setTag(type);

        return convertView;
    }

    protected void loadMoreActions(View convertView) {
        Log.e(ReviewsParentAdapter.class.getSimpleName(), "loadMoreActions");

        View progressBar = convertView.findViewById(R.id.progress_wheel);
        progressBar.setVisibility(View.VISIBLE);

        // Without a fragment, or while a request is pending, the spinner shows but no new fetch
        // starts.
        if (reviewsFragmentParent != null && !loading) {
            loading = true;
            reviewsFragmentParent.getReviews();
        }
    }

    public interface OnReviewClickedListener {
        void onReviewClick(ReviewResponse review);

        void onViewAllReviewsByStoreClick(ReviewResponse review);

        void onStoreInfoClick(int storeId);
    }
}
