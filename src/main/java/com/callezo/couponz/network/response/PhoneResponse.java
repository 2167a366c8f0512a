/*
 * Pairs a phone number with a password stored through the inherited setPassword.
 */
package com.callezo.couponz.network.response;

public class PhoneResponse extends PasswordResponse {
    private String phone_number;

    public PhoneResponse(String phone_number, String password) {
        this.phone_number = phone_number;
        setPassword(password);
    }
}
