/*
 * A scroll view that tells a listener each time a scroll change leaves the bottom of its last
 * child exactly at the bottom edge of the view.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class TestScrollVIew extends ScrollView  {
    private OnScrollBottomListener listener;


    public TestScrollVIew(Context context) {
        super(context);
    }

    public TestScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestScrollVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setListener(OnScrollBottomListener listener){
        this.listener=listener;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        View view = getChildAt(getChildCount() - 1);
        // diff is how far the content extends below the visible area; for example, a child bottom
        // of 2000 with height 800 and scrollY 1200 gives 0.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        // The listener is called only when diff is exactly zero, and again on every later scroll
        // event that lands there.
        if (diff == 0) {
            Log.d(TestScrollVIew.class.getSimpleName(), "MyScrollView: Bottom has been reached");
            if (listener != null)
                listener.onBottomReached();
        }

        super.onScrollChanged(l, t, oldl, oldt);

    }
    public interface OnScrollBottomListener{
        void onBottomReached();
    }
}
