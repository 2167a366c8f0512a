/*
 * Converts a StoreEntity into the LocationModel used by the store map. It reads the company name
 * and logo URL from the nested company and replaces missing tags or category with an empty set or
 * an empty string.
 */
package com.callezo.couponz.ui.main.store_map.adpater;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.entities.CategoryEntity;
import com.callezo.couponz.network.entities.StoreEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoreEntityToLocationModelDataMapper extends DataMapper<LocationModel, StoreEntity> {
  @Override
  public LocationModel transform(StoreEntity t) {
    // Arguments are positional and must follow the LocationModel constructor order; getFirst_slide
    // fills the slot that the other mapper fills with the first slide's URL.
    return new LocationModel(
        t.getId(),
        t.getCompany().getLogo().getUrl(),
        t.getFirst_slide(),
        t.getName(),
        t.getCompany().getName(),
        t.getAddress(),
        t.getAverage(),
        t.getPriceRange(),
        t.getReviewsCount(),
        getTagSet(t.getTagList()),
        t.getLat(),
        t.getLng(),
        getCategory(t.getCategory())
    );
  }

  private Set<String> getTagSet(List<String> tagList) {
    // Null or empty tags give an empty set, never null; duplicates collapse, e.g. [pizza, pizza,
    // bar] becomes {pizza, bar}, and tag order is lost.
    return (tagList != null && !tagList.isEmpty()) ? new HashSet<>(tagList) : new HashSet<>();
  }

  private String getCategory(CategoryEntity category) {
    // A null category, or one whose name is null or empty, maps to "".
    return (category != null && (category.getName() != null && !category.getName().isEmpty())) ? category.getName() : "";
  }
}
