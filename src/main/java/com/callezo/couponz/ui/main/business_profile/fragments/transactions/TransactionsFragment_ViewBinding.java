/*
 * Binds the transactions tab's list, no-results title and progress bar onto TransactionsFragment,
 * with no click handlers, and clears them on unbind.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.callezo.couponz.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    // Missing ids or wrong view types throw here, at bind time, not at first use.
    target.rvTransactionList = Utils.findRequiredViewAsType(source, R.id.rv_transaction_list, "field 'rvTransactionList'", RecyclerView.class);
    target.tvNoResultsTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_results_title, "field 'tvNoResultsTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    // The fragment's three view fields are null from here on.
    target.rvTransactionList = null;
    target.tvNoResultsTitle = null;
    target.pbProgress = null;
  }
}
