/*
 * Adds a phone number to the sign-in data. The three-argument constructor also fills the password
 * and device through the setters inherited from SignInEntity.
 */
package com.callezo.couponz.network.response;

import com.callezo.couponz.network.DeviceEntity;

/**
 * Sign-in entity carrying a phone number.
 */
public class PhoneEntity extends SignInEntity{

    private String phone_number;

    public PhoneEntity() {
    }

    public PhoneEntity(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Password and device are stored by the parent class, not in fields of this class.
     */
    public PhoneEntity(String phone_number, String password, DeviceEntity deviceEntity) {
        this.phone_number = phone_number;
        setPassword(password);
        setDevice(deviceEntity);
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phone_number = phoneNumber;
    }

}
