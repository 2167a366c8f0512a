/*
 * Holds one latest-review entry as plain values. The constructor sets every field once and the
 * getters only return them, with no checks, so nulls and any rating pass through unchanged.
 */
package com.callezo.couponz.ui.main.home.model.review;

/**
 * One review in the home screen's latest reviews list.
 */
public class LatestReviewModel {

    /**
     * No setters exist, so a changed review needs a new instance.
     */
    private int id;
    private int storeId;
    private boolean isNew;
    private String userImageUrl;
    private String userFullName;
    private String companyName;
    private String companyLogo;
    private String storeName;
    /**
     * Stored as given; no range is enforced here.
     */
    private float rating;
    private String description;
    private String reviewImageUrl;
    /**
     * Kept as the given String; nothing here parses or formats it.
     */
    private String date;

    /**
     * Arguments are taken purely by position, and several String ones sit side by side. Swapping,
     * for example, companyName and companyLogo still compiles but shows the wrong data.
     */
    public LatestReviewModel(int id, int storeId, boolean isNew, String userImageUrl, String userFullName,
                             String companyName, String companyLogo, String storeName, float rating,
                             String description, String reviewImageUrl, String date) {
        this.id = id;
        this.storeId = storeId;
        this.isNew = isNew;
        this.userImageUrl = userImageUrl;
        this.userFullName = userFullName;
        this.companyName = companyName;
        this.companyLogo = companyLogo;
        this.storeName = storeName;
        this.rating = rating;
        this.description = description;
        this.reviewImageUrl = reviewImageUrl;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public float getRating() {
        return rating;
    }

    public String getDescription() {
        return description;
    }

    public String getReviewImageUrl() {
        return reviewImageUrl;
    }

    public String getDate() {
        return date;
    }
}
