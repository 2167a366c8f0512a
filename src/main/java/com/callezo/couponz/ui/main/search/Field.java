/*
 * Getters for a listing's names, image, price range, store count and rating.
 */
package com.callezo.couponz.ui.main.search;

public interface Field {
    String getStoreName();

    String getCompanyName();

    String getImage();

    int getPriceRange();

    int getStoreCount();

    float getRating();
}
