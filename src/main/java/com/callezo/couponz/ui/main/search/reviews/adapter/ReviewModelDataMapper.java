/*
 * Converts a ReviewResponse from the network into a ReviewModel. Most fields pass straight
 * through, a null or empty avatar becomes an empty string, the author name is shortened and the
 * creation timestamp is parsed into a Date.
 */
package com.callezo.couponz.ui.main.search.reviews.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.ReviewResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReviewModelDataMapper extends DataMapper<ReviewModel, ReviewResponse> {

    /**
     * The trailing Z is a quoted literal, so the parser's time zone is set to UTC explicitly.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Added to the index of the first space, so the cut keeps the space and the one letter after
     * it.
     */
    private static final int SPACE_AND_NEXT_LETTER_LENGTH = 2;

    @Override
    public ReviewModel transform(ReviewResponse entity) {
        ReviewModel model = new ReviewModel(
                entity.id,
                entity.first_slide,
                entity.store_logo,
                entity.company,
                entity.store,
                entity.average_ratings,
                entity.store_reviews_count,
                //user avatar, empty if missing
                entity.profile_avatar != null && !entity.profile_avatar.isEmpty() ? entity.profile_avatar : "",
                transformUserFullName(entity.author),
                //Date
                getDate(entity.created_at),
                entity.rating
        );

        return model;
    }

    //shortens "First Last" to "First L."
    private String transformUserFullName(String fullName) {
        // Example: "Jane Doe" gives 4 + 2 = 6, so the result is "Jane D."; "Jane " gives 6, which
        // is past its length of 5, so the name is returned unchanged; a name with no space is also
        // returned as is.
        if (fullName.contains(" ")) {
            int i = fullName.indexOf(" ") + SPACE_AND_NEXT_LETTER_LENGTH;
            if (i > fullName.length()) {
                return fullName;
            } else {
                return fullName.substring(0, i) + ".";
            }
        }
        return fullName;
    }

    private Date getDate(String sourceDate) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so the model gets a null date.
        return null;
    }
}
