package com.callezo.couponz.ui.main.main_activity_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.callezo.couponz.base.BaseActivity;

/**
 * The main screen of the new generation.
 */
public class MainActivityNew extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivityNew.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
