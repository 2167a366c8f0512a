/*
 * Declares Retrofit endpoints for finding stores by radius, city, company or search text, reading
 * one store's details, toggling push notifications, crediting store credit, and handling
 * invitations and referral coupons. Many overloads share a path and have similar parameter types,
 * so they are told apart only by argument order: the same latitude, longitude and radius values
 * sit in different slots in each overload. Retrofit omits any query parameter whose value is null,
 * which lets callers leave out optional filters such as query or tags.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.entities.CityEntity;
import com.callezo.couponz.network.entities.StoreEntity;
import com.callezo.couponz.network.entities.message.StoreCreditEntity;
import com.callezo.couponz.network.response.LocationCitiesResponse;
import com.callezo.couponz.network.response.SenderResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.network.response.StoreReferralResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoresApi {

    @GET("stores/store_list_by_company_radius")
    Observable<List<StoreEntity>> getStoreListByCompanyRadius(
            @Query("company_id") int companyId,
            @Query("radius") int radius,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    /**
     * This overload starts with the two doubles. A call such as getStoreList(40.7, -74.0, 5,
     * "food", null) resolves here and sends lat, lng, radius and tags with no query parameter. The
     * overloads below start with the int radius instead.
     */
    @GET("stores/store_list")
    Observable<ArrayList<StoreInfoResponse>> getStoreList(@Query("lat") double latitude,
                                                          @Query("lng") double longitude,
                                                          @Query("radius") int radius,
                                                          @Query("tags") String category,
                                                          @Query("query") String query);

    /**
     * Adds paging on top of radius, coordinates and search text, and returns StoreEntity items
     * rather than StoreInfoResponse.
     */
    @GET("stores/store_list")
    Observable<List<StoreEntity>> getStoreList(@Query("radius") int radius,
                                               @Query("lat") double latitude,
                                               @Query("lng") double longitude,
                                               @Query("paginate[page]") int page,
                                               @Query("paginate[per_page]") int perPage,
                                               @Query("query") String query);

    @GET("stores/store_list")
    Observable<List<StoreEntity>> getStoreList(@Query("radius") int radius,
                                               @Query("lat") double latitude,
                                               @Query("lng") double longitude,
                                               @Query("query") String query);

    /**
     * Differs from the first overload only in argument order and return type. getStoreList(5,
     * 40.7, -74.0, "food", null) resolves here because -74.0 cannot fill the first overload's int
     * radius slot.
     */
    @GET("stores/store_list")
    Observable<List<StoreEntity>> getStoreList(@Query("radius") int radius,
                                               @Query("lat") double latitude,
                                               @Query("lng") double longitude,
                                               @Query("tags") String category,
                                               @Query("query") String query);

    @GET("stores/store_list_by_city")
    Observable<List<StoreEntity>> getStoreListByCity(@Query("lat") double latitude,
                                                     @Query("lng") double longitude);

    @GET("stores/{id}")
    Observable<StoreInfoResponse> getStoreInfo(@Path("id") int id);

    /**
     * Adds the referral store and sender ids as query parameters. Passing null for both gives the
     * same request as the one-argument getStoreInfo.
     */
    @GET("stores/{id}")
    Observable<StoreInfoResponse> getStoreInfo(@Path("id") int id, @Query("store_referral[store_id]") String storeId,
                                               @Query("store_referral[sender_id]") String senderId);

    @GET("stores/index_home")
    Observable<ArrayList<StoreInfoResponse>> getNearestStores(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("stores/index_radius")
    Observable<List<StoreInfoResponse>> getStoresInRadius(@Query("radius") int radius, @Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * The paged overloads send category, whereas store_list sends tags. This one has no radius
     * parameter; the next overload adds radius as its first argument.
     */
    @GET("stores/index_radius")
    Observable<List<StoreInfoResponse>> getStoresInRadius(@Query("paginate[page]") int page,
                                                          @Query("paginate[per_page]") int perPage,
                                                          @Query("category") String categories,
                                                          @Query("lat") double latitude,
                                                          @Query("lng") double longitude);

    @GET("stores/index_radius")
    Observable<List<StoreInfoResponse>> getStoresInRadius(@Query("radius") int radius,
                                                          @Query("paginate[page]") int page,
                                                          @Query("paginate[per_page]") int perPage,
                                                          @Query("category") String categories,
                                                          @Query("lat") double latitude,
                                                          @Query("lng") double longitude);

    @GET("stores/city_by_coordinates")
    Observable<CityEntity> getCityByCoordinates(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("stores/cities")
    Observable<LocationCitiesResponse> getCities();

    /**
     * A PUT whose only data is the get_push query flag, sent as true or false; the response is
     * parsed as the updated store info.
     */
    @PUT("stores/{store_id}/update_get_push")
    Observable<StoreInfoResponse> setPushNotifications(@Path("store_id") int storeId, @Query("get_push") boolean getPush);

    /**
     * Posts the credit body and parses the response as the store's list of credits.
     */
    @POST("stores/{id}/store_credits/credit")
    Observable<List<StoreCreditResponse>> creditStoreCredits(@Path("id") int id, @Body StoreCreditEntity entity);

    @GET("store_referral_coupons/by_store_id")
    Observable<StoreReferralResponse> getStoreReferralCoupon(@Query("store_id") int storeId);

    /**
     * The body is a raw Map, so its keys and values are serialized exactly as the caller builds
     * them, with no compile-time check of names.
     */
    @POST("stores/invite_user")
    Observable<SenderResponse> inviteUser(@Body Map params);

}
