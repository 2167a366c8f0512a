/*
 * Rounds chosen corners of a loaded image in Glide's pipeline. The constructor converts dp to
 * pixels once, transform paints the source through a shader into a rounded path on a pooled
 * bitmap, and equals, hashCode and updateDiskCacheKey let Glide reuse cached results only when the
 * settings match.
 */
package com.callezo.couponz.ui.main.search.reviews.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the given corners of an image; radius and margin are in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP, BOTTOM_RIGHT
    }

    private final float radius;
    private final float margin;
    private final CornerType cornerType;

    /**
     * For example, radius 8 on a density-2 screen gives 16 px; the margin is converted the same
     * way.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = radius * density;
        this.margin = margin * density;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's own size, ignoring outWidth and outHeight; with alpha on,
        // pixels outside the rounded path stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // The margin insets all four sides: a margin of 4 px on a 100 by 60 image draws inside 4
        // to 96 by 4 to 56.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        float[] radii;
        if (cornerType == CornerType.TOP) {
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. TOP
            // rounds the first two corners; the other branch rounds only bottom-right.
            radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else {
            radii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 16, margin 0 and BOTTOM_RIGHT give (int)(16000 + 0) + 1 = 16001.
        return (int) (radius * 1000 + margin * 10) + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class name with all three settings, so a different radius, margin or
        // corner type gets its own disk cache entry.
        messageDigest.update(("RoundedCornersTransformation" + radius + margin + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
