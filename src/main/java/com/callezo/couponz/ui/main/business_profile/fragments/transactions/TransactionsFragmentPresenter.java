/*
 * Loads a store's transaction history from the shared API service and reports progress and results
 * to its view. The request and the entity-to-model mapping run on the IO scheduler. Callbacks
 * arrive on the Android main thread, so the view can touch its widgets. Each subscription is kept
 * in the inherited disposables collection.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter.TransactionEntityToTransactionModelDataMapper;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter.TransactionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransactionsFragmentPresenter extends RxPresenter implements TransactionsFragmentContractor.Presenter {

    private TransactionsFragmentContractor.View view;

    public TransactionsFragmentPresenter(TransactionsFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void loadTransactionHistory(int storeId) {
        // Each call starts a new subscription and leaves earlier ones running.
        disposables.add(EpoxyApiService.getInstance()
                .getTransactionsApi()
                .getTransactionsHistory(storeId)
                .map(transactionEntities -> (new TransactionEntityToTransactionModelDataMapper()).transform(transactionEntities))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VariableObserver<List<TransactionModel>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showTransactionsLoader();
                    }

                    @Override
                    public void onNext(List<TransactionModel> transactionList) {
                        // A null or empty list counts as no results and leaves the adapter's
                        // current rows as they were.
                        if (transactionList != null && !transactionList.isEmpty()) {
                            view.updateTransactionHistory(transactionList);
                        } else {
                            view.showNoResultsTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also shows the empty-state message, then removes the
                        // loader itself, since onComplete does not follow an error.
                        super.onError(e);
                        view.showNoResultsTitle();
                        view.hideTransactionsLoader();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loader on success; the error path hides it on its own.
                        view.hideTransactionsLoader();
                    }
                }));
    }
}
