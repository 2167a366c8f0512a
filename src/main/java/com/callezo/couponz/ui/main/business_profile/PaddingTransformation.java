/*
 * Glide bitmap transformation that draws the loaded image centered on a transparent canvas, which
 * is larger than the image by the padding in each dimension.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class PaddingTransformation extends BitmapTransformation {

	/**
	 * Total extra pixels added to each dimension and split between the two sides.
	 */
	private int commonPadding;

	public PaddingTransformation(int padding) {
		commonPadding = padding;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// Uses neither the pool nor the requested output size; the result is always a new bitmap
		// sized from the source plus padding.
		return padBitmap(toTransform);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update((getClass().getName()).getBytes());
	}

	public Bitmap padBitmap(Bitmap bmp) {
		// For example, padding 20 on a 100x80 bitmap gives a 120x100 result with the image drawn
		// at (10, 10); an odd padding of 21 gives an offset of 10, leaving one extra pixel on the
		// right and bottom.
		int widthFinal = bmp.getWidth() + commonPadding;
		int heightFinal = bmp.getHeight() + commonPadding;

		// ARGB_8888 keeps an alpha channel, so the padded border stays transparent.
		Bitmap finalBmp = Bitmap.createBitmap(widthFinal, heightFinal, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBmp);
		canvas.drawColor(Color.TRANSPARENT);
		// Center the source bitmap, leaving half the padding on each side
		canvas.drawBitmap(bmp, commonPadding / 2, commonPadding / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
		return finalBmp;
	}
}
