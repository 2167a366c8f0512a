/*
 * Binds WriteReviewFragment's view fields and click handling to its inflated layout, following
 * ButterKnife's generated-binding pattern. The constructor looks up each required view by id and
 * casts it into the matching target field. Four views send their clicks through a
 * DebouncingOnClickListener to target.onButtonClicked, which receives the clicked view and must
 * tell them apart by id. Those four views are also kept in their own fields so that unbind can
 * clear their listeners. unbind clears every reference and may run only once.
 */
package com.callezo.couponz.ui.main.write_review;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class WriteReviewFragment_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; a null value marks the binding as already cleared.
     */
    private WriteReviewFragment target;
    /**
     * Views that carry click listeners are held here so unbind can remove the listeners.
     * tvAddAnImage has no field on the fragment, so this field is its only reference.
     */
    private View ivArrowBackView;
    private View ivQuestionMarkView;
    private View tvSubmitReviewView;
    private View tvAddAnImageView;

    public WriteReviewFragment_ViewBinding(final WriteReviewFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds ButterKnife's error message, which is raised if the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onButtonClicked'");
        target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
        ivArrowBackView = view;
        // The debouncing listener drops further clicks on any bound view until the first one has
        // been handled, so a quick double tap calls onButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'ivQuestionMark' and method 'onButtonClicked'");
        target.ivQuestionMark = Utils.castView(view, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
        ivQuestionMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single findRequiredViewAsType call.
        target.ivStoreBackground = Utils.findRequiredViewAsType(source, R.id.iv_store_background, "field 'ivStoreBackground'", ImageView.class);
        target.ivReviewImage = Utils.findRequiredViewAsType(source, R.id.iv_review_image, "field 'ivReviewImage'", ImageView.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
        target.tvWordRate = Utils.findRequiredViewAsType(source, R.id.tv_word_rate, "field 'tvWordRate'", TextView.class);
        target.etReviewBody = Utils.findRequiredViewAsType(source, R.id.et_review_body, "field 'etReviewBody'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_review, "field 'tvSubmitReview' and method 'onButtonClicked'");
        target.tvSubmitReview = Utils.castView(view, R.id.tv_submit_review, "field 'tvSubmitReview'", TextView.class);
        tvSubmitReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        target.flProgressContainer = Utils.findRequiredViewAsType(source, R.id.fl_progress_container, "field 'flProgressContainer'", FrameLayout.class);
        // Bound only for its click, with no target field, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.tv_add_an_image, "method 'onButtonClicked'");
        tvAddAnImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    public void unbind() {
        WriteReviewFragment target = this.target;
        // A second unbind call fails here instead of writing to a fragment that has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding its destroyed views.
        target.ivArrowBack = null;
        target.ivQuestionMark = null;
        target.ivStoreBackground = null;
        target.ivReviewImage = null;
        target.ivStoreLogo = null;
        target.tvCompanyName = null;
        target.tvStoreName = null;
        target.rbRating = null;
        target.tvWordRate = null;
        target.etReviewBody = null;
        target.tvSubmitReview = null;
        target.flProgressContainer = null;

        // Removing each listener drops the anonymous listener's reference to the fragment.
        ivArrowBackView.setOnClickListener(null);
        ivArrowBackView = null;
        ivQuestionMarkView.setOnClickListener(null);
        ivQuestionMarkView = null;
        tvSubmitReviewView.setOnClickListener(null);
        tvSubmitReviewView = null;
        tvAddAnImageView.setOnClickListener(null);
        tvAddAnImageView = null;
    }
}
