/*
 * Holds one store's display fields, tags and coordinates for the store map. Identity rests on id
 * alone: equals compares only id and hashCode returns it, so sets and list lookups treat two
 * models with the same id as one store even when their other fields differ. The tag set is the one
 * field that is not plain data: it is transient and is the only field with a setter, so it can be
 * supplied after construction.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import android.location.Location;

import java.util.Set;

/**
 * A store as the map and its local search show it. Saved as JSON by PreferencesHelper, which keeps
 * the tag set under a key of its own.
 */
public class LocationModel {
    private int id;
    private String image;
    private String backgroundImage;
    private String name;
    private String companyName;
    private String address;
    private float rating;
    private int priceRange;
    private int reviewsCount;
    /**
     * transient, so serializers that honour the modifier leave it out; the tags must be handed
     * back through setTagSet when a model is read back.
     */
    private transient Set<String> tagSet;
    /**
     * Latitude and longitude in degrees, kept as raw doubles and wrapped into a Location only on
     * demand by getLocation.
     */
    private double lat;
    private double lng;
    private String category;

    public LocationModel(int id, String image, String backgroundImage, String name, String companyName,
                         String address, float rating, int priceRange, int reviewsCount,
                         Set<String> tagSet, double lat, double lng, String category) {
        this.id = id;
        this.image = image;
        this.backgroundImage = backgroundImage;
        this.name = name;
        this.companyName = companyName;
        this.address = address;
        this.rating = rating;
        this.priceRange = priceRange;
        this.reviewsCount = reviewsCount;
        this.tagSet = tagSet;
        this.lat = lat;
        this.lng = lng;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public float getRating() {
        return rating;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public Set<String> getTagSet() {
        return tagSet;
    }

    public void setTagSet(Set<String> tagSet) {
        this.tagSet = tagSet;
    }

    public String getCategory() {
        return category;
    }

    public Location getLocation() {
        // The empty provider name makes this Location a plain coordinate holder that can be passed
        // to Location methods such as distanceTo; altitude, time and accuracy stay unset.
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** One store is one model: the search adds a store once however many of its fields match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocationModel && ((LocationModel) o).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals: two models with id 7 both hash to 7, so a HashSet keeps only one of
        // them.
        return id;
    }
}
