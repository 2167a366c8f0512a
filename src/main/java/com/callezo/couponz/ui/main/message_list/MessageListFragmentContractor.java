package com.callezo.couponz.ui.main.message_list;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.util.List;

/**
 * Contract for the list of the user's messages, loaded page by page.
 */
public interface MessageListFragmentContractor {

    interface View extends BaseView<Presenter> {
        void addMessages(List<MessageModel> messageModels);
    }

    interface Presenter extends BasePresenter {
        void loadMessages(int page);

        boolean isMessagesLoading();

        boolean isLastPage();
    }
}
