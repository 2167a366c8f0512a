/*
 * Converts each StoreInfoResponse from the stores-in-radius request into a LocationModel. Missing
 * slides, a -1 review count and missing tags are replaced with defaults.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.StoreInfoResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoreInfoResponseToLocationModelDataMapper extends DataMapper<LocationModel, StoreInfoResponse> {
  @Override
  public LocationModel transform(StoreInfoResponse t) {
    return new LocationModel(
        t.id,
        t.getLogoUrl(),
        getBackgroundUrl(t.hasSlides() ? t.getSlides() : null),
        t.getStoreNameToDisplay(),
        t.getCompanyNameToDisplay(),
        t.getAddressStr(true),
        t.average,
        t.getPriceRange(),
        t.reviews_count == -1 ? 0 : t.reviews_count,
        getTagSet(t.getTagList()),
        t.lat,
        t.lng,
        t.getCategoryName()
    );
  }

  private String getBackgroundUrl(StoreInfoResponse.SlideEntity[] slides) {
    // Only the first slide is used; no slides, or a first slide whose url is null or empty, give
    // "".
    return (slides == null || slides.length == 0 || (slides[0].url == null || slides[0].url.isEmpty()))
        ? ""
        : slides[0].url;
  }

  private Set<String> getTagSet(List<String> tagList) {
    // Same rule as in the entity mapper: the result is never null and duplicate tags are merged.
    return (tagList != null && !tagList.isEmpty())
        ? new HashSet<>(tagList)
        : new HashSet<>();
  }
}
