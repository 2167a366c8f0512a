/*
 * Shows the current search result as a list of businesses inside FindStoreFragment, fed by
 * SearchingStoresEntity. onCreateView builds the view, and onActivityCreated attaches a
 * BusinessAdapter. Between onStart and onStop the fragment is subscribed to EventBus, so each
 * posted entity refreshes the rows. onStart also pulls the activity's current entity, so the list
 * is filled even when no event arrived while the fragment was stopped.
 */
package com.callezo.couponz.ui.find_stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.shared.BasicFragment;

import de.greenrobot.event.EventBus;

public class FindStoreBusinessListFragment extends BasicFragment
{
    public FindStoreBusinessListFragment(){}

    public static FindStoreBusinessListFragment newInstance()
    {
        FindStoreBusinessListFragment fragment = new FindStoreBusinessListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_find_stores_list, container, false);
        findStoresList = (RecyclerView) rootView.findViewById(R.id.find_stores_list);
        findStoresList.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        findStoresList.setLayoutManager(layoutManager);
        findStoresList.setHasFixedSize(false);
        findStoresList.setItemAnimator(new DefaultItemAnimator());

        // Placeholder that onEvent shows whenever the adapter has no rows.
        emptyView = rootView.findViewById(R.id.empty_store_list);

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
        if(getActivity() != null && getActivity() instanceof MainActivity)
        {
            // The adapter already exists here because onActivityCreated runs before onStart in the
            // fragment lifecycle.
            onEvent(((MainActivity)getActivity()).getSearchingStoresEntity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus in the de.greenrobot package finds this handler by its name and parameter type. It
     * replaces all rows with getCurrentBusiness() and then toggles the empty view.
     */
    public void onEvent(SearchingStoresEntity event)
    {
        findStoreAdapter.updateAdapter(event.getCurrentBusiness());
        if(findStoreAdapter.getItemCount() ==0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        findStoreAdapter = new BusinessAdapter(getActivity());
        findStoresList.setAdapter(findStoreAdapter);
    }

    private BusinessAdapter findStoreAdapter;

    private RecyclerView findStoresList;

    private View emptyView;
}
