/*
 * Holds one review for display: who reviewed which store, with both the store's overall rating and
 * the reviewer's own. All values are set once in the constructor and only read afterwards; there
 * are no setters.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import java.util.Date;

/**
 * One review row of the business profile's reviews tab: the reviewed store and the reviewer
 * (built by ReviewResponseToReviewModelDataMapper).
 */
public class ReviewModel {

    private int id;
    private String storeImageUrl;
    private String storeLogoUrl;
    private String companyName;
    private String storeName;
    /**
     * Store's rating, separate from userRating below.
     */
    private float storeRating;
    private int reviewCount;
    private String userImageUrl;
    private String userFullName;
    private String description;
    /**
     * A mutable Date held by reference: the constructor stores the caller's object and
     * getUserReviewDate returns it, so changing it elsewhere changes this model.
     */
    private Date userReviewDate;
    private float userRating;

    /**
     * Twelve positional arguments. The four String parameters in a row (store image URL, logo URL,
     * company name, store name) and the two float ratings can be swapped without a compiler error,
     * so callers must keep this exact order.
     */
    public ReviewModel(int id, String storeImageUrl, String storeLogoUrl, String companyName, String storeName, float storeRating, int reviewCount, String userImageUrl, String userFullName, String description, Date userReviewDate, float userRating) {
        this.id = id;
        this.storeImageUrl = storeImageUrl;
        this.storeLogoUrl = storeLogoUrl;
        this.companyName = companyName;
        this.storeName = storeName;
        this.storeRating = storeRating;
        this.reviewCount = reviewCount;
        this.userImageUrl = userImageUrl;
        this.userFullName = userFullName;
        this.description = description;
        this.userReviewDate = userReviewDate;
        this.userRating = userRating;
    }

    public int getId() {
        return id;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public float getStoreRating() {
        return storeRating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getDescription() {
        return description;
    }

    public Date getUserReviewDate() {
        return userReviewDate;
    }

    public float getUserRating() {
        return userRating;
    }
}
