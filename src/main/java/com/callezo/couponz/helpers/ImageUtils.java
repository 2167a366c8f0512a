/*
 * Loads a remote picture into an ImageView while a separate progress view is shown, then hides the
 * progress view and shows the image or a default icon. The private eight-argument setupImageView
 * does the Picasso work through a custom Target; the public overloads fill in defaults (the
 * no_picture icon, size 0 for no resizing, background clearing on) and forward to it. The
 * nine-argument variant loads a first URL and, on failure, calls the private method with a second
 * URL. setupImageViewForReview uses Glide instead, with a fixed 512 by 512 center crop.
 */
package com.callezo.couponz.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.callezo.couponz.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class ImageUtils {
    /**
     * A resource id used as a tag key: when a caller has stored any tag on the ImageView under
     * this key, a successful Picasso load also makes the view's background transparent.
     */
    public static final int CLEAR_BACKGROUND = R.string.no_images;

    /**
     * Core Picasso loader: a null URL shows defIcon at once, otherwise the progress view is shown
     * and the bitmap or defIcon is set when the load ends. A size of 0 leaves the bitmap at its
     * loaded dimensions.
     */
    private static void setupImageView(@NonNull final ImageView reviewImage, final View progressWheel, final String urlStr, final Context context, final int defIcon, final int size, final boolean useCenterInside, final boolean clearBackground) {
        // Blanks the current image first so a picture from an earlier load does not stay on screen
        // while this one is fetched.
        if (clearBackground) {
            reviewImage.setImageResource(android.R.color.transparent);
        }

        // A null URL skips Picasso entirely and goes to the default-icon branch below.
        if (urlStr != null) {

            Target myPicassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    // Both outcomes hide the progress view and reveal the image view, so the view
                    // is visible after either callback.
                    progressWheel.setVisibility(View.GONE);
                    reviewImage.setVisibility(View.VISIBLE);

                    if (reviewImage != null) {
                        reviewImage.setImageBitmap(bitmap);
                        if (reviewImage.getTag(CLEAR_BACKGROUND) != null) {
                            reviewImage.setBackgroundResource(android.R.color.transparent);
                        }
                    }

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    progressWheel.setVisibility(View.GONE);
                    reviewImage.setVisibility(View.VISIBLE);

                    //set default pic
                    if (reviewImage != null) {
                        // With a custom Target, Picasso only passes the error drawable to this
                        // callback, so defIcon is set here explicitly.
                        reviewImage.setImageResource(defIcon);
                    }

                }

                // Nothing is shown during loading besides the progress view already made visible
                // below.
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            // Brings the progress view to the front so it draws above the image view when they
            // share a parent.
            progressWheel.bringToFront();
            progressWheel.setVisibility(View.VISIBLE);

            RequestCreator p = Picasso.get().load(urlStr);

            // For example size 512 with centerInside scales the bitmap to fit inside 512 by 512,
            // while centerCrop fills 512 by 512 and crops the overflow.
            if (size != 0) {
                if (useCenterInside) {
                    p.resize(size, size).centerInside();
                } else {
                    p.resize(size, size).centerCrop();
                }
            }

            p.error(defIcon)
                    .into(myPicassoTarget);

            // Picasso holds Target objects only weakly, so storing the target in the view's tag
            // keeps it alive until a callback runs.
            reviewImage.setTag(R.string.app_name,myPicassoTarget);

        } else { // show default pic

            reviewImage.setVisibility(View.VISIBLE);
            reviewImage.setImageResource(defIcon);
            progressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the private loader, except that a failed load of urlStr retries with urlStr2
     * through the private method, whose own failure ends with defIcon. A null urlStr goes straight
     * to defIcon without trying urlStr2.
     */
    public static void setupImageView(@NonNull final ImageView reviewImage, final View progressWheel, final String urlStr, final String urlStr2, @NonNull final Context context, final int defIcon, final int size, final boolean useCenterInside, final boolean clearBackground) {

        if (clearBackground) {
            reviewImage.setImageResource(android.R.color.transparent);
        }

        if (urlStr != null) {

            Target myPicassoTarget2 = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    progressWheel.setVisibility(View.GONE);
                    reviewImage.setVisibility(View.VISIBLE);

                    if (reviewImage != null) {
                        reviewImage.setImageBitmap(bitmap);
                        if (reviewImage.getTag(CLEAR_BACKGROUND) != null) {
                            reviewImage.setBackgroundResource(android.R.color.transparent);
                        }
                    }

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    progressWheel.setVisibility(View.GONE);
                    reviewImage.setVisibility(View.VISIBLE);

                    //set to 2nd url string
                    if (urlStr2 != null) {
                        // The retry replaces this target in the view's tag with its own, and shows
                        // the progress view again while it runs.
                        setupImageView(reviewImage, progressWheel, urlStr2, context, defIcon, size, useCenterInside, clearBackground);
                    }

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            progressWheel.bringToFront();
            progressWheel.setVisibility(View.VISIBLE);

            RequestCreator p = Picasso.get().load(urlStr);

            if (size != 0) {
                if (useCenterInside) {
                    p.resize(size, size).centerInside();
                } else {
                    p.resize(size, size).centerCrop();
                }
            }

            p.error(defIcon)
                    .into(myPicassoTarget2);

            reviewImage.setTag(R.string.app_name,myPicassoTarget2);

        } else { // show default pic

            reviewImage.setVisibility(View.VISIBLE);
            reviewImage.setImageResource(defIcon);
            progressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults: no_picture icon, no resizing, background cleared first.
     */
    public static void setupImageView(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context) {
        setupImageView(reviewImage, progressWheel, urlStr, context, R.drawable.no_picture, 0, false, true);
    }

    /**
     * Forwards exactly the same arguments as the four-argument setupImageView, so no resizing is
     * applied here.
     */
    public static void setupImageViewResized(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context) {
        setupImageView(reviewImage, progressWheel, urlStr, context, R.drawable.no_picture, 0, false, true);
    }

    public static void setupImageView(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context, int defaultIcon) {
        setupImageView(reviewImage, progressWheel, urlStr, context, defaultIcon, 0, false, true);
    }

    public static void setupImageView(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context, int defaultIcon, int size, boolean useCenterInside) {
        setupImageView(reviewImage, progressWheel, urlStr, context, defaultIcon, size, useCenterInside, true);//clear background as default
    }

    /**
     * Same as the previous overload with no_picture as the default icon.
     */
    public static void setupImageView(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context, int size, boolean useCenterInside) {
        setupImageView(reviewImage, progressWheel, urlStr, context, R.drawable.no_picture, size, useCenterInside, true);//clear background as default
    }

    public static void setupImageView(@NonNull ImageView reviewImage, View progressWheel, String urlStr, Context context, int size, boolean useCenterInside, boolean clearBackground) {
        setupImageView(reviewImage, progressWheel, urlStr, context, R.drawable.no_picture, size, useCenterInside, clearBackground);
    }

    /**
     * Glide variant for review pictures: a white background shows while loading, then both
     * listener callbacks hide progressView and make the background transparent. This method never
     * makes progressView visible; it only hides it.
     */
    public static void setupImageViewForReview(@NonNull final ImageView reviewImage, @NonNull final View progressView, String urlStr, @NonNull final Context context) {
        reviewImage.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        Glide.with(context)
                .load(urlStr).override(Consts.SMALL_PIC, Consts.SMALL_PIC).centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        reviewImage.setVisibility(View.VISIBLE);
                        reviewImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        // Returning false lets Glide go on to set the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        reviewImage.setVisibility(View.VISIBLE);
                        reviewImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        // Returning false lets Glide set the loaded drawable into the view itself.
                        return false;
                    }
                })
                .error(R.drawable.no_picture)
                .into(reviewImage);
    }
}
