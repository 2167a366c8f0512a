/*
 * Shows nearby stores and companies as a list inside the parent search screen. The presenter
 * reloads the list when the parent's location, query or search radius changes, or when the user
 * pulls to refresh. The presenter answers through the View callbacks, which switch progress, the
 * empty-state title and the sort label. Tapping a row opens a store profile or a company's store
 * list, and tapping the sort label reverses the adapter's order.
 */
package com.callezo.couponz.ui.main.search.locations;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.SearchFragment;
import com.callezo.couponz.ui.main.search.SearchFragmentDirections;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.FieldAdapter;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;

import java.util.List;

public class LocationsFragment extends BaseFragment<LocationsFragmentContractor.Presenter>
        implements LocationsFragmentContractor.View, LifecycleOwner {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshBusinessList;

    @BindView(R.id.rv_business_list)
    RecyclerView businessList;

    @BindView(R.id.pb_progress)
    ProgressBar progress;

    @BindView(R.id.tv_no_results_title)
    TextView noResultsTitle;

    @BindView(R.id.tv_sort_order)
    TextView sortOrder;

    /**
     * Created in onViewCreated, so every View callback that touches it assumes the view has
     * already been set up.
     */
    private FieldAdapter adapter;

    public LocationsFragment() {}

    public static LocationsFragment newInstance() {
        return new LocationsFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent is cast to SearchFragment; when there is no parent fragment, none of the
        // three observers is registered.
        SearchFragment searchFragment = (SearchFragment) getParentFragment();
        if (searchFragment != null) {
            // Observing with the view lifecycle owner ties each observer to this view's lifetime,
            // so recreating the view does not stack duplicates. With no query the list is loaded
            // around the new location. With a query the location is stored first, because the
            // presenter's query path reads its coordinates from that stored field.
            searchFragment.currentLocationLiveData.observe(getViewLifecycleOwner(), location -> {
                String query = searchFragment.searchQueryLiveData.getValue();
                if (query == null || query.isEmpty()) {
                    presenter.loadStores(location);
                } else {
                    presenter.setLocation(location);
                    presenter.loadStores(query);
                }
            });
            // Queries shorter than three characters fall back to a location load inside the
            // presenter, so clearing the query brings back the nearby list.
            searchFragment.searchQueryLiveData.observe(getViewLifecycleOwner(),
                    query -> presenter.loadStores(query)
            );
            // The emitted radius value is unused because the presenter reads the radius from
            // PreferencesHelper itself; this observer only re-runs the current kind of load.
            searchFragment.currentSearchRadiusLiveData.observe(getViewLifecycleOwner(), o -> {
                String query = searchFragment.searchQueryLiveData.getValue();
                if (query == null || query.isEmpty()) {
                    presenter.loadStores(searchFragment.currentLocationLiveData.getValue());
                } else {
                    presenter.loadStores(query);
                }
            });
        }
        // Rows are dispatched by runtime type: a store opens its profile and a company opens its
        // store list; any other Field subtype does nothing.
        adapter = new FieldAdapter(getContext(), field -> {
            if (field instanceof StoreModel) {
                onStoreModelClicked(view, field);
            } else if (field instanceof CompanyModel) {
                onCompanyModelClicked(view, field);
            }
        });
        businessList.setLayoutManager(new LinearLayoutManager(getActivity()));
        businessList.setAdapter(adapter);
        // Scrolling down (positive dy) fades the sort label out and scrolling up fades it back in;
        // the visibility checks avoid restarting a fade on every scroll event.
        businessList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && sortOrder.getVisibility() == View.VISIBLE) {
                    setVisibilityWithAnimation(sortOrder, false);
                } else if (dy < 0 && sortOrder.getVisibility() != View.VISIBLE) {
                    setVisibilityWithAnimation(sortOrder, true);
                }
            }
        });

        // Applies the presenter's three-character rule. A null or short query reloads around the
        // last stored location, and does nothing if none is stored; otherwise the query is re-run.
        // For example 'ab' reloads by location while 'abc' repeats the search.
        refreshBusinessList.setOnRefreshListener(() -> {
                    if (((SearchFragment) getParentFragment()).searchQueryLiveData.getValue() == null
                            || ((SearchFragment) getParentFragment()).searchQueryLiveData.getValue()
                            .length() < 3) {
                        presenter.loadStores();
                    } else {
                        presenter.loadStores(
                                ((SearchFragment) getParentFragment()).searchQueryLiveData.getValue()
                        );
                    }
                }
        );
    }

    private void onStoreModelClicked(View view, Field field) {
        StoreModel storeModel = (StoreModel) field;
        NavController navController = Navigation.findNavController(view);
        // The Safe Args action carries the store id to the business profile destination.
        SearchFragmentDirections.ActionSearchFragmentToBusinessProfileFragment action =
                SearchFragmentDirections.actionSearchFragmentToBusinessProfileFragment()
                        .setStoreId(storeModel.getId());
        navController.navigate(action);
    }

    private void onCompanyModelClicked(View view, Field field) {
        CompanyModel companyModel = (CompanyModel) field;
        // The saved search query is cleared before moving to the company's store list.
        PreferencesHelper.clearSearchQuery();
        Bundle args = new Bundle();
        args.putString("company_name_key", companyModel.getStoreName());
        // String.valueOf turns a missing city into the text "null" rather than passing a null
        // argument.
        args.putString("location_name_key", String.valueOf(
                ((SearchFragment) getParentFragment()).currentCityLiveData.getValue()));
        args.putInt("company_id_key", companyModel.getId());
        NavController navController = Navigation.findNavController(view);
        // Navigates by destination id with a plain Bundle, so the three string keys above are the
        // only link to what the destination receives.
        navController.navigate(R.id.storesFragment, args);
    }

    private void setVisibilityWithAnimation(View view, boolean value) {
        // The fade is registered for sortOrder whatever view is passed. beginDelayedTransition on
        // the parent animates the visibility change made two lines below over 300 ms.
        Transition transition = new Fade();
        transition.setDuration(300);
        transition.addTarget(sortOrder);
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public LocationsFragmentContractor.Presenter createPresenter() {
        return new LocationsFragmentPresenter(this);
    }

    @Override
    public void updateList(List<? extends Field> businesses) {
        // setList replaces the whole list, so notifyDataSetChanged rebinds every row.
        adapter.setList(businesses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards every shown store id to the parent's updateReviews; the presenter also calls this
     * with an empty list when nothing was found.
     */
    @Override
    public void updateIds(List<Integer> storeids) {
        ((SearchFragment) getParentFragment()).updateReviews(storeids);
    }

    @Override
    public void showProgress() {
        // When a pull-to-refresh spinner is already showing, the centered progress bar stays
        // hidden so only one indicator is visible. The list is emptied and the sort label hidden
        // until results arrive.
        if (!refreshBusinessList.isRefreshing()) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
        adapter.clearList();
        sortOrder.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Re-enables the swipe gesture and stops its spinner, whether the load ended in success or
        // error.
        refreshBusinessList.setEnabled(true);
        refreshBusinessList.setRefreshing(false);
        if (progress.getVisibility() != View.GONE) {
            progress.setVisibility(View.GONE);
        }
        // The sort label appears only for two or more rows, since sorting a single row changes
        // nothing.
        if (adapter.getItemCount() <= 1) {
            sortOrder.setVisibility(View.GONE);
        } else {
            sortOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoResultsTitle() {
        // Clearing the adapter keeps stale rows from a previous search from sitting behind the
        // empty-state title.
        adapter.clearList();
        noResultsTitle.setVisibility(View.VISIBLE);
        sortOrder.setVisibility(View.GONE);
    }

    @Override
    public void hideNoResultsTitle() {
        noResultsTitle.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_locations;
    }

    @OnClick(R.id.tv_sort_order)
    public void onButtonClicked(View view) {
        // Toggles the adapter first, so the label below is chosen from the new order.
        if (view.getId() == R.id.tv_sort_order) {
            adapter.toggleSortOrder();
            toggleSortOrderTitle();
        }
    }

    private void toggleSortOrderTitle() {
        // The label is set to sort_z_a while the adapter reports ascending order, and to sort_a_z
        // otherwise.
        if (adapter.isAscendingOrder()) {
            sortOrder.setText(getString(R.string.sort_z_a));
        } else {
            sortOrder.setText(getString(R.string.sort_a_z));
        }
    }
}
