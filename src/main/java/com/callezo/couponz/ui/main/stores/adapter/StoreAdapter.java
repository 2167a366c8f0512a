/*
 * Keeps two lists: allStores, the full set handed in, and shownStores, the filtered and sorted
 * rows that the RecyclerView binds and getStoreList returns. Changes to the list, the query or the
 * sort order rebuild or re-sort shownStores and then call notifyDataSetChanged, so adapter
 * positions index shownStores. Matching is a case-insensitive substring test over the company
 * name, the store name, the store's tags and its address, and a company row matches when any one
 * of its stores does. The view type picks the title that is used for sorting and the subtitle
 * shown in each row, and a row tap passes that row's Field to the listener.
 */
package com.callezo.couponz.ui.main.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.FieldAdapter;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the stores screen: stores and companies, filtered locally by the search bar's text and
 * sorted A-Z or Z-A.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * SEARCH rows name the company over the store; COMPANY_RESULTS rows (the stores of a company or
     * a category) name the store over its address.
     */
    public enum ViewType {SEARCH, COMPANY_RESULTS}

    private final Context context;
    private final FieldAdapter.OnItemClickListener listener;
    /**
     * A private copy of the last list handed in, never null, so searchStore can iterate over it
     * without checks.
     */
    private List<Field> allStores = new ArrayList<>();
    /**
     * Replaced with a new list on each search rather than changed in place.
     */
    private List<Field> shownStores = new ArrayList<>();
    /**
     * Lower-cased with Locale.ROOT, so case folding does not depend on the device locale; the
     * empty string matches every row.
     */
    private String query = "";
    private boolean isAscendingOrder = true;
    private ViewType viewType = ViewType.SEARCH;

    public StoreAdapter(Context context, FieldAdapter.OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAdapterViewType(ViewType viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /** Replaces the rows; the current search text applies to them at once. */
    public void setStoreList(List<Field> stores) {
        // Copied so later changes to the caller's list cannot alter the rows; a null list becomes
        // an empty one.
        allStores = stores == null ? new ArrayList<>() : new ArrayList<>(stores);
        // Re-applies the current query, e.g. with query "piz" a new list of "Pizza Place" and
        // "Burger Bar" shows only "Pizza Place".
        searchStore(query);
    }

    public void setCategoryStoreList(List<Field> stores) {
        setStoreList(stores);
    }

    /** The rows now shown, after the search. */
    public List<Field> getStoreList() {
        return shownStores;
    }

    /** Stores among the shown rows, a company counting its stores. */
    public int getStoreCount() {
        int count = 0;
        for (Field field : shownStores) {
            // Sums each shown row's own count, so rows hidden by the search never add to the
            // total.
            count += field.getStoreCount();
        }
        return count;
    }

    public void clearList() {
        allStores = new ArrayList<>();
        shownStores = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Keeps the rows whose company or store name, tag or address holds the text; "" keeps all. */
    public void searchStore(String text) {
        // Null is treated as "", which shows every row.
        query = text == null ? "" : text.toLowerCase(Locale.ROOT);
        shownStores = new ArrayList<>();
        for (Field field : allStores) {
            if (matches(field)) {
                shownStores.add(field);
            }
        }
        // Sorting after filtering keeps the chosen A-Z or Z-A order whenever the query changes.
        sort();
        notifyDataSetChanged();
    }

    private boolean matches(Field field) {
        // An empty query matches before any field is read, so rows with null names still show.
        if (query.isEmpty() || contains(field.getCompanyName()) || contains(field.getStoreName())) {
            return true;
        }
        if (field instanceof CompanyModel) {
            // Recursing on each store lets a company match on its stores' names, tags or
            // addresses, e.g. query "main st" shows a company whose store address is "12 Main St".
            for (StoreModel store : ((CompanyModel) field).getStores()) {
                if (matches(store)) {
                    return true;
                }
            }
        } else if (field instanceof StoreModel) {
            StoreModel store = (StoreModel) field;
            if (store.getTags() != null) {
                for (String tag : store.getTags()) {
                    if (contains(tag)) {
                        return true;
                    }
                }
            }
            // The address is checked only after no tag matched; a null address gives false through
            // contains.
            return contains(store.getAddress());
        }
        // Any other Field type can match only on its company or store name.
        return false;
    }

    private boolean contains(String text) {
        // Null text never matches, even for an empty query, a case that matches settles before it
        // calls this.
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    public boolean isAscendingOrder() {
        return isAscendingOrder;
    }

    public void toggleSortOrder() {
        isAscendingOrder = !isAscendingOrder;
        sort();
        notifyDataSetChanged();
    }

    private void sort() {
        // Ties such as "apple" and "Apple" compare equal and keep their filtered order, because
        // Collections.sort is stable.
        Comparator<Field> byName = (f1, f2) -> title(f1).compareToIgnoreCase(title(f2));
        // reverseOrder flips the comparator rather than the list, so in Z-A order tied rows still
        // keep their original relative order.
        Collections.sort(shownStores, isAscendingOrder ? byName : Collections.reverseOrder(byName));
    }

    private String title(Field field) {
        // Store rows in COMPANY_RESULTS are titled by store name, and every other row, companies
        // included, by company name; the same title drives both sorting and the row text.
        String title = field instanceof StoreModel && viewType == ViewType.COMPANY_RESULTS
                ? field.getStoreName() : field.getCompanyName();
        // A null title becomes "", which sorts first in A-Z and last in Z-A.
        return title == null ? "" : title;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        holder.bind(shownStores.get(position));
    }

    @Override
    public int getItemCount() {
        return shownStores.size();
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;
        private final RatingBar rating;

        StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_business_image);
            title = itemView.findViewById(R.id.tv_business_title);
            subtitle = itemView.findViewById(R.id.tv_business_count);
            rating = itemView.findViewById(R.id.rb_business_rating);
        }

        void bind(Field field) {
            // circleCrop rounds the image, and the logo drawable is shown when loading fails.
            Glide.with(context).load(field.getImage()).circleCrop().error(R.drawable.ic_epoxy_logo).into(image);
            title.setText(title(field));
            if (field instanceof CompanyModel) {
                // Company rows show their store count in either view type.
                subtitle.setText(context.getString(R.string.stores_count, field.getStoreCount()));
            } else if (viewType == ViewType.COMPANY_RESULTS) {
                // In COMPANY_RESULTS a store row puts its address under the store-name title.
                subtitle.setText(((StoreModel) field).getAddress());
            } else {
                // In SEARCH a store row puts the store name under the company-name title.
                subtitle.setText(field.getStoreName());
            }
            rating.setRating(field.getRating());
            // The listener is reset on every bind, so a recycled holder reports the Field it
            // currently shows.
            itemView.findViewById(R.id.rl_container).setOnClickListener(v -> listener.onItemClick(field));
        }
    }
}
