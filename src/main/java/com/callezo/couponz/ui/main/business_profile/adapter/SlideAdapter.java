/*
 * Feeds a ViewPager with one page per image URL: instantiateItem inflates a page, loads the URL
 * into its ImageView with Glide using a center crop, sets the optional click callback and adds the
 * page to the container, while destroyItem removes it again. The page view itself serves as the
 * key object, which is why isViewFromObject compares identity. The click listener is read only
 * when a page is created, so it must be set before pages are built to reach them.
 */
package com.callezo.couponz.ui.main.business_profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.callezo.couponz.R;

import java.util.List;

public class SlideAdapter extends PagerAdapter {

    private List<String> images;
    private ImageClickListener imageClickListener;

    public SlideAdapter(List<String> images) {
        this.images = images;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public String getImageUrl(int position) {
        // Throws if the list is null or position is outside 0..size-1.
        return images.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sliding_image, null);

        ImageView ivSlidingImage = view.findViewById(R.id.iv_sliding_image);

        // Guards the load so a null or empty list gives a bare page, though getCount then reports
        // zero pages.
        if (images != null && !images.isEmpty()) {
            Glide.with(ivSlidingImage)
                 .load(images.get(position))
                 .transform(new CenterCrop())
                 .into(ivSlidingImage);
        }

        if (imageClickListener != null) {
            ivSlidingImage.setOnClickListener(v -> imageClickListener.onClick());
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if (images != null && !images.isEmpty()) {
            return images.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (object == view);
    }

    public interface ImageClickListener {
        void onClick();
    }
}
