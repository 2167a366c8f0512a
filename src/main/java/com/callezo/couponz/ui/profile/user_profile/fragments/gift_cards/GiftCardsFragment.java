/*
 * Shows the user's gift cards as a vertical list. When the view is created, it builds the adapter,
 * sets up the list and then asks the presenter to load. The presenter later calls updateGiftCards,
 * which passes the result to the adapter.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.adapter.GiftCardAdapter;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.model.GiftCardModel;

import java.util.List;

public class GiftCardsFragment extends BaseFragment<GiftCardsFragmentContractor.Presenter>
        implements GiftCardsFragmentContractor.View {

    @BindView(R.id.rv_gift_card_list)
    RecyclerView rvGiftCardList;
    private GiftCardAdapter giftCardAdapter;

    public static GiftCardsFragment newInstance() {
        return new GiftCardsFragment();
    }

    @Override
    public GiftCardsFragmentContractor.Presenter createPresenter() {
        // The presenter keeps this fragment as its view so it can deliver results back.
        return new GiftCardsFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_cards;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadGiftCards is called, because the presenter's callback
        // writes straight into it.
        giftCardAdapter = new GiftCardAdapter();

        rvGiftCardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGiftCardList.addItemDecoration(new GiftCardItemDecoration());
        rvGiftCardList.setAdapter(giftCardAdapter);

        presenter.loadGiftCards();

    }

    @Override
    public void updateGiftCards(List<GiftCardModel> giftCardModels) {
        // Replaces the whole list shown; an empty list leaves the list blank.
        giftCardAdapter.setGiftCards(giftCardModels);
    }
}
