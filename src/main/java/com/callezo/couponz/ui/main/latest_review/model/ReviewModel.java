/*
 * Mutable holder for everything the latest-review screen shows about one review: the store and
 * company it belongs to, the reviewer, the rating and text, and the images. The mapper fills it
 * through the all-arguments constructor. The presenter then overwrites createdAt with converted
 * text and reads reviewImage and storeId back later through its own getters. No field is validated
 * here, so any value is accepted.
 */
package com.callezo.couponz.ui.main.latest_review.model;

public class ReviewModel {

    /**
     * Identifies the review itself, while storeId identifies the store it is about; the presenter
     * hands out storeId, not this value.
     */
    private int id;

    private int storeId;

    /**
     * Holds an image reference string from the response's first_slide; the mapper stores an empty
     * string rather than null when it is absent.
     */
    private String cardBackground;

    private String companyLogo;

    private String companyName;

    private String storeName;

    /**
     * Whole-number value copied from the response's price_range, unlike the two float ratings.
     */
    private int storePriceRating;

    /**
     * Aggregate store rating, separate from ratingFromUser, which is this reviewer's own score.
     */
    private float storeRating;

    /**
     * Taken from the store-wide review count, whereas userReviewsAmount comes from the response's
     * amount field.
     */
    private int storeReviewsAmount;

    private String userImage;

    private String userFullName;

    private int userReviewsAmount;

    /**
     * Starts as the raw created_at text from the response; after loadReview it holds the string
     * returned by Utils.Time.getFinishDate instead.
     */
    private String createdAt;

    private float ratingFromUser;

    private String description;

    /**
     * Read by the presenter's getReviewImageUrl, which itself falls back to an empty string when
     * this is null.
     */
    private String reviewImage;

    /**
     * Leaves every reference field null and every number at zero; only the mapper's path
     * guarantees non-null strings.
     */
    public ReviewModel() {
    }

    /**
     * Arguments are positional and nine of the sixteen are Strings, so swapping two of them in a
     * call, as the mapper makes one, still compiles but puts data in the wrong field.
     */
    public ReviewModel(int id, int storeId, String cardBackground, String companyLogo, String companyName,
                       String storeName, int storePriceRating, float storeRating, int storeReviewsAmount,
                       String userImage, String userFullName, int userReviewsAmount, String createdAt,
                       float ratingFromUser, String description, String reviewImage) {
        this.id = id;
        this.storeId = storeId;
        this.cardBackground = cardBackground;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.storeName = storeName;
        this.storePriceRating = storePriceRating;
        this.storeRating = storeRating;
        this.storeReviewsAmount = storeReviewsAmount;
        this.userImage = userImage;
        this.userFullName = userFullName;
        this.userReviewsAmount = userReviewsAmount;
        this.createdAt = createdAt;
        this.ratingFromUser = ratingFromUser;
        this.description = description;
        this.reviewImage = reviewImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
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

    public int getStorePriceRating() {
        return storePriceRating;
    }

    public void setStorePriceRating(int storePriceRating) {
        this.storePriceRating = storePriceRating;
    }

    public float getStoreRating() {
        return storeRating;
    }

    public void setStoreRating(float storeRating) {
        this.storeRating = storeRating;
    }

    public int getStoreReviewsAmount() {
        return storeReviewsAmount;
    }

    public void setStoreReviewsAmount(int storeReviewsAmount) {
        this.storeReviewsAmount = storeReviewsAmount;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public int getUserReviewsAmount() {
        return userReviewsAmount;
    }

    public void setUserReviewsAmount(int userReviewsAmount) {
        this.userReviewsAmount = userReviewsAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public float getRatingFromUser() {
        return ratingFromUser;
    }

    public void setRatingFromUser(float ratingFromUser) {
        this.ratingFromUser = ratingFromUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReviewImage() {
        return reviewImage;
    }

    public void setReviewImage(String reviewImage) {
        this.reviewImage = reviewImage;
    }
}
