/*
 * Lists the user's messages page by page and opens the matching detail fragment on tap.
 * sendMessagesRequest fetches a page of PER_PAGE items through EpoxyApi.getMessages, and
 * messagesCallback either builds the MessagesAdapter or feeds the page into it, keeping the scroll
 * position and using the X-TOTAL-ENTRIES header to decide on a loading row. The loading flag lets
 * only one request run; a reload asked for meanwhile is held in reloadPending and sent by
 * runPendingReload when the callback ends. Reloads come from a local broadcast or from
 * onResumeFragment; otherwise resuming marks the last opened unread message as read.
 */
package com.callezo.couponz.ui.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.model.Message;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class MessagesFragment extends BasicFragment implements MenuFragment.NavigationItem, BasicFragment.UpdatableFragment {
    private ListView mListView;
    /**
     * Null until the first successful page; onResumeFragment sets it back to null so the next
     * page-1 result builds a new adapter.
     */
    MessagesAdapter adapter;

    // View shown if response is empty
    View emptyView;

    /**
     * Sent as the page size; page counts from 1, and 0 means no page has been requested since the
     * last reset.
     */
    protected final String PER_PAGE = "20";
    // page number of current request
    int page = 0;
    // Position of unread message which is clicked and opened
    int unreadMessagePosition = -1;

    /**
     * While true, sendMessagesRequest does nothing; it is cleared at the end of success, and of
     * failure after the Utils.logout check.
     */
    boolean loading = false;
    // Set when a clean reload was asked for while a request was in flight
    boolean reloadPending = false;

    public static MessagesFragment newInstance() {

        final MessagesFragment fragment = new MessagesFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // emptyView is found in onCreateView, which runs before onActivityCreated, so the list can
        // show it whenever it has no items.
        if (emptyView != null) {
            mListView.setEmptyView(emptyView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_messages, container, false);
        mListView = (ListView) v.findViewById(R.id.listview);
        emptyView = v.findViewById(R.id.empty_list);

        // Each view creation asks for page 1; if the adapter survived, the result clears and
        // refills it rather than building a new one.
        sendMessagesRequest(true);

        Utils.validateAllBudgets();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_MESSAGES");

        // Registered in onStart and removed in onStop, so broadcasts arrive only while the
        // fragment is started; both calls use the application context so they reach the same
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * send request for getting messages
     *
     * @param clean boolean, clean data if true
     **/
    void sendMessagesRequest(boolean clean) {

        // A call made during a request is dropped. With clean, page goes from, say, 3 to 0 and
        // then to 1, which shows the progress dialog and makes the callback clear the adapter's
        // contents.
        if (!loading) {
            if (clean) {
                page = 0;
            }
            loading = true;
            // Plus next page
            page++;
            // progres dialog only for first page
            if (page == 1) {
                showProgressDialog();
            }
            // The stored update flag is cleared when the request is sent, so onResumeFragment does
            // not start another reload for the same flag.
            PreferencesHelper.setUpdateMessages(false);
            EpoxyApi.getMessages(page, PER_PAGE, messagesCallback);
        }
    }

    /**
     * Callback for request
     **/
    protected BasicCallback<ArrayList<Message>> messagesCallback = new BasicCallback<ArrayList<Message>>() {
        @Override
        public void success(final ArrayList<Message> messages, final Response response) {
            // A page arriving after the fragment is gone is dropped, but loading is still cleared
            // below so later requests can run.
            if (getActivity() != null && !isDetached()) {
                List<Header> headers = response.getHeaders();
                // Position of list
                int index = -1;
                // Current offset of list
                int top = 0;
                // Total count of messages
                int totalCount = 0;
                // On page 1 totalCount stays 0 and index stays -1, so nothing is repositioned; 20
                // received with a header of 20 gives 20 > 20 false and no loading row.
                if (adapter != null && page != 1) {
                    // The LOAD_MORE row is left out of this count. For example, with 20 shown plus
                    // that row and 20 more received, a header of 45 gives 45 > 40, so pagination
                    // stays on.
                    totalCount = mListView.getCount() - 1;
                    index = mListView.getFirstVisiblePosition();
                    View childView = mListView.getChildAt(0);
                    if (childView != null) {
                        top = childView.getTop();
                    }
                }
                // Read header which should contain total count of messages
                boolean needPagination = false;
                // Without this header needPagination stays false and no loading row is added.
                for (Header header : headers) {
                    if (header.getName().equals("X-TOTAL-ENTRIES")) {
                        int totalSize = Integer.parseInt(header.getValue());
                        needPagination = totalSize > messages.size() + totalCount;
                        break;
                    }
                }
                if (adapter == null) {
                    // The adapter keeps the received list itself, so formatPromoMessages reorders
                    // that list in place.
                    adapter = new MessagesAdapter(getActivity(), messages, MessagesFragment.this, null);
                    adapter.setNeedPagination(needPagination);
                } else {
                    // Clean data on first page
                    adapter.addItemsForNextPage(messages, needPagination, page == 1);
                }

                // setAdapter runs on every page and resets the scroll, which is why the first
                // visible position and its top offset were saved above and are restored next.
                mListView.setAdapter(adapter);

                if (index != -1) {
                    mListView.setSelectionFromTop(index, top);
                }

                // A new listener with its own mLastClickTime is set after every successful page,
                // so the 1000 ms debounce starts over after each load.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private long mLastClickTime = 0;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Prevent auto-click (spam) by checking elapsedRealtime
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            // Spam click. Return.
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Each detail fragment gets a copy made by new Message(message); a message
                        // matching none of the type checks opens nothing, yet its position is
                        // still saved if unread.
                        Message message = adapter.getItem(position);
                        if (message.isTextMessage() || message.isGiftMessage()) {
                            replaceContent(MessageFragment.newInstance(new Message(message)), true);
                        } else if (message.isPromoImage()) {
                            replaceContent(MessagePromoFragment.newInstance(new Message(message)), true);
                        } else if (message.isStoreCredit()) {
                            replaceContent(StoreCreditMessageFragment.newInstance(new Message(message)), true);
                        }

                        // onResumeFragment marks this position read when the fragment resumes
                        // after the detail screen.
                        if (!message.read) {
                            unreadMessagePosition = position;
                        }
                    }
                });

                dismissProgressDialog();
            }
            // Both callback paths end this way, so a reload stored while this request ran is sent
            // now.
            loading = false;
            runPendingReload();
        }

        @Override
        public void failure(final RetrofitError error) {
            if (Utils.logout(getActivity(), error)) {
                return;
            }
            // A 404 is treated as having no messages: a fresh empty adapter replaces any current
            // one and emptyView is shown; other errors go to BasicCallback.failure.
            EpoxyException exception = (EpoxyException) error.getCause();
            if (exception.getCode() == 404) {
                dismissProgressDialog();
                adapter = new MessagesAdapter(getActivity(), new ArrayList<Message>(), MessagesFragment.this, null);
                mListView.setAdapter(adapter);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                super.failure(error);
            }
            loading = false;
            runPendingReload();
        }
    };

    /**
     * Receiver for new messages, reloads messages from the first page
     **/
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents carrying an "UPDATE_MESSAGES" extra reload; one arriving during a
            // request is dropped by sendMessagesRequest instead of being stored in reloadPending.
            if (intent.hasExtra("UPDATE_MESSAGES")) {
                sendMessagesRequest(true);
            }
        }
    };

    @Override
    public void onResumeFragment() {
        final MainActivity activity = ((MainActivity) getActivity());
        // && binds tighter than ||, so the stored flag alone triggers a reload even when the
        // activity is null.
        boolean update = activity != null && activity.updateScreens.contains(5) ||
                PreferencesHelper.updateMessages();
        if (update) {
            // clean update messages flag
            if (activity != null) {
                // The Integer cast makes remove drop the element 5, not the item at index 5.
                activity.updateScreens.remove((Integer) 5);
            }
            // During a request the reload is deferred; otherwise page and adapter are reset so the
            // page-1 result builds a new adapter.
            if (loading) {
                reloadPending = true;
            } else {
                page = 0;
                adapter = null;
                sendMessagesRequest(true);
            }
        } else if (unreadMessagePosition == -1 || adapter == null) {
            return;
        } else {
            // If there was opened unread message put it to read state
            adapter.readMessage(unreadMessagePosition);
            unreadMessagePosition = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the update check on every resume.
        onResumeFragment();
    }

    @Override
    public int getPosition() {
        return 3;
    }

    private void runPendingReload() {
        // Uses the same attachment check as success; reloadPending is cleared first, and since
        // loading was just cleared, sendMessagesRequest sends the request.
        if (reloadPending && getActivity() != null && !isDetached()) {
            reloadPending = false;
            sendMessagesRequest(true);
        }
    }


}
