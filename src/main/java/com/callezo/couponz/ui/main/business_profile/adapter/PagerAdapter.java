/*
 * Feeds a three-tab pager on the business profile. getCount takes the tab count from TITLES,
 * getItem builds a new fragment for a position, and getPageTitle resolves that position's string
 * resource through the stored Context.
 */
package com.callezo.couponz.ui.main.business_profile.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.fragments.about.AboutFragment;
import com.callezo.couponz.ui.main.business_profile.fragments.reviews.ReviewsFragment;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.TransactionsFragment;

/**
 * The business profile's tabs: about, reviews, transactions.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Index order must match the switch in getItem: 0 about, 1 reviews, 2 transactions.
     */
    private static final int[] TITLES = {R.string.business_tab_about, R.string.business_tab_reviews, R.string.business_tab_transactions};

    private final Context context;

    public PagerAdapter(Context context, FragmentManager fm) {
        // Only the selected tab is resumed; the other tabs stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return ReviewsFragment.newInstance();
            case 2:
                return TransactionsFragment.newInstance();
            default:
                // Position 0 and any unexpected position fall through to the about tab.
                return AboutFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so a position outside 0 to 2 throws.
        return context.getString(TITLES[position]);
    }
}
