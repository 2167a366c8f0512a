/*
 * Binds a PunchCard to a list row: it shows the name, lays out the stamps in a StampsLayout and
 * wires the row's click actions. Stamp taps and the stamp dialog both write the checked count back
 * into the same PunchCard object, so the dialog opens with the latest count and the layout follows
 * any pick made there. Info taps and stamp-card taps are forwarded only to listeners that were
 * supplied.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;
import com.callezo.couponz.ui.main.business_profile.adapter.stamp.StampDialogFragment;

public class PunchCardViewHolder extends BaseViewHolder {
    @BindView(R.id.cl_card_container)
    ConstraintLayout clCardContainer;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.tv_stamp_card)
    TextView tvStampCard;

    @BindView(R.id.sl_stamps)
    StampsLayout slStamps;

    /**
     * May be null, and then the "more" action set up in bind does nothing.
     */
    private FragmentManager fragmentManager;
    /**
     * Optional; when it is null, tvStampCard gets no click handler.
     */
    private OnPunchCardClickListener punchCardClickListener;

    public PunchCardViewHolder(FragmentManager fm, @NonNull View itemView, OnPunchCardClickListener punchCardClickListener) {
        super(itemView);
        fragmentManager = fm;
        this.punchCardClickListener = punchCardClickListener;
    }


    @Override
    public void bind(BaseCard card) {
        super.bind(card);

        // The cast throws ClassCastException for any other BaseCard subtype, so this holder must
        // only be created for PunchCard rows.
        PunchCard punchCard = (PunchCard) card;
        tvCardName.setText(card.getName());
        int amount = punchCard.getAmount();

        int progress = punchCard.getProgress();

        int previouslyCheckedStamps = punchCard.getCheckedStampAmount();

        // Handed to the layout before initStampAmount, so the layout already holds the checked
        // count when it receives the total and the progress.
        slStamps.setPreviouslyCheckedStamps(previouslyCheckedStamps);
        slStamps.initStampAmount(amount, progress);
        // Each stamp tap stores the new count on the model, which is where the dialog below reads
        // it from.
        slStamps.setStampClickListener(stampAmount -> {
            punchCard.setCheckedStampAmount(stampAmount);
        });

        slStamps.setMoreListener(() -> {
            if (fragmentManager != null) {
                // Progress and the checked count are read when the button is tapped, not at bind
                // time, so stamp taps made since binding are included; amount is the value
                // captured at bind time.
                StampDialogFragment.newInstance(amount, punchCard.getProgress(), punchCard.getCheckedStampAmount())
                                   .setStampDialogListener(amount1 -> {
                                       // Updates the model and the layout together, so the row and
                                       // the card agree after a pick in the dialog.
                                       punchCard.setCheckedStampAmount(amount1);
                                       slStamps.setCheckedStamps(amount1);
                                   })
                                   .show(fragmentManager, "stamp_dialog");
            }
        });

        if (infoClickListener != null) {
            // Title and body are computed once per bind and captured by the click lambda.
            String disclaimerTitle = tvCardName.getContext()
                                               .getString(R.string.title_disclaimer, card.getName());
            String disclaimerBody = card.getDisclaimer();

            ivQuestionMark.setOnClickListener(v -> infoClickListener.onInfoClick(disclaimerTitle, disclaimerBody));
        }

        if (punchCardClickListener != null) {
            tvStampCard.setOnClickListener(v -> punchCardClickListener.onStampCardClicked(punchCard));
        }
    }

    public interface OnPunchCardClickListener {
        void onStampCardClicked(PunchCard punchCard);
    }

}
