/*
 * Groups several stores of one company into a single list entry that answers the same Field
 * questions as a single store. The store count comes from the list it holds, while logo, price
 * range and rating start empty and are filled in later by setters.
 */
package com.callezo.couponz.ui.main.search.locations.adapter;

import com.callezo.couponz.ui.main.search.Field;

import java.util.List;

/**
 * A company with two or more of the listed stores; its name is both its title and its store name.
 */
public class CompanyModel implements Field {
    private int id;
    private String name;
    private List<StoreModel> stores;
    private String logoUrl;
    /**
     * Zero until setPriceRange runs. Rating is likewise zero and logoUrl is null until they are
     * set.
     */
    private int priceRange;
    private float rating;

    public CompanyModel(int id, String name, List<StoreModel> stores) {
        this.id = id;
        this.name = name;
        this.stores = stores;
    }

    public int getId() {
        return id;
    }

    public List<StoreModel> getStores() {
        return stores;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String getStoreName() {
        return name;
    }

    @Override
    public String getCompanyName() {
        return name;
    }

    @Override
    public String getImage() {
        return logoUrl;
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
        // A null list counts as zero stores rather than throwing.
        return stores == null ? 0 : stores.size();
    }

    @Override
    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
