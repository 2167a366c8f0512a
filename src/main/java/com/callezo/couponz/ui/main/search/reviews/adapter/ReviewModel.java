/*
 * Holds one row of the search reviews list: the business side (images, names, store rating, review
 * count) and the reviewer side (avatar, name, date, rating). ReviewModelDataMapper fills it
 * through the full constructor from a network response. ReviewsAdapter reads it through the
 * getters when binding a card, and passes it back to the item click listener. Every field is
 * mutable through a plain setter with no checks.
 */
package com.callezo.couponz.ui.main.search.reviews.adapter;

import java.util.Date;

public class ReviewModel {

    /**
     * Copied from the response id; the adapter never reads it for display.
     */
    private int id;
    //business
    private String storeImageUrl;
    /**
     * Loaded as a circular logo; if that load fails, the adapter hides the logo view.
     */
    private String storeLogoUrl;
    private String companyName;
    private String storeName;
    private float storeRating;
    /**
     * Zero makes the adapter show no count text, and 1000 or more is shown in whole thousands.
     */
    private int reviewCount;
    //reviewer details
    private String userImageUrl;
    /**
     * The mapper has already shortened it, so "Jane Doe" is stored as "Jane D.".
     */
    private String userFullName;
    /**
     * Null when the mapper could not parse the response timestamp; the adapter then shows empty
     * text.
     */
    private Date userReviewDate;
    private float userRating;

    /**
     * Leaves object fields null and numbers zero until the setters run.
     */
    public ReviewModel() {
    }

    public ReviewModel(int id, String storeImageUrl, String storeLogoUrl, String companyName, String storeName,
                       float storeRating, int reviewCount, String userImageUrl, String userFullName, Date userReviewDate, float userRating) {
        this.id = id;
        this.storeImageUrl = storeImageUrl;
        this.storeLogoUrl = storeLogoUrl;
        this.companyName = companyName;
        this.storeName = storeName;
        this.storeRating = storeRating;
        this.reviewCount = reviewCount;
        this.userImageUrl = userImageUrl;
        this.userFullName = userFullName;
        this.userReviewDate = userReviewDate;
        this.userRating = userRating;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public float getStoreRating() {
        return storeRating;
    }

    public void setStoreRating(float storeRating) {
        this.storeRating = storeRating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public Date getUserReviewDate() {
        return userReviewDate;
    }

    public void setUserReviewDate(Date userReviewDate) {
        this.userReviewDate = userReviewDate;
    }

    public float getUserRating() {
        return userRating;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }
}
