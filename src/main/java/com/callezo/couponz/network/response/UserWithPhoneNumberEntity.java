/*
 * Sign-in request body keyed by phone number; the three-argument constructor stores the phone here
 * and sets password and device through the inherited SignInEntity setters.
 */
package com.callezo.couponz.network.response;

import com.callezo.couponz.network.DeviceEntity;

public class UserWithPhoneNumberEntity extends SignInEntity {
    private String phone_number;

    public UserWithPhoneNumberEntity() {
    }

    public UserWithPhoneNumberEntity(String phoneNumber, String password, DeviceEntity device) {
        this.phone_number = phoneNumber;
        setPassword(password);
        setDevice(device);
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phone_number = phoneNumber;
    }
}
