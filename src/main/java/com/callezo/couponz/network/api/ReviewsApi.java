/*
 * Declares Retrofit endpoints that read reviews by coordinates, store, user or id, and post a
 * review with a photo. Overloads share a path but send different query names, so the overload
 * chosen decides the exact request.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.response.ReviewResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReviewsApi {

    @GET("reviews/reviews_list_by_coordinates")
    Observable<ArrayList<ReviewResponse>> getReviewsByCoordinates(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("paginate[per_page]") int perPage,
            @Query("paginate[page]") int page,
            @Query("radius") int radius);

    /**
     * This overload sends plain page and per_page instead of the paginate names. It also adds
     * date, which Retrofit writes as true or false.
     */
    @GET("reviews/reviews_list_by_coordinates")
    Observable<ArrayList<ReviewResponse>> getReviewsByCoordinates(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("per_page") int perPage,
            @Query("page") int page,
            @Query("date") boolean isByDate,
            @Query("radius") int radius);

    @GET("reviews/{id}")
    Observable<ReviewResponse> getReview(@Path("id") int reviewId);

    /**
     * With a single store id, this sends store_id plus the date flag. The list overload below has
     * no date flag and sends store_ids[] once per element, so [3, 7] becomes
     * store_ids[]=3&store_ids[]=7.
     */
    @GET("reviews")
    Observable<List<ReviewResponse>> getReviewsByStoreIdList(@Query("store_id") int storeId,
                                                             @Query("paginate[page]") int page,
                                                             @Query("paginate[per_page]") int perPage,
                                                             @Query("date") boolean isByDate);

    @GET("reviews")
    Observable<ArrayList<ReviewResponse>> getReviewsByUser(@Query("user_id") int userId,
                                                          @Query("paginate[page]") int page,
                                                          @Query("paginate[per_page]") int perPage);

    @GET("reviews")
    Observable<ArrayList<ReviewResponse>> getReviewsByStoreIdList(@Query("store_ids[]") List<Integer> storeIds,
                                                                  @Query("paginate[page]") int page,
                                                                  @Query("paginate[per_page]") int perPage);

    /**
     * The store id goes in the query even though this is a multipart POST. The photo part carries
     * its own name and headers, while rating and text are converted into the review[rating] and
     * review[body] parts.
     */
    @Multipart
    @POST("reviews")
    Observable<ReviewResponse> createReviewForStore(@Query("store_id") int storeId, @Part MultipartBody.Part photo, @Part("review[rating]") int rating, @Part("review[body]") String text);

}
