/*
 * Maps numeric error codes, both client-side negatives and HTTP statuses, to user-facing messages.
 * AppException looks messages up here by the code it derives from a failure, so a new constant
 * with a matching code is enough to give that failure its text.
 */
package com.callezo.couponz.network;

public enum AppErrorCode {
    UNKNOWN_ERROR(-3, "Unknown error"),
    TIMEOUT_EXCEPTION(-2, "Time out exception"),
    INTERNET_CONNECTION(-1, "No internet connection"),
    USER_NOT_REGISTERED(0, "We don't recognize those credentials, please try again or Sign Up"),
    INCORRECT_PASSWORD(1, "It looks like you might have entered an incorrect password, please try again or reset it"),
    WRONG_DATA(3, "Wrong data"),
    USER_WITH_THIS_EMAIL_DOES_NOT_EXTIST(401, "User with this email does not exist"),
    UNPROCESSABLE_ENTITY(422, "It appears that phone number is already registered. Please contact us via Need Help if you need assistance"),
    EMAIL_HAS_ALREADY_BEEN_TAKEN(424, "There appears to be an account with this information. Try tapping \"forgot password\" to recover your credentials."),
    ERROR_502(502, "We're sorry, but something went wrong");

    private final int code;
    private String description;

    AppErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans every constant by code and returns the first match; an unmatched code gives an empty
     * string rather than null, e.g. 422 yields the phone-number message while 500 yields "".
     */
    public static String getDescription(int code) {
        for (AppErrorCode appErrorCode : AppErrorCode.values()) {
            if (code == appErrorCode.code) {
                return appErrorCode.description;
            }
        }
        return "";
    }

}
