/*
 * Feeds a RecyclerView with home category rows, inflating each one and letting a
 * HomeCategoryViewHolder fill it from a CategoryModel. The click listener is handed to holders as
 * they are created, so it must be set before rows first appear if it is to reach them.
 */
package com.callezo.couponz.ui.main.home.adapter.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryViewHolder> {

    private List<CategoryModel> categoryList;
    private HomeCategoryViewHolder.OnCategoryClickListener onCategoryClickListener;

    //region LIFE CYCLE

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_home_fragment, parent, false),
                onCategoryClickListener);
    }

    @Override
    public void onBindViewHolder(HomeCategoryViewHolder holder, int position) {
        // The position is bounded by getItemCount, so it always falls within the current list.
        holder.bind(categoryList.get(position));
    }

    //endregion

    //region PUBLIC  METHODS

    public void setCategoryList(List<CategoryModel> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(HomeCategoryViewHolder.OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    //endregion

    //region ADAPTER

    @Override
    public int getItemCount() {
        // No list yet reads as zero rows, which keeps binding from touching a null list.
        return categoryList == null ? 0 : categoryList.size();
    }

    //endregion
}
