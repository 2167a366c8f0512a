/*
 * Binds each PurchaseTransaction to a row built from the purchase_item layout, showing its title,
 * date and recipient text. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag, so the findViewById lookups run only when a new row is inflated.
 */
package com.callezo.couponz.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.model.PurchaseTransaction;

import java.util.List;

public class GiftPurshasesAdapter extends ArrayAdapter<PurchaseTransaction> {
    private LayoutInflater mInflater;

    public GiftPurshasesAdapter(Context context, List<PurchaseTransaction> objects) {
        // The list passed in backs the adapter, and getItem reads from it by position.
        super(context, R.layout.purchase_item, objects);
        // The inflater is fetched once here and reused for every new row in getView.
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Passing parent with attachToRoot false gives the row the ListView's layout params
            // while letting the ListView attach it.
            rowView = mInflater.inflate(R.layout.purchase_item, parent, false);

            holder.dateText = (TextView) rowView.findViewById(R.id.purchase_date);
            holder.nameText = (TextView) rowView.findViewById(R.id.purchase_title);
            holder.sentToText = (TextView) rowView.findViewById(R.id.purchase_sent);
            // Storing the holder as the tag is what lets a recycled row be read back without
            // repeating the lookups.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PurchaseTransaction item = getItem(position);
        holder.nameText.setText(item.getTitle());
        holder.dateText.setText(item.getDateStr());
        // Unlike title and date, the recipient text needs a Context to be built.
        holder.sentToText.setText(item.getSentTo(getContext()));

        return rowView;
    }

    class ViewHolder {
        TextView nameText;
        TextView dateText;
        TextView sentToText;
    }
}
