/*
 * Carries the navigation arguments for the review detail screen as an object holding one int,
 * reviewId, and converts it to and from a Bundle. fromBundle reads it for the fragment, toBundle
 * writes it back, and Builder sets it or copies an existing instance. Values sit in an untyped
 * HashMap keyed by argument name, so whether a key is present and what its value is are checked
 * separately.
 */
package com.callezo.couponz.ui.main.latest_review;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LatestReviewFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value; a missing key means the argument was never
     * supplied.
     */
    private final HashMap arguments = new HashMap();

    private LatestReviewFragmentArgs() {
    }

    private LatestReviewFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LatestReviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LatestReviewFragmentArgs __result = new LatestReviewFragmentArgs();
        // The class loader is set before reading so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(LatestReviewFragmentArgs.class.getClassLoader());
        // reviewId is copied only when the bundle holds it; an absent key leaves the map empty
        // instead of storing a default.
        if (bundle.containsKey("reviewId")) {
            int reviewId;
            reviewId = bundle.getInt("reviewId");
            __result.arguments.put("reviewId", reviewId);
        }
        return __result;
    }

    public int getReviewId() {
        // Unboxes the stored Integer; when reviewId was never set, the cast of null throws
        // NullPointerException.
        return (int) arguments.get("reviewId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Mirrors fromBundle, so fromBundle(args.toBundle()) gives an equal instance when reviewId
        // is set.
        Bundle __result = new Bundle();
        if (arguments.containsKey("reviewId")) {
            int reviewId = (int) arguments.get("reviewId");
            __result.putInt("reviewId", reviewId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LatestReviewFragmentArgs that = (LatestReviewFragmentArgs) object;
        if (arguments.containsKey("reviewId") != that.arguments.containsKey("reviewId")) {
            return false;
        }
        if (getReviewId() != that.getReviewId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: reviewId 5 gives 31 * 1 + 5 = 36.
        int result = 1;
        result = 31 * result + getReviewId();
        return result;
    }

    @Override
    public String toString() {
        return "LatestReviewFragmentArgs{"
                + "reviewId=" + getReviewId()
                + "}";
    }

    /**
     * Keeps its own map; build copies it into a new instance, so later setter calls do not change
     * args already built.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(LatestReviewFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public LatestReviewFragmentArgs build() {
            LatestReviewFragmentArgs result = new LatestReviewFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setReviewId(int reviewId) {
            arguments.put("reviewId", reviewId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getReviewId() {
            return (int) arguments.get("reviewId");
        }
    }
}
