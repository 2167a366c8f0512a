/*
 * Shows a stamp card. Besides the base binding it sets the name, builds a StampsLayout from the
 * card's total, progress and previously checked count, and keeps the card's checked count in step
 * with stamp taps and with a stamp dialog. It also wires the question mark and the stamp-card
 * label to listeners. The FragmentManager given at construction is needed to show the dialog; if
 * it is null, the more action does nothing.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampsLayout;
import com.callezo.couponz.ui.main.business_profile.adapter.stamp.StampDialogFragment;

public class CreditPunchCardViewHolder extends BaseViewHolder {

    @BindView(R.id.cl_card_container)
    ConstraintLayout clCardContainer;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.tv_stamp_card)
    TextView tvStampCard;

    @BindView(R.id.sl_stamps)
    StampsLayout slStamps;

    private OnCreditPunchCardClickListener creditPunchCardClickListener;
    private FragmentManager fragmentManager;

    public CreditPunchCardViewHolder(FragmentManager fragmentManager, View itemView, OnCreditPunchCardClickListener creditPunchCardClickListener) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        this.creditPunchCardClickListener = creditPunchCardClickListener;
    }

    @Override
    public void bind(BaseCard card) {
        super.bind(card);
        CreditPunchCard punchCard = (CreditPunchCard) card;

        tvCardName.setText(card.getName());
        int totalAmount = punchCard.getAmount();
        int progress = punchCard.getProgress();
        int previouslyCheckedStamps = punchCard.getCheckedStampAmount();

        // The checked count is given to the layout before the layout is built from the total and
        // the progress.
        slStamps.setPreviouslyCheckedStamps(previouslyCheckedStamps);
        slStamps.initStampAmount(totalAmount, progress);

        // A tapped stamp's position becomes the card's checked count. Because bind reads that
        // count, the selection comes back on the next bind.
        slStamps.setStampClickListener(position -> {
            punchCard.setCheckedStampAmount(position);
        });

        slStamps.setMoreListener(() -> {
            if (fragmentManager == null) {
                return;
            }
            CreditPunchCard punchCard1 = (CreditPunchCard) card;
            // Progress and checked count are read from the card when the dialog opens, so taps
            // made since bind are included. The total is the value captured at bind.
            StampDialogFragment.newInstance(totalAmount, punchCard1.getProgress(), punchCard1.getCheckedStampAmount())
                    .setStampDialogListener(stampAmount -> {
                        punchCard.setCheckedStampAmount(stampAmount);
                        slStamps.setCheckedStamps(stampAmount);
                    })
                    .show(fragmentManager, "stamp_dialog");
        });

        if (infoClickListener != null) {
            String disclaimerTitle = tvCardName.getContext().getString(R.string.title_disclaimer, card.getName());
            String disclaimerDescription = card.getDisclaimer();

            ivQuestionMark.setOnClickListener(view -> {
                infoClickListener.onInfoClick(disclaimerTitle, disclaimerDescription);
            });
        }

        if (creditPunchCardClickListener != null) {
            tvStampCard.setOnClickListener(v -> {
                // Hands over the card model itself rather than values copied from it.
                creditPunchCardClickListener.onStampCardClicked(punchCard);
            });
        }
    }

    public interface OnCreditPunchCardClickListener {
        void onStampCardClicked(CreditPunchCard punchCard);
    }

}
