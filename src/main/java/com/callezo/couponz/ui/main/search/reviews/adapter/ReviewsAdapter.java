/*
 * Feeds ReviewModel items into a RecyclerView as review cards. The adapter keeps the current list,
 * a Context for strings and image loading, and a click listener. onCreateViewHolder inflates a
 * card, and onBindViewHolder hands one model to the holder. The holder loads three images with
 * Glide, fills the text and rating views, and formats the review count and date through the
 * adapter's helper methods. Clicking a card passes its model to the listener.
 */
package com.callezo.couponz.ui.main.search.reviews.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.zendesk.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewsViewHolder> {

    private List<ReviewModel> reviewList;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Shared by the logo and reviewer avatar loads; RESOURCE caches the transformed image on disk
     * rather than the original data.
     */
    private RequestOptions circleOptions = new RequestOptions()
            .centerCrop()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public ReviewsAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        reviewList = new ArrayList<>();
    }
    /**
     * Keeps the given list itself rather than a copy, and ignores null, so reviewList is never
     * null. It does not notify the RecyclerView, so a refresh has to be triggered separately.
     */
    public void setReviewList(List<ReviewModel> newList) {
        if (newList != null) {
            reviewList = newList;
        }
    }
    public void clearList() {
        if (reviewList != null) {
            // Clears the list in place, which also empties any list the caller passed to
            // setReviewList.
            reviewList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReviewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewsViewHolder holder, int position) {
        if (reviewList != null && !reviewList.isEmpty()) {
            holder.bind(reviewList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    /**
     * Example: 0 gives empty text, 250 fills reviews_count_in_brackets with 250, and 2500 gives 2
     * for plus_count_k because integer division drops the remainder.
     */
    private String transformReviewCount(int number) {
        if (number == 0) {
            return "";
        } else if (number < 1000) {
            return context.getString(R.string.reviews_count_in_brackets, number);
        } else {
            int countK = number / 1000;
            return context.getString(R.string.plus_count_k, countK);
        }
    }
    private String transformDate(Date reviewDate) {
        if (reviewDate != null) {
            // A review from the same day as now shows only its time inside today_with_time; other
            // days get the full date and time. Both formatters use the default time zone, since no
            // zone is set on them.
            if (DateUtils.isSameDay(reviewDate, new Date())) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                return context.getString(R.string.today_with_time, format.format(reviewDate));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy, HH:mm", Locale.US);
                return format.format(reviewDate);
            }
        } else {
            // Covers the null date the mapper returns when parsing failed.
            return "";
        }

    }

    /**
     * The binding class fills these fields during the constructor. RecyclerView recycles the
     * holder, so bind may run many times on the same views, and any view state it changes must be
     * set again on every call.
     */
    public class ReviewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_container)
        CardView container;
        @BindView(R.id.iv_business_background)
        ImageView businessBackground;
        @BindView(R.id.iv_business_image)
        ImageView businessImage;
        @BindView(R.id.tv_business_title)
        TextView businessTitle;
        @BindView(R.id.tv_store_title)
        TextView storeTitle;
        @BindView(R.id.rb_business_rating)
        RatingBar businessRating;
        @BindView(R.id.tv_review_count)
        TextView reviewCount;
        //Reviewer details
        @BindView(R.id.iv_reviewer_image)
        ImageView reviewerImage;
        @BindView(R.id.tv_reviewer_full_name)
        TextView reviewerFullName;
        @BindView(R.id.tv_date_of_review)
        TextView dateOfReview;
        @BindView(R.id.rb_rating_from_reviewer)
        RatingBar rating;

        public ReviewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReviewModel reviewModel) {
            Glide.with(ReviewsAdapter.this.context)
                    .load(reviewModel.getStoreImageUrl())
                    .placeholder(R.drawable.bg_company_default)
                    .error(R.drawable.bg_company_default)
                    .transform(new RoundedCornersTransformation(ReviewsAdapter.this.context, 12, 0,
                            RoundedCornersTransformation.CornerType.TOP))
                    .centerCrop()
                    .into(businessBackground);
            // Makes the logo view visible again, since a failed load for an earlier item may have
            // hidden it.
            businessImage.setVisibility(View.VISIBLE);

            Glide.with(ReviewsAdapter.this.context)
                    .load(reviewModel.getStoreLogoUrl())
                    .apply(circleOptions)
                    .error(R.drawable.ic_epoxy_logo)
                    .listener(new RequestListener<Drawable>() {
                        // Hides the logo on failure; returning false still lets Glide apply the
                        // error drawable to the hidden view.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            businessImage.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(businessImage);
            businessTitle.setText(reviewModel.getCompanyName());
            storeTitle.setText(reviewModel.getStoreName());
            businessRating.setRating(reviewModel.getStoreRating());

            Glide.with(ReviewsAdapter.this.context)
                    .load(reviewModel.getUserImageUrl())
                    .apply(circleOptions)
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .into(reviewerImage);
            reviewCount.setText(ReviewsAdapter.this.transformReviewCount(reviewModel.getReviewCount()));
            reviewerFullName.setText(reviewModel.getUserFullName());
            dateOfReview.setText(ReviewsAdapter.this.transformDate(reviewModel.getUserReviewDate()));
            rating.setRating(reviewModel.getUserRating());

            // Each bind replaces the listener, so a click reports the model bound last.
            container.setOnClickListener(v -> listener.onItemClick(reviewModel));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ReviewModel reviewModel);
    }
}
