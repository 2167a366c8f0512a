package com.callezo.couponz.network.response;

import com.callezo.couponz.network.DeviceEntity;

/**
 * Sign-in entity carrying an e-mail; null fields are left out of the JSON.
 */
public class EmailEntity extends SignInEntity {

    private String email;

    public EmailEntity(String email, String password, DeviceEntity device) {
        this.email = email;
        setPassword(password);
        setDevice(device);
    }

    public String getEmail() {
        return email;
    }
}
