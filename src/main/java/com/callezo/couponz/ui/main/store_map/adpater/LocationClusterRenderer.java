/*
 * Sets how the clustered map shows single stores. Before each store marker is drawn, the marker
 * drawable is painted into a bitmap at its own size and used as the icon, with the item's title
 * and snippet attached. Clusters keep the library's default drawing.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each single store with the app's marker icon; clusters keep the library's look.
 */
public class LocationClusterRenderer extends DefaultClusterRenderer<LocationItem> {
    private final Context context;

    public LocationClusterRenderer(Context context, GoogleMap map, ClusterManager<LocationItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(LocationItem item, MarkerOptions markerOptions) {
        // Marker icons take a bitmap, not a drawable, so it is painted into one here. A drawable
        // with no intrinsic size reports -1, and createBitmap then throws.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .title(item.getTitle())
                .snippet(item.getSnippet());
    }
}
