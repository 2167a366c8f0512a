/*
 * Sets the fragment's list field from the source view and forwards back-arrow clicks to
 * onBackClicked through a DebouncingOnClickListener. unbind undoes both and may run only once.
 */
package com.callezo.couponz.ui.main.message_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

/**
 * ButterKnife binding for MessageListFragment: the list and the back arrow.
 */
public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * Kept so unbind can detach the click listener from the arrow.
   */
  private View ivArrowBackView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the layout lacks rv_message_list or it is not a
    // RecyclerView.
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onBackClicked'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageList = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
  }
}
