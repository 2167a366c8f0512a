/*
 * Shows a list of store cards in one of two modes, loyalty or balance, chosen once by the factory
 * that builds the adapter. For each row, getView reuses or inflates a row view, loads the store
 * logo, fills in the name and balance, and shows only the sub-layout for the current mode. Every
 * clickable view stores its row's StoreInfoResponse as its tag. The click handlers read the store
 * from that tag and ask MainActivity to replace its content with the store info, loyalty cards or
 * store balance fragment.
 */
package com.callezo.couponz.ui.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyCardsFragment;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.store_balance.StoreBalanceFragment;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;

import java.util.ArrayList;
import java.util.Set;

public class WalletCardsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	ArrayList<StoreInfoResponse> stores;
	/**
	 * Set once at construction; selects which sub-layout each row shows and which fragment a tap
	 * on it opens.
	 */
	boolean isLoyalty;
	MainActivity mainActivity;


	/**
	 * Private, so callers must pick the mode through one of the two factories below.
	 */
	private WalletCardsAdapter(ArrayList<StoreInfoResponse> stores,
			MainActivity mainActivity, boolean isLoyalty) {
		mInflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.stores = stores;
		this.isLoyalty = isLoyalty;
		this.mainActivity = mainActivity;
	}

	public static WalletCardsAdapter createForLoyalty(
			ArrayList<StoreInfoResponse> stores, MainActivity mainActivity) {
		return new WalletCardsAdapter(stores, mainActivity, true);
	}

	/**
	 * Builds the adapter in balance mode; only the store list and activity reach the constructor.
	 */
	public static WalletCardsAdapter createForBalance(
			ArrayList<StoreInfoResponse> stores, MainActivity mainActivity,Set<String> unreadIds) {
		return new WalletCardsAdapter(stores, mainActivity, false);
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public StoreInfoResponse getItem(final int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is just the position, so it identifies a store only while the list order stays
		// the same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {
		// A recycled row still carries the visibility, tags and listeners of its previous item, so
		// every one of them is set again below on each call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.story_wallet_item,
					container, false);
		}
		StoreInfoResponse cardResponse = getItem(position);
		ImageUtils
				.setupImageView(
						(ImageView) convertView.findViewById(R.id.store_image),
						convertView.findViewById(R.id.progress_wheel),
						cardResponse.getLogoUrl(), mainActivity);

		// These two are set the same way in both modes.
		convertView.findViewById(R.id.new_label).setVisibility(View.GONE);
		convertView.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
		((TextView) convertView.findViewById(R.id.card_loyalty_name))
				.setText(cardResponse.name);
		((TextView) convertView.findViewById(R.id.balance_amount_text))
				.setText(cardResponse.getBalance());
		// Exactly one of the two layouts is visible: the card layout in loyalty mode, the balance
		// layout otherwise.
		convertView.findViewById(R.id.loyalty_balance_layout).setVisibility(
				 isLoyalty ? View.GONE : View.VISIBLE);
		convertView.findViewById(R.id.loyalty_card_layout).setVisibility(
			isLoyalty ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.card_loyalty_name).setOnClickListener(storeClickListener);
		convertView.findViewById(R.id.main_container).setOnClickListener(storeClickListener);
		convertView.findViewById(R.id.card_loyalty_store_info).setOnClickListener(storeClickListener);
		// The tag lets the shared storeClickListener find the tapped store without knowing the row
		// position.
		convertView.findViewById(R.id.main_container).setTag(cardResponse);
		convertView.findViewById(R.id.card_loyalty_name).setTag(cardResponse);
		convertView.findViewById(R.id.card_loyalty_store_info).setTag(cardResponse);
		// Only the layout visible in this mode gets a touch selector, a tag and a click handler.
		if (isLoyalty){
			convertView.findViewById(R.id.loyalty_card_layout).setOnTouchListener(new Utils.DrawableBackgroundSelector());
			convertView.findViewById(R.id.loyalty_card_layout).setTag(cardResponse);
			convertView.findViewById(R.id.loyalty_card_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The store is read from the tag when the click happens, so a recycled row
					// opens whichever store it was last bound to.
					mainActivity.replaceContent(LoyaltyCardsFragment.newInstance(new StoreInfoAdapter((StoreInfoResponse) v.getTag() )), true);
				}
			});

		}else{
			convertView.findViewById(R.id.loyalty_balance_layout).setOnTouchListener(new Utils.DrawableBackgroundSelector());
			convertView.findViewById(R.id.loyalty_balance_layout).setTag(cardResponse);
			convertView.findViewById(R.id.loyalty_balance_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mainActivity.replaceContent(StoreBalanceFragment.newInstance(new StoreInfoAdapter((StoreInfoResponse) v.getTag())), true);
				}
			});
		}
		return convertView;
	}
	/**
	 * One listener instance is shared by all rows; the StoreInfoResponse it opens comes from the
	 * clicked view's tag.
	 */
	View.OnClickListener storeClickListener=new View.OnClickListener() {

		@Override
		public void onClick(final View v) {

			mainActivity.replaceContent(
					StoreInfoFragment.newInstance((StoreInfoResponse) v
							.getTag()), true);
		}
	};


}
