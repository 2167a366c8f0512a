/*
 * Shows a list of image URLs in a RecyclerView, one ImageView per URL, loaded by Glide with a
 * center crop, and passes the URL of a tapped image to a single listener. The list is held as
 * given, not copied. setMenuImageUrls replaces it as a whole and redraws every item.
 */
package com.callezo.couponz.ui.main.business_menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.callezo.couponz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a store's menu images; a tap hands the image's URL to the listener.
 */
public class BusinessMenuAdapter extends RecyclerView.Adapter<BusinessMenuAdapter.MenuImageViewHolder> {

    private List<String> menuImageUrls = new ArrayList<>();
    private OnBusinessClickListener onBusinessClickListener;

    public void setMenuImageUrls(List<String> menuImageUrls) {
        // A null list is accepted; getItemCount then reports zero, so nothing is bound.
        this.menuImageUrls = menuImageUrls;
        notifyDataSetChanged();
    }

    public void setOnBusinessClickListener(OnBusinessClickListener onBusinessClickListener) {
        this.onBusinessClickListener = onBusinessClickListener;
    }

    @NonNull
    @Override
    public MenuImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must itself be an ImageView, or this cast fails.
        return new MenuImageViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business_menu_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuImageViewHolder holder, int position) {
        String url = menuImageUrls.get(position);
        Glide.with(holder.ivMenuImage).load(url).transform(new CenterCrop()).into(holder.ivMenuImage);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The lambda captures this position's url and is replaced on each bind.
        holder.ivMenuImage.setOnClickListener(v -> {
            if (onBusinessClickListener != null) {
                onBusinessClickListener.onClick(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuImageUrls != null ? menuImageUrls.size() : 0;
    }

    static class MenuImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivMenuImage;

        MenuImageViewHolder(ImageView itemView) {
            super(itemView);
            ivMenuImage = itemView;
        }
    }

    public interface OnBusinessClickListener {
        void onClick(String imageUrl);
    }
}
