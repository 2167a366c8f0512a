/*
 * Binds reviews into rows that show a store block above each review: the store logo, name, store
 * field and average rating, then the author, time, rating, text and optional photo. The shown list
 * holds reviews filtered by the parent so that a later page adds no store already listed, while
 * the unfiltered list is kept separately. getView checks the type, reuses or inflates a view,
 * hands the load-more row to loadMoreActions and otherwise binds the review. onClick maps four
 * tagged views onto the listener's three callbacks.
 */
package com.callezo.couponz.ui.reviews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.reviews.fragment.ReviewsFragmentParent;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ReviewsOfStoresAdapter extends ReviewsParentAdapter implements View.OnClickListener {

    /**
     * uniqueReviews backs the rows and getCount; allReviews only backs getAllReviewsCount.
     */
    public ReviewsOfStoresAdapter(Context context, ArrayList<ReviewResponse> uniqueReviews,
                                  ArrayList<ReviewResponse> allReviews,
                                  ReviewsFragmentParent reviewsFragmentParent) {
        super(context, uniqueReviews, allReviews, reviewsFragmentParent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final int type = getItemViewType(position);

        // The tag stores the type given at inflation, so a recycled view of the other kind, review
        // or load-more, is inflated anew instead of being looked up for views it lacks.
        if (convertView == null || (Integer) convertView.getTag() != type) {
            convertView = inflateView(type, viewGroup);
        }

        if (type == LOAD_MORE) {
            loadMoreActions(convertView);

        } else {

            final ReviewResponse item = getItem(position);

            // Get layout components
            final ImageView mStoreImageView = (ImageView) convertView
                    .findViewById(R.id.adapter_review_item_company_logo);
            final TextView mStoreNameTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_company_name);
            final TextView mStoreAddressTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_company_address);
            final RatingBar mStoreRatingBar = (RatingBar) convertView
                    .findViewById(R.id.adapter_review_item_company_rating);
            final TextView mUserNameTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_user_name);
            final TextView mReviewTimeTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_review_time);
            final RatingBar mUserRatingBar = (RatingBar) convertView
                    .findViewById(R.id.adapter_review_item_user_rating);
            final TextView mReviewBodyCTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_review_text);
            final ImageView mReviewImageView = (ImageView) convertView
                    .findViewById(R.id.adapter_review_item_review_image);
            final TextView mViewAllTextView = (TextView) convertView
                    .findViewById(R.id.adapter_review_item_view_all_reviews);

            final LinearLayout companyContainer = (LinearLayout) convertView
                    .findViewById(R.id.adapter_review_item_company_container);
            final LinearLayout userContainer = (LinearLayout) convertView
                    .findViewById(R.id.adapter_review_item_user_container);
            final LinearLayout reviewContainer = (LinearLayout) convertView
                    .findViewById(R.id.adapter_review_item_review_container);

            // The store bar shows the store's average_ratings and is made read-only so touches
            // cannot change it. The user bar below shows this review's own rating.
            mStoreRatingBar.setRating(item.average_ratings);
            mStoreRatingBar.setIsIndicator(true);

            // Tint rating stars
            LayerDrawable stars = (LayerDrawable) mUserRatingBar.getProgressDrawable();
            // Only the user bar is tinted. mutate() keeps the color filter from reaching other
            // views that share the drawable's state.
            stars.getDrawable(2).mutate().setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).mutate().setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).mutate().setColorFilter(Color.parseColor("#78818c"), PorterDuff.Mode.SRC_ATOP);

            mStoreNameTextView.setText(item.company);

            // item.store is shown in the address view.
            mStoreAddressTextView.setText(item.store);

            // Bind data
            mUserNameTextView.setText(String.format(Locale.getDefault(), NAME_FORMAT, item.author));

            mReviewBodyCTextView.setText(item.body);

            mUserRatingBar.setRating(item.rating);

            try {
                // The literal Z in the server pattern means the zone must be set to UTC before
                // parsing; the result is then printed in the device zone in the 12- or 24-hour
                // pattern, for example 13:05 UTC as 1:05 PM on a UTC device. If parsing fails, the
                // time text is left unchanged.
                if (DateFormat.is24HourFormat(context)) {
                    serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    mReviewTimeTextView.setText(review24DateFormat.format(serverDateFormat.parse(item.created_at)));
                } else {
                    serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    mReviewTimeTextView.setText(review12DateFormat.format(serverDateFormat.parse(item.created_at)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The same progress view is handed to ImageUtils for the review photo and hidden by
            // the logo callbacks below, so whichever path finishes can hide it.
            final View progressWheel = convertView.findViewById(R.id.progress_wheel);

            if (item.getPicUrl() != null) {
                ImageUtils.setupImageViewForReview(mReviewImageView, progressWheel,
                        item.getPicUrl(), context);
            } else {
                // Clearing the Glide request before setting the placeholder stops a load started
                // for an earlier row on this recycled view from landing later.
                Glide.with(context).clear(mReviewImageView);
                mReviewImageView.setImageResource(R.drawable.image_placeholder);
                progressWheel.setVisibility(View.GONE);
            }

            // All four views carry the row position. The company container and view-all link are
            // wired here as well, so every id handled in onClick can be reached.
            companyContainer.setTag(position);
            userContainer.setTag(position);
            reviewContainer.setTag(position);
            mViewAllTextView.setTag(position);
            companyContainer.setOnClickListener(this);
            userContainer.setOnClickListener(this);
            reviewContainer.setOnClickListener(this);
            mViewAllTextView.setOnClickListener(this);

            // Both callbacks hide the progress view. On error the logo falls back to card_bg, the
            // same image used when first_slide is empty.
            if (!TextUtils.isEmpty(item.first_slide)) {
                Picasso picasso = Picasso.get();
                picasso.load(item.first_slide).into(mStoreImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressWheel.setVisibility(View.GONE);
                        mStoreImageView.setImageResource(R.drawable.card_bg);
                    }
                });
            } else {
                progressWheel.setVisibility(View.GONE);
                // Cancelling stops a pending Picasso load from an earlier row on this recycled
                // view, so it cannot replace card_bg after binding.
                Picasso.get().cancelRequest(mStoreImageView);
                mStoreImageView.setImageResource(R.drawable.card_bg);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        final int position = (int) v.getTag();
        final int id = v.getId();

        // Review containers and the view-all link pass the whole review, while the company
        // container passes only its store_id. A missing listener makes each case a no-op.
        switch (id) {
            case R.id.adapter_review_item_user_container:
            case R.id.adapter_review_item_review_container:
                if (listener != null) {
                    listener.onReviewClick(getItem(position));
                }
                break;

            case R.id.adapter_review_item_view_all_reviews:
                if (listener != null) {
                    listener.onViewAllReviewsByStoreClick(getItem(position));
                }
                break;
            case R.id.adapter_review_item_company_container:
                if (listener != null) {
                    listener.onStoreInfoClick(getItem(position).store_id);
                }
                break;
        }
    }
}
