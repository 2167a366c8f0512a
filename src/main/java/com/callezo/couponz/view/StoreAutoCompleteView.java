/*
 * An autocomplete field for picking a store, filtered by a case-insensitive substring of the store
 * name and, when set, by a business id compared with each store's company_name. fullStores holds
 * the full list given to init, and stores is the list the drop-down adapter is built on.
 * filterAnswers computes the matches, updateData replaces the adapter's contents, and the widget's
 * own filter is always handed empty text. Choosing an item, or narrowing to exactly one match,
 * sets selectedStore and notifies the listener; any later edit drops that selection. init must run
 * first, since it creates the adapter and sets the listener.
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
import java.util.List;

public class StoreAutoCompleteView extends AppCompatAutoCompleteTextView implements View.OnClickListener {

    CustomAdapter                   adapter;
    Activity                        context;
    public StoreInfoAdapter         selectedStore = null;
    /**
     * The last text the user typed, used both to filter and to bold the match in each row.
     */
    String                          inputText = "";
    /**
     * A null value means stores are not limited by business.
     */
    String                          currentBusiness;
    ArrayList<StoreInfoAdapter>     stores = new ArrayList<>();
    /**
     * The unfiltered copy from init; every refilter after typing starts from it.
     */
    ArrayList<StoreInfoAdapter>     fullStores = new ArrayList<>();
    SelectStoryListener             selectStoryListener;

    public StoreAutoCompleteView(Context context) {
        super(context);
    }

    public StoreAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        // Filtering is done by filterAnswers, so the built-in filter always sees empty text
        String filterText = "";
        // The drop-down therefore shows exactly the contents that updateData has placed in the
        // adapter.
        super.performFiltering(filterText, keyCode);
    }

    public void init(Activity context, ArrayList<StoreInfoAdapter> stores, final SelectStoryListener selectStoryListener) {
        this.context = context;
        // The caller's list is copied into both lists, so later changes to it are not seen here.
        this.stores.clear();
        fullStores.clear();
        this.stores.addAll(stores);
        fullStores.addAll(stores);

        adapter = new CustomAdapter(context, R.layout.drop_box_item, this.stores, inputText);

        setAdapter(adapter);

        this.setThreshold(1);

        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                selectStoreByPosition(position);
            }
        });

        this.selectStoryListener = selectStoryListener;
        this.setOnClickListener(this);
    }

    private void selectStoreByPosition(int index) {
        // setText runs onTextChanged, which drops any selection, so selectedStore must be assigned
        // after it or it would be lost.
        setText(adapter.getItem(index).name);
        selectedStore = adapter.getItem(index);
        setSelection(getText().length());
        if(selectStoryListener != null)
            selectStoryListener.onStoreSelected(selectedStore);
    }

    @Override
    public void onClick(View view) {
        // The drop-down opens on click only while the listener reports its container as visible.
        if(selectStoryListener != null && selectStoryListener.isContainerOfStoreFragmentVisible()) {
            requestFocus();
            setCurrentBusiness(currentBusiness);
            showDropDown();
        }
    }

    public void setCurrentBusiness(String company_id) {
        currentBusiness = company_id;

        // stores is refilled from fullStores so that an earlier business filter does not shrink
        // the new result.
        stores.clear();
        stores.addAll(fullStores);
        ArrayList<StoreInfoAdapter> filteredAnswers = filterAnswers(stores);

        if (adapter != null)
            adapter.updateData(filteredAnswers, inputText);

        // A single matching store is selected automatically
        if (filteredAnswers.size() == 1 && selectedStore == null) {
            // The same order as selectStoreByPosition: text first, then selection, so
            // onTextChanged does not wipe it.
            setText(filteredAnswers.get(0).name);
            selectedStore = filteredAnswers.get(0);
            setSelection(getText().length());
            if(selectStoryListener != null)
                selectStoryListener.onStoreSelected(selectedStore);

            clearFocus();
            // The dismiss is posted so it runs after the focus change caused by clearFocus.
            post(new Runnable() {
                public void run() {
                    dismissDropDown();
                }
            });
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        boolean cleared = false;
        // Any edit drops the selection. If the text became shorter than the selected name, the
        // whole field is wiped; for example, a backspace from "Cafe Roma" (9) to "Cafe Rom" (8)
        // clears it.
        if (selectedStore != null) {
            String selectedName = selectedStore.name != null ? selectedStore.name : "";
            selectedStore = null;
            if (text.length() < selectedName.length()) {
                // This setText re-enters onTextChanged with no selection, which sets inputText to
                // "" and refills the adapter, so the outer call skips that step.
                setText("");
                cleared = true;
            }
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text put in by the widget when a suggestion is picked does not trigger a refilter.
        if (isPerformingCompletion())
            return;
        if (!cleared) {
            inputText = text.toString();
            if (adapter != null) {
                ArrayList<StoreInfoAdapter> filteredAnswers = filterAnswers(fullStores);
                adapter.updateData(filteredAnswers, inputText);
            }
        }
    }

    @Override
    public boolean enoughToFilter() {
        // With this returning true, the drop-down can open even when the field is empty.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (selectStoryListener != null && selectStoryListener.isContainerOfStoreFragmentVisible()) {
            if (focused) {
                showDropDown();
                // Focus gain refilters the current adapter list and brings up the keyboard; the
                // context must be the Activity passed to init.
                adapter.updateData(filterAnswers(stores), inputText);
                performFiltering(getText(), 0);
                Utils.showSoftKeyboard(context, this);
            }
        }

        // Losing focus always closes the drop-down, deferred by post.
        if(!focused) {
            post(new Runnable() {
                public void run() {
                    dismissDropDown();
                }
            });
        }
    }

    /**
     * Returns a new list, never null. Empty text keeps every store of the current business, or
     * every store when no business is set. Otherwise a store is kept if its lowercased name
     * contains the lowercased text; for example, "rom" matches "Cafe Roma" at index 5. Stores with
     * a null name are skipped in the second case.
     */
    private ArrayList<StoreInfoAdapter> filterAnswers(ArrayList<StoreInfoAdapter> allAnswers) {
        if (inputText == null || inputText.isEmpty()) {
            ArrayList<StoreInfoAdapter> filteredAnswers = new ArrayList<>();
            if (allAnswers != null) {
                for (int i = 0; i < allAnswers.size(); i++) {
                    if (currentBusiness != null) {
                        if (!allAnswers.get(i).company_name.equals(currentBusiness))
                            continue;
                    }
                    filteredAnswers.add(allAnswers.get(i));
                }
            }
            return filteredAnswers;
        }
        ArrayList<StoreInfoAdapter> filteredAnswers = new ArrayList<>();
        if (allAnswers != null) {
            for (int i = 0; i < allAnswers.size(); i++) {
                if (allAnswers.get(i).name == null)
                    continue;
                int valueExistsAt = allAnswers.get(i).name.toLowerCase().indexOf(inputText.toLowerCase(), 0);
                if (valueExistsAt != -1) {
                    if (currentBusiness != null) {
                        if (!allAnswers.get(i).company_name.equals(currentBusiness))
                            continue;
                    }
                    filteredAnswers.add(allAnswers.get(i));
                }
            }
        }
        return filteredAnswers;
    }

    public class CustomAdapter extends ArrayAdapter<StoreInfoAdapter> {
        Context mContext;
        int layoutResourceId;
        /**
         * The text to highlight, replaced on every updateData.
         */
        String inputStr = "";

        public CustomAdapter(Context mContext, int layoutResourceId, List<StoreInfoAdapter> data, String inputStr) {
            super(mContext, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.inputStr = inputStr;
        }

        public void updateData(List<StoreInfoAdapter> data, String text) {
            // The adapter's contents are replaced outright rather than merged.
            clear();
            inputStr = text;
            addAll(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The context is cast to Activity to get its inflater, so this adapter needs an
                // Activity context.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            StoreInfoAdapter storeItem = getItem(position);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.item_name);
            if (storeItem.name == null) {
                nameTextView.setText("");
                return convertView;
            }

            // Bold the matched part of the name; fall back to plain text when there is no match
            int index = storeItem.name.toLowerCase().indexOf(inputStr.toLowerCase());
            try {
                // A name with no match gives an index of -1, so substring throws and the plain
                // name is shown. "Cafe Roma" with "rom" becomes "Cafe <b>Rom</b>a". Empty input
                // gives an empty bold part and the full name. The name itself is parsed as HTML.
                nameTextView.setText(Html.fromHtml(storeItem.name.substring(0, index) +
                        "<b>" + storeItem.name.substring(index, index + inputStr.length()) + "</b>" +
                        storeItem.name.substring(index + inputStr.length())));
            } catch (StringIndexOutOfBoundsException e) {
                nameTextView.setText(storeItem.name);
            }
            return convertView;
        }

    }

    public interface SelectStoryListener{
        void onStoreSelected(StoreInfoAdapter store);
        /**
         * Controls whether a click or a gain in focus opens the drop-down.
         */
        boolean isContainerOfStoreFragmentVisible();
    }

}
