/*
 * Looks up each view this fragment needs by its id in the inflated layout and stores it in the
 * fragment's fields, after the parent binding has done the same for the parent's fields. Every
 * lookup is required: a view that is missing, or is of the wrong type, fails the binding with a
 * message naming the field. unbind later clears the same fields, and it must run after the
 * constructor and only once.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class WriteReviewSelectStoreFragment_ViewBinding extends WriteReviewParentFragment_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WriteReviewSelectStoreFragment target;

    public WriteReviewSelectStoreFragment_ViewBinding(WriteReviewSelectStoreFragment target, View source) {
        // The parent's fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", EditText.class);
        target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityEditText'", EditText.class);
        target.zipEditText = Utils.findRequiredViewAsType(source, R.id.zip_edit, "field 'zipEditText'", EditText.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateText'", TextView.class);
        target.useMyLocationBtn = Utils.findRequiredViewAsType(source, R.id.use_my_location, "field 'useMyLocationBtn'", TextView.class);
        target.ownLocation = Utils.findRequiredViewAsType(source, R.id.own_location, "field 'ownLocation'", TextView.class);
        // Typed only as View, so no cast is checked for this field.
        target.ownLocationLayout = Utils.findRequiredView(source, R.id.own_location_layout, "field 'ownLocationLayout'");

        target.companyContainer = Utils.findRequiredViewAsType(source, R.id.review_details_header_container, "field 'companyContainer'", FrameLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_name, "field 'companyName'", TextView.class);
        target.companyRating = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating, "field 'companyRating'", RatingBar.class);
        target.companyRatingText = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_rating_text, "field 'companyRatingText'", TextView.class);
        target.companyReviewsCount = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_reviews_count, "field 'companyReviewsCount'", TextView.class);
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.review_details_header_company_logo, "field 'companyLogo'", ImageView.class);
        target.headerProgressBar = Utils.findRequiredViewAsType(source, R.id.header_progress_wheel, "field 'headerProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WriteReviewSelectStoreFragment target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressEditText = null;
        target.cityEditText = null;
        target.zipEditText = null;
        target.stateText = null;
        target.useMyLocationBtn = null;

        target.ownLocation = null;
        target.ownLocationLayout = null;

        target.companyContainer = null;
        target.companyName = null;
        target.companyRating = null;
        target.companyRatingText = null;
        target.companyReviewsCount = null;
        target.companyLogo = null;
        target.headerProgressBar = null;

        // The parent clears its own fields last, the reverse of the constructor's order.
        super.unbind();
    }
}
