/*
 * Fetches, with one Retrofit GET, the transaction history for the store whose id is sent as the
 * store_id query parameter.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.entities.TransactionEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TransactionsApi {

    @GET("transaction_histories/th_by_store_and_profile")
    Observable<List<TransactionEntity>> getTransactionsHistory(@Query("store_id") int storeId);

}
