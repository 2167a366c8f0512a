/*
 * Fetches one page of messages from the messages API, maps them to MessageModel and hands them to
 * the view. It also keeps the two flags the list's scroll listener checks before asking for more.
 */
package com.callezo.couponz.ui.main.message_list;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.message.MessageToModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the user's messages (GET messages) one page at a time. A page shorter than MESSAGES_PER_PAGE
 * is the last one.
 */
public class MessageListFragmentPresenter extends RxPresenter implements MessageListFragmentContractor.Presenter {

    private static final int MESSAGES_PER_PAGE = 20;

    private final MessageListFragmentContractor.View view;
    /**
     * True from the start of loadMessages until the request completes or fails. It is set before
     * subscribing, so scroll events in between do not request the same page again.
     */
    private boolean isMessagesLoading;
    private boolean isLastPage;

    public MessageListFragmentPresenter(MessageListFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void loadMessages(int page) {
        isMessagesLoading = true;
        // Fetching and mapping run on the io scheduler and the callbacks on the main thread, where
        // the flags are read. The subscription is kept in disposables.
        disposables.add(EpoxyApiService.getInstance()
                .getMessagesApi()
                .getMessages(page, MESSAGES_PER_PAGE)
                .map(messages -> new MessageToModelDataMapper().transform(messages))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<MessageModel>>(view) {
                    @Override
                    public void onNext(List<MessageModel> messageModels) {
                        // A full page of 20 leaves more to load, while 7 or 0 marks the last one.
                        // A final page of exactly 20 is only found to be last when the next
                        // request returns fewer.
                        isLastPage = messageModels.size() < MESSAGES_PER_PAGE;
                        view.addMessages(messageModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isMessagesLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        isMessagesLoading = false;
                    }
                }));
    }

    @Override
    public boolean isMessagesLoading() {
        return isMessagesLoading;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }
}
