/*
 * Shows store or company entries as RecyclerView rows, each with a circular image, a title, a
 * second line and a rating, and hands a tapped entry to the OnItemClickListener. Callers put data
 * in with setList and empty it with clearList. toggleSortOrder sorts that same list in place by
 * the shown title and flips the order flag. The inner FieldViewHolder uses the adapter's context,
 * image options and listener, and asks getStoreCountAndPriceRangeText for a company's second line.
 */
package com.callezo.couponz.ui.main.search.locations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.search.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldAdapter extends RecyclerView.Adapter<FieldAdapter.FieldViewHolder> {

    private List<? extends Field> list;
    private Context context;
    private OnItemClickListener listener;
    /**
     * The next toggle sorts descending while this is true. Lists are not sorted when set, so true
     * does not mean the rows are already ascending.
     */
    private boolean isAscendingOrder;

    /**
     * Centre-crops the image, then cuts it to a circle; RESOURCE caches the transformed result on
     * disk so reloads skip redoing the crop.
     */
    private RequestOptions circleOptions = new RequestOptions()
            .centerCrop()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


    public interface OnItemClickListener {
        void onItemClick(Field fieldModel);
    }

    public FieldAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.list = new ArrayList<>();
        this.listener = listener;

        isAscendingOrder = true;
    }

    /**
     * Null or empty input is ignored and the old list is kept. No notify is sent, so the rows on
     * screen change only when the adapter is next notified.
     */
    public void setList(List<? extends Field> list) {
        if (list == null || list.isEmpty())
            return;
        this.list = list;
    }

    public void clearList() {
        if (this.list != null) {
            this.list.clear();
            this.notifyDataSetChanged();
        }
    }

    public boolean isAscendingOrder() {
        return isAscendingOrder;
    }

    public void toggleSortOrder() {
        // Sorts by the current flag before flipping it. From the start, the first toggle sorts
        // descending and sets the flag false, and the second sorts ascending and sets it true.
        if (isAscendingOrder)
            sortByDescending();
        else
            sortByAscending();

        isAscendingOrder = !isAscendingOrder;
        this.notifyDataSetChanged();
    }

    private void sortByAscending() {
        if (list != null && !list.isEmpty()) {
            // Only the first element's type picks the key, so the list is taken to hold one kind.
            // Company rows sort by getStoreName and others by getCompanyName, the fields bind
            // shows as titles. compareTo is case-sensitive, so "Zoo" comes before "apple".
            if (list.get(0) instanceof CompanyModel) {
                Collections.sort(this.list, (f1, f2) -> f1.getStoreName().compareTo(f2.getStoreName()));
            } else {
                Collections.sort(this.list, (f1, f2) -> f1.getCompanyName().compareTo(f2.getCompanyName()));
            }
        }
    }

    private void sortByDescending() {
        if (list != null && !list.isEmpty()) {
            if (list.get(0) instanceof CompanyModel) {
                Collections.sort(this.list, (f1, f2) -> f2.getStoreName().compareTo(f1.getStoreName()));
            } else {
                Collections.sort(this.list, (f1, f2) -> f2.getCompanyName().compareTo(f1.getCompanyName()));
            }
        }
    }

    @NonNull
    @Override
    public FieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FieldViewHolder holder, int position) {
        if (list != null && !list.isEmpty()) {
            holder.bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * With more than one store, the text is the plural stores_count string with the count.
     * Otherwise a store gets the singular store_count string and a company gets its first store's
     * title. A nonzero price range then adds the dot separator and that many dollar_sign strings.
     * For example, 3 stores with price range 2 give the stores_count text, the separator and two
     * dollar signs.
     */
    private String getStoreCountAndPriceRangeText(Field model) {
        StringBuilder priceRangeStringBuilder = null;

        if (model.getStoreCount() > 1)
            priceRangeStringBuilder = new StringBuilder(context.getResources().getString(R.string.stores_count, model.getStoreCount()));
        else if (model instanceof StoreModel) {
            priceRangeStringBuilder = new StringBuilder(context.getResources().getString(R.string.store_count, model.getStoreCount()));
        } else if (model instanceof CompanyModel){
            priceRangeStringBuilder = new StringBuilder(((CompanyModel) model).getStores().get(0).getTitle());
        }

        if (model.getPriceRange() != 0) {
            priceRangeStringBuilder.append(context.getResources().getString(R.string.dot_sign_with_spaces));
            for (int i = 0; i < model.getPriceRange(); i++) {
                priceRangeStringBuilder.append(context.getResources().getString(R.string.dollar_sign));
            }
        }

        return priceRangeStringBuilder.toString();
    }

    public class FieldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_container) RelativeLayout container;
        @BindView(R.id.iv_business_image) ImageView image;
        @BindView(R.id.tv_business_title) TextView businessTitle;
        @BindView(R.id.tv_business_count) TextView businessCount;
        @BindView(R.id.rb_business_rating) RatingBar rating;

        public FieldViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * A StoreModel shows its company name as title and its store name below; a CompanyModel
         * shows getStoreName as title and the count and price text below. Any other Field keeps
         * the text the recycled row held before. The click listener is set again on every bind, so
         * a recycled row reports the model it shows now.
         */
        public void bind(Field fieldModel) {
            Glide.with(context)
                    .load(fieldModel.getImage())
                    .apply(circleOptions)
                    .error(R.drawable.ic_epoxy_logo)
                    .into(image);

            if (fieldModel instanceof StoreModel) {
                businessTitle.setText(fieldModel.getCompanyName());
                businessCount.setText(fieldModel.getStoreName());
            } else if (fieldModel instanceof CompanyModel) {
                businessTitle.setText(fieldModel.getStoreName());
                businessCount.setText(getStoreCountAndPriceRangeText(fieldModel));
            }

            rating.setRating(fieldModel.getRating());
            container.setOnClickListener(view -> listener.onItemClick(fieldModel));
        }
    }

}
