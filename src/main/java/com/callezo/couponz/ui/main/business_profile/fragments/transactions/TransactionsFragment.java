/*
 * Shows a store's transaction history in a vertical list, with a progress bar and a no-results
 * message that its presenter switches on and off. When its view is created it builds the adapter,
 * then listens to the parent business profile's business model. Each model it receives sets the
 * store logo on the adapter and asks the presenter to load that store's transactions by id. The
 * presenter answers through the View callbacks below, which only change visibility or swap the
 * adapter's list.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragment;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter.TransactionAdapter;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter.TransactionModel;

import java.util.List;

public class TransactionsFragment extends BaseFragment<TransactionsFragmentContractor.Presenter> implements
        TransactionsFragmentContractor.View {

    /**
     * Created in onViewCreated, so it is null until then; updateTransactionHistory relies on that
     * having run first.
     */
    private TransactionAdapter transactionAdapter;

    @BindView(R.id.rv_transaction_list)
    RecyclerView rvTransactionList;
    @BindView(R.id.tv_no_results_title)
    TextView tvNoResultsTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @Override
    public TransactionsFragmentContractor.Presenter createPresenter() {
        return new TransactionsFragmentPresenter(this);
    }

    public static TransactionsFragment newInstance() {
        TransactionsFragment transactionsTabFragment = new TransactionsFragment();
        return transactionsTabFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transactionAdapter = new TransactionAdapter();
        rvTransactionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTransactionList.setAdapter(transactionAdapter);
        // The parent must be a BusinessProfileFragment or this cast throws; with no parent
        // fragment, no history is ever loaded.
        BusinessProfileFragment parentFragment = (BusinessProfileFragment) getParentFragment();
        if (parentFragment != null) {
            // Observed with the view's lifecycle owner, and each new business model starts a fresh
            // load, so the list follows whichever store the parent currently holds.
            parentFragment.businessModelData.observe(getViewLifecycleOwner(), businessModel -> {
                transactionAdapter.setStoreLogoUrl(businessModel.getCompanyLogo());
                presenter.loadTransactionHistory(businessModel.getId());
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transactions_business_profile;
    }

    @Override
    public void showTransactionsLoader() {
        pbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTransactionsLoader() {
        pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsTitle() {
        tvNoResultsTitle.setVisibility(View.GONE);
    }

    @Override
    public void updateTransactionHistory(List<TransactionModel> transactionList) {
        transactionAdapter.setTransactionList(transactionList);
        // The list is replaced as a whole, so every row is redrawn.
        transactionAdapter.notifyDataSetChanged();
    }
}
