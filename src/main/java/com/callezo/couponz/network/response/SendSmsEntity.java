/*
 * Holds a user phone-number entity together with a send_sms flag, settable through the constructor
 * or the setters.
 */
package com.callezo.couponz.network.response;

/**
 * User phone number together with the flag for sending an sms.
 */
public class SendSmsEntity {

    private UserWithPhoneNumberEntity user;

    /**
     * False unless set, including after the no-argument constructor.
     */
    private boolean send_sms;

    public SendSmsEntity() {
    }

    public SendSmsEntity(UserWithPhoneNumberEntity user, boolean send_sms) {
        this.user = user;
        this.send_sms = send_sms;
    }

    public UserWithPhoneNumberEntity getUser() {
        return user;
    }

    public void setUser(UserWithPhoneNumberEntity user) {
        this.user = user;
    }

    public boolean getSendSms() {
        return send_sms;
    }

    public void setSendSms(boolean send_sms) {
        this.send_sms = send_sms;
    }

}
