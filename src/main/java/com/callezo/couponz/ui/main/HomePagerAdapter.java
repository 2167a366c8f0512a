/*
 * Builds each page when the pager asks for it. It inflates home_pager_item, fills the text and
 * image from the item at that position, and adds the page to the container. The page view itself
 * is the key object, which is why isViewFromObject compares by identity and destroyItem removes
 * that view. The list is held as passed, not copied, so its owner must call notifyDataSetChanged
 * after changing it.
 */
package com.callezo.couponz.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.network.response.HomeEntitiesAdapter;

import java.util.List;

/**
 * Home's pager: a page per item, showing a store's name and logo, the promo action, the promo
 * message, or that there are no stores.
 */
public class HomePagerAdapter extends PagerAdapter {

    private final List<HomeEntitiesAdapter> items;

    public HomePagerAdapter(List<HomeEntitiesAdapter> items) {
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.home_pager_item, container, false);
        HomeEntitiesAdapter item = items.get(position);
        TextView text = page.findViewById(R.id.home_page_text);
        ImageView image = page.findViewById(R.id.home_page_image);
        View progress = page.findViewById(R.id.home_page_progress);
        // The checks run in order: store info wins over a message, and only an item with neither
        // falls through to plain text. That last case leaves the image and progress views as the
        // layout inflated them.
        if (item.isAstoryInfoEntity()) {
            text.setText(item.storeInfoResponse.name);
            ImageUtils.setupImageView(image, progress, item.storeInfoResponse.getLogoUrl(), container.getContext());
        } else if (item.hasMessage()) {
            text.setText(item.message.getTitle());
            ImageUtils.setupImageView(image, progress, item.message.getBannerUrl(), container.getContext());
        } else {
            // A promo action shows the scan prompt; any other item shows the no-results text.
            text.setText(item.isPromoAction() ? R.string.scan_text : R.string.no_results);
        }
        container.addView(page);
        return page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
