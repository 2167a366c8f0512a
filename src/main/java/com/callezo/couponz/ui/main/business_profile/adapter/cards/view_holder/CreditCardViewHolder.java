/*
 * Shows a money-based card. On top of the base binding it sets the name, the amount reached and
 * the amount still to go, and wires the question mark and the add-credit label to their listeners.
 * setBusinessModelData can be called separately to switch that label between scanning a receipt
 * and adding credit.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

public class CreditCardViewHolder extends BaseViewHolder {

    @BindView(R.id.cl_card_container)
    ConstraintLayout clCardContainer;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_money_title_data)
    TextView tvMoneyTitleData;
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;
    @BindView(R.id.tv_money_to_go)
    TextView tvMoneyToGo;
    @BindView(R.id.tv_add_credits)
    TextView tvAddCredits;

    private OnCreditCardClickListener creditCardClickListener;

    public CreditCardViewHolder(View itemView, OnCreditCardClickListener creditCardClickListener) {
        super(itemView);
        this.creditCardClickListener = creditCardClickListener;
    }

    @Override
    public void bind(BaseCard card) {
        // Super runs first, so the question-mark handler set below replaces the base one.
        super.bind(card);
        CreditCard creditCard = (CreditCard) card;

        tvCardName.setText(card.getName());
        float moneyValue = creditCard.getProgress();
        // Example: an amount of 100 with progress 30 gives 70 to go. Progress above the amount
        // gives a negative value.
        float moneyToGo = creditCard.getAmount() - moneyValue;

        // Both values are passed as floats into format string resources.
        tvMoneyToGo.setText(tvMoneyToGo.getResources().getString(R.string.money_to_go, moneyToGo));
        tvMoneyValue.setText(tvMoneyValue.getResources().getString(R.string.money_value, moneyValue));

        if (infoClickListener != null) {
            // Title and body are captured at bind time, so later card changes reach the click only
            // after the next bind.
            String disclaimerTitle = tvCardName.getContext().getString(R.string.title_disclaimer, card.getName());
            String disclaimerDescription = card.getDisclaimer();

            ivQuestionMark.setOnClickListener(view -> {
                infoClickListener.onInfoClick(disclaimerTitle, disclaimerDescription);
            });
        }

        if (creditCardClickListener != null) {
            tvAddCredits.setOnClickListener(v -> {
                // Passes the progress captured at bind time, not a value read again at click time.
                creditCardClickListener.onAddCreditClicked(moneyValue, creditCard);
            });
        }
    }

    public void setBusinessModelData(BusinessModel businessModel) {
        // A null model leaves the label text as it was.
        if (businessModel == null) {
            return;
        }
        tvAddCredits.setText(businessModel.isReceipt() ? R.string.scan_receipt : R.string.add_credit);
    }

    public interface OnCreditCardClickListener {
        void onAddCreditClicked(float currentAmount, CreditCard creditCard);
    }
}
