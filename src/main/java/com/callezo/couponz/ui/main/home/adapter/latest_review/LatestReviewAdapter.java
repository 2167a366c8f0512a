/*
 * Backs a paged list of latest reviews. Items are added singly or in batches and removed singly or
 * all at once, and a progress row can follow the last review. Two view types share holders typed
 * to BaseViewHolder, and the isLoadingAdded flag decides whether the position just past the list
 * is that progress row.
 */
package com.callezo.couponz.ui.main.home.adapter.latest_review;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import timber.log.Timber;

public class LatestReviewAdapter extends RecyclerView.Adapter<BaseViewHolder<LatestReviewModel>> {

    /**
     * These view type ids are returned by getItemViewType and checked in onCreateViewHolder. Any
     * type other than LOADING builds a review holder.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 2;

    private List<LatestReviewModel> latestReviewList;
    private LatestReviewViewHolder.OnLatestReviewClickListener onLatestReviewClickListener;
    private boolean isLoadingAdded;

    //region LIFE CYCLE

    public LatestReviewAdapter() {
        // Starting with an empty list lets add and addAll work before any list has been set.
        latestReviewList = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder<LatestReviewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            return new LatestReviewProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_latest_review_progress_home_fragment, parent, false));
        }
        // The click listener is captured here, so it must be set before this holder is created.
        return new LatestReviewViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_latest_review_home_fragment, parent, false), onLatestReviewClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<LatestReviewModel> holder, int position) {
        // The progress holder ignores its item, so it is given none.
        holder.bind(getItemViewType(position) == LOADING ? null : latestReviewList.get(position));
    }

    //endregion

    //region PUBLIC INTERFACE REGION

    public void setLatestReviewList(List<LatestReviewModel> latestReviewList) {
        // The given list itself becomes the backing list, so later add and remove calls also
        // change the caller's list.
        this.latestReviewList = latestReviewList;
        notifyDataSetChanged();
    }

    public void setOnLatestReviewClickListener(LatestReviewViewHolder.OnLatestReviewClickListener onLatestReviewClickListener) {
        this.onLatestReviewClickListener = onLatestReviewClickListener;
    }

    //endregion

    //region ADAPTER REGION

    public void add(LatestReviewModel latestReviewModel) {
        latestReviewList.add(latestReviewModel);
        // The new item sits at index size minus one. With the loading flag set, that places it
        // just before the progress row.
        notifyItemInserted(latestReviewList.size() - 1);
    }

    public void addAll(List<LatestReviewModel> latestReviewModels) {
        // A ConcurrentModificationException ends the loop and is logged, keeping the items already
        // added. This happens, for example, when the given list is the adapter's own list and
        // grows as add appends to it.
        try {
            for (LatestReviewModel latestReviewModel : latestReviewModels) {
                add(latestReviewModel);
            }
        } catch (ConcurrentModificationException e) {
            Timber.e(e);
        }
    }


    public void remove(LatestReviewModel latestReviewModel) {
        // indexOf matches by equals and finds only the first match. An absent item leaves the list
        // unchanged.
        int position = latestReviewList.indexOf(latestReviewModel);
        if (position > -1) {
            latestReviewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeAll() {
        // An empty or unset list skips the refresh entirely.
        if (latestReviewList != null && !latestReviewList.isEmpty()) {
            latestReviewList.clear();
            notifyDataSetChanged();
        }
    }

    //endregion

    //region HELPER METHODS

    public void showLoadingFooter() {
        // Sets the flag and rebinds, so the progress row appears after the last review.
        isLoadingAdded = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinds everything so the progress row goes away.
     */
    public void hideLoadingFooter() {
        isLoadingAdded = false;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Ten reviews with the flag set give 11 rows, the last of which is the progress row.
        return latestReviewList == null ? 0 : latestReviewList.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With the flag set and 10 items, position 10 gets the progress layout. Without the flag,
        // every position is an item.
        return (position == latestReviewList.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    //endregion
}
