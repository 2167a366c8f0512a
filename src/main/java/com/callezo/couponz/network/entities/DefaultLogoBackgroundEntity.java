package com.callezo.couponz.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The store's default logo background image (StoreInfoResponse "default_logo_background").
 */
public class DefaultLogoBackgroundEntity implements Serializable
{
    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
