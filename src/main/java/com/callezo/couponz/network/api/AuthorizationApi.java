/*
 * Declares the Retrofit endpoints for account creation, sign-in, password recovery, logout and SMS
 * confirmation. Retrofit turns each method into an HTTP request on a path relative to its base URL
 * and converts the response to the declared type. Several methods share a path and differ only in
 * body type, so the overload the caller picks decides which JSON shape is sent. Methods with an
 * Api-token header take the token as an argument.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.response.ConfirmationCodeEntity;
import com.callezo.couponz.network.response.EmailEntity;
import com.callezo.couponz.network.response.FacebookEntity;
import com.callezo.couponz.network.response.MessageEntity;
import com.callezo.couponz.network.response.NewPasswordEntity;
import com.callezo.couponz.network.response.PhoneEntity;
import com.callezo.couponz.network.response.SendSmsEntity;
import com.callezo.couponz.network.response.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthorizationApi {

    @POST("users.json")
    Observable<UserEntity> registerUser(@Body EmailEntity email);

    @POST("users/forgot_password.json")
    Observable<ResponseBody> forgotPassword(@Body EmailEntity email);

    /**
     * Both signIn overloads post to the same path, and the email or phone body passed decides
     * which credential the server receives. The Facebook variant goes to a separate path.
     */
    @POST("users/sign_in")
    Observable<UserEntity> signIn(@Body EmailEntity email);

    @POST("users/sign_in")
    Observable<UserEntity> signIn(@Body PhoneEntity phone);

    @POST("users/create_facebook")
    Observable<UserEntity> signIn(@Body FacebookEntity facebookEntity);

    /**
     * Both signUp overloads post to one path and are told apart only by whether an SMS-phone or an
     * email body is serialized. registerUser sends an email body to users.json instead.
     */
    @POST("users")
    Observable<UserEntity> signUp(@Body SendSmsEntity phoneEntity);

    @POST("users")
    Observable<UserEntity> signUp(@Body EmailEntity email);

    @POST("users/recover_password")
    Observable<MessageEntity> recoverPassword(@Body PhoneEntity phoneEntity);

    @POST("users/set_new_password")
    Observable<MessageEntity> setNewPassword(@Body NewPasswordEntity newPassword);

    /**
     * If the token is null, Retrofit omits the Api-token header rather than sending it empty.
     */
    @GET("users/log_out")
    Observable<ResponseBody> logOut(@Header("Api-token") String token);

    @GET("users/{id}/return_confirmation")
    Observable<ResponseBody> reconfirmEmail(@Path("id") int id);

    @GET("users/{id}/resend_verification_sms")
    Observable<ResponseBody> resendCode(@Header("Api-token") String token, @Path("id") int id);

    @POST("users/{id}/update_device_token")
    Observable<UserEntity> updatePushNotificationToken(@Path("id") int id, @Body Map notificationToken);

    /**
     * Unlike the other id paths, this one takes a long id, which is written into the URL as
     * decimal text.
     */
    @POST("users/{user_id}/confirm_user_with_sms_code")
    Observable<UserEntity> confirmUserWithSmsCode(
            @Path("user_id") long user_id,
            @Header("Api-token") String token,
            @Body ConfirmationCodeEntity confirmationCodeEntity
    );
}
