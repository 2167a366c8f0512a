/*
 * Converts one network review response into the ReviewModel that the list binds. Missing text
 * fields become empty strings, the author name is shortened to a first name and initial, and the
 * creation time is parsed into a Date.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.reviews.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.ReviewResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReviewResponseToReviewModelDataMapper extends DataMapper<ReviewModel, ReviewResponse> {

    @Override
    public ReviewModel transform(ReviewResponse entity) {
        ReviewModel model;
        // Arguments follow the ReviewModel constructor order. Null store_logo, company, store,
        // profile_avatar and body values become "", while the numeric fields and the picture URL
        // pass through unchanged.
        model = new ReviewModel(entity.id,
                entity.getPicUrl(),
                entity.store_logo != null ? entity.store_logo : "",
                entity.company != null ? entity.company : "",
                entity.store != null ? entity.store : "",
                entity.average_ratings,
                entity.store_reviews_count,
                (entity.profile_avatar != null && !entity.profile_avatar.isEmpty())
                        ? entity.profile_avatar : "",
                transformUserFullName(entity.author),
                entity.body != null ? entity.body : "",
                getDate(entity.created_at),
                entity.rating);
        return model;
    }

    /**
     * Keeps the text up to and including the first space and the next letter and adds a period: "Jane Doe" becomes
     * "Jane D.". A name with no space is returned unchanged.
     */
    private String transformUserFullName(String fullName) {
        if (fullName == null) {
            // A null author yields "", which the view holder replaces with its generic user label.
            return "";
        }

        if (fullName.contains(" ")) {
            // Math.min covers a trailing space: for "Jane " the end index would be 6 but the
            // length is 5, so the result is "Jane ." rather than an out-of-range substring.
            return fullName.substring(0, Math.min(fullName.indexOf(" ") + 2, fullName.length())) + ".";
        } else {
            return fullName;
        }
    }

    private Date getDate(String sourceDate) {
        // The pattern requires milliseconds and a literal trailing Z. The zone is set to UTC
        // explicitly because the quoted Z is matched as text, not read as a zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date newDate = null;
        try {
            // A string that does not match the pattern leaves the result null, and the view holder
            // shows a null date as empty text.
            newDate = format.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDate;
    }
}
