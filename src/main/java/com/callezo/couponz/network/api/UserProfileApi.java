/*
 * Declares Retrofit endpoints for one user's profile. The users/{id} path is read with GET,
 * updated from a raw Map with PUT and given a new photo with a multipart PATCH, while a password
 * change posts a raw Map.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.response.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserProfileApi {

    @PUT("users/{id}")
    Observable<UserEntity> updateUserProfileInfo(@Path("id") int id, @Body Map user);

    /**
     * The photo part supplies its own form name and content type.
     */
    @Multipart
    @PATCH("users/{id}")
    Observable<UserEntity> updateUserProfilePhoto(@Path("id") int id, @Part MultipartBody.Part photo);

    @GET("users/{id}")
    Observable<UserEntity> getUserById(@Path("id") int id);

    @POST("users/change_password")
    Observable<ResponseBody> changePassword(@Body Map params);

}
