/*
 * Lists stores, or companies together with their stores, in a RecyclerView, and picks the mode
 * from the fragment arguments in onViewCreated: a company id, else a category, else the saved
 * search query. The chosen category or company is stored in the presenter, and later reloads read
 * it back in one fixed order. When a radius or location changes, the reload uses the category
 * first, then the company, then the plain location. The presenter sends results back through
 * updateStoreList or updateCategoryStoreList, and these recount the store ids for the header line.
 * The search text is kept in PreferencesHelper and filters the adapter locally on every change;
 * onResume depends on the adapter that onViewCreated creates, and the fragment lifecycle runs
 * onViewCreated first.
 */
package com.callezo.couponz.ui.main.stores;

import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.categories.ChooseRadiusDialog;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.search.Field;
import com.callezo.couponz.ui.main.search.locations.adapter.CompanyModel;
import com.callezo.couponz.ui.main.search.locations.adapter.StoreModel;
import com.callezo.couponz.ui.main.stores.adapter.StoreAdapter;
import com.callezo.couponz.ui.main.stores.adapter.StoreModelToFieldDataMapper;
import com.callezo.couponz.ui.shared.dialogs.LocationCityChooseDialog;
import com.callezo.couponz.ui.shared.model.LocationCityModel;
import com.callezo.couponz.view.SearchBarEditText;

import java.util.ArrayList;
import java.util.List;

