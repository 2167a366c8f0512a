/*
 * Shows the detail screen for one review: a store card on top and the reviewer's block below. Once
 * the view is created it reads the review id from the navigation arguments and asks the presenter
 * to load it. The presenter answers through updateReview, which fills the card and then the user
 * section, loading images with Glide. A single click handler goes back, opens the business profile
 * with an id taken from the presenter, or opens the review image full screen in
 * TouchImageActivity. Each resume resets the navigation layout and sets a white status bar.
 */
package com.callezo.couponz.ui.main.latest_review;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.latest_review.model.ReviewModel;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;

public class LatestReviewFragment extends BaseFragment<LatestReviewFragmentContractor.Presenter> implements LatestReviewFragmentContractor.View {


    /**
     * ButterKnife fields, each bound to the view with the matching id in the inflated layout.
     */
    @BindView(R.id.iv_bg_card_curve)
    ImageView ivBgCardCurve;
    @BindView(R.id.iv_card_background)
    ImageView ivCardBackground;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_store_name_and_price_rating)
    TextView tvStoreNameAndPriceRating;
    @BindView(R.id.rb_store_rating)
    RatingBar rbStoreRating;
    @BindView(R.id.tv_review_count)
    TextView tvReviewCount;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_user_name_review_title)
    TextView tvUserNameReviewTitle;
    @BindView(R.id.tv_user_review_count)
    TextView tvUserReviewCount;
    @BindView(R.id.tv_created_date)
    TextView tvCreatedDate;
    @BindView(R.id.rb_user_rating)
    RatingBar rbUserRating;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_user_review_image)
    ImageView ivUserReviewImage;


    @Override
    public LatestReviewFragmentContractor.Presenter createPresenter() {
        // The presenter receives this fragment so it can call updateReview once the review is
        // loaded.
        return new LatestReviewFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_review;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so the white status bar and navigation layout
        // are reapplied whenever the screen shows again, for example after TouchImageActivity
        // closes.
        super.onResume();
        resetTransparentNavigationWithNoLimitsLayout();
        setStatusBarColor(R.color.white);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing loads and the views keep their layout defaults; a bundle
        // without reviewId makes getReviewId throw on unboxing, so every navigation here must set
        // it.
        if (getArguments() != null) {
            presenter.loadReview(LatestReviewFragmentArgs.fromBundle(getArguments()).getReviewId());
        }
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_user_review_image, R.id.tv_view_store})
    public void onButtonClick(View view) {
        // The image case asks the presenter for the URL at click time, so it follows whichever
        // review was last loaded.
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;

            case R.id.tv_view_store:
                navigateToBusinessProfileScreen();
                break;

            case R.id.iv_user_review_image:
                showTouchImageScreen(presenter.getReviewImageUrl());
                break;
        }
    }

    private void navigateToBusinessProfileScreen() {
        // The store id passed on comes from presenter.getLatestReviewModelId(), not from the
        // review id in this fragment's arguments.
        navigateTo(LatestReviewFragmentDirections
                .actionLatestReviewFragmentToBusinessProfileFragment()
                .setStoreId(presenter.getLatestReviewModelId()));
    }

    /**
     * The URL travels as the "image_key" string extra, so TouchImageActivity must read that same
     * key.
     */
    private void showTouchImageScreen(String imageUrlToShow) {
        Intent showImage = new Intent(getActivity(), TouchImageActivity.class);
        showImage.putExtra("image_key", imageUrlToShow);
        startActivity(showImage);
    }

    @Override
    public void updateReview(ReviewModel data) {
        // Fills the card first, then the user section; both pass getView() to Glide, so this must
        // run while the fragment's view exists.
        initCardInfo(data);
        initUserInfo(data);
    }

    private void initCardInfo(ReviewModel data) {
        Glide.with(getView())
                .load(data.getCompanyLogo())
                .fitCenter()
                .centerCrop()
                .circleCrop()
                .into(ivCompanyLogo);
        // The placeholder shows until the card background arrives, and
        // RoundedCornersTransformation with CornerType.TOP rounds only the top corners.
        Glide.with(getView())
                .load(data.getCardBackground())
                .placeholder(R.drawable.bg_card_green_rectangle_rounded_top_corners)
                .transform(new RoundedCornersTransformation(getContext(),
                        (int) Utils.convertDpToPixel(getContext(), R.dimen.offset_6dp), 0,
                        RoundedCornersTransformation.CornerType.TOP))
                .into(ivCardBackground);
        tvCompanyName.setText(data.getCompanyName());
        // Builds the price label by repeating the dollar_sign string getStorePriceRating() times:
        // 3 gives three copies, and 0 or a negative value gives an empty string.
        StringBuilder priceRating = new StringBuilder();
        String dollarSign = getResources().getString(R.string.dollar_sign);
        for (int i = 0; i < data.getStorePriceRating(); i++) {
            priceRating.append(dollarSign);
        }
        tvStoreNameAndPriceRating.setText(getResources().getString(R.string.store_name_and_price_rating, data.getStoreName(), priceRating.toString()));
        rbStoreRating.setRating(data.getStoreRating());
        tvReviewCount.setText(getResources().getString(R.string.reviews_count_in_brackets, data.getStoreReviewsAmount()));
    }

    private void initUserInfo(ReviewModel data) {
        Glide.with(getView())
                .load(data.getUserImage())
                .placeholder(R.drawable.ic_user)
                .centerCrop()
                .circleCrop()
                .into(ivUserPhoto);
        tvUserNameReviewTitle.setText(data.getUserFullName());
        int userReviewsAmount = data.getUserReviewsAmount();
        // Counts of 0 and 1 use the singular _review string and 2 or more use _reviews; the count
        // is passed as text, such as "1" or "4".
        if (userReviewsAmount <= 1)
            tvUserReviewCount.setText(getResources().getString(R.string._review, String.valueOf(userReviewsAmount)));
        else
            tvUserReviewCount.setText(getResources().getString(R.string._reviews, String.valueOf(userReviewsAmount)));
        tvCreatedDate.setText(getResources().getString(R.string.created_, data.getCreatedAt()));
        rbUserRating.setRating(data.getRatingFromUser());
        tvDescription.setText(data.getDescription());
        // The review image view is made visible only after a picture loads; both callbacks return
        // false, so Glide still places the result on the target, and a failed load leaves
        // visibility unchanged.
        Glide.with(getView())
                .load(data.getReviewImage())
                .transform(new CenterCrop(), new FitCenter(), new RoundedCorners(12))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ivUserReviewImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivUserReviewImage);
    }


}
