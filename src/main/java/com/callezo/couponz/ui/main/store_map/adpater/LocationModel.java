package com.callezo.couponz.ui.main.store_map.adpater;

import java.util.Set;

/**
 * A store as the map and its list show it; two models are the same store when their ids match.
 */
public class LocationModel {

    private final int id;
    private final String image;
    private final String backgroundImage;
    private final String name;
    private final String companyName;
    private final String address;
    private final float rating;
    private final int priceRange;
    private final int reviewsCount;
    private Set<String> tagSet;
    private final double latitude;
    private final double longitude;
    private final String category;

    public LocationModel(int id, String image, String backgroundImage, String name, String companyName,
                         String address, float rating, int priceRange, int reviewsCount, Set<String> tagSet,
                         double latitude, double longitude, String category) {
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
        this.latitude = latitude;
        this.longitude = longitude;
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationModel && ((LocationModel) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
