/*
 * Builds a BusinessModel from a store info response, passing most fields straight through and
 * normalizing the rest. Nullable text, such as the logo background URL and the about text, becomes
 * an empty string. Image lists are reduced to their URLs, phones default to an empty list and the
 * coordinates are wrapped in a Location.
 */
package com.callezo.couponz.ui.main.business_profile.model;

import android.location.Location;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.StoreInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoResponseToBusinessModelDataMapper extends DataMapper<BusinessModel, StoreInfoResponse>{

    @Override
    public BusinessModel transform(StoreInfoResponse entity) {
        BusinessModel result;
        result = new BusinessModel(entity.id,
                entity.getDefaultLogoBackground().getUrl() != null ? entity.getDefaultLogoBackground().getUrl() : "",
                getBackgroundImage(entity.getSlides()),
                entity.company.getLogoUrl(),
                entity.company.name,
                entity.getStoreNameToDisplay(),
                entity.average,
                entity.reviews_count,
                getSlides(entity.slides),
                getPictures(entity.getPictures()),
                entity.about != null ? entity.about : "",
                getPhones(entity.phone),
                entity.getAddressStr(false),
                entity.getEmail(),
                entity.website,
                entity.work_time,
                entity.instagram_link,
                entity.twitter_link,
                entity.facebook_link,
                entity.youtube_link,
                getLocation(entity.lat, entity.lng),
                entity.getBalance(),
                entity.isOpen(),
                getMenuImageUrls(entity.getMenus()),
                entity.isGetPush(),
                entity.isReceipt());

        return result;
    }

    /**
     * Uses the first slide only. A null, empty or URL-less first slide gives an empty string, even
     * if later slides have URLs.
     */
    private String getBackgroundImage(StoreInfoResponse.SlideEntity[] slides) {
        if (slides != null && slides.length > 0 && slides[0] != null && slides[0].url != null && !slides[0].url.isEmpty()) {
            return slides[0].url;
        } else {
            return "";
        }
    }

    /**
     * Keeps slide order and drops null entries or null URLs, but keeps empty URLs, unlike
     * getMenuImageUrls.
     */
    private List<String> getSlides(ArrayList<StoreInfoResponse.SlideEntity> slideEntities) {
        List<String> slides = new ArrayList<>();
        if ((slideEntities != null)) {
            for (StoreInfoResponse.SlideEntity entity : slideEntities) {
                if (entity != null && entity.url != null) {
                    slides.add(entity.url);
                }
            }
        }

        return slides;
    }

    private List<String> getPictures(ArrayList<StoreInfoResponse.SlideEntity> picturesEntity){
        List<String> pictures = new ArrayList<>();

        if ((picturesEntity != null)) {
            for (StoreInfoResponse.SlideEntity entity : picturesEntity) {
                if (entity != null && entity.url != null) {
                    pictures.add(entity.url);
                }
            }
        }
        return pictures;
    }

    /**
     * Returns the given list itself rather than a copy, so later changes to it show in the model;
     * null becomes a new empty list.
     */
    private List<String> getPhones(List<String> phone) {
        if (phone == null) {
            return new ArrayList<>(0);
        } else {
            return phone;
        }
    }

    /**
     * Only latitude and longitude are set on the Location; no accuracy or time is filled in.
     */
    private Location getLocation(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }

    /**
     * Also skips empty URLs, so menus whose URLs are "a.jpg", an empty string and null yield just
     * one URL.
     */
    private List<String> getMenuImageUrls(List<StoreInfoResponse.SlideEntity> menus) {
        List<String> menuImageUrls = new ArrayList<>();

        if (menus != null && !menus.isEmpty()) {
            for (StoreInfoResponse.SlideEntity slide : menus) {
                if (slide != null && slide.url != null && !slide.url.isEmpty()) {
                    menuImageUrls.add(slide.url);
                }
            }
        }

        return menuImageUrls;
    }
}
