/*
 * Without annotations Gson writes these fields under their own names, password and device;
 * subclasses such as EmailEntity fill them through the setters in their constructors.
 */
package com.callezo.couponz.network.response;

import com.callezo.couponz.network.DeviceEntity;

/**
 * Password and device sent with every sign-in or sign-up body.
 */
public class SignInEntity {

    private String password;

    private DeviceEntity device;

    public SignInEntity() {
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }
}
