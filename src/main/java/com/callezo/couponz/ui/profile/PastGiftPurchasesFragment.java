/*
 * Shows the user's past gift purchases in a list loaded from the server each time the view is
 * created. sendRequest shows a progress dialog and calls getPurchasedCards, and the callback then
 * sets a GiftPurshasesAdapter over the returned list. A 404 is treated as an empty history, so the
 * empty view is shown instead of an error. Tapping a row opens a PhoneDialogFragment for the
 * matching entry in transactions, the same list the adapter displays. getPosition reports 4 to the
 * navigation menu.
 */
package com.callezo.couponz.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.PhoneDialogFragment;
import com.callezo.couponz.ui.shared.model.PurchaseTransaction;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PastGiftPurchasesFragment extends BasicFragment implements AdapterView.OnItemClickListener, MenuFragment.NavigationItem {
    private ListView mListView;
    private ArrayList<PurchaseTransaction> transactions;

    View emptyView;

    public static PastGiftPurchasesFragment newInstance() {
        PastGiftPurchasesFragment fragment = new PastGiftPurchasesFragment();
        return fragment;
    }

    public PastGiftPurchasesFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_past_gift_purchases, container, false);

        mListView = (ListView) rootView.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);

        emptyView = rootView.findViewById(R.id.empty_list);

        // The request goes out on every view creation, so returning to this screen reloads the
        // list.
        sendRequest();

        return rootView;
    }

    void sendRequest() {
        showProgressDialog();
        EpoxyApi.getPurchasedCards(purchasedCallback);
    }

    BasicCallback purchasedCallback = new BasicCallback<ArrayList<PurchaseTransaction>>() {
        @Override
        public void success(ArrayList<PurchaseTransaction> purchaseTransaction, Response response) {
            // Kept in a field because onItemClick reads entries from it by row position.
            transactions = purchaseTransaction;

            mListView.setAdapter(new GiftPurshasesAdapter(getActivity(), transactions));
            dismissProgressDialog();
        }

        @Override
        public void failure(RetrofitError error) {
            // When Utils.logout returns true, this callback does nothing more, not even dismissing
            // the progress dialog.
            if (Utils.logout(getActivity(), error)) {
                // do nothing;
            } else if (((EpoxyException) error.getCause()).getCode() == 404) {
                // A 404 from an EpoxyException cause means no purchases, so an empty adapter is
                // set rather than reporting an error.
                transactions = new ArrayList<>();
                dismissProgressDialog();
                mListView.setAdapter(new GiftPurshasesAdapter(getActivity(), transactions));

                if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
            }  else {
                // Any other error falls through to the default BasicCallback handling.
                super.failure(error);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // emptyView was found in onCreateView, which runs before this, so the ListView shows it
        // whenever the adapter has no rows.
        if (emptyView != null) mListView.setEmptyView(emptyView);
    }

    @Override
    public int getPosition() {
        return 4;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes transactions directly, because that list backs the adapter.
        PhoneDialogFragment.newInstance(transactions.get(position)).show(getFragmentManager(), "purchase_transaction");
    }
}
