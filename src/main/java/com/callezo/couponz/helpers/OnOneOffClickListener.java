/*
 * A click listener that ignores clicks within one second of the last accepted one and passes the
 * others to onOneClick, which subclasses implement.
 */
package com.callezo.couponz.helpers;

import android.os.SystemClock;
import android.view.View;

public abstract class OnOneOffClickListener implements View.OnClickListener {

    private long mLastClickTime = 0;

    public abstract void onOneClick(View v);

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastClickTime;

        // a click has occurred in less than 1 second
        if (elapsedTime < 1000) {
            return;
        }

        mLastClickTime = currentClickTime;
        onOneClick(v);
    }
}
