/*
 * Shows a card that asks for verification. Its bind does not call the base bind, so no background,
 * curve or description cutting is applied. Instead it sets fixed texts from resources and wires
 * the question mark and the verify-now label to their listeners.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;

public class LoggedOutCardViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_verify_now)
    TextView tvVerifyNow;
    private OnVerifyNowClickListener verifyNowClickListener;

    public LoggedOutCardViewHolder(View itemView, OnVerifyNowClickListener verifyNowClickListener) {
        super(itemView);
        this.verifyNowClickListener = verifyNowClickListener;
    }

    @Override
    public void bind(BaseCard card) {
        if (infoClickListener != null) {
            // The question mark shows fixed verification texts, and the card argument is never
            // read.
            String disclaimerTitle = ivQuestionMark.getContext().getString(R.string.verification_details);
            String disclaimerDescription = ivQuestionMark.getContext().getString(R.string.please_note_your_submission_will_be_sent_to);

            ivQuestionMark.setOnClickListener(view -> {
                infoClickListener.onInfoClick(disclaimerTitle, disclaimerDescription);
            });
        }
        if (verifyNowClickListener != null) {
            tvVerifyNow.setOnClickListener(v -> {
                verifyNowClickListener.onClicked();
            });
        }
        // The description comes from a string resource, not from the card.
        tvCardDescription.setText(tvCardDescription.getResources().getString(R.string.verify_now_to_activate_more_features_on_epoxy));
    }

    public interface OnVerifyNowClickListener {
        void onClicked();
    }
}
