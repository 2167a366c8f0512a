/*
 * Shows a list of businesses, each row with a logo, a name and a store count, and sends a tap
 * either to a single store or to that business's store list. updateAdapter copies the given list
 * into the adapter's own list, and ItemViewHolder.bind reads each row from that list by position.
 * Rows must change through updateAdapter so RecyclerView is notified. A tap relies on the row's
 * view context being a MainActivity. For a business with several stores, the main container must
 * also hold a FindStoreFragment.
 */
package com.callezo.couponz.ui.find_stores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.OnOneOffClickListener;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.MainActivity;

import java.util.ArrayList;

public class BusinessAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    protected LayoutInflater mInflater;
    /**
     * Adapter-owned copy that starts empty and is never null, so getItemCount returns 0 before the
     * first update.
     */
    private ArrayList<StoreInfoResponse.BusinessEntity> items = new ArrayList<>();
    protected Context context;


    public BusinessAdapter(Context context)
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
     * Clears and then adds, so the caller's list object is not kept. An empty list empties the
     * rows, and notifyDataSetChanged rebinds every visible row.
     */
    public void updateAdapter(ArrayList<StoreInfoResponse.BusinessEntity> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are plain positions, so an id follows the slot and not the business when the
        // list changes.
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
            // Kept so bind can look up the child views of the inflated find_stores_item row.
            convertView = itemView;
        }


        public void bind(int position)
        {
            final StoreInfoResponse.BusinessEntity business = items.get(position);

            /* Bind image */
            ImageView imageView = (ImageView) convertView.findViewById(R.id.store_image);
            View progressBar = convertView.findViewById(R.id.progress_wheel);
            // ImageUtils loads the logo using the progress wheel view. The next lines set the name
            // and a count label whose format string is R.string.store when getCountStores() is 1
            // and R.string.stores otherwise, so a count of 5 is formatted into the plural string.
            ImageUtils.setupImageView(imageView, progressBar, business.getLogoUrl(), context);

            ((TextView) convertView.findViewById(R.id.store_name)).setText(business.name);
            ((TextView) convertView.findViewById(R.id.category_name)).setText(String.format(context.getString(business.getCountStores() == 1 ? R.string.store : R.string.stores), business.getCountStores()));
            // The business is stored as the tag, so the listener reads the entity bound to this
            // row at click time, even after the holder is recycled and rebound.
            convertView.findViewById(R.id.item_layout).setTag(business);
            convertView.findViewById(R.id.item_layout).setOnClickListener(new OnOneOffClickListener()
            {
                @Override
                public void onOneClick(final View v)
                {
                    StoreInfoResponse.BusinessEntity tag = (StoreInfoResponse.BusinessEntity)v.getTag();
                    MainActivity activity = (MainActivity)v.getContext();
                    // A business with exactly one store opens that store by store_id. Otherwise
                    // the store list for the business id is added on FindStoreFragment's back
                    // stack. Nothing happens if the main container holds any other fragment.
                    if(tag.getCountStores() == 1) {
                        activity.showStoreInfo(tag.store_id);
                    }else{
                        Fragment curFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
                        if(curFragment != null && curFragment instanceof FindStoreFragment) {
                            ((FindStoreFragment)curFragment).showFragment(FindStoreListFragment.newInstance(tag.id), true);
                        }
                    }
                }
            });
        }

        public View convertView;
    }
}
