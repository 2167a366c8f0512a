/*
 * Turns one categories response into a CategoryModel, copying its id and name as they are and
 * taking its logo from getLogoUrl.
 */
package com.callezo.couponz.ui.categories.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.CategoriesResponse;

public class CategoryDataMapper extends DataMapper<CategoryModel, CategoriesResponse> {

    @Override
    public CategoryModel transform(CategoriesResponse entity) {
        return new CategoryModel(entity.id, entity.name, entity.getLogoUrl());
    }
}
