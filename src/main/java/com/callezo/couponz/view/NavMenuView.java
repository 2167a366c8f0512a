/*
 * A navigation menu row made of an icon, a title and an unread-message counter, inflated from
 * view_nav_menu. When the row is built from XML, attributes set the icon and title; later, setIcon
 * and setTitle change them from resource ids, and setIncomingMessages decides whether the counter
 * shows and what it reads.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;

public class NavMenuView extends RelativeLayout {

    private ImageView   icon;
    private TextView    title;
    private TextView    counter;

    public NavMenuView(Context context) {
        super(context);

        init(context);
    }

    public NavMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public NavMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public NavMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context, attrs);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_nav_menu, this);

        icon = view.findViewById(R.id.iv_nav_menu_icon);
        title = view.findViewById(R.id.tv_nav_menu_title);
        counter = view.findViewById(R.id.tv_nav_menu_counter);
    }

    /**
     * Unlike GreenCheckButton, the values are applied even when missing: an absent attribute gives
     * a null drawable and a null title, which clear the icon and the text.
     */
    private void init(Context context, AttributeSet attrs) {
        init(context);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NavMenuView);

        // Reads style indexes 1 and 2; index 0 is not used here.
        Drawable icon = attributes.getDrawable(1);
        String title = attributes.getString(2);

        attributes.recycle();

        // The icon is set as the view's background, not as the image source, so it is drawn to the
        // view's whole bounds.
        this.icon.setBackground(icon);
        this.title.setText(title);
    }

    /**
     * Setter for menu icon
     *
     * @param iconResource drawable resource id of the icon
     */
    public void setIcon(int iconResource) {
        this.icon.setBackground(ContextCompat.getDrawable(getContext(), iconResource));
    }

    /**
     * Setter for menu title
     *
     * @param titleResource string resource id of the title
     */
    public void setTitle(int titleResource) {
        this.title.setText(titleResource);
    }

    /**
     * Set incoming messages counter. Counter will be displayed only when it's value is not 0.
     *
     * @param incomingMessages Counter value
     */
    public void setIncomingMessages(int incomingMessages) {
        // Zero hides the counter but keeps its space; values below 100, negatives included, show
        // the number, so -3 reads "-3"; 100 or more shows the _99_plus string in the smaller text
        // size.
        if (incomingMessages == 0) {
            counter.setVisibility(View.INVISIBLE);
        } else if (incomingMessages < 100) {
            counter.setVisibility(View.VISIBLE);
            counter.setText(String.valueOf(incomingMessages));
            // Two-digit counts use the larger text_size_4sp dimension, while the 99-plus label
            // uses text_size_3sp.
            counter.setTextSize(getResources().getDimension(R.dimen.text_size_4sp));
        } else {
            counter.setVisibility(View.VISIBLE);
            counter.setTextSize(getResources().getDimension(R.dimen.text_size_3sp));
            counter.setText(R.string._99_plus);
        }
    }
}
