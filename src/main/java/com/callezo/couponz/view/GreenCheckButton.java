/*
 * A compound view that inflates a green check-button layout into itself and, when it is built from
 * XML, sets its title from the view's first custom attribute.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callezo.couponz.R;

public class GreenCheckButton extends LinearLayout{
    private TextView title;

    public GreenCheckButton(Context context) {
        super(context);

        init(context);
    }

    public GreenCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public GreenCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public GreenCheckButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the layout as children, so the title is found
     * through the returned view.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.item_button_check_green, this);

        title = view.findViewById(R.id.tv_check_title);
    }

    /**
     * Inflates first so the title view exists before the XML text is applied.
     */
    private void init(Context context, AttributeSet attrs) {
        init(context);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GreenCheckButton);

        String title = attributes.getString(0);

        attributes.recycle();

        // A missing or empty attribute leaves the layout's own title text unchanged.
        if (title != null && !title.isEmpty()) {
            this.title.setText(title);
        }
    }
}
