/*
 * Displays a single review under a header for its store, and lets the user open the store page or
 * enlarge the review picture. The header comes from a serialized store object when one was passed,
 * otherwise from the store fields carried by the review itself. The store ID taken there is kept
 * for the header click. onCreateView binds the views, then fills the header, then the review body,
 * then attaches listeners. A nested dialog fragment shows the review picture in a
 * transparent-style dialog and closes when the picture is tapped.
 */
package com.callezo.couponz.ui.reviews;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;

public class OneReviewFragment extends BasicFragment implements View.OnClickListener {

    /**
     * Argument key for the serialized review; store data uses the separate "STORE_ENTITY" key.
     */
    private static final String EXTRA_REVIEW = "extra_review";
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.fragment_review_user_name)
    TextView userName;
    @BindView(R.id.fragment_review_picture)
    ImageView reviewImage;
    @BindView(R.id.fragment_review_user_rating)
    RatingBar reviewRating;
    @BindView(R.id.fragment_reviewuser_reviews_count)
    TextView userReviewsCount;
    @BindView(R.id.fragment_review_text)
    TextView reviewText;
    @BindView(R.id.review_details_header_company_name)
    TextView companyName;
    @BindView(R.id.review_details_header_company_rating)
    RatingBar companyRating;
    @BindView(R.id.review_details_header_company_rating_text)
    TextView companyRatingText;
    @BindView(R.id.review_details_header_company_reviews_count)
    TextView companyReviewsCount;
    @BindView(R.id.review_details_header_company_logo)
    ImageView companyLogo;
    @BindView(R.id.header_progress_wheel)
    ProgressBar headerProgressBar;
    @BindView(R.id.progress_wheel)
    ProgressBar progressBar;

    @BindView(R.id.review_details_header_container)
    FrameLayout companyContainer;

    /**
     * Set from the store object or the review in initStoreContent, and it stays 0 if neither
     * yields a value. It is the ID opened when the header is clicked.
     */
    private int currentStoreId;

    /**
     * Passes both objects, so the header shows the store object's name, logo, rating and count
     * rather than the review's.
     */
    public static OneReviewFragment newInstance(ReviewResponse review, StoreInfoAdapter storeInfoAdapter) {
        OneReviewFragment fragment = new OneReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("STORE_ENTITY", storeInfoAdapter);
        bundle.putSerializable(EXTRA_REVIEW, review);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without store data, the header falls back to the store fields carried by the review.
     */
    public static OneReviewFragment newInstance(ReviewResponse review) {
        OneReviewFragment fragment = new OneReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_REVIEW, review);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // Binding must run first, because the init calls below write to the bound fields and would
        // hit null otherwise.
        ButterKnife.bind(this, view);

        initStoreContent();
        initReviewContent();
        initListeners();

        return view;
    }

    private void initListeners() {
        companyContainer.setOnClickListener(this);

        companyContainer.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        reviewImage.setOnTouchListener(new Utils.DrawableBackgroundSelector());
    }

    /**
     * Assumes the arguments exist, unlike initReviewContent, which checks for null. If the store
     * key is present but holds null, the header stays unfilled and the review's store fields are
     * not used either.
     */
    private void initStoreContent() {
        if (getArguments().containsKey("STORE_ENTITY")) {
            StoreInfoAdapter storeInfoAdapter = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
            if (storeInfoAdapter != null) {
                currentStoreId = storeInfoAdapter.id;
                initViews(storeInfoAdapter.company_name, storeInfoAdapter.logoUrl, storeInfoAdapter.rating, storeInfoAdapter.reviewsCount);
            }
        } else {
            ReviewResponse review = (ReviewResponse) getArguments().getSerializable(EXTRA_REVIEW);
            if (review != null) {
                currentStoreId=review.store_id;
                initViews(review.company, review.store_logo, review.average_ratings, review.store_reviews_count);
            }
        }
    }

    /**
     * The parameters share names with the view fields, hence the this. prefix whenever a view is
     * meant.
     */
    private void initViews(String companyName, String companyLogo, float rating, int reviewsCount) {
        this.companyName.setText(companyName);
        // A null or empty logo URL skips loading: the header spinner is hidden and a placeholder
        // is shown instead.
        if (!TextUtils.isEmpty(companyLogo)) {
            ImageUtils.setupImageViewForReview(this.companyLogo, headerProgressBar, companyLogo, getContext());
        } else {
            headerProgressBar.setVisibility(View.GONE);
            this.companyLogo.setImageResource(R.drawable.image_placeholder);
        }

        this.companyRating.setRating(rating);
        // Shows the raw float, so 4.5 appears as "4.5" and 4 as "4.0".
        companyRatingText.setText(String.valueOf(rating));
        this.companyReviewsCount.setText(String.valueOf(reviewsCount));
    }

    private void initReviewContent() {
        // Returns without rendering when no review was passed, leaving the body views as the
        // layout sets them.
        if (getArguments() == null || !getArguments().containsKey(EXTRA_REVIEW)) {
            return;
        }
        ReviewResponse review = (ReviewResponse) getArguments().getSerializable(EXTRA_REVIEW);
        renderReview(review);
    }

    private void renderReview(final ReviewResponse review) {
        // Assumes the bar's progress drawable is a LayerDrawable with at least three layers; the
        // cast or the indexing fails otherwise.
        LayerDrawable stars = (LayerDrawable) reviewRating.getProgressDrawable();
        // Each layer is mutated before tinting, so the colour filters stay on this bar and do not
        // spread to other views sharing the same drawable state.
        stars.getDrawable(2).mutate();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).mutate();
        stars.getDrawable(1).setColorFilter(Color.parseColor("#6eb838"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).mutate();
        stars.getDrawable(0).setColorFilter(Color.parseColor("#78818c"), PorterDuff.Mode.SRC_ATOP);

        reviewRating.setRating(review.rating);
        reviewText.setText(review.body);

        // A value of -1 leaves the count text as laid out. Otherwise the plural form is picked by
        // amount, e.g. 1 uses the "one" form and 5 the "other" form where the language has both.
        if (review.amount != -1) {
            userReviewsCount.setText(getResources().getQuantityString(R.plurals.reviews_plural, review.amount, review.amount));
        }

        // A null author keeps the layout's default text.
        if (review.author != null) {
            userName.setText(review.author);
        }

        // Only a null URL gets the placeholder; an empty string still goes to the image loader and
        // gets the click handler.
        if (review.getPicUrl() != null) {
            ImageUtils.setupImageViewForReview(reviewImage, progressBar, review.getPicUrl(), getContext());
            // Tapping the picture opens the same URL in PictureDialogFriend.
            reviewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureDialogFriend.newInstance(review.getPicUrl()).show(getFragmentManager(), "InfoDialog");
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            reviewImage.setImageResource(R.drawable.image_placeholder);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header container is handled; it swaps in the store page for currentStoreId.
        switch (v.getId()) {
            case R.id.review_details_header_container:
                replaceContent(StoreInfoFragment.newInstance(currentStoreId), true);
                break;
        }
    }

    /**
     * Shows one image URL in a dialog using TransparentDialogStyle; tapping the image closes it.
     */
    public static class PictureDialogFriend extends DialogFragment {
        public static final String URL = "URL";

        public static PictureDialogFriend newInstance(String url) {
            PictureDialogFriend pictureDialogFriend = new PictureDialogFriend();
            Bundle bundle = new Bundle();
            bundle.putString(URL, url);
            pictureDialogFriend.setArguments(bundle);
            return pictureDialogFriend;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogStyle);
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_picture_dialog, null);
            final ImageView imageView = rootView.findViewById(R.id.picture);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            final View progressView = rootView.findViewById(R.id.progress_wheel);
            // A missing URL argument is passed to Glide as a null model.
            Glide.with(getContext())
                    .load(getArguments().getString(URL, null))
                    .listener(new RequestListener<Drawable>() {
                        // Both outcomes hide the spinner and show the image view. Returning false
                        // leaves Glide to put the loaded image, or the no_picture error drawable,
                        // on the view.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .error(R.drawable.no_picture)
                    .into(imageView);
            dialog.setContentView(rootView);
            return dialog;
        }
    }
}
