/*
 * Feeds a RecyclerView from a category list kept twice. allCategories is the full copy set by
 * setCategoryList, and categoryList is the part shown, which searchCategory rebuilds from the full
 * copy on every query. Both lists are fresh copies, so later changes to the caller's list do not
 * reach the adapter, and each change ends with notifyDataSetChanged. Set the click listener before
 * the first holders are made, because onCreateViewHolder hands it to each holder when the holder
 * is created.
 */
package com.callezo.couponz.ui.categories.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.home.adapter.category.HomeCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The categories grid, filtered locally by name; its tiles are the home screen's category tiles.
 */
public class CategoryAdapter extends RecyclerView.Adapter<HomeCategoryViewHolder> {
    private final LayoutInflater inflater;
    private HomeCategoryViewHolder.OnCategoryClickListener clickListener;
    /**
     * The source every search filters from. categoryList is never searched, so narrowing a query
     * and then widening it brings items back.
     */
    private List<CategoryModel> allCategories = new ArrayList<>();
    private List<CategoryModel> categoryList = new ArrayList<>();

    public CategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(HomeCategoryViewHolder.OnCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCategoryList(List<CategoryModel> categories) {
        allCategories = new ArrayList<>(categories);
        categoryList = new ArrayList<>(categories);
        notifyDataSetChanged();
    }

    /** The categories now shown, after the search. */
    public List<CategoryModel> getCategoryList() {
        // Returns the live list, not a copy; the next search or set replaces this list rather than
        // changing it.
        return categoryList;
    }

    public void clearList() {
        allCategories = new ArrayList<>();
        categoryList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Shows the categories whose name holds the text; a null or empty text shows them all. */
    public void searchCategory(String query) {
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        categoryList = new ArrayList<>();
        for (CategoryModel category : allCategories) {
            if (category.getName() != null && category.getName().toLowerCase(Locale.ROOT).contains(text)) {
                categoryList.add(category);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeCategoryViewHolder(
                inflater.inflate(R.layout.item_category_home_fragment, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryViewHolder holder, int position) {
        holder.bind(categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
