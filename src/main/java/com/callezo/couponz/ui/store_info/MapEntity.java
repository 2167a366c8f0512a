/*
 * Stores two coordinates, lon and lan, and a phones list that the constructor leaves null.
 */
package com.callezo.couponz.ui.store_info;

import java.util.List;

public class MapEntity {
    public List<String> phones;
    public double lon, lan;

    public MapEntity(double lon, double lan) {
        this.lon = lon;
        this.lan = lan;
    }
}
