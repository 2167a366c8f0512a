/*
 * Shows one image full screen in a TouchImageView, loaded from the URL passed in the launching
 * intent under IMAGE_KEY. onCreate sets the window full screen, inflates the layout, binds
 * tivImage through ButterKnife and only then starts the load, so the view exists before Glide can
 * deliver. Glide decodes the URL into a Bitmap, wraps it as a drawable, hands it to the view, and
 * then calls the view's zoomOut and sharedConstructing.
 */
package com.callezo.couponz.ui.main.touch_image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callezo.couponz.R;
import com.callezo.couponz.view.TouchImageView;

public class TouchImageActivity extends AppCompatActivity {
    /**
     * Extra key read from the launching intent; the same key is used to save the URL in
     * onSaveInstanceState.
     */
    public static final String IMAGE_KEY = "image_key";
    @BindView(R.id.iv_image)
    TouchImageView tivImage;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is added before super.onCreate and before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_image);
        ButterKnife.bind(this);
        loadImageFromArgumentsIfUrlExists();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void loadImageFromArgumentsIfUrlExists() {
        if (getIntent()  == null || getIntent().getExtras() == null)
            return;

        // The empty default makes a missing key fall into the early return below, so no load is
        // started.
        imageUrl = getIntent().getExtras().getString(IMAGE_KEY, "");
        if (imageUrl == null || imageUrl.isEmpty())
            return;
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable ob = new BitmapDrawable(getResources(), resource);
                        tivImage.setImageDrawable(ob);
                        // The drawable is set first so the two following calls act on the loaded
                        // image.
                        tivImage.zoomOut(TouchImageActivity.this);
                        tivImage.sharedConstructing(TouchImageActivity.this);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(IMAGE_KEY, imageUrl);
        super.onSaveInstanceState(outState);
    }
}
