/*
 * Binds one review to its row: the user photo as a circle with a placeholder, the store image with
 * rounded corners, the name, date, text and rating. Taps on the whole row are forwarded to the
 * listener passed in by the adapter. The name and date are formatted here, with fallbacks for
 * empty values.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.base.recycler.OnItemClickListener;
import com.zendesk.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReviewViewHolder extends BaseViewHolder<ReviewModel> {

    @BindView(R.id.rl_review_container)
    RelativeLayout rlReviewContainer;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.tv_review_description)
    TextView tvReviewDescription;
    @BindView(R.id.rb_business_rating)
    RatingBar rbBusinessRating;
    @BindView(R.id.iv_review_image)
    ImageView ivReviewImage;

    private OnItemClickListener<ReviewModel> listener;

    public ReviewViewHolder(@NonNull View itemView, OnItemClickListener<ReviewModel> listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(ReviewModel item) {
        // Glide ties the load to the target view, so a recycled row's earlier request is replaced
        // rather than landing on the wrong item.
        Glide.with(ivUserPhoto).load(item.getUserImageUrl()).placeholder(R.drawable.ic_user).centerCrop().circleCrop().into(ivUserPhoto);
        // RoundedCorners takes its radius in pixels, here 12.
        Glide.with(ivReviewImage).load(item.getStoreImageUrl()).transform(new CenterCrop(), new RoundedCorners(12)).into(ivReviewImage);

        tvUserName.setText(checkUserName(tvUserName.getContext(), item.getUserFullName()));
        tvReviewDate.setText(transformDate(tvReviewDate.getContext(), item.getUserReviewDate()));
        tvReviewDescription.setText(item.getDescription());
        rbBusinessRating.setRating(item.getStoreRating());

        if (listener != null) {
            // The click listener is set again on every bind, so a recycled row reports the item it
            // now shows.
            rlReviewContainer.setOnClickListener(view -> listener.onClick(item));
        }

    }

    private String checkUserName(Context context, String userFullName) {
        if (userFullName == null || userFullName.isEmpty()) {
            // A null or empty name shows the R.string.user label instead of blank text.
            return context.getString(R.string.user);
        } else {
            return userFullName;
        }
    }

    private String transformDate(Context context, Date sourceDate) {
        if (sourceDate != null) {

            // A date on the same day as now shows the today string with only HH:mm. Other dates
            // show day-month-year plus time. Both formats use Locale.US and the device's default
            // time zone.
            if (DateUtils.isSameDay(sourceDate, new Date())) {
                return context.getString(R.string.today_with_time, new SimpleDateFormat("HH:mm", Locale.US).format(sourceDate));
            } else {
                return new SimpleDateFormat("dd-MM-yyyy, HH:mm", Locale.US).format(sourceDate);
            }
        } else {
            return "";
        }
    }
}
