/*
 * Autocomplete field for picking a business name from a list of stores. init collects the distinct
 * company names, sorts them and hands a copy to CustomAdapter; each text change then refills the
 * adapter with the names that contain the typed text, ignoring case, and reports through
 * NonexistentBusinessListener whether any matched. selectedStore holds the name picked from the
 * dropdown, and the next edit clears it and calls onBusinessUnselected on the
 * SelectBusinessListener. That listener's isContainerFragmentVisible decides whether focus and
 * clicks open the dropdown.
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
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class BusinessAutoCompleteView extends AppCompatAutoCompleteTextView implements View.OnClickListener {

    Activity context;
    /**
     * Name picked from the dropdown, or null; cleared by the next text change.
     */
    public String selectedStore = null;
    /**
     * Full sorted name list that filterAnswers searches; the adapter holds a separate copy.
     */
    ArrayList<String> stores = new ArrayList<>();
    /**
     * Text last used for filtering and for bolding matches in the rows.
     */
    String inputText = "";
    SelectBusinessListener selectStoryListener;
    NonexistentBusinessListener nonexistentBusinessListener;
    CustomAdapter adapter;

    public BusinessAutoCompleteView(Context context) {
        super(context);
    }

    public BusinessAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNonexistentBusinessListener(NonexistentBusinessListener nonexistentBusinessListener) {
        this.nonexistentBusinessListener = nonexistentBusinessListener;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The typed text is replaced by an empty string so the adapter's built-in prefix filter
        // does not narrow the list; narrowing happens in onTextChanged through filterAnswers.
        super.performFiltering("", keyCode);
    }

    public void init(Activity context, ArrayList<StoreInfoAdapter> answers, final SelectBusinessListener selectStoryListener) {
        this.context = context;
        stores.clear();
        // Null names are skipped and duplicates kept once; the sort below is case-sensitive String
        // order.
        for (StoreInfoAdapter answer : answers) {
            if (answer.company_name != null && !stores.contains(answer.company_name))
                stores.add(answer.company_name);
        }
        Collections.sort(stores);

        // ArrayAdapter works on the list it is given, so this copy keeps adapter.clear() in
        // updateData from emptying stores.
        ArrayList<String> _data = new ArrayList<String>();
        _data.addAll(stores);

        this.adapter = new CustomAdapter(context, R.layout.drop_box_item, _data, inputText);
        setAdapter(adapter);
        setThreshold(1);
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> view, View arg1, int position, long id) {
                try {
                    // The text is set before selectedStore, so the onTextChanged call that setText
                    // triggers sees no fresh selection to clear; the reverse order would unselect
                    // the new name at once.
                    setText(adapter.getItem(position));
                    selectedStore = adapter.getItem(position);
                    // Puts the cursor after the name.
                    setSelection(selectedStore.length());
                    if (selectStoryListener != null)
                        selectStoryListener.onBusinessSelected(selectedStore);
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e);
                }

            }
        });
        this.selectStoryListener = selectStoryListener;
        setOnClickListener(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        boolean noSearch = false;
        if (selectedStore != null) {
            String currentChoose = selectedStore;
            selectedStore = null;
            if (selectStoryListener != null)
                selectStoryListener.onBusinessUnselected();

            // An edit that shortens the text, such as a backspace on a selected "Acme" leaving
            // "Acm", empties the field instead; the nested onTextChanged from setText refills the
            // list for empty input, so this call skips its own search.
            if (text.length() < currentChoose.length()) {
                setText("");
                noSearch = true;
            }
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Text written by a dropdown completion is not refiltered.
        if (isPerformingCompletion()) {
            return;
        }
        if (!noSearch) {
            inputText = text.toString();
            if (adapter != null) {
                ArrayList<String> filtered = filterAnswers(stores);
                adapter.updateData(filtered, inputText);
                if(nonexistentBusinessListener!=null) {
                    // An empty match list means the typed text is not part of any store name.
                    if(filtered.size()==0) {
                        nonexistentBusinessListener.onNonexistent();
                    }
                    else {
                        Timber.e("onTextChanged");

                        nonexistentBusinessListener.onExistent();
                    }
                }
            }
        }

    }

    private void checkMatches() {
        for (String s : stores) {
            if (s.toLowerCase().equals(inputText.trim().toLowerCase())) {
                selectedStore = s;
                if (selectStoryListener != null)
                    selectStoryListener.onBusinessSelected(selectedStore);
                break;
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Gaining focus while the container fragment is not visible skips even the superclass
        // handling; losing focus is always passed on.
        if (!focused || (selectStoryListener != null && selectStoryListener.isContainerFragmentVisible())) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            if (focused) {
                showDropDown();
                if (adapter != null)
                    adapter.updateData(filterAnswers(stores), inputText);
                performFiltering(getText(), 0);
                Utils.showSoftKeyboard(context, this);
            }
        }
        // Dismissal is posted to run after the current focus change is handled rather than inside
        // it.
        if (!focused)
            post(new Runnable() {
                @Override
                public void run() {
                    dismissDropDown();
                }
            });
    }

    private ArrayList<String> filterAnswers(ArrayList<String> myObjs) {
        // Empty or null input returns the full list itself, not a copy; otherwise names containing
        // the text anywhere, ignoring case, are kept, so "co" matches both "Acme Co" and "Costco".
        if (inputText == null || inputText.isEmpty())
            return myObjs;
        ArrayList<String> filteredNames = new ArrayList<>();
        if (myObjs != null)
            for (int i = 0; i < myObjs.size(); i++) {
                if (myObjs.get(i).toLowerCase().indexOf(inputText.toLowerCase(), 0) != -1) {
                    filteredNames.add(myObjs.get(i));
                }
            }
        return filteredNames;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks open the dropdown only when the listener reports the container fragment visible.
        if (selectStoryListener == null || !selectStoryListener.isContainerFragmentVisible())
            return;
        showDropDown();
    }

    /**
     * Adapter for the dropdown rows that bolds the typed text inside each name.
     */
    public class CustomAdapter extends ArrayAdapter<String> {
        Context mContext;
        int layoutResourceId;
        String inputStr;

        public CustomAdapter(Context mContext, int layoutResourceId, List<String> data, String inputStr) {
            super(mContext, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.inputStr = inputStr;
        }

        /**
         * Replaces every item and the text to highlight in one call.
         */
        public void updateData(List<String> data, String inputStr) {
            this.clear();
            this.inputStr = inputStr;
            this.addAll(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View _view = convertView;
            if (_view == null) {
                // mContext must be an Activity, which holds because init passes its Activity
                // parameter.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                _view = inflater.inflate(layoutResourceId, parent, false);
            }

            String item = getItem(position);
            TextView itemName = (TextView) _view.findViewById(R.id.item_name);
            // First case-insensitive match, or -1 when the name does not contain the text.
            int startIndex = item.toLowerCase().indexOf(inputStr.toLowerCase());
            // bold the part of the name that matches the typed text
            try {
                // For "Costco" and "st" the index is 2 and the row shows Co<b>st</b>co. With no
                // match the index -1 makes substring throw and the plain name is shown.
                itemName.setText(Html.fromHtml(item.substring(0, startIndex) + "<b>" + item.substring(startIndex, inputStr.length() + startIndex) + "</b>" + item.substring(startIndex + inputStr.length())));
            } catch (StringIndexOutOfBoundsException S) {
                itemName.setText(item);
            }

            return _view;

        }
    }

    /**
     * Implemented by BusinessLocationSelector; isContainerFragmentVisible gates focus handling and
     * clicks.
     */
    public interface SelectBusinessListener {
        void onBusinessSelected(String response);

        void onBusinessUnselected();

        boolean isContainerFragmentVisible();
    }

    /**
     * Told after each search whether the typed text matched any name.
     */
    public interface NonexistentBusinessListener {
        void onNonexistent();

        void onExistent();
    }
}
