/*
 * Shows one category row. The logo is loaded and tinted with a fixed color, the name is set as
 * text, and taps on the row go to the listener given at construction, after a double-tap check
 * inherited from BaseViewHolder.
 */
package com.callezo.couponz.ui.main.home.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;

public class HomeCategoryViewHolder extends BaseViewHolder<CategoryModel> {

    @BindView(R.id.ll_container_category) LinearLayout llContainer;
    @BindView(R.id.iv_category_image) ImageView categoryImage;
    @BindView(R.id.tv_category_name) TextView categoryName;
    /**
     * Set once in the constructor. A null value leaves the row with no click handler.
     */
    private OnCategoryClickListener onItemClickListener;

    public HomeCategoryViewHolder(View itemView, OnCategoryClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
    }

    //region REGION BIND

    @Override
    public void bind(CategoryModel category) {
        // The disk cache keeps the decoded and cropped image, so a row scrolled back into view can
        // reuse it without cropping again.
        Glide.with(categoryImage.getContext()).load(category.getLogo()).
                apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(categoryImage);
        // The tint covers whatever drawable the view holds, so all logos share one color whatever
        // colors they have themselves.
        categoryImage.setColorFilter(ContextCompat.getColor(categoryImage.getContext(), R.color.tv_results_title));
        categoryName.setText(category.getName());
        if (onItemClickListener != null) {
            // A click handler is set only when a listener was given at creation.
            // preventDoubleClick runs before the callback, and a second quick tap stops there.
            llContainer.setOnClickListener(view -> {
                if (preventDoubleClick()) return;
                onItemClickListener.onClick(category);
            });
        }
    }

    //endregion

    //region CATEGORY CLICK LISTENER INTERFACE

    public interface OnCategoryClickListener {
        void onClick(CategoryModel category);
    }

    //endregion
}
