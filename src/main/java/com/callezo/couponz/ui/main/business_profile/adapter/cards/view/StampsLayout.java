/*
 * Lays out tappable stamps in up to two rows of five once this layout has a measured size.
 * Building waits for the first global layout pass. The first checkedAmount stamps are made
 * disabled, and the next previouslyCheckedStamps are made checked. With more than ten stamps, nine
 * stamps and a "more" button fill the ten slots. Tapping a stamp checks it and every stamp before
 * it, unchecks the rest and reports a count to StampClickListener.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callezo.couponz.R;

import java.util.ArrayList;
import java.util.List;

public class StampsLayout extends RelativeLayout {

    /**
     * The most slots shown; above this stamp count the tenth slot becomes a "more" button.
     */
    private static final int MAX_CHECK_AMOUNT = 10;

    /**
     * Views in creation order, so index i holds the view whose id is i + 1; index 9 may be the
     * "more" TextView. Null until initStampAmount, empty until the first layout pass.
     */
    private List<TextView> checkMarkViewList;
    private StampClickListener stampClickListener;
    private MoreListener moreListener;
    private boolean isDisabledAllStamps;
    /**
     * How many stamps after the disabled ones to check when the views are built.
     */
    private int previouslyCheckedStamps;

    public StampsLayout(Context context) {
        super(context);
    }

    public StampsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StampsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StampsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the count for a later build and, if the views already exist, applies it at once.
     */
    public void setPreviouslyCheckedStamps(int previouslyCheckedStamps) {
        this.previouslyCheckedStamps = previouslyCheckedStamps;
        setCheckedStamps(previouslyCheckedStamps);
    }

    public void setStampClickListener(StampClickListener stampClickListener) {
        this.stampClickListener = stampClickListener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Acts only while no stamps exist. Width and height are zero before layout, so building waits
     * for the first global layout pass, which captures allAmount and checkedAmount.
     */
    public void initStampAmount(int allAmount, int checkedAmount) {
        if (checkMarkViewList == null || checkMarkViewList.isEmpty()) {
            checkMarkViewList = new ArrayList<>(allAmount);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Only the first listener to run builds the stamps.
                    if (checkMarkViewList.isEmpty()) {
                        int stampSize = calculateStampsSize(getWidth(), getHeight());
                        createStampViews(allAmount, checkedAmount, stampSize);
                        disableAllStampViewsIfNeeded();
                    }
                    // Unregisters itself after one pass, so later relayouts do not call it again.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Takes the smaller of a sixth of the width and half the height, with integer division.
     * Example: 600 by 160 gives 100 and 80, so stamps are 80 pixels square.
     */
    private int calculateStampsSize(int parentLayoutWidth, int parentLayoutHeight) {
        int calculateWidth = parentLayoutWidth / 6;
        int calculateHeight = parentLayoutHeight / 2;
        return calculateHeight <= calculateWidth ? calculateHeight : calculateWidth;
    }

    private void createStampViews(int allStampsAmount, int checkedAmount, int stampViewSize) {
        // Gap between neighbouring stamps, a sixth of the stamp size; 80 gives 13.
        int marginStart = stampViewSize / 6;
        // Beyond ten stamps only ten slots are built, so the total is not passed on.
        if (allStampsAmount > MAX_CHECK_AMOUNT) {
            createStampLayoutWithMoreListener(checkedAmount, stampViewSize, marginStart);
        } else {
            createDefaultStampLayout(allStampsAmount, checkedAmount, stampViewSize, marginStart);
        }
    }

    private void createStampLayoutWithMoreListener(int checkedAmount, int stampViewSize, int marginStart) {
        for (int i = 1; i <= MAX_CHECK_AMOUNT; i++) {
            TextView stampView = new StampView(getContext());
            stampView.setId(i);
            stampView.setPadding(4, 4, 4, 4);
            if (i <= checkedAmount) {
                // Stamps up to checkedAmount are built disabled, shown as a gray check, and the
                // tap count skips them.
                stampView.setEnabled(false);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stampViewSize, stampViewSize);
            params.setMargins(marginStart, 0, 0, 0);
            if (i == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                // Indents the top row: with size 80 and margin 13 the first stamp starts 40 + 13 -
                // 4 = 49 pixels in, while the bottom row starts at the edge.
                params.setMargins(stampViewSize / 2 + marginStart - 4, 0, 0, 0);
            } else if (i > 1 && i <= 5) {
                // getChildAt(i - 2) is the previous slot only because the stamps are this layout's
                // sole children, added in id order.
                params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            } else if (i == 6) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                params.setMargins(0, 0, 0, 0);
            } else if (i == 10) {
                params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                // the last slot is replaced by a "more" button
                stampView = new TextView(getContext());
                stampView.setId(i);
                stampView.setPadding(4, 4, 4, 4);
                stampView.setTextSize(8);
                stampView.setText(getResources().getString(R.string.more));
                stampView.setTextColor(Color.WHITE);
                stampView.setGravity(Gravity.CENTER);
                stampView.setBackgroundResource(R.drawable.bg_circle_green);
                stampView.setEnabled(true);
                stampView.setOnClickListener(v -> {
                    if (moreListener != null) {
                        moreListener.onClick();
                    }
                });
            } else {
                params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            }
            stampView.setLayoutParams(params);
            if (stampView instanceof StampView) {
                ((StampView) stampView).setOnCheckedChangeListener(checkedChangeListener());
            }
            addView(stampView);
            checkMarkViewList.add(stampView);
        }
        // Restores checks past the disabled stamps and stops before index 9, the "more" button.
        for (int i = checkedAmount; i < checkedAmount + previouslyCheckedStamps; i++) {
            // Example: checkedAmount 3 and previouslyCheckedStamps 8 check indices 3 to 8, ids 4
            // to 9, then stop.
            if (i < 9) {
                // The listener is detached around setChecked so restoring does not run the tap
                // logic or report to StampClickListener.
                if (checkMarkViewList.get(i) instanceof StampView) {
                    ((StampView) checkMarkViewList.get(i)).setOnCheckedChangeListener(null);
                    ((StampView) checkMarkViewList.get(i)).setChecked(true);
                    ((StampView) checkMarkViewList.get(i)).setOnCheckedChangeListener(checkedChangeListener());
                }
            } else {
                break;
            }
        }
    }

    /**
     * Each call returns a new listener. Whatever the new state, the tapped stamp and all before it
     * end up checked and all after it unchecked, since id equals index plus one. Listeners are
     * detached around each change so the cascade does not re-enter.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int permanentCheckCount = 0;
                int indexCheckedStamp = buttonView.getId();
                for (int i = 0; i < indexCheckedStamp; i++) {
                    if (checkMarkViewList.get(i) instanceof StampView) {
                        StampView stampView = (StampView) checkMarkViewList.get(i);
                        stampView.setOnCheckedChangeListener(null);
                        stampView.setChecked(true);
                        stampView.setOnCheckedChangeListener(this);
                        // Counts only enabled stamps. Example: 3 disabled stamps and a tap on id 6
                        // report 3, for ids 4, 5 and 6.
                        if (stampView.isEnabled()) permanentCheckCount++;
                    }

                }
                for (int i = indexCheckedStamp; i < checkMarkViewList.size(); i++) {
                    if (checkMarkViewList.get(i) instanceof StampView) {
                        StampView stampView = (StampView) checkMarkViewList.get(i);
                        stampView.setOnCheckedChangeListener(null);
                        stampView.setChecked(false);
                        stampView.setOnCheckedChangeListener(this);
                    }
                }
                if (stampClickListener != null) stampClickListener.update(permanentCheckCount);
            }
        };
    }

    /**
     * Up to five stamps form one top row; six to ten form a top row of five and a bottom row
     * starting at slot 6.
     */
    private void createDefaultStampLayout(int allStampsAmount, int checkedAmount, int stampViewSize, int marginStart) {
        if (allStampsAmount <= 5) {
            for (int i = 1; i <= allStampsAmount; i++) {
                StampView stampView = new StampView(getContext());
                stampView.setId(i);
                stampView.setPadding(4, 4, 4, 4);
                if (i <= checkedAmount) {
                    stampView.setEnabled(false);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stampViewSize, stampViewSize);
                params.setMargins(marginStart, 0, 0, 0);
                if (i == 1) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                    params.setMargins(stampViewSize / 2 + marginStart - 4, 0, 0, 0);
                } else {
                    params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                }
                stampView.setLayoutParams(params);
                stampView.setOnCheckedChangeListener(checkedChangeListener());
                addView(stampView);
                checkMarkViewList.add(stampView);
            }
        } else {
            for (int i = 1; i <= allStampsAmount; i++) {
                StampView stampView = new StampView(getContext());
                stampView.setId(i);
                stampView.setPadding(4, 4, 4, 4);
                if (i <= checkedAmount) {
                    stampView.setEnabled(false);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(stampViewSize, stampViewSize);
                params.setMargins(marginStart, 0, 0, 0);
                if (i == 1) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                    params.setMargins(stampViewSize / 2 + marginStart - 4, 0, 0, 0);
                } else if (i > 1 && i < 6) {
                    params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                } else if (i == 6) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.addRule(RelativeLayout.END_OF, getChildAt(i - 2).getId());
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                }
                stampView.setLayoutParams(params);
                stampView.setOnCheckedChangeListener(checkedChangeListener());
                addView(stampView);
                checkMarkViewList.add(stampView);
            }
        }
        // Counts disabled stamps, which equals checkedAmount capped at the stamp count; the cast
        // holds because this path builds only StampViews.
        int disabledStampAmount = 0;
        for (int i = 0; i < checkMarkViewList.size(); i++) {
            if (!((StampView) checkMarkViewList.get(i)).isEnabled()) {
                disabledStampAmount++;
            }
        }
        // previouslyCheckedStamps plus the disabled count must not exceed the stamp count, as the
        // index is not bounded here. Example: 7 stamps, 2 disabled and 3 previously checked check
        // ids 3 to 5.
        for (int i = disabledStampAmount; i < previouslyCheckedStamps + disabledStampAmount; i++) {
            StampView stampView = (StampView) checkMarkViewList.get(i);
            stampView.setOnCheckedChangeListener(null);
            stampView.setChecked(true);
            stampView.setOnCheckedChangeListener(checkedChangeListener());
        }
    }

    /**
     * When the flag is set, every StampView gets the blue check through disabled(), and the "more"
     * button loses its text, stops taking clicks and gets the same blue check.
     */
    private void disableAllStampViewsIfNeeded() {
        if (isDisabledAllStamps) {
            for (int i = 0; i < checkMarkViewList.size(); i++) {
                TextView view = checkMarkViewList.get(i);
                if (view instanceof StampView) {
                    ((StampView) view).disabled();
                } else {
                    view.setText("");
                    view.setEnabled(false);
                    view.setBackgroundResource(R.drawable.ic_check_mark_blue);
                }
            }
        }
    }
    /**
     * Only sets the flag, which is read right after building; called once the stamps exist, it
     * changes nothing on screen.
     */
    public void disableAllStamps() {
        isDisabledAllStamps = true;
    }

    /**
     * Checks the first stampsAmount stamps after the disabled ones and unchecks the rest. This
     * does nothing before the views exist.
     */
    public void setCheckedStamps(int stampsAmount) {
        if (checkMarkViewList != null) {
            // Counts disabled stamps so the checked range starts right after them.
            int disabledAmount = 0;
            for (TextView view : checkMarkViewList) {
                if (view instanceof StampView && !view.isEnabled()) disabledAmount++;
            }
            for (int i = 0; i < checkMarkViewList.size(); i++) {
                // A request for exactly ten returns before any change, leaving every stamp as it
                // was.
                if (MAX_CHECK_AMOUNT == stampsAmount) break;
                // Example: 2 disabled and stampsAmount 3 check indices 2 to 4 and uncheck all
                // others, the disabled ones included. Each change runs with the listener detached,
                // then a fresh one is attached.
                if (i >= disabledAmount && i < disabledAmount + stampsAmount) {
                    if (checkMarkViewList.get(i) instanceof StampView) {
                        StampView stampView = (StampView) checkMarkViewList.get(i);
                        stampView.setOnCheckedChangeListener(null);
                        stampView.setChecked(true);
                        stampView.setOnCheckedChangeListener(checkedChangeListener());
                    }
                } else {
                    if (checkMarkViewList.get(i) instanceof StampView) {
                        StampView stampView = (StampView) checkMarkViewList.get(i);
                        stampView.setOnCheckedChangeListener(null);
                        stampView.setChecked(false);
                        stampView.setOnCheckedChangeListener(checkedChangeListener());
                    }
                }
            }
        }
    }

    /**
     * Receives the number of enabled stamps checked up to and including the tapped one.
     */
    public interface StampClickListener {
        void update(int stampsAmount);
    }

    /**
     * Fired by the "more" button, which exists only when there are more than ten stamps.
     */
    public interface MoreListener {
        void onClick();
    }
}
