/*
 * Shows a bare progress spinner as a dialog: newInstance sets a title-less style, and onCreateView
 * returns a ProgressBar built on the inflater's context with no layout file.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner shown while a request runs.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static DialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // Style 0 keeps the default theme, while STYLE_NO_TITLE drops the title area above the
        // spinner.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
