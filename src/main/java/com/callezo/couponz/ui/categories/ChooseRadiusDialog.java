/*
 * Offers a single-choice list of search radii, built from an int array and a preselected index
 * passed in through the arguments. A tap maps the row index back to a radius through SearchRadius,
 * passes it to the listener if one is set, and dismisses the dialog. The listener is a plain field
 * and is not stored in the arguments.
 */
package com.callezo.couponz.ui.categories;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.callezo.couponz.R;
import com.callezo.couponz.base.SearchRadius;

public class ChooseRadiusDialog extends DialogFragment {
    private static final String CHOOSE_SEARCH_RADIUS_DIALOG_TAG = "choose_search_radius_dialog";
    private static final String RADIUSES = "radiuses";
    private static final String SELECTED_POSITION = "selected_position";

    private OnItemSelectedListener selectedItemListener;

    /**
     * The values go into the argument Bundle rather than fields, so onCreateDialog reads them from
     * there.
     */
    public static ChooseRadiusDialog newInstance(int[] radiuses, int selectedPos){
        ChooseRadiusDialog radiusDialog = new ChooseRadiusDialog();

        Bundle args = new Bundle();
        args.putIntArray(RADIUSES, radiuses);
        args.putInt(SELECTED_POSITION, selectedPos);

        radiusDialog.setArguments(args);
        return radiusDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setCancelable(true);

        builder.setSingleChoiceItems(createRadiusNames(getArguments().getIntArray(RADIUSES)),
                getArguments().getInt(SELECTED_POSITION, -1),
                (dialogInterface, i) -> {
                    if(selectedItemListener != null){
                        // The radius comes from SearchRadius by row index, not from the array
                        // passed in, so both must list the radii in the same order.
                        int radius = SearchRadius.getValue(i);
                        selectedItemListener.onItemSelected(radius);
                    }
                    dialogInterface.dismiss();
                });

        Dialog dialog = builder.create();

        // The custom background is set only when the dialog has a window.
        if(dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(dialog.getContext(), R.drawable.bg_dialog));
        }

        return dialog;
    }

    private String[] createRadiusNames(int[] intArray) {
        if(intArray != null && intArray.length != 0 && getActivity() != null){
            String[] radiusNames = new String[intArray.length];
            for(int i = 0; i < intArray.length; ++i){
                radiusNames[i] = getActivity().getString(R.string.radius_miles, intArray[i]);
            }
            return radiusNames;
        }else{
            // A null or empty array, or a missing activity, gives one blank row; for example an
            // empty array shows a single empty item.
            return new String[]{""};
        }
    }

    public void show(FragmentManager fragmentManager) {
        // With a null manager, show does nothing.
        if(fragmentManager != null){
            show(fragmentManager, CHOOSE_SEARCH_RADIUS_DIALOG_TAG);
        }
    }

    /**
     * Returns this, so it can be chained between newInstance and show.
     */
    public ChooseRadiusDialog setSelectedItemListener(OnItemSelectedListener selectedItemListener){
        this.selectedItemListener = selectedItemListener;
        return this;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(int radius);
    }
}
