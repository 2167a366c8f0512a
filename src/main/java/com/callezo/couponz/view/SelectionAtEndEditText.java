package com.callezo.couponz.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose cursor always stays after the last character, so formatted input (an amount)
 * is always edited from its end.
 */
public class SelectionAtEndEditText extends AppCompatEditText {

    public SelectionAtEndEditText(Context context) {
        super(context);
    }

    public SelectionAtEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionAtEndEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        final int length = getText() == null ? -1 : getText().length();
        if (length >= 0 && selStart >= 0 && (selStart != length || selEnd != length)) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
