package com.callezo.couponz.network.entities;

/**
 * The background shown behind a store's logo when it has none of its own.
 */
public class DefaultLogoBackgroundEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
