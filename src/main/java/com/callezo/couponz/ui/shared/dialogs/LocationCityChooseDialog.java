/*
 * Shows a single-choice list of city names taken from a parcelable list of location models, and
 * passes the chosen model to a listener. Positions in the shown list match positions in the model
 * list, so a tap maps straight back to its model. The models and the preselected position go
 * through fragment arguments, while the listener and cancelability are set through chainable
 * setters before showing.
 */
package com.callezo.couponz.ui.shared.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationCityChooseDialog extends DialogFragment {

	private static final String LOCATIONS = "locations";
	private static final String SELECTED_POSITION = "selected_position";
	private static final String CHOOSE_DIALOG = "choose_dialog";
	private OnLocationClickListener locationClickListener;

	public static LocationCityChooseDialog newInstance(final List<LocationCityModel> locations, final int selectedPosition) {
		final LocationCityChooseDialog locationCityChooseDialog = new LocationCityChooseDialog();
		final Bundle dialogArgs = new Bundle();
		if (locations != null) {
			// The list is copied into an ArrayList because a Bundle stores parcelable lists only
			// in that form.
			dialogArgs.putParcelableArrayList(LOCATIONS, new ArrayList<>(locations));
		}
		dialogArgs.putInt(SELECTED_POSITION, selectedPosition);
		locationCityChooseDialog.setArguments(dialogArgs);
		return locationCityChooseDialog;
	}

	public LocationCityChooseDialog setLocationClickListener(final OnLocationClickListener locationClickListener) {
		this.locationClickListener = locationClickListener;
		return this;
	}

	public LocationCityChooseDialog setCancelStateAllow(final boolean isCancelable) {
		// Sets cancelability on the fragment and returns this for chaining.
		setCancelable(isCancelable);
		return this;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Without arguments the list is empty and nothing is checked.
		List<LocationCityModel> locations = Collections.emptyList();
		int selectedPosition = -1;
		if (getArguments() != null) {
			locations = getArguments().getParcelableArrayList(LOCATIONS);
			// With no stored position this reads 0, but newInstance always stores one.
			selectedPosition = getArguments().getInt(SELECTED_POSITION);
		}
		// If no list was stored, no items are set and the dialog opens empty.
		if (locations != null) {
			final String[] items = new String[locations.size()];
			// Names are filled in list order, so item i stands for locations.get(i).
			for (int i = 0; i < locations.size(); i++) {
				items[i] = locations.get(i).getCityName();
			}
			// The lambda needs a final reference, and locations is reassigned above.
			final List<LocationCityModel> finalLocations = locations;
			builder.setSingleChoiceItems(items, selectedPosition, (dialogInterface, position) -> {
				// The listener is not restored when the system recreates the dialog, so it may be
				// null here; the dialog is still dismissed.
				if (locationClickListener != null) {
					locationClickListener.onClick(finalLocations.get(position));
				}
				dismiss();
			});
		}
		final Dialog dialog = builder.create();
		dialog.setCancelable(true);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
		}
		return dialog;
	}

	/**
	 * A null manager is ignored, and the dialog is added under a fixed tag.
	 */
	public void show(final FragmentManager fragmentManager) {
		if (fragmentManager != null) {
			show(fragmentManager, CHOOSE_DIALOG);
		}
	}

	public interface OnLocationClickListener {
		void onClick(final LocationCityModel location);
	}

}
