/*
 * Binds a list of stores, each row with a logo, a name and an address, and opens the store's
 * details in MainActivity when a row is tapped. updateAdapter copies the given stores into the
 * adapter's list, and each ItemViewHolder.bind reads its store from that list by position. It
 * inflates the same find_stores_item layout as the business list and puts the address into the
 * view with id category_name.
 */
package com.callezo.couponz.ui.find_stores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.OnOneOffClickListener;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.MainActivity;

import java.util.ArrayList;

/**
 * This adapter sets view for filtered stores list
 */
public class FindStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private LayoutInflater mInflater;
    private ArrayList<StoreInfoResponse> items = new ArrayList<>();
    private Context context;

    public FindStoreAdapter(Context context)
    {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new ItemViewHolder(mInflater.inflate(R.layout.find_stores_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
    {
        ((ItemViewHolder)viewHolder).bind(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Copies into the owned list, so later changes to the caller's list do not appear until the
     * next call.
     */
    public void updateAdapter(ArrayList<StoreInfoResponse> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they describe slots rather than stores.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            convertView = itemView;
        }


        /**
         * Child views are looked up on every bind. The listener captures this position's store,
         * and a rebind replaces the listener, so a recycled holder opens the store it now shows.
         */
        public void bind(int position)
        {
            final StoreInfoResponse store = items.get(position);

            /* Bind image */
            ImageView imageView = (ImageView) convertView.findViewById(R.id.store_image);
            View progressBar = convertView.findViewById(R.id.progress_wheel);
            ImageUtils.setupImageView(imageView, progressBar, store.getLogoUrl(), context);

            ((TextView) convertView.findViewById(R.id.store_name)).setText(store.name);

            ((TextView) convertView.findViewById(R.id.category_name)).setText(store.getAddressStr(false));
            // The view's context is cast to MainActivity, so this list has to be shown inside
            // MainActivity.
            convertView.findViewById(R.id.item_layout).setOnClickListener(new OnOneOffClickListener()
            {
                @Override
                public void onOneClick(final View v)
                {
                    ((MainActivity)v.getContext()).showStoreInfo(store.id);
                }
            });
            // The position is set as the tag of the whole row, unlike BusinessAdapter, which tags
            // the inner item_layout with the entity.
            convertView.setTag(position);
        }

        public View convertView;
    }

}
