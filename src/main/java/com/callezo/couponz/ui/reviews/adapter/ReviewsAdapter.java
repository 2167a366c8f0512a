/*
 * Binds reviews into list rows with the store block hidden, showing only author, time, rating,
 * text and an optional photo. getView gets the row type from the parent, reuses or inflates a view
 * through inflateView, and then either hands the trailing load-more row to loadMoreActions or
 * fills a review row from getItem. Clickable containers carry their row position in their tag, so
 * onClick can look the review up again and pass it to the listener registered on the parent.
 */
package com.callezo.couponz.ui.reviews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.format.DateFormat;
import android.util.Log;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ReviewsAdapter extends ReviewsParentAdapter implements View.OnClickListener {

    /**
     * The same list is passed as both the shown list and the full list, so the two parent fields
     * refer to one object.
     */
    public ReviewsAdapter(Context context, ArrayList<ReviewResponse> reviews,
                          ReviewsFragmentParent reviewsFragmentParent) {
        super(context, reviews, reviews, reviewsFragmentParent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Log.e(ReviewsAdapter.class.getSimpleName(), "getView");

        final int type = getItemViewType(position);

        // The tag holds the type that inflateView stored. A recycled view of another type, such as
        // a load-more row arriving at a review position, is replaced rather than bound with views
        // it lacks.
        if (convertView == null || (Integer) convertView.getTag() != type) {
            convertView = inflateView(type, viewGroup);
        }

        if (type == LOAD_MORE) {
            loadMoreActions(convertView);

        } else {

            // Only reached for positions below reviews.size(), because the load-more position has
            // no item behind it.
            final ReviewResponse item = getItem(position);

            // Get layout components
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

            // This adapter never shows the store block or the view-all link. Hiding them on every
            // bind also covers recycled rows.
            companyContainer.setVisibility(View.GONE);
            mViewAllTextView.setVisibility(View.GONE);

            // Tint rating stars
            LayerDrawable stars = (LayerDrawable) mUserRatingBar.getProgressDrawable();
            // mutate() gives this bar its own copy of each layer before tinting, so the color
            // filter does not carry over to other views that share the drawable's state.
            stars.getDrawable(2).mutate().setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).mutate().setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).mutate().setColorFilter(Color.parseColor("#78818c"), PorterDuff.Mode.SRC_ATOP);

            // Bind data
            mUserNameTextView.setText(String.format(Locale.getDefault(), NAME_FORMAT, item.author));

            mReviewBodyCTextView.setText(item.body);

            mUserRatingBar.setRating(item.rating);

            try {
                // The server pattern treats Z as a literal, so the zone is set to UTC before
                // parsing to read the instant correctly; the display formats then print it in the
                // device zone. For example, a server time of 13:05 on a UTC device shows as 13:05
                // or 1:05 PM, followed by month-day-year. On a parse failure the time text is left
                // as it was.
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

            final View progressWheel = convertView.findViewById(R.id.progress_wheel);

            // Without a URL, clearing the Glide request first stops an earlier load on this
            // recycled view from replacing the placeholder later.
            if (item.getPicUrl() != null) {
                ImageUtils.setupImageViewForReview(mReviewImageView, progressWheel,
                        item.getPicUrl(), context);
            } else {
                Glide.with(context).clear(mReviewImageView);
                mReviewImageView.setImageResource(R.drawable.image_placeholder);
                progressWheel.setVisibility(View.GONE);
            }

            // One listener instance serves every row, so the position rides on each view. Only the
            // user and review containers get the listener here.
            userContainer.setTag(position);
            reviewContainer.setTag(position);
            mViewAllTextView.setTag(position);
            userContainer.setOnClickListener(this);
            reviewContainer.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Both container ids open the review. Each branch does nothing when no listener has been
        // registered.
        final int position = (int) v.getTag();
        final int id = v.getId();

        if (id == R.id.adapter_review_item_user_container ||
                id == R.id.adapter_review_item_review_container) {
            if (listener != null) {
                listener.onReviewClick(getItem(position));
            }
        } else if ((id == R.id.adapter_review_item_view_all_reviews)) {
            if (listener != null) {
                listener.onViewAllReviewsByStoreClick(getItem(position));
            }
        }
    }
}
