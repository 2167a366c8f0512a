package com.callezo.couponz.ui.main.business_profile.fragments.about;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

/**
 * Timer task that moves the slider to its next page on the UI thread, back to the first after the last.
 */
public class SlidingTimer extends TimerTask {

    private final ViewPager viewPager;

    public SlidingTimer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        viewPager.post(() -> {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
        });
    }
}
