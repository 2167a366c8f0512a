/*
 * Fills a loyalty card screen for amount-based cards. bindView inflates the amount section and
 * then a redeem or add-credit button row into the container, binds the views, and sets texts and
 * visibility from the card's full and prepaid-membership flags. The prepaid branch runs after the
 * full/not-full branch, so its labels and button text replace those set earlier.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.network.response.LoyaltyCardResponse;

public class LoyaltyCardAmountFragment extends LoyaltyParentFragment {

    @BindView(R.id.amount_text_view)
    TextView amountTextView;

    @BindView(R.id.text_in_amount_card)
    TextView textInAmountCard;

    @BindView(R.id.all_count_text)
    TextView addToCardLabel;

    @BindView(R.id.all_count_text_label)
    TextView toGoText;

    @BindView(R.id.loyalty_card_amount_redeem_container)
    LinearLayout redeemContainer;

    @BindView(R.id.loyalty_card_amount_not_redeem_container)
    LinearLayout notRedeemContainer;

    @BindView(R.id.reedem_sum)
    TextView redeemSum;

    public LoyaltyCardAmountFragment() {
    }

    public static LoyaltyParentFragment newInstance(LoyaltyCardResponse card) {
        return setupFragment(new LoyaltyCardAmountFragment(), card);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupNameAndDescription();

        return view;
    }

    @Override
    void bindView(LinearLayout mainContainer, LayoutInflater inflater) {
        boolean isMembershipPrepaid = loyaltyCard.isActivatedMembershipPrepaid();
        // The amount layout goes in first and the button row second, and both must be inside
        // mainContainer before binding, because the bound fields are looked up inside it.
        View v = inflater.inflate(R.layout.loyalty_card_amount, null);
        mainContainer.addView(v);

        // A full card gets the redeem button layout; any other card gets the add-credit one.
        v = loyaltyCard.isFull() ?
                inflater.inflate(R.layout.loyalty_button_redeem, null) :
                inflater.inflate(R.layout.loyalty_button_add_credit, null);
        mainContainer.addView(v);

        ButterKnife.bind(this, mainContainer);

        // A card that is not full shows its progress text and remaining amount. A full card shows
        // the reward sum instead, and its button reads as redeem.
        if (!loyaltyCard.isFull()) {
            redeemContainer.setVisibility(View.GONE);
            notRedeemContainer.setVisibility(View.VISIBLE);

            amountTextView.setText(loyaltyCard.getPassedItemsStr());
            addToCardLabel.setText(loyaltyCard.getAmountRemained());

        } else {
            redeemContainer.setVisibility(View.VISIBLE);
            notRedeemContainer.setVisibility(View.GONE);

            redeemSum.setText(loyaltyCard.getCarReward());
            bottomButtonText.setText(R.string.redeem_card);
            addToCardLabel.setVisibility(View.GONE);
        }

        // Prepaid members get fixed credit labels and the member button text, which also replaces
        // the redeem text when the card is full.
        if (isMembershipPrepaid) {
            textInAmountCard.setText("CREDITS REMAINING");
            toGoText.setText("CREDITS TO GO");
            statusTextView.setText(getString(R.string.member));
            addToCardLabel.setVisibility(View.GONE);
            toGoText.setVisibility(View.GONE);
            bottomButtonText.setText(getString(R.string.use_member_credit));

        } else {
            statusTextView.setText(getString(loyaltyCard.isFull() ? R.string.full_card : R.string.thank_you));
        }

        // For prepaid members the label text becomes the amount count, replacing the remaining
        // amount written above.
        if (isMembershipPrepaid) {
            addToCardLabel.setText(loyaltyCard.getAmountCount());
        }

        setButtonEnable(true);
    }
}
