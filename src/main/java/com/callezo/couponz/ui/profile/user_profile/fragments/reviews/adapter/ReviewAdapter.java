/*
 * Shows the profile's reviews as cards. setReviews supplies the list and redraws everything, and
 * getItemCount reports zero until then. onCreateViewHolder inflates a card whose views ButterKnife
 * binds. bind then copies one ReviewModel into images, text and ratings, loading pictures through
 * Glide.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.model.ReviewModel;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    /**
     * Null until setReviews is first called; it holds the caller's list object, not a copy.
     */
    private List<ReviewModel> reviewModelList;

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        View view = layoutInflater.inflate(R.layout.item_review_user_profile_fragment,
                parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // Only called for positions below getItemCount, so a null list is never indexed here.
        holder.bind(reviewModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise this is the list size.
        return reviewModelList == null || reviewModelList.isEmpty() ? 0 : reviewModelList.size();
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviewModelList = reviews;
        // Rebinds every row. Changes made to the list later without calling setReviews again are
        // not announced to the RecyclerView.
        notifyDataSetChanged();
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_business_background)
        ImageView ivBusinessBackground;

        @BindView(R.id.iv_business_logo)
        ImageView ivBusinessLogo;

        @BindView(R.id.tv_business_title)
        TextView tvBusinessTitle;

        @BindView(R.id.rb_business_rating)
        RatingBar rbBusinessRating;

        @BindView(R.id.iv_reviewer_photo)
        ImageView ivReviewerPhoto;

        @BindView(R.id.tv_reviewer_full_name)
        TextView tvReviewerFullName;

        @BindView(R.id.rb_rating_from_reviewer)
        RatingBar rbRatingFromReviewer;

        @BindView(R.id.tv_date_of_review)
        TextView tvDateOfReview;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields above from itemView through
            // ReviewAdapter$ReviewViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReviewModel model) {
            String businessBackgroundImage = model.getBusinessBackgroundImage();
            String businessLogoImage = model.getBusinessLogoImage();
            String businessCompanyName = model.getBusinessCompanyName();
            float businessRating = model.getBusinessRating();
            String reviewerPhoto = model.getReviewerPhoto();
            String reviewerFullName = model.getReviewerFullName();
            float ratingFromReviewer = model.getRatingFromReviewer();
            String dateOfReview = model.getDateOfReview();

            // Glide applies the three transformations in order: fit, then crop to fill the view,
            // then round only the top corners.
            Glide.with(ivBusinessBackground.getContext())
                    .load(businessBackgroundImage)
                    .transform(new FitCenter(), new CenterCrop(), new RoundedCornersTransformation(
                            ivBusinessBackground.getContext(), 24, 0,
                            RoundedCornersTransformation.CornerType.TOP))
                    .into(ivBusinessBackground);

            // The logo and the reviewer photo are both cropped to circles.
            Glide.with(ivBusinessLogo.getContext())
                    .load(businessLogoImage)
                    .circleCrop()
                    .into(ivBusinessLogo);

            tvBusinessTitle.setText(businessCompanyName);

            // The model's raw float is passed in; the RatingBar's step size decides how partial
            // stars are shown.
            rbBusinessRating.setRating(businessRating);

            Glide.with(ivReviewerPhoto.getContext())
                    .load(reviewerPhoto)
                    .circleCrop()
                    .into(ivReviewerPhoto);

            tvReviewerFullName.setText(reviewerFullName);

            rbRatingFromReviewer.setRating(ratingFromReviewer);

            // The presenter has already formatted this text, or left it empty when the review had
            // no creation time.
            tvDateOfReview.setText(dateOfReview);
        }
    }
}
