/*
 * Holder for the trailing loading row; bind does nothing, so it accepts the null item that
 * MessageAdapter passes to it.
 */
package com.callezo.couponz.ui.main.home.adapter.message;

import android.view.View;

import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

public class MessageProgressViewHolder extends BaseViewHolder<MessageModel> {

    public MessageProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageModel model) {

    }
}
