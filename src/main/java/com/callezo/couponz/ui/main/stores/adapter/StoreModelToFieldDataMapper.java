package com.callezo.couponz.ui.main.stores.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;

/**
 * Hands a company's stores to the stores list as rows of their own.
 */
public class StoreModelToFieldDataMapper extends DataMapper<Field, StoreModel> {
    @Override
    public Field transform(StoreModel from) {
        return from;
    }
}
