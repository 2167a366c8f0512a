/*
 * Binds HomeFragment's views: the constructor finds each of the ten views by id in the inflated
 * root and assigns it to the matching fragment field, and unbind sets those fields back to null.
 * HomeFragment gets this object from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.callezo.couponz.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.FontTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails here, during
     * onCreateView, rather than later.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
        target.locationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_home_location_container, "field 'locationContainer'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressBar'", ProgressBar.class);
        target.unreadReviews = Utils.findRequiredViewAsType(source, R.id.home_reviews_count, "field 'unreadReviews'", TextView.class);
        target.findStore = Utils.findRequiredViewAsType(source, R.id.home_find_store, "field 'findStore'", FrameLayout.class);
        target.buyGiftCard = Utils.findRequiredViewAsType(source, R.id.home_buy_gift_card, "field 'buyGiftCard'", FrameLayout.class);
        target.myWallet = Utils.findRequiredViewAsType(source, R.id.home_my_wallet, "field 'myWallet'", FrameLayout.class);
        target.reviews = Utils.findRequiredViewAsType(source, R.id.home_reviews, "field 'reviews'", FrameLayout.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.fragment_home_location_text, "field 'locationText'", FontTextView.class);
        target.writeAReview = Utils.findRequiredViewAsType(source, R.id.fragment_home_write_a_review_container, "field 'writeAReview'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, so each bind must be paired with one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which the fragment's null checks in late
        // network callbacks rely on.
        target.viewPager = null;
        target.locationContainer = null;
        target.progressBar = null;
        target.unreadReviews = null;
        target.findStore = null;
        target.buyGiftCard = null;
        target.myWallet = null;
        target.reviews = null;
        target.locationText = null;
        target.writeAReview = null;
    }
}
