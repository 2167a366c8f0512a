/*
 * Builds the write-review screen for one store, with a header that shows the store's name, logo,
 * rating and review count. onCreateView inflates the layout, binds the views, and then, only when
 * arguments exist, lets the parent class wire up the form. After that it fills the header from
 * either a StoreInfoAdapter or a ReviewResponse. It also records currentStoreId, which the parent
 * uses when it submits the review.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;

public class WriteReviewFragment extends WriteReviewParentFragment implements InfoDialogFragment.OnCloseDialogListener {

    @BindView(R.id.review_details_header_container)
    FrameLayout companyContainer;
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
    @BindView(R.id.review_details_header_view_profile)
    TextView viewProfile;
    @BindView(R.id.header_progress_wheel)
    ProgressBar headerProgressBar;



    /**
     * With no arguments, onCreateView skips bindViews and the header setup, so the form gets no
     * listeners and the title is not filled in.
     */
    public static WriteReviewFragment newInstance() {
        WriteReviewFragment writeReviewFragment = new WriteReviewFragment();
        return writeReviewFragment;
    }

    /**
     * Stores the store under "STORE_ENTITY". The parent's onCloseActions checks that same key to
     * choose which OneReviewFragment factory to call.
     */
    public static WriteReviewFragment newInstance(String userName, StoreInfoAdapter currentStore) {
        WriteReviewFragment writeReviewFragment = new WriteReviewFragment();

        Bundle args = new Bundle();
        args.putString(USER_NAME, userName);
        args.putSerializable("STORE_ENTITY", currentStore);
        writeReviewFragment.setArguments(args);

        return writeReviewFragment;
    }

    public static WriteReviewFragment newInstance(String userName, ReviewResponse response) {
        WriteReviewFragment writeReviewFragment = new WriteReviewFragment();

        Bundle args = new Bundle();
        args.putString(USER_NAME, userName);
        args.putSerializable(EXTRA_STORE_RESPONSE, response);
        writeReviewFragment.setArguments(args);

        return writeReviewFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_write_review, container, false);
        curType = 2;
        // The bound fields must be filled before bindViews and initViews run, because both of them
        // use these fields right away.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            bindViews();

            // If neither key is present, the else branch reads null from the Bundle, the null
            // check skips it, and the header keeps its layout defaults.
            if (getArguments().containsKey("STORE_ENTITY")) {
                StoreInfoAdapter currentStore = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
                if (currentStore != null) {
                    currentStoreId = currentStore.id;
                    initViews(currentStore.company_name, currentStore.logoUrl, currentStore.rating, currentStore.reviewsCount);
                }
            } else {
                ReviewResponse currentStore = (ReviewResponse) getArguments().getSerializable(EXTRA_STORE_RESPONSE);
                if (currentStore != null) {
                    currentStoreId = currentStore.store_id;
                    initViews(currentStore.company, currentStore.store_logo, currentStore.average_ratings, currentStore.store_reviews_count);
                }
            }
        }

        return view;
    }

    private void initViews(String companyNameText, String companyLogoText, float rating, int reviewsCounter) {

        companyName.setText(companyNameText);
        // A null or empty logo URL hides the spinner and shows the card_bg placeholder instead.
        // Otherwise the logo view and the spinner are both passed to ImageUtils.
        if (!TextUtils.isEmpty(companyLogoText)) {
            ImageUtils.setupImageViewForReview(companyLogo, headerProgressBar, companyLogoText, getContext());
        } else {
            headerProgressBar.setVisibility(View.GONE);
            companyLogo.setImageResource(R.drawable.card_bg);
        }


        companyRating.setRating(rating);
        // Shows the float as Java prints it, so 3.5f appears as "3.5" and 4f appears as "4.0".
        companyRatingText.setText(String.valueOf(rating));


        companyReviewsCount.setText(String.valueOf(reviewsCounter));
        // INVISIBLE keeps the link's space in the layout, while GONE would remove it.
        viewProfile.setVisibility(View.INVISIBLE);

    }
}
