/*
 * Shows a list of StampModel objects as StampView cells and keeps their checked state in step with
 * clicks. A click updates the models in place through updateStampModelList and rebinds every cell.
 * It then reports the clicked stamp number to the StampClickListener. The list is kept by
 * reference, so its owner sees these changes.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.stamp.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampView;
import com.callezo.couponz.ui.main.business_profile.adapter.stamp.StampModel;

import java.util.ArrayList;
import java.util.List;

public class StampAdapter extends RecyclerView.Adapter<StampAdapter.StampViewHolder> {

    private List<StampModel> stampModelList = new ArrayList<>();
    private StampClickListener stampClickListener;

    public void setStampModelList(List<StampModel> stampModelList) {
        this.stampModelList = stampModelList;
        notifyDataSetChanged();
    }

    public void setStampClickListener(StampClickListener stampClickListener) {
        this.stampClickListener = stampClickListener;
    }

    @Override
    public StampViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stamp, parent, false);

        return new StampViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StampViewHolder holder, int position) {
        holder.bind(stampModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return stampModelList != null && !stampModelList.isEmpty() ? stampModelList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so RecyclerView never
        // reuses a holder across positions.
        return position;
    }

    /**
     * This needs a non-empty list; bind is its only caller and runs only when getItemCount is
     * above zero.
     */
    private int getLastItemNumber() {
        return stampModelList.get(getItemCount() - 1).getNumber();
    }

    private void updateStampModelList(int clickedNumber) {

        // The last model is skipped and disabled models are left unchanged. Enabled ones up to the
        // clicked number are checked and the rest unchecked: with 4 to 9 enabled, a click on 6
        // checks 4 to 6 and unchecks 7 to 9.
        for (int i = 0; i < stampModelList.size() - 1; i++) {
            StampModel stampModel = stampModelList.get(i);
            if (stampModel.isEnabled()) {
                if (stampModel.getNumber() <= clickedNumber) {
                    stampModel.setChecked(true);
                } else {
                    stampModel.setChecked(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    class StampViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_stamp_item)
        StampView cmvStamp;

        public StampViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(StampModel stampModel) {
            cmvStamp.setId(stampModel.getNumber());
            // The last stamp's view never receives the model's enabled or checked state.
            if (stampModel.getNumber() != getLastItemNumber()) {
                cmvStamp.setEnabled(stampModel.isEnabled());
                cmvStamp.setChecked(stampModel.isChecked());
            }

            // Cells bound before a listener is set get no click handler.
            if (stampClickListener != null) {
                cmvStamp.setOnClickListener(view -> {
                    updateStampModelList(stampModel.getNumber());
                    stampClickListener.onClick(stampModel.getNumber());
                });
            }
        }

    }

    public interface StampClickListener {
        void onClick(int clickedNumber);
    }

}
