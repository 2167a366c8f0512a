/*
 * Feeds a RecyclerView with message rows and, on request, one trailing progress row. The message
 * list and the isLoadingAdded flag are the shared state: getItemCount adds one row while the flag
 * is set, getItemViewType gives the progress type to the row just past the last message, and
 * onCreateViewHolder inflates the matching layout and holder. Callers append with add or addAll,
 * replace the list with setMessageModelList, and toggle the footer with showLoadingFooter and
 * hideLoadingFooter. The click listener should be set before holders are created, since each
 * MessageViewHolder keeps the one it gets at construction.
 */
package com.callezo.couponz.ui.main.home.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import timber.log.Timber;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder<MessageModel>> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 2;

    private List<MessageModel> messageModelList = new ArrayList<>();

    /**
     * When true, one extra progress row follows the last message.
     */
    private boolean isLoadingAdded = false;
    private MessageViewHolder.OnMessageClickListener onMessageClickListener;

    @NonNull
    @Override
    public BaseViewHolder<MessageModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_messages_progress_home_fragment, parent, false);
            return new MessageProgressViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_home_fragment, parent, false);
            return new MessageViewHolder(itemView, onMessageClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<MessageModel> holder, int position) {
        // The progress holder ignores its item, so it is given none.
        holder.bind(getItemViewType(position) == LOADING ? null : messageModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // For example, 5 messages with the footer shown give 6 rows; without it, 5.
        return (messageModelList == null) ? 0 : messageModelList.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a row slot rather than to a particular message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, one more row after the last message gets the progress layout.
        return (position == messageModelList.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes made to that list reach
     * the adapter without any notification.
     */
    public void setMessageModelList(List<MessageModel> messageModelList) {
        this.messageModelList = messageModelList;
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(MessageViewHolder.OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void add(MessageModel messageModel) {
        messageModelList.add(messageModel);
        notifyItemInserted(messageModelList.size() - 1);
    }

    /**
     * Adds items one by one, each with its own insert notification; if the loop throws
     * ConcurrentModificationException it is logged, the remaining items are skipped, and those
     * already added stay.
     */
    public void addAll(List<MessageModel> messageModels) {
        try {
            for (MessageModel messageModel : messageModels) {
                add(messageModel);
            }
        } catch (ConcurrentModificationException cme) {
            Timber.e(cme);
        }
    }

    public void remove(MessageModel messageModels) {
        // Removes only the first element equal to the argument; a message not in the list is
        // ignored.
        int position = messageModelList.indexOf(messageModels);
        if (position > -1) {
            messageModelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Sets the flag and rebinds, so the progress row appears after the last message.
     */
    public void showLoadingFooter() {
        isLoadingAdded = true;
        notifyDataSetChanged();
    }

    public void hideLoadingFooter() {
        isLoadingAdded = false;
        // A full refresh removes the progress row.
        notifyDataSetChanged();
    }
}
