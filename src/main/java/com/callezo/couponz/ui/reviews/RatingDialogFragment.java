/*
 * Shows a single-choice list of one to five stars, passes the picked star count to a listener,
 * then closes. The preselected row comes from the fragment arguments. The listener is held in a
 * field and may be null, in which case a pick only dismisses the dialog.
 */
package com.callezo.couponz.ui.reviews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;

public class RatingDialogFragment extends DialogFragment {

    /**
     * Argument key; its string only needs to match between newInstance and onCreateDialog.
     */
    public static final String RATING = "gender";
    private final int COUNT_OF_STARS = 5;

    private OnRatingSelectedListener onRatingSelectedListener;


    /**
     * The value is used as a zero-based row index, not a star count. newInstance(2) highlights the
     * third row ("3 stars"), and -1 highlights none.
     */
    public static RatingDialogFragment newInstance(int rating) {
        RatingDialogFragment dialog = new RatingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RATING, rating);
        dialog.setArguments(bundle);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int selectedPos = getArguments().getInt(RATING);

        builder.setSingleChoiceItems(getSelectVariants(), selectedPos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onRatingSelectedListener != null) {
                    // The row index is zero-based, so the callback gets which + 1; tapping the
                    // first row reports 1.
                    onRatingSelectedListener.onRatingSelected(which + 1);
                }

                dialog.dismiss();
            }
        });

        return builder.create();
    }

    public String[] getSelectVariants() {
        String[] variants = new String[COUNT_OF_STARS];
        for (int i = 0; i < COUNT_OF_STARS; i++) {
            // Row 0 uses the singular string and the other rows the plural one, each formatted
            // with i + 1; for example, i = 2 gives the stars text with 3.
            String text = String.format(getString((i == 0) ? R.string.star : R.string.stars), i + 1);

            variants[i] = text;
        }
        return variants;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener onRatingSelectedListener) {
        this.onRatingSelectedListener = onRatingSelectedListener;
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int rating);
    }
}
