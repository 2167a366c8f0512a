/*
 * Fills WriteReviewFragment's header fields from the inflated view and clears them again. The
 * constructor first runs the parent binding, which fills the review form fields, and then looks up
 * each header view by its id. The requested type is checked, so a missing view or a view of the
 * wrong type fails at bind time. unbind undoes the steps in reverse: it nulls the header fields
 * and then hands off to the parent to clear the form fields.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class WriteReviewFragment_ViewBinding extends WriteReviewParentFragment_ViewBinding {
    private WriteReviewFragment target;

    public WriteReviewFragment_ViewBinding(WriteReviewFragment target, View source) {
        // Must run first so that the inherited form fields are bound before the header fields.
        super(target, source);

        this.target = target;

        target.companyContainer = Utils.findRequiredViewAsType(source, R.id.review_details_header_container, "field 'companyContainer'", FrameLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_name, "field 'companyName'", TextView.class);
        target.companyRating = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating, "field 'companyRating'", RatingBar.class);
        target.companyRatingText = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating_text, "field 'companyRatingText'", TextView.class);
        target.companyReviewsCount = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_reviews_count, "field 'companyReviewsCount'", TextView.class);
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_logo, "field 'companyLogo'", ImageView.class);
        target.viewProfile = Utils.findRequiredViewAsType(source, R.id.review_details_header_view_profile, "field 'viewProfile'", TextView.class);
        target.headerProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress_wheel, "field 'headerProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WriteReviewFragment target = this.target;
        // A second unbind call finds the target already null and throws, so bindings are cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.companyContainer = null;
        target.companyName = null;
        target.companyRating = null;
        target.companyRatingText = null;
        target.companyReviewsCount = null;
        target.companyLogo = null;
        target.viewProfile = null;
        target.headerProgressBar = null;

        // The parent binding keeps its own target reference and guard, so it clears the inherited
        // fields independently.
        super.unbind();
    }
}
