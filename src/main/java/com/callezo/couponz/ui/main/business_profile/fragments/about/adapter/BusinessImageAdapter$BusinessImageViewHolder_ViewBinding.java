/*
 * Binds a BusinessImageViewHolder's image field to its view when constructed, and clears that
 * field again on unbind.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class BusinessImageAdapter$BusinessImageViewHolder_ViewBinding implements Unbinder {
    private BusinessImageAdapter.BusinessImageViewHolder target;

    public BusinessImageAdapter$BusinessImageViewHolder_ViewBinding(BusinessImageAdapter.BusinessImageViewHolder target, View source) {
        this.target = target;
        // Finds R.id.iv_business_image under the given root and casts it to ImageView. The quoted
        // field name is used in the error raised when that view is missing.
        target.ivBusinessImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'ivBusinessImage'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BusinessImageAdapter.BusinessImageViewHolder target = this.target;
        // A second unbind call finds target null and throws, so each binding can be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBusinessImage = null;
    }
}
