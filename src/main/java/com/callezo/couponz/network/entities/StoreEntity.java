/*
 * Gson fills one store from a stores/store_list item, using the JSON keys in the annotations; the
 * nested ImageEntity and CompanyEntity hold the logo urls and the owning company. Keys missing
 * from the answer leave fields at Java defaults: 0 for numbers and null for strings, lists and
 * nested objects.
 */
package com.callezo.couponz.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store of the stores/store_list answers, with its company and category.
 */
public class StoreEntity {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    /**
     * A missing lat or lng reads as 0.0, which looks like a real coordinate.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("price_range")
    private int priceRange;

    @SerializedName("average")
    private float average;

    @SerializedName("reviews_count")
    private int reviewsCount;

    /**
     * Null, not an empty list, when the answer has no tag_list.
     */
    @SerializedName("tag_list")
    private List<String> tagList;

    /** Url of the store's first slide (its background picture). */
    @SerializedName("first_slide")
    private String firstSlide;

    @SerializedName("logo")
    private ImageEntity logo;

    @SerializedName("company")
    private CompanyEntity company;

    @SerializedName("category")
    private CategoryEntity category;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public float getAverage() {
        return average;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Returns the first_slide url under an accessor named after the JSON key.
     */
    public String getFirst_slide() {
        return firstSlide;
    }

    public ImageEntity getLogo() {
        return logo;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    /**
     * Used for both the store's own logo and its company's logo; each carries just a url.
     */
    public static class ImageEntity {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class CompanyEntity {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("logo")
        private ImageEntity logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ImageEntity getLogo() {
            return logo;
        }
    }
}
