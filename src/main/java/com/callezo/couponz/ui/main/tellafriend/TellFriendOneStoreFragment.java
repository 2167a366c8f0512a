/*
 * Shows the invite form for one store that is fixed in the fragment arguments. It first fills the
 * screen from the stored StoreInfoAdapter, then refetches the store by id and redraws it with
 * fresh amounts. The parent's bindView starts that fetch, and the subclass picks the invitation
 * text from the store's sender and recipient amounts. The subtitle and label image can be
 * overridden through arguments.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.shared.BasicFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TellFriendOneStoreFragment extends TellFriendParentFragment
{
	/**
	 * Argument keys for an optional subtitle and an optional image resource.
	 */
	static final String SUBTITLE = "SUBTITLE";
	static final String IMAGE = "IMAGE";

	@BindView(R.id.subtitle)TextView tellSubTitle;
	@BindView(R.id.tell_friend_label)ImageView label;
	@BindView(R.id.store_name)TextView storeNameTv;
	@BindView(R.id.store_address)TextView storeAddressTv;

	public static TellFriendOneStoreFragment newInstance()
	{
		return new TellFriendOneStoreFragment();
	}

	/**
	 * Goes through setupFragment so that the arguments exist and hold the store under
	 * "STORE_ENTITY".
	 */
	public static TellFriendParentFragment newInstanceForCard(StoreInfoAdapter selectedStore)
	{
		return setupFragment(new TellFriendOneStoreFragment(), selectedStore);
	}

	public static TellFriendParentFragment newInstanceForStore(StoreInfoAdapter selectedStore, Context context)
	{
		TellFriendParentFragment tellFriendOneStoreFragment = setupFragment(new TellFriendOneStoreFragment(), selectedStore);
		// getArguments is not null here because setupFragment has just set it. The subtitle is the
		// like_a_store string with the store name filled in.
		tellFriendOneStoreFragment.getArguments().putString(SUBTITLE,String.format(context.getString(R.string.like_a_store), selectedStore.name));
		return tellFriendOneStoreFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_loyalty_tell_friend, container, false);
		// bindView also starts validateInputInfo's network fetch, so the server data can later
		// overwrite what is filled in below.
		bindView(rootView);

		// These reads assume the arguments were set by one of the newInstanceFor factories.
		if (getArguments().getString(SUBTITLE) != null)
			tellSubTitle.setText(getArguments().getString(SUBTITLE));
		// -1 is the "not supplied" default, so the layout's own image is kept.
		if (getArguments().getInt(IMAGE, -1) != -1)
			label.setImageResource(getArguments().getInt(IMAGE));

		if (getArguments() != null)
		{
			// This is the store passed in at creation; it may lack amounts until the fetch
			// returns.
			StoreInfoAdapter selectedStore = (StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY");
			fillBusiness(rootView, selectedStore.company_name, selectedStore.name, selectedStore.logoUrl, 0);
			setTellFriendText(selectedStore);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void setTellFriendText(StoreInfoAdapter selectedStore)
	{
		// For example, amounts 0/0 give the no-amounts text, 10/10 give tell_friend_about with
		// "10", and sender 5 with recipient 10 gives the different-amount text with "5" and "10".
		if (selectedStore.noAmounts())
		{
			tellFriendText.setText(getString(R.string.tell_friend_about_no_amounts));
		}
		else
		{
			if (!selectedStore.hasDifferentAmounts())
			{
				tellFriendText.setText(String.format(getString(R.string.tell_friend_about), selectedStore.name, String.valueOf(selectedStore.recipient)));
			}
			else
			{
				tellFriendText.setText(String.format(getString(R.string.tell_friend_about_different_amount), selectedStore.name, String.valueOf(selectedStore.sender), String.valueOf(selectedStore.recipient)));
			}
		}
	}

	@Override
	protected void validateInputInfo()
	{
		showProgressDialog();
		// Refetches the argument store by id to get its current amounts.
		EpoxyApi.getStoreInfo(((StoreInfoAdapter) getArguments().getSerializable("STORE_ENTITY")).id, new BasicFragment.BasicCallback<StoreInfoResponse>()
		{
			@Override
			public void success(StoreInfoResponse storeInfoResponse, Response response)
			{
				// The fragment is detached, so only the progress dialog is cleared and the views
				// are left alone.
				if (getActivity() == null)
				{
					dismissProgressDialog();
					return;
				}
				StoreInfoAdapter selectedStore = new StoreInfoAdapter(storeInfoResponse);

				// rootView was stored by bindView before this fetch began.
				fillBusiness(rootView, selectedStore.company_name, selectedStore.name, selectedStore.logoUrl, 0);
				setTellFriendText(selectedStore);

				dismissProgressDialog();
			}

			@Override
			public void failure(RetrofitError error)
			{
				// The dialog is dismissed unless Utils.logout reports that it handled the error.
				if (getActivity() == null || !Utils.logout(getActivity(), error))
					dismissProgressDialog();
			}
		});
	}
}
