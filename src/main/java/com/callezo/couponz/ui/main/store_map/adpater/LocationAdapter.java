/*
 * RecyclerView adapter that inflates an item_location row for each LocationItem in the list given
 * to setLocationModels, and takes the row count from that list's size.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.StoreViewHolder> {
  private List<LocationItem> locationModels = new ArrayList<>();

  public void setLocationModels(List<LocationItem> locationModels) {
    // Stores the caller's list by reference; nothing here notifies the RecyclerView, so the rows
    // redraw only when the adapter is notified elsewhere.
    this.locationModels = locationModels;
  }

  @NonNull
  @Override
  public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false so RecyclerView adds the row itself, while the parent still supplies
    // the layout params.
    return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
    holder.bind(locationModels.get(position));
  }

  @Override
  public int getItemCount() {
    return locationModels.size();
  }

  public class StoreViewHolder extends RecyclerView.ViewHolder {
    public StoreViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    public void bind(LocationItem item) {

    }
  }
}
