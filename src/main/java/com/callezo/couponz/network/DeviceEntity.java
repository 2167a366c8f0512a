/*
 * Plain holder for a device name and token plus an optional api_v, which the two-argument
 * constructor leaves null.
 */
package com.callezo.couponz.network;

public class DeviceEntity {
    public String name;
    public String token;
    public String api_v;

    public DeviceEntity(String name, String token) {
        this.name = name;
        this.token = token;
    }

    public DeviceEntity(String deviceName, String deviceToken, String api_v) {
        this.name = deviceName;
        this.token = deviceToken;
        this.api_v = api_v;
    }
}
