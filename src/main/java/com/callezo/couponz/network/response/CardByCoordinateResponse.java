/*
 * Gson-mapped card data read from the card object of a loyalty card found by coordinates; only
 * getters are exposed, so every value comes from the JSON keys in the annotations.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The card part of a loyalty card found by coordinates (LoyaltyCardByCoordinateResponse.card).
 */
public class CardByCoordinateResponse
{
    @SerializedName("id")
    private int id;

    /**
     * Held apart from id; a missing old_id reads as 0.
     */
    @SerializedName("old_id")
    private int oldId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * amount and reward are floats, so decimal values keep their fraction; missing keys read as 0.
     */
    @SerializedName("amount")
    private float amount;

    @SerializedName("reward")
    private float reward;

    @SerializedName("appearance_order")
    private int appearanceOrder;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("background")
    private String background;

    public int getId()
    {
        return id;
    }

    public int getOldId()
    {
        return oldId;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public float getAmount()
    {
        return amount;
    }

    public float getReward()
    {
        return reward;
    }

    public int getAppearanceOrder()
    {
        return appearanceOrder;
    }

    public String getDisclaimer()
    {
        return disclaimer;
    }

    public String getBackground()
    {
        return background;
    }
}
