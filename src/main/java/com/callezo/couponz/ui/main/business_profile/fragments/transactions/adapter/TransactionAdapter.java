/*
 * Turns a list of TransactionModel rows into list items. The fragment hands over the list and one
 * store logo URL, and onBindViewHolder passes each row to the holder. bind then fills in the logo,
 * the card name, the action text with its amount, and a reformatted timestamp.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callezo.couponz.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rows of the transactions tab: the store logo, the card, what was done on it, by how much, and when.
 * The fragment calls notifyDataSetChanged after setting the list.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Starts empty, so the list shows nothing before data arrives; setTransactionList swaps in the
     * caller's list as is.
     */
    private List<TransactionModel> transactionList = new ArrayList<>();
    /**
     * One logo for all rows: every item shows the same store.
     */
    private String storeLogoUrl;

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public void setTransactionList(List<TransactionModel> transactionList) {
        this.transactionList = transactionList;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transaction_business_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        holder.bind(transactionList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return transactionList != null ? transactionList.size() : 0;
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivStoreLogo;
        private final TextView tvCardName;
        private final TextView tvAction;
        private final TextView tvDate;

        TransactionViewHolder(View itemView) {
            super(itemView);
            ivStoreLogo = itemView.findViewById(R.id.iv_store_logo);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            tvAction = itemView.findViewById(R.id.tv_action);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        void bind(TransactionModel transaction) {
            // Reads storeLogoUrl at bind time, so a new logo reaches existing rows only when they
            // are bound again.
            Glide.with(ivStoreLogo).load(storeLogoUrl).placeholder(R.drawable.bg_company_default).circleCrop().into(ivStoreLogo);
            tvCardName.setText(transaction.getCardName());
            // Up to two decimals with trailing zeros dropped: 5.0 shows as 5, 2.5 as 2.5, 0.333 as
            // 0.33.
            DecimalFormat format = new DecimalFormat("#0.##");
            // Progress wins unless it is exactly zero. For example, progress 0 and reward 3 show
            // 3, while progress 1.5 shows 1.5 whatever the reward.
            double value = transaction.getProgress() != 0 ? transaction.getProgress() : transaction.getReward();
            // A null action becomes an empty string, so the format still gets two arguments.
            tvAction.setText(itemView.getContext().getString(R.string.transaction_action_value,
                    transaction.getAction() != null ? transaction.getAction() : "", format.format(value)));
            tvDate.setText(formatDate(transaction.getCreatedAt()));
        }

        /**
         * Server dates are ISO timestamps in UTC, shown in the device's zone; one that does not parse
         * is shown as it came.
         */
        private String formatDate(String createdAt) {
            if (createdAt == null) {
                return "";
            }
            try {
                // Parsing reads only up to the seconds, so trailing text such as fractions or a
                // zone suffix is ignored. The formatter is lenient by default, so out-of-range
                // fields roll over instead of failing.
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // New formatter instances are made on each call, so nothing is shared between
                // binds.
                return new SimpleDateFormat("dd-MM-yyyy, HH:mm", Locale.US).format(serverFormat.parse(createdAt));
            } catch (ParseException e) {
                return createdAt;
            }
        }
    }
}
