/*
 * Fills one latest review row from a LatestReviewModel. The text fields and rating are set
 * directly, the new badge is shown or collapsed, and three images load through Glide. The review
 * image is hidden when its load fails. Taps on the row reach the listener given at construction,
 * after a double-tap check inherited from BaseViewHolder.
 */
package com.callezo.couponz.ui.main.home.adapter.latest_review;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;

public class LatestReviewViewHolder extends BaseViewHolder<LatestReviewModel> {

    @BindView(R.id.rl_container_latest_review) RelativeLayout rlContainer;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.tv_store_name) TextView tvStoreName;
    @BindView(R.id.rb_rating) RatingBar rbRating;
    @BindView(R.id.tv_user_full_name) TextView tvUserFullName;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.iv_user_photo) ImageView ivUserPhoto;
    @BindView(R.id.iv_review_image) ImageView ivReviewImage;
    @BindView(R.id.iv_badge_new) ImageView ivBadgeNew;
    @BindView(R.id.iv_company_logo) ImageView ivCompanyLogo;

    private OnLatestReviewClickListener onLatestReviewClickListener;

    public LatestReviewViewHolder(View itemView, OnLatestReviewClickListener onLatestReviewClickListener) {
        super(itemView);
        this.onLatestReviewClickListener = onLatestReviewClickListener;
    }

    //region BIND BINDING

    @Override
    public void bind(LatestReviewModel latestReviewModel) {
        tvCompanyName.setText(latestReviewModel.getCompanyName());
        tvStoreName.setText(latestReviewModel.getStoreName());
        rbRating.setRating(latestReviewModel.getRating());
        tvUserFullName.setText(latestReviewModel.getUserFullName());
        tvDescription.setText(latestReviewModel.getDescription());
        // GONE collapses the badge's space, unlike INVISIBLE, so rows without the badge lay out as
        // if it were absent.
        if (latestReviewModel.isNew()) {
            ivBadgeNew.setVisibility(View.VISIBLE);
        } else {
            ivBadgeNew.setVisibility(View.GONE);
        }
        // The user icon shows while the photo loads. The company logo has no placeholder, so it
        // shows nothing until its image arrives.
        Glide.with(ivUserPhoto.getContext()).load(latestReviewModel.getUserImageUrl())
                .placeholder(R.drawable.ic_user)
                .transform(new CenterCrop(), new CircleCrop())
                .into(ivUserPhoto);
        Glide.with(ivCompanyLogo.getContext()).load(latestReviewModel.getCompanyLogo())
                .transform(new CenterCrop(), new CircleCrop())
                .into(ivCompanyLogo);
        // A recycled holder may still be hidden by an earlier failed load
        ivReviewImage.setVisibility(View.VISIBLE);
        // RoundedCorners takes its radius in pixels, so 12 gives the same pixel rounding on every
        // screen density.
        Glide.with(ivReviewImage.getContext()).load(latestReviewModel.getReviewImageUrl())
                .transform(new CenterCrop(), new RoundedCorners(12))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // INVISIBLE keeps the image's space, so the row's layout does not shift
                        // when a load fails.
                        ivReviewImage.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide carry on with its usual failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false;
                    }
                })
                .into(ivReviewImage);

        // The handler is attached on every bind even without a listener, and the null check runs
        // at tap time.
        rlContainer.setOnClickListener((view) -> {
            if (onLatestReviewClickListener != null) {
                // A true result from the inherited check drops this tap before the callback runs.
                if (preventDoubleClick()) return;
                onLatestReviewClickListener.onClick(latestReviewModel);
            }
        });
    }

    //endregion

    //region CLICK LISTENER INTERFACE

    public interface OnLatestReviewClickListener {
        void onClick(LatestReviewModel latestReviewModel);
    }

    //endregion
}
