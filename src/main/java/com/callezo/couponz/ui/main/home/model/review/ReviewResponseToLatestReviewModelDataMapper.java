/*
 * Maps a ReviewResponse into a LatestReviewModel, turning null image URLs and creation time into
 * empty strings and deriving a new-flag from the creation time.
 */
package com.callezo.couponz.ui.main.home.model.review;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.ReviewResponse;

public class ReviewResponseToLatestReviewModelDataMapper extends DataMapper<LatestReviewModel, ReviewResponse> {

    @Override
    public LatestReviewModel transform(ReviewResponse entity) {
        return new LatestReviewModel(entity.id,
                entity.store_id,
                isNew(entity.created_at),
                entity.profile_avatar != null ? entity.profile_avatar : "",
                entity.author,
                entity.company,
                entity.store_logo != null ? entity.store_logo : "",
                entity.store,
                entity.rating,
                entity.body,
                entity.getPicUrl() != null ? entity.getPicUrl() : "",
                entity.created_at != null ? entity.created_at : "");
    }

    /**
     * True only for a non-empty createdAt for which Utils.Time.isLaterThanOneDay also returns
     * true; the short-circuit keeps null and "" from reaching that helper.
     */
    private boolean isNew(String createdAt) {
        return (createdAt != null && !createdAt.isEmpty()) && Utils.Time.isLaterThanOneDay(createdAt);
    }
}
