/*
 * Gson model of a loyalty card found for a location: store and company identity, the card itself,
 * its progress entries, rating and price data, and image strings. Each field binds to a snake_case
 * key via @SerializedName and has a plain getter and setter with no checks. Progress entries reuse
 * LoyaltyCardResponse.ProgressItem, so changing that type affects both responses.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyCardByCoordinateResponse
{
    /**
     * Numeric here, while CardEntity holds store_id as a string; moving between them needs
     * explicit conversion.
     */
    @SerializedName("store_id")
    private int storeId;

    @SerializedName("actable_type")
    private String actableType;

    @SerializedName("card")
    private CardByCoordinateResponse card;

    /**
     * Null, not empty, when the key is missing from the JSON.
     */
    @SerializedName("list_progresses")
    private List<LoyaltyCardResponse.ProgressItem> listProgresses;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("store_name")
    private String storeName;

    /**
     * A missing average or price_range reads as 0, which cannot be told apart from a real zero.
     */
    @SerializedName("average")
    private float average;

    @SerializedName("price_range")
    private int priceRange;

    /**
     * Slide and company_logo are kept as raw strings; nothing here checks their form.
     */
    @SerializedName("slide")
    private String slide;

    @SerializedName("company_logo")
    private String companyLogo;

    public int getStoreId()
    {
        return storeId;
    }

    public void setStoreId(int storeId)
    {
        this.storeId = storeId;
    }

    public String getActableType()
    {
        return actableType;
    }

    public void setActableType(String actableType)
    {
        this.actableType = actableType;
    }

    public CardByCoordinateResponse getCard()
    {
        return card;
    }

    public void setCard(CardByCoordinateResponse card)
    {
        this.card = card;
    }

    public List<LoyaltyCardResponse.ProgressItem> getListProgresses()
    {
        return listProgresses;
    }

    public void setListProgresses(List<LoyaltyCardResponse.ProgressItem> listProgresses)
    {
        this.listProgresses = listProgresses;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public String getStoreName()
    {
        return storeName;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public float getAverage()
    {
        return average;
    }

    public void setAverage(float average)
    {
        this.average = average;
    }

    public int getPriceRange()
    {
        return priceRange;
    }

    public void setPriceRange(int priceRange)
    {
        this.priceRange = priceRange;
    }

    public String getSlide()
    {
        return slide;
    }

    public void setSlide(String slide)
    {
        this.slide = slide;
    }

    public String getCompanyLogo()
    {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo)
    {
        this.companyLogo = companyLogo;
    }
}
