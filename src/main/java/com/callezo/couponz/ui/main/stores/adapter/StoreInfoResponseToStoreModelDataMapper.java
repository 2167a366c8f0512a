/*
 * Builds a single StoreModel row from one store's info answer: the logo, company and store display
 * names, the fixed value 1, the price range, the average rating, the tag list and the address
 * string.
 */
package com.callezo.couponz.ui.main.stores.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;

/**
 * Converts a stores/{id} answer into a store row of the stores list.
 */
public class StoreInfoResponseToStoreModelDataMapper extends DataMapper<Field, StoreInfoResponse> {
    @Override
    public Field transform(StoreInfoResponse from) {
        return new StoreModel(
                from.id,
                from.getLogoUrl(),
                from.getCompanyNameToDisplay(),
                from.getStoreNameToDisplay(),
                1,
                from.getPriceRange(),
                from.average,
                from.getTagList(),
                from.getAddressStr(false));
    }
}
