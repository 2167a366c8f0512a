/*
 * An auto-complete field that lists cities fetched from the server and, when one is picked, asks
 * for the stores around that city's coordinates and passes them to a SelectCityListener. init must
 * be called first: it creates the adapter, starts the cities request and wires the item-click and
 * click listeners, and until then adapter and selectStoryListener are null, so the text and focus
 * hooks do little. Matching is done here rather than by the platform filter: performFiltering
 * always passes empty text, while onTextChanged and onFocusChanged refill the adapter from
 * filterAnswers. The adapter bolds the matched part of each name, and a
 * NonexistentBusinessListener hears whether anything matched.
 */
package com.callezo.couponz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.CitiesResponse;
import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Add possibility to select city from list of available cities
 * Dynamic populates a drop down list with all available cities
 * when a user sets focus to the view
 */
public class CitiesAutoCompleteView extends AppCompatAutoCompleteTextView implements View.OnClickListener {
    /**
     * Activity given to init; it is passed to the adapter, whose getView casts it to inflate rows,
     * and used to show the soft keyboard on focus.
     */
    Activity context;
    CustomAdapter adapter;
    /**
     * Name of the last picked city; it is kept across init calls, so a second init puts the name
     * back into the field.
     */
    public String selectedCity = null;
    /**
     * Last typed text, shared by filterAnswers for matching and by the adapter for bolding; it
     * starts empty, so every city shows until the user types.
     */
    String inputText = "";
    /**
     * Full unfiltered list from the server; the adapter only ever receives filtered results, so
     * typing never shrinks this list.
     */
    ArrayList<CitiesResponse.CitiesEntity> cities = new ArrayList<CitiesResponse.CitiesEntity>();
    SelectCityListener selectStoryListener;
    NonexistentBusinessListener nonexistentBusinessListener;

    public CitiesAutoCompleteView(Context context) {
        super(context);
    }

    public CitiesAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiesAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNonexistentBusinessListener(NonexistentBusinessListener nonexistentBusinessListener) {
        this.nonexistentBusinessListener = nonexistentBusinessListener;
    }

