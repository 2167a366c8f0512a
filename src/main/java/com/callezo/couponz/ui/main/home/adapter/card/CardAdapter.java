/*
 * Feeds a RecyclerView with home card rows. Each row is inflated from the card layout and handed
 * to a CardViewHolder that fills it from one CardModel. The see-more listener reaches each holder
 * only when the holder is created, so it should be set before rows first appear.
 */
package com.callezo.couponz.ui.main.home.adapter.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.home.model.card.CardModel;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private List<CardModel> cardModelList;
    private CardViewHolder.OnSeeMoreClickListener onSeeMoreClickListener;

    //region LIFE CYCLE

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders keep the listener they get here. Changing it later does not reach holders that
        // already exist.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_home_fragment, parent, false), onSeeMoreClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.bind(cardModelList.get(position));
    }

    //endregion

    //region PUBLIC METHODS

    public void setCardModelList(List<CardModel> cardModelList) {
        this.cardModelList = cardModelList;
        notifyDataSetChanged();
    }

    public void setOnSeeMoreClickListener(CardViewHolder.OnSeeMoreClickListener onSeeMoreClickListener) {
        this.onSeeMoreClickListener = onSeeMoreClickListener;
    }

    //endregion

    //region ADAPTER

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows, so the view can lay out before any data arrives.
        return cardModelList == null ? 0 : cardModelList.size();
    }

    //endregion
}
