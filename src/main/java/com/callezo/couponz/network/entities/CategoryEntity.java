package com.callezo.couponz.network.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Category of a store in the stores/store_list answer.
 */
public class CategoryEntity {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
