package com.callezo.couponz.ui.main.stores.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.entities.StoreEntity;
import com.callezo.couponz.ui.main.search.Field;

/**
 * Converts a StoreEntity into a store row of the stores list, the same way the search list does.
 */
public class StoreEntityToStoreModelDataMapper extends DataMapper<Field, StoreEntity> {
    @Override
    public Field transform(StoreEntity from) {
        return new com.callezo.couponz.ui.main.search.locations.adapter.StoreEntityToStoreModelDataMapper()
                .transform(from);
    }
}
