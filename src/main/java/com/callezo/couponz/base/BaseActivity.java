package com.callezo.couponz.base;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of the screens that host the new generation of fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Paints the status bar; light icons are dark ones drawn for a light bar.
     */
    public void setStatusbarColor(@ColorRes int colorId, boolean lightIcons) {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
