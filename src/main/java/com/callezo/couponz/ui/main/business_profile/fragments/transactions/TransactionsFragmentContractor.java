/*
 * Pairs the transactions screen with its presenter: the presenter loads history for a store id and
 * drives the view's loader, empty-state message and list through the View methods.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter.TransactionModel;

import java.util.List;

public interface TransactionsFragmentContractor {
    interface View extends BaseView<Presenter> {
        void showTransactionsLoader();
        void hideTransactionsLoader();
        void showNoResultsTitle();
        void hideNoResultsTitle();
        void updateTransactionHistory(List<TransactionModel> transactionList);
    }

    interface Presenter extends BasePresenter {
        void loadTransactionHistory(int storeId);
    }
}
