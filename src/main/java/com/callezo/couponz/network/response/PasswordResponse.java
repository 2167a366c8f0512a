package com.callezo.couponz.network.response;

/**
 * Base of the bodies that carry a password.
 */
public class PasswordResponse {

    private String password;

    public PasswordResponse() {
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
