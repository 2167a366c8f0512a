package com.callezo.couponz.network.response;

/**
 * A city the app can search in; the id is given by the app after sorting.
 */
public class LocationCityResponse {

    private int id;

    private String name;

    private double lat;

    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
