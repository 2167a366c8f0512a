/*
 * Hosts the find-stores screen: a search panel from FindPanelFragment and a child container
 * holding either FindStoreMapFragment or FindStoreBusinessListFragment, with FindStoreListFragment
 * pushed on top for a business with several stores. Every child placement in this file goes
 * through showFragment, which also sets the switch icon to match. MainActivity's store search
 * state is reset when the view is created and again when it is destroyed; the saved camera
 * position is also cleared at destroy. The filter, switch and resume callbacks each look up the
 * fragment in fragment_container and act on its type.
 */
package com.callezo.couponz.ui.find_stores;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.shared.BasicActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.fragment.FindPanelFragment;

/**
 * All actions from FindStores should be done here
 */
public class FindStoreFragment extends FindPanelFragment implements MenuFragment.NavigationItem, BasicFragment.UpdatableFragment {
    private final static String TAG = "FindStoreFragment";

    public FindStoreFragment() {
    }

    public static FindStoreFragment newInstance() {
        Log.e(TAG, "newInstance");
        return new FindStoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).resetStoresEntity();
        View rootView = inflater.inflate(R.layout.fragment_find_store, container, false);

        setupSearchPanel(rootView, switchClickListener);
        // The map is the first child and is placed without a back stack entry.
        showFragment(FindStoreMapFragment.newInstance(), false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showFragment(Fragment fragmentToShow, boolean addToBackStack) {
        if (fragmentToShow == null) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The back-stack path adds on top of the current child instead of replacing it, so back
        // pops it and reveals the previous child. The other path replaces and tags with the class
        // simple name, for example FindStoreMapFragment.
        if (addToBackStack) {
            ft.add(R.id.fragment_container, fragmentToShow);
            ft.addToBackStack("addToBackStack");
        } else {
            ft.replace(R.id.fragment_container, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        }
        // commit only schedules the transaction, so the icon is chosen from the fragment being
        // shown and not from findFragmentById. A map child gets the list icon; any other child
        // gets the map icon.
        ft.commit();
        switchIcon.setImageResource(fragmentToShow instanceof FindStoreMapFragment ? R.drawable.show_list_icon : R.drawable.show_mapview_icon);
    }

    @Override
    protected void onFilterClickedAction() {
        // Does nothing when the container is empty. A non-map child is replaced by a fresh map
        // rather than having a panel expanded.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            if (currentFragment instanceof FindStoreMapFragment) {
                // show expandable search panel at Map view
                ((FindStoreMapFragment) currentFragment).changeCategoriesListVisibility(true);
            } else {
                // init map view and show filter panel
                showFragment(FindStoreMapFragment.newInstance(), false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Once the view is gone, the stored camera position and the search entity are both reset,
        // so the next visit starts from neither.
        super.onDestroyView();
        // reset filtering stores to empty
        PreferencesHelper.setCameraPosition(null);
        ((MainActivity) getActivity()).resetStoresEntity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onFilterClosedAction() {
        // hide expandable search panel on Map view
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the map has the categories panel, so closing the filter on another child does
        // nothing.
        if (currentFragment != null && currentFragment instanceof FindStoreMapFragment) {
            ((FindStoreMapFragment) currentFragment).changeCategoriesListVisibility(false);
        }
    }

    /**
     * Hides the keyboard, then swaps the current child without a back stack entry: the map becomes
     * a business list, and anything else becomes a new map. An empty container is left alone.
     */
    public void swapFragments()
    {
        ((BasicActivity)getActivity()).hideActiveKeyboard();
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null)
        {
            showFragment(currentFragment instanceof FindStoreMapFragment ? FindStoreBusinessListFragment.newInstance() : FindStoreMapFragment.newInstance(), false);
        }
    }

    public boolean needToGoBackToMap()
    {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // True only when the business list is current; an empty container or any other child gives
        // false.
        return currentFragment == null ? false : currentFragment instanceof FindStoreBusinessListFragment;
    }

    /**
     * Acts only when the map is current. It clears the saved camera position and then reruns the
     * map's onStartActions; an empty container or any other child is ignored.
     */
    public void forceStartMapFragment()
    {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment == null)
        {
            return;
        }
        if(currentFragment instanceof FindStoreMapFragment)
        {
            PreferencesHelper.setCameraPosition(null);
            ((FindStoreMapFragment)currentFragment).onStartActions();
        }
    }

    @Override
    public void onResumeFragment() {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Forwards the resume callback only to children that implement UpdatableFragment.
        if (currentFragment != null && currentFragment instanceof UpdatableFragment) {
            ((UpdatableFragment) currentFragment).onResumeFragment();
        }
    }

    @Override
    public int getPosition() {
        return 2;
    }

    /**
     * Created with the instance, so it already exists when onCreateView hands it to
     * setupSearchPanel.
     */
    View.OnClickListener switchClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            swapFragments();
        }
    };
}
