/*
 * Supplies the Google Maps info window shown for a clicked marker by inflating
 * item_marker_info_window and filling the company and store text views from the marker's title and
 * snippet.
 */
package com.callezo.couponz.ui.main.store_map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.callezo.couponz.R;

/**
 * The purpose of this class is to provide a custom info window view when a marker is clicked.
 */
public class LocationInfoWindowView implements GoogleMap.InfoWindowAdapter {

  Context context;
  LayoutInflater inflater;
  private TextView tvCompanyName;
  private TextView tvStoreName;
  private TextView tvTags;

  public LocationInfoWindowView(Context context) {
    this.context = context;
  }

  @Nullable @Override
  public View getInfoContents(Marker marker) {
    // The map calls getInfoWindow first and falls back to this method only when that returns null;
    // getInfoWindow never returns null, so this null is not used for display.
    return null;
  }

  @Nullable @Override
  public View getInfoWindow(Marker marker) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // No parent is passed, so the view is inflated without root layout params and a fresh view is
    // built on every click.
    View view = inflater.inflate(R.layout.item_marker_info_window, null);

    tvCompanyName = view.findViewById(R.id.tv_company_name);
    tvStoreName = view.findViewById(R.id.tv_store_name);
    tvTags = view.findViewById(R.id.tv_tags);

    tvCompanyName.setText(marker.getTitle());
    tvStoreName.setText(marker.getSnippet());

    return view;
  }
}
