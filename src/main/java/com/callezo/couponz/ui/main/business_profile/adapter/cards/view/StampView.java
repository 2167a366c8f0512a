/*
 * A checkbox drawn as a numbered stamp: its id is shown as its text, and its background follows
 * its checked and enabled state.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;

public class StampView extends AppCompatCheckBox {

    public StampView(Context context) {
        super(context);
        init();
    }

    public StampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setButtonDrawable(null);
        setCompoundDrawablePadding(0);
        setBackgroundResource(R.drawable.bg_stamp_view);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(ContextCompat.getColor(getContext(), R.color.heather));
        // The listener passes !isChecked, so checking a stamp hides its number behind a check
        // mark.
        setOnCheckedChangeListener(((buttonView, isChecked) -> setTextVisible(!isChecked)));
    }

    /**
     * There are three looks. Enabled and unchecked shows the circle with the number, enabled and
     * checked shows the blue check with hidden text, and disabled shows the gray check whatever
     * the checked state.
     */
    private void setTextVisible(boolean isVisible) {
        if (isEnabled()) {
            if (isVisible) {
                setBackgroundResource(R.drawable.ic_check_mark_circle);
                setTextColor(ContextCompat.getColor(getContext(), R.color.heather));
            } else {
                setBackgroundResource(R.drawable.ic_check_mark_blue);
                setTextColor(Color.TRANSPARENT);
            }
        } else {
            setBackgroundResource(R.drawable.ic_check_mark_gray);
            setTextColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setId(int id) {
        // The id doubles as the label, so setId(3) shows "3".
        setText(String.valueOf(id));
        super.setId(id);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTextVisible(!isChecked());
    }

    public void disabled() {
        setEnabled(false);
        // Repaints with the blue check after setEnabled has shown the gray one.
        setBackgroundResource(R.drawable.ic_check_mark_blue);
    }

    @Override
    public void setChecked(boolean checked) {
        // Restyles before the state changes, so the look stays right even when another listener
        // replaces the one set in init.
        setTextVisible(!checked);
        super.setChecked(checked);
    }
}
