/*
 * Wraps one home-screen list entry of a single kind: a store, the city picker, a message, a
 * no-stores placeholder or a promo action. Each static factory fills one slot and leaves the rest
 * null or false. Callers tell the kind apart with the is/has checks.
 */
package com.callezo.couponz.network.response;

import com.callezo.couponz.ui.shared.model.Message;

public class HomeEntitiesAdapter
{
	public StoreInfoResponse storeInfoResponse;
	public CitiesResponse citiesResponse;
	public Message message;

	private boolean isNoStores;
	private boolean isPromoAction;

	public HomeEntitiesAdapter(StoreInfoResponse item)
	{
		this.storeInfoResponse = item;
	}

	public HomeEntitiesAdapter(CitiesResponse cities)
	{
		this.citiesResponse = cities;
	}

	public HomeEntitiesAdapter(Message message)
	{
		this.message = message;
	}

	/**
	 * Also the base for promoActionItem, which passes false so an entry never has both flags set.
	 */
	public HomeEntitiesAdapter(boolean isNoStores)
	{
		this.isNoStores = isNoStores;
	}

	public static HomeEntitiesAdapter storeInfoItem(StoreInfoResponse item)
	{
		return new HomeEntitiesAdapter(item);
	}

	public static HomeEntitiesAdapter citiesItem(CitiesResponse item)
	{
		return new HomeEntitiesAdapter(item);
	}

	public static HomeEntitiesAdapter messageItem(Message item)
	{
		return new HomeEntitiesAdapter(item);
	}

	public static HomeEntitiesAdapter noStoresItem()
	{
		return new HomeEntitiesAdapter(true);
	}
	
	public static HomeEntitiesAdapter promoActionItem()
	{
		// Promo entries carry no data object; only the flag marks them.
		HomeEntitiesAdapter homeEntitiesAdapter = new HomeEntitiesAdapter(false);
		homeEntitiesAdapter.isPromoAction = true;
		return homeEntitiesAdapter;
	}

	/**
	 * True only for entries built from a non-null StoreInfoResponse.
	 */
	public boolean isAstoryInfoEntity()
	{
		return this.storeInfoResponse != null;
	}

	public boolean isNoStores()
	{
		return isNoStores;
	}

	public boolean isPromoAction()
	{
		return isPromoAction;
	}

	public boolean hasMessage()
	{
		return this.message != null;
	}
}
