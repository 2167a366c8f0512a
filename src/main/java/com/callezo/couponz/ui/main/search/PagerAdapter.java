/*
 * Supplies the two pages of the search pager and their titles; the context is used only to look up
 * the title strings.
 */
package com.callezo.couponz.ui.main.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.search.locations.LocationsFragment;
import com.callezo.couponz.ui.main.search.reviews.ReviewsFragment;

/**
 * The search screen's two tabs: the stores found and the reviews around.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public PagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behavior only the shown page's fragment is resumed, while the other stays
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the locations page and any other position the reviews page. A getCount
        // of 2 keeps positions to 0 and 1.
        return position == 0 ? LocationsFragment.newInstance() : ReviewsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.locations : R.string.reviews);
    }
}
