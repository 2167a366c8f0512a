package com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.model;

/**
 * One gift card the user holds: the store's card background and logo, and the card's value.
 */
public class GiftCardModel {

    private String backgroundImage;
    private String logoImage;
    private float priceValue;

    public GiftCardModel(String backgroundImage, String logoImage, float priceValue) {
        this.backgroundImage = backgroundImage;
        this.logoImage = logoImage;
        this.priceValue = priceValue;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public float getPriceValue() {
        return priceValue;
    }
}
