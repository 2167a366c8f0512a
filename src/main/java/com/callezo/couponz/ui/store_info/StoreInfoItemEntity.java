/*
 * Serves two roles for a store info row. The public constructors hold data: an info type, an icon
 * resource and text. bindEntity fills an already inflated row view with text, icon and arrow
 * settings and keeps its child views; each role fills its own fields.
 */
package com.callezo.couponz.ui.store_info;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;

public class StoreInfoItemEntity {
    /**
     * iconId falls back to the address drawable when the two-argument constructor is used.
     */
    public int currentInfoType, iconId = R.drawable.address;
    public String infoStr;
    public View actionArrow, itemView;
    public ImageView itemIcon;
    public TextView itemText;

    public StoreInfoItemEntity(int currentInfoType, int icon_id, String infoStr) {
        this.currentInfoType = currentInfoType;
        this.iconId = icon_id;
        this.infoStr = infoStr;
    }

    public StoreInfoItemEntity(int currentInfoType, String infoStr) {
        this.currentInfoType = currentInfoType;
        this.infoStr = infoStr;
    }

    /**
     * The row must contain item_text, action_arrow and item_icon children; currentInfoType,
     * infoStr and the iconId field keep their defaults here.
     */
    private StoreInfoItemEntity(View item, String itemString, boolean arrowVisibility, int iconId) {
        itemText = (TextView) item.findViewById(R.id.item_text);
        actionArrow = item.findViewById(R.id.action_arrow);
        itemIcon = (ImageView) item.findViewById(R.id.item_icon);
        // A row without an arrow also loses its touch listener, while a row with one gets the
        // background selector.
        if (!arrowVisibility) {
            actionArrow.setVisibility(View.GONE);
            item.setOnTouchListener(null);
        } else {
            item.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        }
        // -1 means the row has no icon
        if (iconId != -1) {
            itemIcon.setImageResource(iconId);
        } else
            itemIcon.setVisibility(View.GONE);
        itemText.setText(itemString);
        // Every bound string is logged at error level.
        Log.e(StoreInfoItemEntity.class.getSimpleName(), "itemStr:\n " + itemString);
    }

    public static StoreInfoItemEntity bindEntity(
            View item,
            String itemString,
            boolean arrow_visible,
            int icon_id) {
        return new StoreInfoItemEntity(item, itemString, arrow_visible, icon_id);
    }

}
