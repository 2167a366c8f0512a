/*
 * Holds compile-time constants shared across the app: location update intervals derived from
 * seconds, build names, string keys, message and store type labels, numeric codes, a minimum
 * password length, picture sizes and a permission list. ImageUtils reads SMALL_PIC as the Glide
 * resize target for review pictures; the other values are only declared here.
 */
package com.callezo.couponz.helpers;

public class Consts {
    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int FASTEST_INTERVAL_IN_SECONDS = 1;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * The product is computed in int arithmetic and then widened to long, so 1000 * 5 gives 5000
     * milliseconds.
     */
    public static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    /**
     * 1000 * 1 gives 1000 milliseconds, the shorter of the two intervals.
     */
    public static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;
    public static final String BUILD_LOCAL = "local";
    public static final String BUILD_DEVELOP = "develop";
    public static final String BUILD_DEBUG = "debug";
    public static final String BUILD_BETA = "beta";
    public static final String BUILD_RELEASE = "release";

    public static final String LOCATION_LOG = "LOCATION_LOG";
    public static final String GCM = "GCM";
    public static final String UNREAD_MESSAGES = "UNREAD_MESSAGES___";
    public static final String UNREAD_MONEY_MESSAGES = "UNREAD_MONEY_MESSAGES___";
    public static final String UPDATE_MESSAGES = "UPDATE_MESSAGES";
    public static final String SAVE_INSTANCE = "SAVE_INSTANCE";

    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_PROMO = "promo message";
    public static final String TYPE_STORE = "store";
    public static final String TYPE_STORE_BALANCE = "store_balance";

    public static final int STORY_INFO = 1;

    public static final int CREATE_REVIEW = 2;
    public static final int CREATE_REVIEW_SELECT_STORE = 3;

    public static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * Used by setupImageViewForReview as both width and height of the Glide override, so review
     * pictures are decoded at 512 by 512.
     */
    public static final int SMALL_PIC = 512;
    public static final int PROFILE_PIC = 1024;

    /**
     * These five codes take the values 1 to 5, and PROFILE and REVIEWS share values with
     * STORY_INFO and CREATE_REVIEW, so codes from different groups cannot be told apart by value
     * alone.
     */
    public static final int PROFILE = 1;
    public static final int REVIEWS = 2;
    public static final int STORE_CREDITS = 3;
    public static final int STORE_GIFTS = 4;
    public static final int MESSAGES = 5;

    public static final String[] BASIC_PERMISSIONS = new String[]
            {"email"};

}