public class StoresFragment extends BaseFragment<StoresFragmentContractor.Presenter>
        implements StoresFragmentContractor.View {

    /**
     * Argument keys read by onViewCreated; despite its name, CATEGORY_NAME_KEY holds a parcelable
     * CategoryModel, not a name.
     */
    public static final String CATEGORY_NAME_KEY = "category_name_key";
    public static final String LOCATION_NAME_KEY = "location_name_key";
    public static final String COMPANY_NAME_KEY = "company_name_key";
    public static final String COMPANY_ID_KEY = "company_id_key";
    public static final String LOCATION_DATA_KEY = "location_data_key";

    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.tv_sort_order)
    TextView tvSortOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_location_data)
    TextView tvLocationData;
    @BindView(R.id.tv_search_radius)
    TextView tvSearchRadius;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_no_results_title)
    TextView tvNoResultsTitle;
    @BindView(R.id.sbet_search_bar)
    SearchBarEditText sbetSearchBar;

    /**
     * Created in onViewCreated; the listeners set in onResume and the presenter callbacks below
     * all use it after that.
     */
    private StoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stores;
    }

    @Override
    public StoresFragmentContractor.Presenter createPresenter() {
        return new StoresFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.white);

        // Hidden on every resume; the text-change listener and the presenter callbacks decide
        // again whether it shows.
        tvNoResultsTitle.setVisibility(View.GONE);
        // Restores the saved query and puts the cursor at the end of it, so typing continues after
        // the restored text.
        sbetSearchBar.setText(PreferencesHelper.getSearchQuery());
        sbetSearchBar.setSelection(sbetSearchBar.getText().length());
        // On each edit the query is saved, the adapter filters its list locally, and the header is
        // recounted: 3 matches picks the plural stores_count_near_city string, 1 picks
        // store_count_near_city, and 0 shows only near_city with the saved city.
        sbetSearchBar
                .setTextChangeListener(s -> {
                    PreferencesHelper.setSearchQuery(s);
                    adapter.searchStore(s);

                    if (adapter.getStoreList() != null && !adapter.getStoreList().isEmpty()) {
                        hideNoResultsTitle();
                    } else {
                        showNoResultsTitle();
                    }
                    int countStores = adapter.getStoreCount();
                    String city = PreferencesHelper.getCurrentCity();
                    if (countStores > 1) {
                        tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.stores_count_near_city, countStores, city)));
                    } else if (countStores == 1) {
                        tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.store_count_near_city, countStores, city)));
                    } else {
                        tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.near_city, city)));
                    }
                    // An empty query was just saved as "", and this removes the saved value
                    // completely.
                    if (s.length() == 0) {
                        PreferencesHelper.clearSearchQuery();
                    }
                })
                .setResetTextListener(() -> {
                    PreferencesHelper.clearSearchQuery();
                    tvTitle.setText(getResources().getString(R.string.results));
                    adapter.searchStore("");
                    presenter.loadStoresDataBySearchQuery("");
                });
        // Applies the restored query to the adapter, so a list shown again after a pause stays
        // filtered.
        if (!sbetSearchBar.getText().toString().isEmpty()) {
            adapter.searchStore(sbetSearchBar.getText().toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tapped StoreModel opens its business profile; the getView() null check skips
        // navigation once the view is gone. A tapped CompanyModel is opened in place instead.
        adapter = new StoreAdapter(getContext(), field -> {
            if (field instanceof StoreModel) {
                int storeId = ((StoreModel) field).getId();
                if (getView() != null) {
                    Navigation.findNavController(getView())
                            .navigate(StoresFragmentDirections.actionStoresFragmentToBusinessProfileFragment()
                            .setStoreId(storeId));
                }
            } else if (field instanceof CompanyModel) {
                // Opening a company swaps the list for that company's stores and records it in the
                // presenter, so later radius or location reloads take the company path.
                CompanyModel companyModel = (CompanyModel) field;
                tvTitle.setText(companyModel.getCompanyName());
                tvLocationData.setText(Html.fromHtml(getResources().
                        getString(R.string.stores_count_near_city, companyModel.getStoreCount(), PreferencesHelper.getCurrentCity())));
                adapter.setStoreList(new StoreModelToFieldDataMapper().transform(companyModel.getStores()));
                adapter.setAdapterViewType(StoreAdapter.ViewType.COMPANY_RESULTS);
                presenter.setCompanyId(companyModel.getId());
                presenter.setCompanyName(companyModel.getCompanyName());
            }
        });


        rvStoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStoreList.setAdapter(adapter);
        // Scrolling down (dy > 0) fades out the sort label and scrolling up brings it back; the
        // visibility checks stop a new fade from starting on every scroll event.
        rvStoreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && tvSortOrder.getVisibility() == View.VISIBLE) {
                    setVisibilityWithAnimation(tvSortOrder, false);
                } else if (dy < 0 && !(tvSortOrder.getVisibility() == View.VISIBLE)) {
                    setVisibilityWithAnimation(tvSortOrder, true);
                }
            }
        });
        if (getArguments() != null) {
            // -1 is the default for a missing key and means no company was passed; any other value
            // selects company mode.
            int companyId = getArguments().getInt(COMPANY_ID_KEY, -1);
            if (companyId != -1) {
                // With no company name supplied, the generic "results" title is used.
                String companyName = getArguments().getString(COMPANY_NAME_KEY, getResources().getString(R.string.results));
                tvTitle.setText(companyName);
                presenter.setCompanyId(companyId);
                presenter.setCompanyName(companyName);
                presenter.loadStoreListByCompanyRadius();
                adapter.setAdapterViewType(StoreAdapter.ViewType.COMPANY_RESULTS);
            } else {
                // The category is looked for under CATEGORY_NAME_KEY first, and only then under
                // its Safe-Args key.
                CategoryModel categoryModel = getArguments().getParcelable(CATEGORY_NAME_KEY);
                if (categoryModel == null) {
                    // The home screen hands the category on under its Safe-Args key.
                    categoryModel = StoresFragmentArgs.fromBundle(getArguments()).getCategoryModel();
                }
                if (categoryModel != null) {
                    adapter.setAdapterViewType(StoreAdapter.ViewType.COMPANY_RESULTS);
                    tvTitle.setText(categoryModel.getName());
                    presenter.setCategory(categoryModel);
                    presenter.loadStoresDataByCategoryId();
                } else {
                    // Without a company or a category, the screen works as a search over the saved
                    // query.
                    adapter.setAdapterViewType(StoreAdapter.ViewType.SEARCH);
                    String query = PreferencesHelper.getSearchQuery();
                    presenter.loadStoresDataBySearchQuery(query);
                }
            }
        }
        // Only a first header: getIdsAndUpdateTitle replaces it with a store count once results
        // arrive.
        tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.near_city,
                PreferencesHelper.getCurrentCity())));
        tvSearchRadius.setText(Html.fromHtml(getResources().getString(R.string.in_miles_area, PreferencesHelper.getSearchRadius())));
    }

    /**
     * Starts a 300 ms fade on the parent and then changes visibility; beginDelayedTransition has
     * to run before the change so the change is captured. The fade targets tvSortOrder, which is
     * also the only view passed in.
     */
    private void setVisibilityWithAnimation(View v, boolean visible) {
        Transition transition = new Fade();
        transition.setDuration(300);
        transition.addTarget(tvSortOrder);
        TransitionManager.beginDelayedTransition((ViewGroup) v.getParent(), transition);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * Counts the ids it is given, which are store ids, and labels them with the current city.
     */
    private void initLocationData(ArrayList<Integer> ids) {
        String cityName = PreferencesHelper.getCurrentCity();
        // A null or empty list shows only the city; for example ids [4, 9] gives 2 and the plural
        // string, and [4] gives the singular one.
        if (ids != null && !ids.isEmpty()) {
            int countCompanies = ids.size();
            if (countCompanies > 1) {
                tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.stores_count_near_city,
                        countCompanies, cityName)));
            } else {
                tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.store_count_near_city,
                        countCompanies, cityName)));
            }
        } else {
            tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.near_city, cityName)));
        }
    }

    /**
     * One ButterKnife handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.iv_arrow_back,
            R.id.iv_globe,
            R.id.tv_sort_order,
            R.id.tv_location_data,
            R.id.tv_search_radius})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onArrowBackClicked();
                break;
            case R.id.iv_globe:
                onGlobeClicked(view);
                break;
            case R.id.tv_sort_order:
                // The adapter flips its order first, because the label is then chosen from the new
                // order.
                adapter.toggleSortOrder();
                toggleSortOrderTitle();
                break;
            case R.id.tv_location_data:
                presenter.chooseCurrentLocation();
                break;
            case R.id.tv_search_radius:
                showRadiusChooserDialog();
                break;
        }
    }

    /**
     * The dialog opens on the position of the saved radius. A choice saves the radius, updates the
     * label and reloads with the same order as updateLocation. Company ids 0 and -1 both count as
     * no company, and the fallback loads around the saved current location.
     */
    private void showRadiusChooserDialog() {
        int radius = PreferencesHelper.getSearchRadius();
        ChooseRadiusDialog
                .newInstance(SearchRadius.getAllValues(), SearchRadius.getPositionByValue(radius))
                .setSelectedItemListener(integer -> {
                    PreferencesHelper.setSearchRadius(integer);
                    tvSearchRadius.setText(Html.fromHtml(getResources().getString(R.string.in_miles_area, integer)));
                    if (presenter.getCategory() != null) {
                        presenter.loadStoresDataByCategoryId();
                    } else if (presenter.getCompanyId() != 0 && presenter.getCompanyId() != -1) {
                        presenter.loadStoreListByCompanyRadius();
                    } else {
                        presenter.loadStoresData(PreferencesHelper.getCurrentLocation());
                    }
                }).show(getFragmentManager());
    }

    private void toggleSortOrderTitle() {
        // The label names the order that the next tap will switch to, so an ascending list shows
        // Z-A.
        if (adapter.isAscendingOrder()) {
            tvSortOrder.setText(getString(R.string.sort_z_a));
        } else {
            tvSortOrder.setText(getString(R.string.sort_a_z));
        }
    }

    @Override
    public void onArrowBackClicked() {
        onBackPressed();
    }

    @Override
    public void onGlobeClicked(View view) {
        // Before opening the map, the search query is set to the company name, else the category
        // name. Text in the search bar is written last, so it wins over both.
        Bundle bundle = new Bundle();
        if (presenter.getCompanyName() != null && !presenter.getCompanyName().isEmpty()) {
            PreferencesHelper.setSearchQuery(presenter.getCompanyName());
        } else if (presenter.getCategory() != null) {
            PreferencesHelper.setSearchQuery(presenter.getCategory().getName());
        }

        if (sbetSearchBar.getText().length() > 0) {
            PreferencesHelper.setSearchQuery(sbetSearchBar.getText().toString());
        }

        Navigation.findNavController(view).navigate(R.id.action_companiesFragment_to_storeMapFragment, bundle);
    }

    @Override
    public void updateStoreList(List<Field> companies) {
        // Replaces the shown list, then recounts the stores in it for the header.
        adapter.setStoreList(companies);
        getIdsAndUpdateTitle(companies);
    }

    @Override
    public void updateCategoryStoreList(List<Field> categoryStores) {
        // Same as updateStoreList, but passes the list through the adapter's category setter.
        adapter.setCategoryStoreList(categoryStores);
        getIdsAndUpdateTitle(categoryStores);
    }

    @Override
    public void showChooseLocationDialog(List<LocationCityModel> items, int id) {
        // The city picked in the dialog goes to presenter.setCurrentLocation.
        LocationCityChooseDialog
                .newInstance(items, id)
                .setLocationClickListener(cityModel -> presenter.setCurrentLocation(cityModel))
                .show(getFragmentManager());
    }

    @Override
    public void updateLocation(String locationName, Location location) {
        // With neither a category nor a company set, all stores around the location are loaded.
        tvLocationData.setText(Html.fromHtml(getResources().getString(R.string.near_city, locationName)));
        // A category or company reload keeps its filter and uses the new location only through the
        // presenter's own state.
        if (presenter.getCategory() != null) {
            presenter.loadStoresDataByCategoryId();
        } else if (presenter.getCompanyId() != 0 && presenter.getCompanyId() != -1) {
            presenter.loadStoreListByCompanyRadius();
        } else {
            presenter.loadStoresData(location);
        }
    }

    @Override
    public void showNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.GONE);
    }

    /**
     * Flattens the results into store ids: a StoreModel adds its own id, and a CompanyModel adds
     * one id per store; other Field types add nothing. For example, one store plus a company with
     * 3 stores gives 4 ids and the plural header. Duplicate ids are counted each time.
     */
    private void getIdsAndUpdateTitle(List<Field> companies) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Field f : companies) {
            if (f instanceof StoreModel) {
                ids.add(((StoreModel) f).getId());
            } else if (f instanceof CompanyModel) {
                CompanyModel companyModel = (CompanyModel) f;
                if (companyModel.getStores() != null && !companyModel.getStores().isEmpty()) {
                    for (StoreModel storeModel : companyModel.getStores()) {
                        ids.add(storeModel.getId());
                    }
                }
            }
        }
        initLocationData(ids);
    }

    @Override
    public void showProgress() {
        // The old list is cleared so stale results are not shown while loading, and the sort label
        // and no-results text are hidden.
        adapter.clearList();
        pbProgress.setVisibility(View.VISIBLE);
        tvSortOrder.setVisibility(View.GONE);
        tvNoResultsTitle.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Only the sort label comes back; the no-results text is left for the result callbacks to
        // decide.
        pbProgress.setVisibility(View.GONE);
        tvSortOrder.setVisibility(View.VISIBLE);
    }
}
