package com.callezo.couponz.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.callezo.couponz.R;
import com.callezo.couponz.gmc_utills.UnreadMessages;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.CategoriesResponse;
import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.find_stores.SearchingStoresEntity;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.fragment.FindPanelFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wallet screen with two tabs, loyalty cards and store balances, switched in one ViewSwitcher.
 * Each tab is filled by its own request, and the category filter is built from both lists
 * together.
 */
public class MyWalletFragment extends FindPanelFragment implements
		MenuFragment.NavigationItem {

	public static MyWalletFragment newInstance() {
		final MyWalletFragment wallet = new MyWalletFragment();
		return wallet;

	}

	View rootViewCards, rootViewBalamce;
	private ListView cardsListView, balanceListView;
	View emptyViewCards, emptyViewBalamce;
	TextView unreadWallet;
	View cardsLayout, balanceLayout;

	/**
	 * Only counts with isMessages() false update the wallet badge, and only while this fragment is
	 * the one shown.
	 */
	public void onEvent(UnreadMessages unreadCount) {
		if (!unreadCount.isMessages()&&isVisibleFragment())
			setupUnread(unreadCount.getUnreadCount());

	}

	/**
	 * Events arrive between onStart and onStop. The fragment may still be registered while another
	 * fragment fills main_container, so the container is checked. It returns false when detached
	 * from the activity.
	 */
	private boolean isVisibleFragment() {
		if (getActivity()!=null){
			return (getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.main_container) instanceof MyWalletFragment);
		}
		return false;

	}

	/**
	 * A count of 0 hides the badge; any other value shows it.
	 */
	private void setupUnread(int unreadCount) {
		unreadWallet.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
		unreadWallet.setText(unreadCount + "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((MainActivity) getActivity()).resetStoresEntity();
		View rootView = inflater.inflate(R.layout.fragment_my_wallet,
				container, false);
		emptyViewCards = rootView.findViewById(R.id.empty_list_cards);
		emptyViewBalamce = rootView.findViewById(R.id.empty_list_balance);
		rootViewCards = rootView.findViewById(R.id.wallet_cards_root);
		rootViewBalamce = rootView
				.findViewById(R.id.wallet_loyalty_cards_layout);
		unreadWallet = (TextView) rootView
				.findViewById(R.id.my_wallet_notifications);

		cardsLayout = rootView.findViewById(R.id.wallet_loyalty_cards_layout);
		balanceLayout = rootView
				.findViewById(R.id.wallet_store_balance_layout);
		final ViewSwitcher walletSwitcher = (ViewSwitcher) rootView
				.findViewById(R.id.wallet_view_switcher);

		// The cards tab starts selected, so only its triangle is visible.
		cardsLayout.setSelected(true);
		balanceLayout.setSelected(false);
		final View cardsTriangle = rootView
				.findViewById(R.id.wallet_cards_triangle);
		final View balanceTriangle = rootView
				.findViewById(R.id.wallet_store_balance_triangle);
		balanceTriangle.setVisibility(View.GONE);

		cardsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The switcher has two children and showNext() just alternates between them. The
				// isSelected() guard keeps the page in step with the tab; tapping the already
				// selected tab would otherwise flip to the other page.
				if (!cardsLayout.isSelected()){
					balanceTriangle.setVisibility(View.GONE);
					cardsTriangle.setVisibility(View.VISIBLE);
					balanceLayout.setSelected(false);
					cardsLayout.setSelected(true);
					walletSwitcher.showNext();
				}
			}
		});
		balanceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!balanceLayout.isSelected()){
					balanceTriangle.setVisibility(View.VISIBLE);
					cardsTriangle.setVisibility(View.GONE);
					balanceLayout.setSelected(true);
					cardsLayout.setSelected(false);
					walletSwitcher.showNext();}
			}
		});

		cardsLayout.setOnTouchListener(new Utils.DrawableBackgroundSelector());
		balanceLayout.setOnTouchListener(new Utils.DrawableBackgroundSelector());


		cardsListView = (ListView) walletSwitcher
				.findViewById(R.id.wallet_cards_list);
		balanceListView = (ListView) walletSwitcher
				.findViewById(R.id.wallet_balance_list);
		setupSearchPanel(rootView, null);
		requestMyWallet();
		setupUnread(PreferencesHelper.getUnreadMessagesIds("UNREAD_MONEY_MESSAGES___"));
		return rootView;
	}

	public void requestMyWallet() {
		// Both callbacks increment loaderCount. Categories are built only when it reaches
		// COUNT_OF_REQUESTS, which happens only if both requests succeed, in either order.
		loaderCount=0;
		showProgressDialog();
		EpoxyApi.getWalletLoyaltyCard(new BasicFragment.BasicCallback<ArrayList<StoreInfoResponse>>() {
			@Override
			public void success(ArrayList<StoreInfoResponse> result,
					Response response) {
				cardsListView.setAdapter(WalletCardsAdapter.createForLoyalty(result, (MainActivity) getActivity()));
				((MainActivity)getActivity()).getSearchingStoresEntity().setCurrentStores(result);
				loaderCount++;
				if (loaderCount == COUNT_OF_REQUESTS)
					setupInfoByStores();
				if (emptyViewCards != null) {
					cardsListView.setEmptyView(emptyViewCards);
					emptyViewCards.setVisibility(View.VISIBLE);
				}



			}

			@Override
			public void failure(RetrofitError error) {
				// When Utils.logout handles the error, the fragment does nothing more.
				if (Utils.logout(getActivity(), error))return;
				super.failure(error);
				if (emptyViewCards != null){
					cardsListView.setEmptyView(emptyViewCards);
					emptyViewCards.setVisibility(View.VISIBLE);
				}
			}
		});
		EpoxyApi.getWalletStoreBalance(new BasicFragment.BasicCallback<ArrayList<StoreInfoResponse>>() {
			@Override
			public void success(ArrayList<StoreInfoResponse> result,
					Response response) {
				balanceListView.setAdapter(WalletCardsAdapter.createForBalance(result, (MainActivity) getActivity(), null));
				((MainActivity)getActivity()).getSearchingStoresEntity().setCurrentBalanceStores(result);
				loaderCount++;
				if (loaderCount == COUNT_OF_REQUESTS)
					setupInfoByStores();
				if (emptyViewBalamce != null){
					balanceListView.setEmptyView(emptyViewBalamce);
					emptyViewBalamce.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				if (Utils.logout(getActivity(), error))return;
				super.failure(error);
				if (emptyViewBalamce != null){
					balanceListView.setEmptyView(emptyViewBalamce);
					emptyViewBalamce.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	private void setupInfoByStores() {
		dismissProgressDialog();
		ArrayList<StoreInfoResponse>storeInfoResponses=new ArrayList<>();
		// Loyalty stores come first, then balance stores. The same store can appear in both lists
		// and is counted in both.
		storeInfoResponses.addAll(((MainActivity)getActivity()).getSearchingStoresEntity().getCurrentStores());
		storeInfoResponses.addAll(((MainActivity)getActivity()).getSearchingStoresEntity().getCurrentBalanceStores());
		setupCategories(storeInfoResponses);
	}

	final int COUNT_OF_REQUESTS=2;
	int loaderCount=0;

	private void setupCategories(
			ArrayList<StoreInfoResponse> storeInfoResponses) {
		//collect the categories of all wallet stores and count stores per category
		ArrayList<CategoriesResponse>categoriesResponses=new ArrayList<>();
		HashMap<Integer, Integer>countsCat = new HashMap<>();
		for (StoreInfoResponse  storeInfoResponse: storeInfoResponses) {
			if (storeInfoResponse.category!=null) {
				if (!categoriesResponses.contains(storeInfoResponse.category))
					categoriesResponses.add(storeInfoResponse.category);
				// Counts are keyed by category id. Example: categories 3, 3, 5 and one null give
				// {3:2, 5:1}, and the null is skipped.
				if (!countsCat.keySet().contains(storeInfoResponse.category.id))
					countsCat.put(storeInfoResponse.category.id, 1);
				else {
					int count = countsCat.get(storeInfoResponse.category.id);
					count++;
					countsCat.remove(storeInfoResponse.category.id);
					countsCat.put(storeInfoResponse.category.id, count);
				}
			}
		}
		for (CategoriesResponse c:categoriesResponses)c.count_stores=countsCat.get(c.id);
		Collections.sort(categoriesResponses, new SortableByNameResponse.CustomComparator());
		// "All categories" goes in after sorting, so it always sits at index 0 with id -1.
		categoriesResponses.add(0, new CategoriesResponse(-1, getString(R.string.all_categories)));
		//set up the categories filter
		ArrayList<String> dataList=new ArrayList<>();
		for (CategoriesResponse s: categoriesResponses) dataList.add(s.name);
		// categoriesList is kept index-aligned with the spinner entries in dataList.
		categoriesList.clear();
		categoriesList.addAll(categoriesResponses);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_filter_item, R.id.category_textview,dataList);
		filterSpinner.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void onFilterClickedAction() {
		filterExp.toggle();
		searchExp.toggle();
	}

	@Override
	protected void onFilterClosedAction() {
		// Position 0 is the "All categories" entry. The getCount() check covers a spinner with no
		// adapter data yet.
		if(!(((MainActivity)getActivity()).getSearchingStoresEntity().isFilterSelected()) && filterSpinner.getCount() != 0){
			filterSpinner.setSelection(0);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((MainActivity)getActivity()).resetStoresEntity();
	}

	@Override
	public int getPosition() {
		// Fixed value reported through MenuFragment.NavigationItem.
		return 1;
	}

	/**
	 * Rebuilds both lists from the entity's current store lists.
	 */
	public void onEvent(SearchingStoresEntity entity) {
		cardsListView.setAdapter(WalletCardsAdapter.createForLoyalty(entity.getCurrentStores(), (MainActivity) getActivity()));
		balanceListView.setAdapter(WalletCardsAdapter.createForBalance(entity.getCurrentBalanceStores(), (MainActivity) getActivity(), null));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Register the listener.
		EventBus eventBus = EventBus.getDefault();
		// Registration is paired with unregister in onStop. A second register without an
		// unregister in between would be rejected by EventBus.
		eventBus.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

}
