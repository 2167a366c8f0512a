/*
 * Fills an adapter-backed list of store categories, each row with an icon, a name and a store
 * count. It highlights the row whose id matches the filter selected in MainActivity's searching
 * entity. setItems copies the categories and notifies the list. getView recycles or inflates a
 * row, then sets its background, click handler and content. Tapping a row passes the category id
 * and name to MainActivity.onFilterSelected and redraws all rows so the highlight moves to the new
 * selection.
 */
package com.callezo.couponz.ui.find_stores;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.CategoriesResponse;
import com.callezo.couponz.ui.main.MainActivity;

import java.util.ArrayList;

public class CategoriesListAdapter extends BaseAdapter
{
    private ArrayList<CategoriesResponse> categories = new ArrayList<>();
    private LayoutInflater mInflater;
    private MainActivity mainActivity;

    /**
     * Takes MainActivity rather than a plain Context because rows both read and change the
     * activity's filter selection.
     */
    public CategoriesListAdapter(MainActivity context)
    {
        this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mainActivity = context;
    }

    public void setItems(ArrayList<CategoriesResponse> categories)
    {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return categories.size();
    }

    @Override
    public CategoriesResponse getItem(int position)
    {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is, so every property below must be set on each call,
        // including the background reset.
        if (convertView == null)
        {
            convertView =  mInflater.inflate(R.layout.categories_item, parent, false);
        }

        final CategoriesResponse categoryEntity = getItem(position);

        // The selected row gets the flat gray colour. Every other row must get the selector back,
        // since a recycled row may still carry the gray from a previously selected category.
        if(mainActivity.getSearchingStoresEntity().getSelectedFilterId() == categoryEntity.id)
        {
            convertView.findViewById(R.id.item_layout).setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.background_textfield_gray));
        }
        else if (Build.VERSION.SDK_INT < 16 )
        {
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundDrawable.
            convertView.findViewById(R.id.item_layout).setBackgroundDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.list_selector));
        }
        else
        {
            convertView.findViewById(R.id.item_layout).setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.list_selector));
        }

        convertView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mainActivity.onFilterSelected(categoryEntity.id, categoryEntity.name);
                // Redraws every row so the previously highlighted row loses its gray and the
                // tapped one gains it.
                notifyDataSetChanged();
            }
        });
        convertView.setOnTouchListener(new Utils.DrawableBackgroundSelector());

        ImageView imageView = ((ImageView) convertView.findViewById(R.id.category_icon));
        View progressBar = convertView.findViewById(R.id.progress_wheel);

        // R.drawable.store is passed to ImageUtils along with the logo URL and progress wheel. The
        // count text below uses R.string.store only when count_stores is 1, so both 0 and 3 use
        // the plural format.
        ImageUtils.setupImageView(imageView, progressBar, categoryEntity.getLogoUrl(), mainActivity, R.drawable.store);

        ((TextView) convertView.findViewById(R.id.category_name)).setText(categoryEntity.name);
        ((TextView) convertView.findViewById(R.id.count_of_stores)).setText(String.format(mainActivity.getString(categoryEntity.count_stores == 1 ? R.string.store : R.string.stores), categoryEntity.count_stores));
        return convertView;
    }
}
