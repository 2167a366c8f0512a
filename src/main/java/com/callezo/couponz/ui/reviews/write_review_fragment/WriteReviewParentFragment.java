/*
 * Base fragment for the write-review form: title, star rating, photo, text and submit button. It
 * sends the review through EpoxyApi. bindViews attaches the listeners and tints the stars.
 * sendReview checks the rating and then either posts at once without an image, or goes through
 * handleSelectedImage when a photo was picked. In that second case, onImageStreamReady posts the
 * review with the image stream. Both paths share sendReviewCallback. On HTTP 201 it stores the
 * created review and shows a dialog, and closing that dialog calls onCloseActions, which leaves
 * this screen and opens the review. A subclass must set currentStoreId before a submit.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.reviews.OneReviewFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.ChangePictureDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.fragment.BasicPhotoFragment;

import java.io.InputStream;

import retrofit.client.Response;

public class WriteReviewParentFragment extends BasicPhotoFragment implements InfoDialogFragment.OnCloseDialogListener {

    @BindView(R.id.write_review_title)
    protected TextView reviewTitle;
    @BindView(R.id.fragment_review_user_rating)
    protected RatingBar reviewStars;
    @BindView(R.id.fragment_review_picture)
    protected ImageView reviewPicture;
    @BindView(R.id.write_review_edit)
    protected EditText reviewText;
    @BindView(R.id.submit_button)
    protected View submitButton;

    /**
     * Argument key shared with the subclass factories. It supplies the name shown in the title.
     */
    protected static final String USER_NAME = "USER_NAME";
    protected static final String EXTRA_STORE_RESPONSE = "extra_store_response";
    protected ReviewResponse createdReview;
    /**
     * Set by the subclass in onCreateView. It stays 0 when no store arguments were given.
     */
    int currentStoreId;
    int currentRating = 5;

    protected void bindViews() {

        // Casts the host, so this form only works inside MainActivity.
        final MainActivity parentActivity = (MainActivity) getActivity();
        parentActivity.editTextToManage.add(reviewText);
        reviewText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.write_review_edit) {
                    // While a finger is on the text box, its ancestors are told not to intercept
                    // the touch, which lets the box scroll its own text. ACTION_UP hands touch
                    // handling back to them. ACTION_MASK strips the pointer-index bits so that
                    // only the action itself is compared. Returning false leaves normal EditText
                    // handling in place.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Show the name of the current user who is trying to write his own review
        reviewTitle.setText(String.format(getString(R.string.user_review), getArguments().getString(USER_NAME)));

        // Tapping the user picture opens the photo picker dialog box
        reviewPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment fragment = ChangePictureDialogFragment.newInstance(false);
                // Setting the target fragment lets the picker address its result to this fragment.
                fragment.setTargetFragment(WriteReviewParentFragment.this, 0);
                fragment.show(getFragmentManager(), "change_picture");
            }
        });

        reviewPicture.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        submitButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReview();
            }
        });

        // Layer 0 of the progress drawable is the empty-star background; layers 1 and 2 are the
        // secondary and main progress. mutate() gives each layer its own state, so the colour
        // filter does not spread to other RatingBars that share the drawable.
        LayerDrawable stars = (LayerDrawable) reviewStars.getProgressDrawable();
        stars.getDrawable(2).mutate();
        stars.getDrawable(2).setColorFilter(Color.parseColor("#1B89B5"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).mutate();
        stars.getDrawable(1).setColorFilter(Color.parseColor("#1B89B5"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).mutate();
        stars.getDrawable(0).setColorFilter(Color.parseColor("#78818c"), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * A rating below one star blocks submission with an alert. The rating is truncated to int, so 3.5 stars
     * is sent as 3.
     */
    protected void sendReview() {
        if ((int) reviewStars.getRating() > 0) {
            final String description = reviewText.getText().toString();

            // The progress dialog is shown before either send path starts. The shown code
            // dismisses it only in the callback's success.
            showProgressDialog();
            // mCurrentPhotoUri comes from BasicPhotoFragment. Null means no photo was picked, so
            // the review is sent with a null image stream.
            if (mCurrentPhotoUri == null) {
                EpoxyApi.createReview(currentStoreId, null, (int) reviewStars.getRating(), description, sendReviewCallback);
            } else {
                handleSelectedImage();
            }
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.problem_user_title))
                    .setMessage("Please choose a star rating before submitting")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shared by both send paths. The response arrives asynchronously, so the activity may already
     * be gone or the fragment detached, and in that case nothing is shown.
     */
    protected BasicFragment.BasicCallback<ReviewResponse> sendReviewCallback = new BasicFragment.BasicCallback<ReviewResponse>() {
        @Override
        public void success(ReviewResponse result, Response response) {
            MainActivity parentActivity = (MainActivity) getActivity();
            if (parentActivity != null && !isDetached()) {
                InfoDialogFragment dialogFragment;
                // Only 201 counts as created. Any other status that reaches success shows an error
                // dialog without a close listener, so the form stays open.
                if (response.getStatus() == 201) {
                    if (result != null) {
                        createdReview = result;
                        // Passes the store's new average rating to the activity.
                        parentActivity.newRating = createdReview.average_ratings;

                    }
                    parentActivity.updateScreens.add(1);
                    parentActivity.updateScreens.add(2);
                    dialogFragment = InfoDialogFragment.newInstanceWithLabel(null, getString(R.string.success_write_review));
                    // Closing this success dialog calls onCloseActions.
                    dialogFragment.setOnCloseDialogListener(WriteReviewParentFragment.this);
                } else {
                    dialogFragment = InfoDialogFragment.newInstance(null, getString(R.string.error_during_sending));
                }

                dismissProgressDialog();
                dialogFragment.show(getFragmentManager(), "InfoDialog");
            }

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected ImageView getPreviewImage() {
        return reviewPicture;
    }

    @Override
    protected void onImageStreamReady(InputStream inputStream) {
        super.onImageStreamReady(inputStream);
        // Uses the same int truncation of the rating as sendReview; for example, 4.5 stars is sent
        // as 4.
        EpoxyApi.createReview(currentStoreId, inputStream, (int) reviewStars.getRating(), reviewText.getText().toString(), sendReviewCallback);
    }

    @Override
    public void onCloseActions() {
        MainActivity parentActivity = (MainActivity) getActivity();
        if (parentActivity != null) {
            // Pops this form off the back stack before any review screen is opened.
            parentActivity.getSupportFragmentManager().popBackStack();

            // If a 201 arrived with no body, createdReview stays null and the form is only closed.
            if (createdReview != null) {


                // The store-entity case also passes the store with its refreshed rating to the
                // review screen.
                if (getArguments().containsKey("STORE_ENTITY")) {
                    parentActivity.replaceContent(OneReviewFragment.newInstance(createdReview, getCurrentStore(createdReview.average_ratings)), true);
                } else {

                    parentActivity.replaceContent(OneReviewFragment.newInstance(createdReview), true);

                }

            }
        }
    }

    /**
     * Called only when the arguments contain "STORE_ENTITY". It sets the rating on the object read
     * back from the arguments.
     */
    public StoreInfoAdapter getCurrentStore(float newRating) {
        StoreInfoAdapter currentStore = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
        // A rating of 0 keeps the stored value. For example, 4.2 replaces the old rating, while 0
        // leaves it unchanged.
        if (newRating != 0)
            currentStore.rating = newRating;
        return currentStore;
    }

}
