/*
 * Feeds reviews to a RecyclerView and drives endless scrolling. setRecyclerView attaches a scroll
 * listener that requests the next page when the last visible row comes within visibleThreshold of
 * the end. It appends a null entry, which renders as a progress row. The fragment then calls
 * either setReviewList, which drops that entry and appends the page, or stopLoading, which drops
 * it and may mark the last page. isLoading blocks new requests between those two steps.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.base.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<BaseViewHolder<ReviewModel>> {

    /**
     * View type codes: 1 is a review row, and 0 is the progress row that a null entry maps to.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;

    private boolean isLoading;
    private boolean isLastPage;
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts at 1, the page the fragment loads itself. It is incremented before each load-more, so
     * the listener receives 2, then 3, and so on.
     */
    private int page = 1;
    /**
     * Example: with 20 items, a request starts once the last visible position reaches 10, since 20
     * <= 10 + 10.
     */
    private int visibleThreshold = 10;

    private List<ReviewModel> reviewList;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener<ReviewModel> listener;

    public ReviewAdapter() {
        reviewList = new ArrayList<>();
    }

    public void setReviewList(List<ReviewModel> reviewList) {
        if (isLoading) {
            isLoading = false;
            // While loading, the last entry is the null placeholder. It is removed before the new
            // page is appended so it does not stay in the middle of the list.
            this.reviewList.remove(this.reviewList.size() - 1);
            this.reviewList.addAll(reviewList);
        } else {
            // When not loading, the passed list replaces the current one as is and is not copied.
            this.reviewList = reviewList;
        }
        notifyDataSetChanged();
    }

    public void stopLoading(boolean isLastPage) {
        this.isLastPage = isLastPage;
        isLoading = false;
        reviewList.remove(reviewList.size() - 1);
        // After the removal, the placeholder's former index equals the new size, which is the
        // position notifyItemRemoved expects.
        notifyItemRemoved(reviewList.size());
    }

    public void setRecyclerView(RecyclerView recyclerView) {

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // onScrolled fires on every scroll step. Checking isLoading keeps one request
                    // and one placeholder at a time, and isLastPage stops requests once the end
                    // has been reported.
                    if (!isLastPage && !isLoading &&
                            (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        if (onLoadMoreListener != null) {
                            page++;
                            // a null entry is shown as the progress row
                            reviewList.add(null);
                            notifyItemInserted(reviewList.size() - 1);
                            onLoadMoreListener.onLoadMore(page);
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<ReviewModel> listener) {
        this.listener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public BaseViewHolder<ReviewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROGRESS) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress_review_fragment, parent, false));
        } else {
            return new ReviewViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_review_review_fragment, parent, false), listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ReviewModel> holder, int position) {
        if (reviewList != null && !reviewList.isEmpty()) {
            // A null placeholder entry is bound to the progress holder, which ignores it.
            holder.bind(reviewList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return reviewList == null ? 0 : reviewList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress layout in onCreateViewHolder.
        return reviewList.get(position) != null ? VIEW_ITEM : VIEW_PROGRESS;
    }

    public interface OnLoadMoreListener {

        void onLoadMore(int page);
    }

}
