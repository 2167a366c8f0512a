package com.callezo.couponz.ui.main;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.BasicActivity;

/**
 * The host of the older screens (a first form: the legacy screens' issue completes it).
 */
public class MainActivity extends BasicActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }
}
