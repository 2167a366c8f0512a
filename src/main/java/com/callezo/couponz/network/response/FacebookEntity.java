/*
 * Login payload pairing a Facebook access token with device details; the field keeps the
 * snake_case name access_token while its accessors use camelCase.
 */
package com.callezo.couponz.network.response;

import com.callezo.couponz.network.DeviceEntity;

public class FacebookEntity
{
	private DeviceEntity device;
    private String access_token;


    public FacebookEntity() {
    }


    /**
     * Argument order is token first, then device.
     */
    public FacebookEntity(String accessToken, DeviceEntity device) {
        super();
        this.access_token = accessToken;
        this.device = device;
    }


    public String getAccessToken() {
        return access_token;
    }


    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

	public DeviceEntity getDevice()
	{
		return device;
	}

	public void setDevice(DeviceEntity device)
	{
		this.device = device;
	}
}
