/*
 * Converts a network ReviewResponse into the ReviewModel the screen uses. Each String field is
 * replaced with an empty string when null, while numeric fields are copied unchanged. For example,
 * a response with store null and price_range 2 yields storeName "" and storePriceRating 2.
 */
package com.callezo.couponz.ui.main.latest_review.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.ReviewResponse;

public class ReviewResponseToReviewModelDataMapper extends DataMapper<ReviewModel, ReviewResponse> {

    @Override
    public ReviewModel transform(ReviewResponse reviewResponse) {
        // The argument order must track the ReviewModel constructor exactly, because several
        // neighbouring parameters share a type.
        ReviewModel reviewModel = new ReviewModel(
                reviewResponse.id,
                reviewResponse.store_id,
                reviewResponse.first_slide != null ? reviewResponse.first_slide : "",
                reviewResponse.store_logo != null ? reviewResponse.store_logo : "",
                reviewResponse.company != null ? reviewResponse.company : "",
                reviewResponse.store != null ? reviewResponse.store : "",
                reviewResponse.price_range,
                reviewResponse.average_ratings,
                reviewResponse.store_reviews_count,
                reviewResponse.profile_avatar != null ? reviewResponse.profile_avatar : "",
                reviewResponse.author != null ? reviewResponse.author : "",
                reviewResponse.amount,
                reviewResponse.created_at != null ? reviewResponse.created_at : "",
                reviewResponse.rating,
                reviewResponse.body != null ? reviewResponse.body : "",
                reviewResponse.getPicUrl() != null ? reviewResponse.getPicUrl() : ""
        );
        return reviewModel;
    }
}
