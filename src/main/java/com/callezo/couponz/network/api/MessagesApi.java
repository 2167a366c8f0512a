/*
 * Declares Retrofit endpoints for the message inbox: paged listing, fetching one message, the
 * unread count, and assigning or redeeming coupons by posting a body.
 */
package com.callezo.couponz.network.api;

import com.callezo.couponz.network.entities.message.RedeemingMessageEntity;
import com.callezo.couponz.network.response.ScanCodeEntity;
import com.callezo.couponz.ui.shared.model.Message;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessagesApi {

    @POST("messages/assign_coupon")
    Observable<Message> assignCoupon(@Body ScanCodeEntity scanCodeEntity);

    @POST("messages/redeem_coupon")
    Observable<String> redeemCoupon(@Body RedeemingMessageEntity redeemingMessageEntity);

    /**
     * page and perPage go out as the paginate[page] and paginate[per_page] query names, the same
     * paging names most store and review lists use.
     */
    @GET("messages")
    Observable<List<Message>> getMessages(@Query("paginate[page]") int page, @Query("paginate[per_page]") int perPage);

    @GET("messages/{id}")
    Observable<Message> getMessage(@Path("id") int messageId);

    @GET("messages/unread_amount")
    Observable<String> getUnreadMessagesCount();

}
