/*
 * Lets the user pick a business and one of its locations through a
 * TellFriendBusinessLocationSelector, then invite a friend to it. It overrides the store source
 * and extends the parent's checks with selector checks. The store list arrives later through
 * initWidgets, and each resume registers the selector's inputs with MainActivity.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.PhoneDialogFragment;
import com.callezo.couponz.view.TellFriendBusinessLocationSelector;

import java.util.ArrayList;

/***
 * Here we can choose store from list.
 */
public class TellFriendSelectStoreFragment extends TellFriendParentFragment implements BasicFragment.UpdatableFragment
{
	@BindView(R.id.info_button)
	View infoBtn;

	/**
	 * Created in onCreateView right after bindView; getSelectedStore and initWidgets need it.
	 */
	TellFriendBusinessLocationSelector businessLocationSelector;

	public static TellFriendSelectStoreFragment newInstance()
	{
		return new TellFriendSelectStoreFragment();
	}

	@Override
	StoreInfoAdapter getSelectedStore()
	{
		// Sends the selector's choice instead of an argument, so this fragment needs no
		// "STORE_ENTITY".
		return businessLocationSelector.getSelectedStore();
	}

	@Override
	protected boolean validInputValues()
	{
		// Form fields are checked first, then the business, then the location.
		if (!super.validInputValues())
			return false;
		else if (!businessLocationSelector.haveSelectedBusiness())
		{
			showErrorDialog(getString(R.string.choose_a_business));
			return false;
		}
		else if (!businessLocationSelector.haveSelectedStore())
		{
			showErrorDialog(getString(R.string.select_a_location));
			return false;
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_tell_friend, container, false);
		bindView(rootView);

		// Created after bindView, which is harmless because this class's validateInputInfo does
		// nothing.
		businessLocationSelector = new TellFriendBusinessLocationSelector(rootView);

		infoBtn.setOnTouchListener(new Utils.DrawableBackgroundSelector());
		infoBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				PhoneDialogFragment.newInstance(getString(R.string.tell_friend_popup_title), getString(R.string.gift_popup_body), "800-555-0100")
						.show(getFragmentManager(), "info_dialog");
			}
		});

		((MainActivity)getActivity()).editTextToManage.add(nameEdit);
		((MainActivity)getActivity()).editTextToManage.add(emailEdit);

		return rootView;
	}

	/**
	 * Must be called after onCreateView has created the selector. It also ends the loading dialog
	 * shown while the stores were fetched.
	 */
	public void initWidgets(ArrayList<StoreInfoAdapter> allStores)
	{
		dismissProgressDialog();
		businessLocationSelector.init(getActivity(), this, allStores);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setTellFriendText(StoreInfoAdapter selectedStore)
	{
		// Same cases as the single-store text, but each amount has "$" prepended, for example
		// sender 5 and recipient 10 give "$5" and "$10".
		if (selectedStore.noAmounts())
		{
			tellFriendText.setText(getString(R.string.tell_friend_about_no_amounts));
		}
		else
		{
			if (!selectedStore.hasDifferentAmounts())
			{
				tellFriendText.setText(String.format(getString(R.string.awesome_store_name_loves_when_you_tell), selectedStore.name, ("$" + selectedStore.recipient)));
			}
			else
			{
				tellFriendText.setText(String.format(getString(R.string.awesome_store_name_loves_when_you_tell_different_amount), selectedStore.name, ("$" + selectedStore.sender), ("$" + selectedStore.recipient)));
			}
		}
	}

	/**
	 * Nothing to load up front; the stores come through initWidgets.
	 */
	@Override
	protected void validateInputInfo()
	{
	}

	/**
	 * Registers the selector's business and store inputs with MainActivity each time the fragment
	 * resumes.
	 */
	@Override
	public void onResumeFragment()
	{
		((MainActivity) getActivity()).editTextToManage.add(businessLocationSelector.getPossibleBusiness());
		((MainActivity) getActivity()).editTextToManage.add(businessLocationSelector.getPossibleStores());
	}
}
