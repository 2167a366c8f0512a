/*
 * Holds preference key names, where TOKEN_TO_SERVER is the key MessageNotificationService uses to
 * save the refreshed Firebase token.
 */
package com.callezo.couponz.gmc_utills;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String TOKEN_TO_SERVER = "TOKEN_TO_SERVER";
}
