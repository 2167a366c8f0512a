/*
 * Declares Retrofit endpoints that fetch either the full category list or the categories within a
 * radius of a latitude and longitude.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.response.CategoriesResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoriesApi {

    @GET("categories")
    Observable<ArrayList<CategoriesResponse>> getCategories();

    @GET("categories/categories_list_by_coordinates")
    Observable<List<CategoriesResponse>> getCategoriesByCoordinates(@Query("lat") double latitude, @Query("lng") double longitude, @Query("radius") int radius);
}
