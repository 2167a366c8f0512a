/*
 * Shows stores from the current search as a list: either all of them, or only those of one
 * business whose id is passed through the fragment arguments. It attaches a FindStoreAdapter in
 * onActivityCreated and subscribes to EventBus between onStart and onStop. It refreshes from
 * MainActivity's SearchingStoresEntity on start and on each posted entity.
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

public class FindStoreListFragment extends BasicFragment
{
    public FindStoreListFragment(){}

    public static FindStoreListFragment newInstance()
    {
        FindStoreListFragment fragment = new FindStoreListFragment();
        return fragment;
    }

    /**
     * The id goes into the arguments, which the framework keeps across fragment recreation.
     * newInstance() without an id leaves the arguments null, and onEvent treats that as no
     * business filter.
     */
    public static FindStoreListFragment newInstance(int businessId)
    {
        FindStoreListFragment fragment = new FindStoreListFragment();


        Bundle args = new Bundle();
        args.putInt(BUSINESS_ID, businessId);

        fragment.setArguments(args);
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
            // The adapter used by onEvent exists here because onActivityCreated runs before
            // onStart.
            onEvent(((MainActivity)getActivity()).getSearchingStoresEntity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SearchingStoresEntity event)
    {
        // -1 means unfiltered, both when the arguments are missing and when the key is absent. For
        // example, newInstance(7) leads to getCurrentStores(7), and newInstance() leads to
        // getCurrentStores(). An id of -1 passed in therefore behaves exactly like no filter.
        int businessId = -1;
        if(getArguments() != null)
        {
            businessId = getArguments().getInt(BUSINESS_ID, -1);
        }


        findStoreAdapter.updateAdapter(businessId == -1 ? event.getCurrentStores() : event.getCurrentStores(businessId));
        // The empty view is visible only when the chosen list has no stores.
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
        findStoreAdapter = new FindStoreAdapter(getActivity());
        findStoresList.setAdapter(findStoreAdapter);
    }

    private FindStoreAdapter findStoreAdapter;

    private RecyclerView findStoresList;

    private View emptyView;

    /**
     * Argument key shared by newInstance(int) and onEvent.
     */
    private static final String BUSINESS_ID = "BUSINESS_ID";
}
