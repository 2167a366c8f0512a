package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.callezo.couponz.R;

import java.util.Arrays;

/**
 * Asks where a new picture comes from: the camera, the gallery or, when the caller allows it,
 * removing the current one. The choice goes to the target fragment, which implements
 * PictureSourceListener.
 */
public class ChangePictureDialogFragment extends DialogFragment {

    private static final String CAN_REMOVE = "can_remove";

    public interface PictureSourceListener {
        void takePhoto();

        void chooseFromGallery();

        /**
         * Only offered when the dialog was made with canRemove.
         */
        default void removeAvatar() {
        }
    }

    public static ChangePictureDialogFragment newInstance(boolean canRemove) {
        ChangePictureDialogFragment fragment = new ChangePictureDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(CAN_REMOVE, canRemove);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(R.array.take_photo_array);
        // The last entry is "remove": it is offered only when there is something to remove.
        if (!requireArguments().getBoolean(CAN_REMOVE))
            items = Arrays.copyOf(items, items.length - 1);
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    Fragment target = getTargetFragment();
                    if (!(target instanceof PictureSourceListener)) return;
                    PictureSourceListener listener = (PictureSourceListener) target;
                    if (which == 0)
                        listener.takePhoto();
                    else if (which == 1)
                        listener.chooseFromGallery();
                    else
                        listener.removeAvatar();
                })
                .create();
    }
}
