/*
 * Shows the user's messages in a RecyclerView and loads more as the list scrolls. onViewCreated
 * builds the adapter and a PaginationListener whose loading and last-page checks defer to the
 * presenter, then asks for the first page. Each page the presenter returns comes back through
 * addMessages, which appends it and advances the page counter the next scroll request builds on.
 */
package com.callezo.couponz.ui.main.message_list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.home.PaginationListener;
import com.callezo.couponz.ui.main.home.adapter.message.MessageAdapter;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.util.List;

/**
 * The user's messages (nav destination messageListFragment, opened from home's messages title). The
 * list pages as it scrolls; a tap opens the message screen.
 */
public class MessageListFragment extends BaseFragment<MessageListFragmentContractor.Presenter> implements MessageListFragmentContractor.View {

    private static final int FIRST_PAGE = 1;

    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;

    private MessageAdapter messageAdapter;
    /**
     * Number of the last page received; 0 before any arrives.
     */
    private int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public MessageListFragmentContractor.Presenter createPresenter() {
        return new MessageListFragmentPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageAdapter = new MessageAdapter();
        messageAdapter.setOnMessageClickListener(this::navigateToMessageScreen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMessageList.setLayoutManager(linearLayoutManager);
        rvMessageList.setAdapter(messageAdapter);
        // The listener asks for more only when the list holds at least 20 items and the presenter
        // reports neither loading nor the last page.
        rvMessageList.addOnScrollListener(new PaginationListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // After page 1 has arrived currentPage is 1, so this requests page 2.
                presenter.loadMessages(currentPage + 1);
            }

            @Override
            public boolean isLastPage() {
                return presenter.isLastPage();
            }

            @Override
            public boolean isLoading() {
                return presenter.isMessagesLoading();
            }
        });
        // Reset with each new view, so a rebuilt list starts over at page 1 with an empty adapter.
        currentPage = FIRST_PAGE - 1;
        presenter.loadMessages(FIRST_PAGE);
    }

    @OnClick(R.id.iv_arrow_back)
    public void onBackClicked() {
        onBackPressed();
    }

    private void navigateToMessageScreen(MessageModel messageModel) {
        navigateTo(NavigationActivityMainDirections.actionGoToMessageScreen().setMessageModel(messageModel));
    }

    @Override
    public void addMessages(List<MessageModel> messageModels) {
        // Counted even for an empty page; the presenter then reports the last page, so no further
        // request follows.
        currentPage++;
        messageAdapter.addAll(messageModels);
    }
}
