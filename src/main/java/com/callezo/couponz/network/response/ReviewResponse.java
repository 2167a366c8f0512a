package com.callezo.couponz.network.response;

import java.util.HashMap;

/**
 * Response entity for handling server response w/ review content
 */
@SuppressWarnings("unused")
public class ReviewResponse extends EpoxyResponse {

    public String author, body, company, store, created_at, first_slide, store_logo, profile_avatar;
    public float average_ratings;
    /**
     * amount defaults to -1, unlike the other ints, which default to 0.
     */
    public int id, rating, price_range, store_id, store_reviews_count,
            amount = -1;

    private HashMap<String, String> image;

    /**
     * Return the "url" entry of the underlying image map
     *
     * @return image url or null if there is no image or the map has no "url" entry
     */
    public String getPicUrl() {
        return image != null ? image.get("url") : null;
    }

    /**
     * @param obj
     * @return true if passed obj is a review of the same store_id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;

        final ReviewResponse that = (ReviewResponse) obj;
        // Only store_id is compared, so two different reviews of one store count as equal.
        return (this.store_id == that.store_id);
    }

}
