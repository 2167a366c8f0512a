/*
 * Holds the data for one review card: the business images, name and average rating, the reviewer's
 * photo, name and given rating, and a preformatted date string. The presenter fills it through the
 * full constructor, and the adapter reads it through the getters.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.reviews.model;

public class ReviewModel {

    /**
     * Copied from the server review's id; the card binding does not display it.
     */
    private int id;
    private String businessBackgroundImage;
    private String businessLogoImage;
    private String businessCompanyName;
    /**
     * The business's average rating, shown in the business RatingBar, as opposed to
     * ratingFromReviewer, the score this review gave.
     */
    private float businessRating;
    private String reviewerPhoto;
    private String reviewerFullName;
    private float ratingFromReviewer;
    /**
     * Display text, not a timestamp: already formatted, or an empty string when the source review
     * had no creation time.
     */
    private String dateOfReview;

    /**
     * Leaves object fields null and numbers at 0 until the setters are called.
     */
    public ReviewModel() { }

    /**
     * Arguments are positional, and several neighbouring Strings and the two floats share types,
     * so swapping two at a call site compiles but shows data in the wrong views.
     */
    public ReviewModel(int id, String businessBackgroundImage, String businessLogoImage, String businessCompanyName, float businessRating,
                       String reviewerPhoto, String reviewerFullName, float ratingFromReviewer, String dateOfReview) {
        this.id = id;
        this.businessBackgroundImage = businessBackgroundImage;
        this.businessLogoImage = businessLogoImage;
        this.businessCompanyName = businessCompanyName;
        this.businessRating = businessRating;
        this.reviewerPhoto = reviewerPhoto;
        this.reviewerFullName = reviewerFullName;
        this.ratingFromReviewer = ratingFromReviewer;
        this.dateOfReview = dateOfReview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusinessBackgroundImage() {
        return businessBackgroundImage;
    }

    public void setBusinessBackgroundImage(String businessBackgroundImage) {
        this.businessBackgroundImage = businessBackgroundImage;
    }

    public String getBusinessLogoImage() {
        return businessLogoImage;
    }

    public void setBusinessLogoImage(String businessLogoImage) {
        this.businessLogoImage = businessLogoImage;
    }

    public String getBusinessCompanyName() {
        return businessCompanyName;
    }

    public void setBusinessCompanyName(String businessCompanyName) {
        this.businessCompanyName = businessCompanyName;
    }

    public float getBusinessRating() {
        return businessRating;
    }

    public void setBusinessRating(float businessRating) {
        this.businessRating = businessRating;
    }

    public String getReviewerPhoto() {
        return reviewerPhoto;
    }

    public void setReviewerPhoto(String reviewerPhoto) {
        this.reviewerPhoto = reviewerPhoto;
    }

    public String getReviewerFullName() {
        return reviewerFullName;
    }

    public void setReviewerFullName(String reviewerFullName) {
        this.reviewerFullName = reviewerFullName;
    }

    public float getRatingFromReviewer() {
        return ratingFromReviewer;
    }

    public void setRatingFromReviewer(float ratingFromReviewer) {
        this.ratingFromReviewer = ratingFromReviewer;
    }

    public String getDateOfReview() {
        return dateOfReview;
    }

    /**
     * The value is shown as given, with no formatting applied here.
     */
    public void setDateOfReview(String dateOfReview) {
        this.dateOfReview = dateOfReview;
    }
}
