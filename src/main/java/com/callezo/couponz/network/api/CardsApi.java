/*
 * Declares Retrofit endpoints for loyalty, credit and membership cards. Punching, receipt
 * submission and rewards go to a path built from a card-type segment, while lookups query by store
 * or by coordinates and radius. The CardType strings are the values meant for that segment.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.entities.CardEntity;
import com.callezo.couponz.network.response.LoyaltyCardByCoordinateResponse;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CardsApi {

    /**
     * The three activity methods hit the same URL. A CardEntity or a raw Map is serialized by the
     * converter, whereas the MultipartBody in submitReceipt is already a request body and is sent
     * as is, with its own multipart content type.
     */
    @POST("{card_type}/activity")
    Observable<LoyaltyCardResponse> punchCard(@Path("card_type") String cardType, @Body CardEntity entity);

    @POST("{card_type}/activity")
    Observable<LoyaltyCardResponse> punchCard(@Path("card_type") String cardType, @Body Map assignCouponEntity);

    @POST("{card_type}/activity")
    Observable<LoyaltyCardResponse> submitReceipt(@Path("card_type") String cardType, @Body MultipartBody body);

    @POST("{card_type}/reward")
    Observable<LoyaltyCardResponse> redeemCard(@Path("card_type") String cardType, @Body CardEntity entity);

    /**
     * The response is a list of lists, so the caller receives groups of cards rather than one flat
     * list.
     */
    @GET("loyalty_cards/card_list_by_coordinates")
    Observable<List<List<LoyaltyCardByCoordinateResponse>>> getLoyaltyCardsByCoordinates(
            @Query("lat") double latitude, @Query("lng") double longitude, @Query("radius") int radius);

    @GET("loyalty_cards")
    Observable<List<LoyaltyCardResponse>> getLoyaltyCards(@Query("store_id") int storeId);

    @GET("gift_cards/index_single_store")
    Observable<List<StoreCreditResponse>> getStoreGiftCards(@Query("store_id") int storeId);

    @GET("stores/{id}/store_credits")
    Observable<List<StoreCreditResponse>> getStoreCredits(@Path("id") int id);

    interface CardType {
        String PUNCH_CARDS = "punch_cards";
        String CREDIT_CARDS = "credit_cards";
        String MEMBERSHIPS = "memberships";
        String MEMBERSHIP_PREPAIDS = "membership_prepaids";
        String CREDIT_PUNCH_CARDS = "credit_punch_cards";
        String REWARD = "reward";
    }
}
