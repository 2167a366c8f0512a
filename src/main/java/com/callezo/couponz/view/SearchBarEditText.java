/*
 * Turns an edit text into a search bar whose right-hand icon is a filter icon while the text is
 * empty and a reset icon while it has text, keeping whatever left icon is set. init reads the
 * styled attributes and sets the starting icon. It then adds a text watcher that swaps the icon
 * and forwards each change, and optionally a touch handler that treats a press near the right edge
 * as "clear the text" or "filter clicked". The one-argument constructor skips init, so a bar built
 * that way gets none of this behaviour.
 */
package com.callezo.couponz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;

public class SearchBarEditText extends AppCompatEditText {

    /**
     * Indexes into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_RIGHT = 2;

    private TextChangeListener textChangeListener;
    private FilterButtonClickListener filterButtonListener;
    private ResetTextListener resetTextListener;

    /**
     * Drawable resource ids read from attributes; -1 means the attribute was not set.
     */
    private int filterIcon;
    private int resetIcon;

    private boolean hasFilterIcon;

    public SearchBarEditText(Context context) {
        super(context);
    }

    public SearchBarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchBarEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Entries are read by raw index, so 0 to 3 must match the positions of the attributes in
        // the SearchBarEditText styleable. When unset, there are no icons, the filter icon is
        // hidden and touch handling is enabled.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBarEditText);
        resetIcon = a.getResourceId(3,-1);
        filterIcon = a.getResourceId(0, -1);
        hasFilterIcon = a.getBoolean(2,false);
        boolean enableTouchListener = a.getBoolean(1,true);
        a.recycle();

        setFilterButtonVisibility(hasFilterIcon);

        initTextChangedListener();

        initTouchListener(enableTouchListener);

        // The cursor is shown only while the field has focus.
        setOnFocusChangeListener((view, isFocused) -> setCursorVisible(isFocused));

    }

    private void setFilterButtonVisibility(boolean show) {

        // The filter icon appears only when it is requested and a resource exists. Otherwise the
        // right icon is removed; top and bottom icons are always cleared.
        if (show && filterIcon != -1){
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
                    null,
                    ContextCompat.getDrawable(getContext(),filterIcon),
                    null);
        } else {
            resetDrawablesToDefault();
        }

    }

    private void resetDrawablesToDefault() {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
                null,null,null);
    }

    private void initTextChangedListener() {

        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text shows the reset icon, and empty text restores the filter icon
                // or no icon. The listener is told of every change, including a clear to "".
                if (editable.length() > 0)
                    showResetButton();
                else
                    setFilterButtonVisibility(hasFilterIcon);

                if (textChangeListener!= null)
                    textChangeListener.onTextChanged(editable.toString());
            }
        });
    }

    private void showResetButton() {

        // Without a reset icon the right drawable is left as it was, so a filter icon can stay in
        // place while text is present.
        if (resetIcon != -1){
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
                    null,
                    ContextCompat.getDrawable(getContext(), resetIcon),
                    null);
        }

    }

    private void initTouchListener(boolean enableTouchListener) {

        if (enableTouchListener) {

            setOnTouchListener((view, motionEvent) -> {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Nothing happens unless a right drawable is showing.
                    if (getCompoundDrawables()[DRAWABLE_RIGHT] != null && getText() != null) {
                        // Touch landed on the right drawable: reset text if any, otherwise act as filter button
                        if (motionEvent.getX() >= (getWidth() - getDrawableRightClickedAreaWidth())) {

                            if(!getText().toString().isEmpty()) {
                                // Clearing runs afterTextChanged first, so the icon returns to the
                                // filter state and textChangeListener gets "" before reset is
                                // called.
                                getText().clear();

                                if (resetTextListener != null)
                                    resetTextListener.reset();

                            }
                            else if (filterButtonListener != null) {
                                filterButtonListener.onClicked();
                            }
                        } else {
                            // A press anywhere else puts the cursor at the end of the text and
                            // takes focus.
                            setSelection(getText().toString().length());
                            requestFocus();
                            requestFocusFromTouch();
                        }
                    }
                    view.performClick();
                }

                // Returning false lets the edit text still handle the touch itself.
                return false;
            });
        }
    }

    private int getDrawableRightClickedAreaWidth() {
        // The hit zone is twice the drawable's width, measured from the view's right edge, with
        // padding ignored; a 48 px icon gives a 96 px zone.
        return getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() * 2;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public SearchBarEditText setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
        return this;
    }

    public SearchBarEditText setFilterButtonClickListener(FilterButtonClickListener listener) {
        this.filterButtonListener = listener;
        return this;
    }

    public SearchBarEditText setResetTextListener(ResetTextListener listener) {
        this.resetTextListener = listener;
        return this;
    }

    public interface FilterButtonClickListener {
        void onClicked();
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public interface ResetTextListener {
        void reset();
    }
}
