/*
 * Fills WriteReviewParentFragment's form fields from the inflated view and clears them again. Four
 * views are fetched with a checked type, and the submit button is fetched as a plain View. A
 * required view that is missing fails at bind time. unbind nulls every field, and a second call
 * throws. The subclass binding runs this constructor before binding its own fields, and it calls
 * this unbind after clearing them.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class WriteReviewParentFragment_ViewBinding implements Unbinder {
    private WriteReviewParentFragment target;

    public WriteReviewParentFragment_ViewBinding(WriteReviewParentFragment target, View source) {

        this.target = target;

        target.reviewTitle = Utils.findRequiredViewAsType(source, R.id.write_review_title, "field 'reviewTitle'", TextView.class);
        target.reviewStars = Utils.findRequiredViewAsType(source, R.id.fragment_review_user_rating, "field 'reviewStars'", RatingBar.class);
        target.reviewPicture = Utils.findRequiredViewAsType(source, R.id.fragment_review_picture, "field 'reviewPicture'", ImageView.class);
        target.reviewText = Utils.findRequiredViewAsType(source, R.id.write_review_edit, "field 'reviewText'", EditText.class);
        target.submitButton = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    }

    @Override
    public void unbind() {

        WriteReviewParentFragment target = this.target;
        // Throwing here makes repeated unbind calls fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewTitle = null;
        target.reviewStars = null;
        target.reviewPicture = null;
        target.reviewText = null;
        target.submitButton = null;
    }
}
