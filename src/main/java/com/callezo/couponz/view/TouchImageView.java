/*
 * Displays an image through a Matrix that the view owns. fitImage sets a fitted, centred base
 * transform, pinches post scale factors clamped so the zoom stays between 1x and 4x of that fit,
 * and drags post translations once zoomed. After each pinch or pan, fixTranslation shifts the
 * matrix so the picture leaves no gap at the view's edges, and setImageMatrix pushes the result to
 * the view. The scale field tracks zoom relative to the fit and is reset by zoomOut.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the full-screen image: the picture is fitted to the view, pinch zooms it
 * (1x to 4x) and a drag pans it inside the view.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture, kept within [MIN_SCALE, MAX_SCALE]; the matrix itself
     * holds the fit ratio times this value.
     */
    private float scale = MIN_SCALE;
    /**
     * Set when a finger goes down and cleared when any pointer lifts; a move pans only while it is
     * set.
     */
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        sharedConstructing(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(context);
    }

    /**
     * Sets up the gesture handling; called again after a new image is set.
     */
    public void sharedConstructing(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested factor is clamped through the resulting total and then recomputed,
                // so the matrix receives only the allowed part. For example, at scale 3.5 a factor
                // of 2 would give 7, which is capped to 4, so the matrix is scaled by 4/3.5 ≈
                // 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                // Scaling about the pinch focus keeps the point between the fingers still on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
        // The MATRIX scale type makes the view draw with the given matrix instead of applying its
        // own fit.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /**
     * Back to the whole picture fitted and centred in the view.
     */
    public void zoomOut(Context context) {
        // Reset before fitImage so that onSizeChanged and later pinches treat the picture as
        // unzoomed again.
        scale = MIN_SCALE;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits only while unzoomed, so a size change does not undo the user's zoom.
        if (scale == MIN_SCALE) {
            fitImage();
        }
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        matrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // With no drawable, a drawable without intrinsic size, or an unmeasured view, the matrix
        // stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // The smaller ratio makes the whole picture fit. For example, a 1000x500 picture in a
            // 500x500 view gets fit 0.5 and becomes 500x250, then is moved down by (500-250)/2 =
            // 125.
            float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                    (float) viewHeight / drawable.getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((viewWidth - fit * drawable.getIntrinsicWidth()) / 2f,
                    (viewHeight - fit * drawable.getIntrinsicHeight()) / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch is tracked alongside the drag
        // handling below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when no pinch is in progress and the picture is zoomed in; at 1x the
                // fitted picture stays put.
                if (dragging && !scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                // last is updated even when nothing pans, so a pan that follows a pinch does not
                // jump by the distance moved during the pinch.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any pointer stops panning until the next ACTION_DOWN, so the finger left
                // after a pinch does not pan.
                dragging = false;
                break;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    /**
     * Keeps the picture covering the view where it is larger than it, centred where it is smaller.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // The displayed size is the intrinsic size times the matrix's current scale.
        float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float imageHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fixAxis(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fixAxis(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        matrix.postTranslate(dx, dy);
    }

    private float fixAxis(float trans, float viewSize, float contentSize) {
        // When the content is no larger than the view on this axis, it is moved to the centre. For
        // example, a view of 500 with content of 300 at trans 0 gives a shift of 100.
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f - trans;
        }
        // When the content is larger, a positive trans would leave a gap at the start edge, so the
        // content is moved back to 0.
        if (trans > 0) {
            return -trans;
        }
        // When the end edge lies inside the view, the content is aligned to it. For example, a
        // view of 500 with content of 800 at trans -400 is below -300, so the shift is 100.
        if (trans < viewSize - contentSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }
}
