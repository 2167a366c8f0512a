/*
 * Holds one store's display data for the search and stores lists and answers the Field questions
 * from values passed in at construction. Only price range and rating can change afterwards.
 */
package com.callezo.couponz.ui.main.search.locations.adapter;

import com.callezo.couponz.ui.main.search.Field;

import java.util.List;

/**
 * One store in the search and stores lists.
 */
public class StoreModel implements Field {
    private int id;
    private String image;
    private String companyName;
    private String storeName;
    /**
     * Taken as passed by the caller, unlike CompanyModel, which counts its own store list.
     */
    private int storeCount;
    private int priceRange;
    private float rating;
    /**
     * The caller's list reference is kept as is, so later changes the caller makes to that list
     * show through getTags.
     */
    private List<String> tags;
    private String address;

    public StoreModel(int id, String image, String companyName, String storeName, int storeCount,
                      int priceRange, float rating, List<String> tags, String address) {
        this.id = id;
        this.image = image;
        this.companyName = companyName;
        this.storeName = storeName;
        this.storeCount = storeCount;
        this.priceRange = priceRange;
        this.rating = rating;
        this.tags = tags;
        this.address = address;
    }

    public int getId() {
        return id;
    }

    /** The store's own name, shown under its company's name. */
    public String getTitle() {
        return storeName;
    }

    @Override
    public String getStoreName() {
        // Returns the same field as getTitle.
        return storeName;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(int priceRange) {
        this.priceRange = priceRange;
    }

    @Override
    public int getStoreCount() {
        return storeCount;
    }

    @Override
    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getAddress() {
        return address;
    }
}
