/*
 * Shows a list of image URLs as a RecyclerView of rounded, center-cropped thumbnails, each row
 * inflated from item_business_image_about_fragment. onBindViewHolder passes the URL at the given
 * position to the holder. The holder loads it with Glide and, when a listener was supplied,
 * reports clicks with that same URL.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;

import java.util.List;

public class BusinessImageAdapter extends RecyclerView.Adapter<BusinessImageAdapter.BusinessImageViewHolder> {

    private List<String> images;
    private OnImageClickListener imageClickListener;

    public BusinessImageAdapter(List<String> images, OnImageClickListener imageClickListener) {
        this.images = images;
        this.imageClickListener = imageClickListener;
    }

    @NonNull
    @Override
    public BusinessImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business_image_about_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessImageViewHolder holder, int position) {
        holder.bind(images.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is not called to read a null
        // list.
        return (images != null && !images.isEmpty()) ? images.size() : 0;
    }

    /**
     * This is an inner, non-static class so that bind can read the adapter's imageClickListener.
     */
    public class BusinessImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business_image)
        ImageView ivBusinessImage;

        public BusinessImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String imageUrl) {
            // CenterCrop runs before RoundedCorners(12), so the 12-pixel corners are cut from the
            // image after it already fills the frame.
            Glide.with(ivBusinessImage)
                    .load(imageUrl)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .into(ivBusinessImage);

            // The listener is fixed at construction, so either every bound image gets a click
            // handler or none does.
            if (imageClickListener != null) {
                ivBusinessImage.setOnClickListener(v -> imageClickListener.onClick(imageUrl));
            }
        }
    }

    public interface OnImageClickListener {
        void onClick(String url);
    }
}
