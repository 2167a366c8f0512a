/*
 * Adapts a store's location to the map clustering library. The position is fixed at construction
 * from the Location's coordinates, the title and snippet become the marker's texts, and the store
 * model is carried along for the card shown on a tap.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A store's marker on the clustered map; it keeps the store for the card shown on a tap.
 */
public class LocationItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final LocationModel store;

    public LocationItem(Location location, String company, String locationName, LocationModel store) {
        this.position = new LatLng(location.getLatitude(), location.getLongitude());
        this.title = company;
        this.snippet = locationName;
        this.store = store;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public Float getZIndex() {
        // A null z-index leaves marker stacking to the library's default.
        return null;
    }

    public LocationModel getStore() {
        return store;
    }
}
