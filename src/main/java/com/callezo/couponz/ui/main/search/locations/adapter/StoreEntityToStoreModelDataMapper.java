/*
 * Turns one StoreEntity from the network into a StoreModel, reading the logo's URL and the
 * company's name through nested objects; an entity with no logo or company makes it throw
 * NullPointerException.
 */
package com.callezo.couponz.ui.main.search.locations.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.entities.StoreEntity;

public class StoreEntityToStoreModelDataMapper extends DataMapper<StoreModel, StoreEntity> {
    @Override
    public StoreModel transform(StoreEntity from) {
        return new StoreModel(
                from.getId(),
                from.getLogo().getUrl(),
                from.getCompany().getName(),
                from.getName(),
                1,
                from.getPriceRange(),
                from.getAverage(),
                from.getTagList(),
                from.getAddress());
    }
}
