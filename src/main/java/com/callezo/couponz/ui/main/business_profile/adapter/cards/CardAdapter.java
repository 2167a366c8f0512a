/*
 * Shows a list of mixed card kinds in a RecyclerView, choosing a layout and view holder class for
 * each card. getItemViewType turns each card's CardViewType into its int value, and
 * onCreateViewHolder turns that int back into a type to build the matching holder, giving it the
 * click listener for its kind plus the shared info listener. Listeners are passed into holders
 * when they are created, so they must be set before holders are built; setting one later leaves
 * existing holders with the old listener. setCardList and setBusinessModel both refresh every row.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.BaseViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.CreditCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.CreditPunchCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.LoggedOutCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.MembershipCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.MembershipPrePaidCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.PunchCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.RedeemCreditPunchCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.RedeemPunchCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.RewardCardViewHolder;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference, not copied; changing it from outside without calling setCardList leaves
     * the shown rows stale.
     */
    private List<BaseCard> cardList;
    private BaseViewHolder.OnInfoClickListener infoClickListener;
    private BusinessModel businessModel;
    /**
     * Passed only to punch and credit punch holders.
     */
    private FragmentManager fragmentManager;
    private CreditCardViewHolder.OnCreditCardClickListener creditCardClickListener;
    private CreditPunchCardViewHolder.OnCreditPunchCardClickListener creditPunchCardClickListener;
    private PunchCardViewHolder.OnPunchCardClickListener punchCardClickListener;
    private RewardCardViewHolder.OnRewardCardClickListener rewardCardClickListener;
    private RedeemPunchCardViewHolder.OnRedeemPunchCardClickListener redeemPunchCardClickListener;
    private RedeemCreditPunchCardViewHolder.OnRedeemCreditPunchCardClickListener redeemCreditPunchCardClickListener;
    private LoggedOutCardViewHolder.OnVerifyNowClickListener verifyNowClickListener;

    public CardAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setCardList(List<BaseCard> cardList) {
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    public void setBusinessModel(BusinessModel businessModel) {
        this.businessModel = businessModel;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first card with the given id, or 0 when the list is null, empty or
     * has no match. For ids [5, 9, 12], id 9 gives 1 and id 7 gives 0, the same result as a match
     * on the first card, so a miss cannot be told apart from index 0.
     */
    public int getCardPositionById(int id) {
        if (cardList == null || cardList.isEmpty()) {
            return 0;
        } else {
            for (int i = 0; i < cardList.size(); i++) {
                if (id == cardList.get(i).getId()) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * The info listener is shared by all holders; like the others, it only reaches holders created
     * after it is set.
     */
    public void setInfoClickListener(BaseViewHolder.OnInfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public void setCreditCardClickListener(CreditCardViewHolder.OnCreditCardClickListener creditCardClickListener) {
        this.creditCardClickListener = creditCardClickListener;
    }

    public void setCreditPunchCardClickListener(CreditPunchCardViewHolder.OnCreditPunchCardClickListener creditPunchCardClickListener) {
        this.creditPunchCardClickListener = creditPunchCardClickListener;
    }

    public void setPunchCardClickListener(PunchCardViewHolder.OnPunchCardClickListener punchCardClickListener) {
        this.punchCardClickListener = punchCardClickListener;
    }

    public void setRewardCardClickListener(RewardCardViewHolder.OnRewardCardClickListener rewardCardClickListener) {
        this.rewardCardClickListener = rewardCardClickListener;
    }

    public void setRedeemPunchCardClickListener(RedeemPunchCardViewHolder.OnRedeemPunchCardClickListener redeemPunchCardClickListener) {
        this.redeemPunchCardClickListener = redeemPunchCardClickListener;
    }

    public void setRedeemCreditPunchCardClickListener(RedeemCreditPunchCardViewHolder.OnRedeemCreditPunchCardClickListener redeemCreditPunchCardClickListener) {
        this.redeemCreditPunchCardClickListener = redeemCreditPunchCardClickListener;
    }

    public void setVerifyNowClickListener(LoggedOutCardViewHolder.OnVerifyNowClickListener verifyNowClickListener) {
        this.verifyNowClickListener = verifyNowClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the int from getItemViewType back to a type; any value outside 0..8 becomes
        // LOGGED_OUT.
        CardViewType cardViewType = CardViewType.getCardTypeByIntegerValue(viewType);
        BaseViewHolder viewHolder;

        switch (cardViewType) {
            case CREDIT_CARD:
                viewHolder = new CreditCardViewHolder(createView(parent, R.layout.item_card_credit), creditCardClickListener);
                break;
            case PUNCH_CARD:
                viewHolder = new PunchCardViewHolder(fragmentManager, createView(parent, R.layout.item_card_punch), punchCardClickListener);
                break;
            case CREDIT_PUNCH_CARD:
                viewHolder = new CreditPunchCardViewHolder(fragmentManager, createView(parent, R.layout.item_card_credit_puch), creditPunchCardClickListener);
                break;
            case MEMBERSHIP_CARD:
                // Membership and prepaid membership cards reuse the credit card layout but get
                // their own holder and no click listener of their own.
                viewHolder = new MembershipCardViewHolder(createView(parent, R.layout.item_card_credit));
                break;
            case MEMBERSHIP_PRE_PAID_CARD:
                viewHolder = new MembershipPrePaidCardViewHolder(createView(parent, R.layout.item_card_credit));
                break;
            case REWARD_CARD:
                viewHolder = new RewardCardViewHolder(createView(parent, R.layout.item_card_reward), rewardCardClickListener);
                break;
            case REDEEM_PUNCH_CARD:
                viewHolder = new RedeemPunchCardViewHolder(createView(parent, R.layout.item_card_punch_redeem), redeemPunchCardClickListener);
                break;
            case REDEEM_CREDIT_PUNCH_CARD:
                viewHolder = new RedeemCreditPunchCardViewHolder(createView(parent, R.layout.item_card_credit_puch_redeem), redeemCreditPunchCardClickListener);
                break;
            // LOGGED_OUT and any unmatched type fall through to the logged-out card with the
            // verify-now listener.
            case LOGGED_OUT:
            default:
                viewHolder = new LoggedOutCardViewHolder(createView(parent, R.layout.item_card_logged_out), verifyNowClickListener);
                break;
        }

        // Every holder gets the shared info listener, whatever its kind.
        viewHolder.setOnInfoClickListener(infoClickListener);
        return viewHolder;
    }

    private View createView(ViewGroup parent, @LayoutRes int layoutId) {
        // Passing the parent gives the view its layout params, and false leaves attaching the view
        // to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binds the card data, then stores the card on the holder.
        holder.bind(cardList.get(position));
        holder.setCard(cardList.get(position));
        // Only credit card holders get the business model, which is null until setBusinessModel is
        // called; that setter refreshes all rows, so holders bound earlier receive it on rebind.
        if (holder instanceof CreditCardViewHolder) {
            ((CreditCardViewHolder) holder).setBusinessModelData(businessModel);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no positions and the list
        // lookups below are never reached.
        if (cardList == null || cardList.isEmpty()) {
            return 0;
        } else {
            return cardList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if a card's cardViewType was never set.
        return cardList.get(position).getCardViewType().getValue();
    }
}