    // always filters with empty text; the list itself is filtered in onTextChanged
    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        super.performFiltering("", keyCode);
    }

    /**
     * Initialize the adapter and listeners of the view.
     *
     * @param context the {@link Activity}
     */
    public void init(Activity context, final SelectCityListener selectStoryListener) {
        this.context = context;

        cities.clear();
        ArrayList<CitiesResponse.CitiesEntity> tmpCities = new ArrayList<>();
        tmpCities.addAll(cities);

        // cities was just cleared, so the adapter starts empty and the drop-down has no rows until
        // the request succeeds.
        adapter = new CustomAdapter(context, R.layout.drop_box_item, tmpCities, inputText);
        setAdapter(adapter);
        // The cities come from the server (GET /stores/cities).
        EpoxyApi.getCities(new Callback<CitiesResponse>() {
            @Override
            public void success(CitiesResponse citiesResponse, Response response) {
                // Replaces the full list, then shows only the cities matching whatever was typed
                // while the request was running.
                cities.clear();
                cities.addAll(citiesResponse.cities);
                adapter.updateData(filterAnswers(cities), inputText);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the list stays empty; the error is only logged.
                Timber.e(error);
            }
        });

        setThreshold(1);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                try {
                    setText(adapter.getItem(pos).name);
                    CitiesResponse.CitiesEntity selectedCity = adapter.getItem(pos);
                    CitiesAutoCompleteView.this.selectedCity = selectedCity.name;
                    // Puts the cursor after the city name.
                    setSelection(CitiesAutoCompleteView.this.selectedCity.length());
                    // The picked city's coordinates start the store request, and the result
                    // reaches selectStoryListener.
                    setRequestForStores(selectedCity.lat, selectedCity.lng);
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e);
                }
            }
        });

        this.selectStoryListener = selectStoryListener;
        setOnClickListener(this);

        // A city picked before a re-init is restored into the field; otherwise the listener is
        // told that no city is selected.
        if (this.selectedCity != null) {
            setText(this.selectedCity);
        } else {
            selectStoryListener.onCityUnselected();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String selectedCity = this.selectedCity;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (isPerformingCompletion()) {
            // if you select from a filtered list by clicking
            return;
        }

        // Stored before filtering so that filterAnswers and the adapter's bolding both use the new
        // text.
        inputText = text.toString();

        // Before init there is no adapter, so text set during inflation changes only inputText.
        if (adapter != null) {
            ArrayList<CitiesResponse.CitiesEntity> tmp = filterAnswers(cities);
            adapter.updateData(tmp, inputText);

            // Runs on every text change: for example, "zz" matching no city calls onNonexistent,
            // and any match calls onExistent.
            if (nonexistentBusinessListener != null)
                if (tmp.size() == 0)
                    nonexistentBusinessListener.onNonexistent();
                else
                    nonexistentBusinessListener.onExistent();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Without a listener, or while the container fragment is hidden, even the base focus
        // handling is skipped, so no drop-down or keyboard appears.
        if (selectStoryListener != null && selectStoryListener.isContainerFragmentVisible()) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            if (focused) {
                if (adapter != null) {
                    adapter.updateData(filterAnswers(cities), inputText);
                }
                // Runs the built-in filter with empty text, so the adapter's contents are not
                // narrowed again before the drop-down is shown.
                performFiltering(getText(), 0);
                showDropDown();
                Utils.showSoftKeyboard(context, this);
            }
        }

        // Losing focus always closes the drop-down, even when the fragment is hidden; the close is
        // posted, so it runs after the current focus change has finished.
        if (!focused) {
            post(new Runnable() {
                @Override
                public void run() {
                    dismissDropDown();
                }
            });
        }
    }

    /**
     * Null or empty input returns the same list object, not a copy; otherwise it builds a new list
     * of cities whose name contains the input, ignoring case, so "san" keeps both "San Diego" and
     * "Pleasanton".
     */
    private ArrayList<CitiesResponse.CitiesEntity> filterAnswers(ArrayList<CitiesResponse.CitiesEntity> myObjs) {

        if (inputText == null || inputText.isEmpty()) {
            return myObjs;
        }

        ArrayList<CitiesResponse.CitiesEntity> filterdArray = new ArrayList<>();

        if (myObjs != null)
            for (int i = 0; i < myObjs.size(); i++) {
                if (myObjs.get(i).name.toLowerCase().indexOf(inputText.toLowerCase(), 0) != -1) {
                    filterdArray.add(myObjs.get(i));
                }
            }

        return filterdArray;
    }

    /**
     * Always true, so the drop-down can open with no text at all, whatever the threshold.
     */
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (selectStoryListener != null && selectStoryListener.isContainerFragmentVisible()) {
            showDropDown();
        }
    }

    /**
     * Shows each city name with the matched part of the name in bold.
     */
    public class CustomAdapter extends ArrayAdapter<CitiesResponse.CitiesEntity> {

        Context mContext;
        int layoutResourceId;
        String inputStr;

        public CustomAdapter(Context mContext, int layoutResourceId, List<CitiesResponse.CitiesEntity> data, String inputStr) {
            super(mContext, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.inputStr = inputStr;
        }

        /**
         * Sets the rows and the text to bold together, so each row bolds the same text that
         * selected it.
         */
        public void updateData(List<CitiesResponse.CitiesEntity> data, String inputStr) {
            this.clear();
            this.inputStr = inputStr;
            this.addAll(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            String dataForRow = getItem(position).name;

            TextView item = (TextView) convertView.findViewById(R.id.item_name);
            // For "Austin" and input "st" the index is 2, giving "Au<b>st</b>in"; empty input
            // gives index 0 and an empty bold span, and a name without the input gives -1.
            int startIndx = dataForRow.toLowerCase().indexOf(inputStr.toLowerCase());
            String modifiedStr = "";

            try {
                modifiedStr = dataForRow.substring(0, startIndx) + "<b>"
                        + dataForRow.substring(startIndx, startIndx + inputStr.length())
                        + "</b>" + dataForRow.substring(startIndx + inputStr.length());
                item.setText(Html.fromHtml(modifiedStr));

            } catch (StringIndexOutOfBoundsException e) {
                // An index of -1 makes substring throw, and the row falls back to the plain name.
                item.setText(dataForRow);
                return convertView;
            }

            return convertView;
        }
    }

    /**
     * Receives the sorted stores for a picked city or notice that none is selected;
     * isContainerFragmentVisible gates the focus and click handling.
     */
    public interface SelectCityListener {

        void onCitySelected(ArrayList<StoreInfoAdapter> stores);

        void onCityUnselected();

        void showProgressDialog();

        boolean isContainerFragmentVisible();

    }

    /**
     * Needs selectStoryListener, which is only set by init; the progress dialog is shown before
     * the request is sent.
     */
    public void setRequestForStores(double lat, double lng) {

        selectStoryListener.showProgressDialog();

        EpoxyApi.listStoresInRadius(1, null, null, lat, lng, new Callback<ArrayList<StoreInfoResponse>>() {
            @Override
            public void success(ArrayList<StoreInfoResponse> storeInfoResponse, Response response) {
                // Sorts the response list in place by the name comparator before it is converted
                // into adapter items.
                Collections.sort(storeInfoResponse, new SortableByNameResponse.CustomComparator());

                selectStoryListener.onCitySelected(StoreInfoAdapter.convertToAdapters(storeInfoResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed store request is reported as if no city were selected.
                selectStoryListener.onCityUnselected();
            }
        });

    }

    /**
     * Told after each text change whether the typed text matches at least one city.
     */
    public interface NonexistentBusinessListener {

        void onExistent();

        void onNonexistent();
    }
}
