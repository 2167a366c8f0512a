package com.callezo.couponz.ui.main.main_activity_new;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer of MainActivityNew; each screen sets the colour that covers it while the drawer is
 * open.
 */
public class MainDrawerLayout extends DrawerLayout {

    public MainDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public MainDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultScrimColor(@ColorInt int color) {
        setScrimColor(color);
    }
}
