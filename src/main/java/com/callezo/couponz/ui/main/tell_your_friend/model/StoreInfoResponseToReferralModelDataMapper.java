/*
 * Turns a StoreInfoResponse into a ReferralModel, replacing each missing text with an empty string
 * and deriving the two amount flags from the sender and recipient amounts.
 */
package com.callezo.couponz.ui.main.tell_your_friend.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.StoreInfoResponse;

public class StoreInfoResponseToReferralModelDataMapper extends DataMapper<ReferralModel, StoreInfoResponse> {

    @Override
    public ReferralModel transform(StoreInfoResponse entity) {
        // Image, product title and disclaimer description come from the store referral coupon's
        // sender fields, and are empty when the coupon or the field is null. With sender 0 and
        // recipient 0, hasNoAmounts is true and hasDifferentAmounts false; with sender 10 and
        // recipient 5 both flip. The disclaimer title is always empty.
        return new ReferralModel((entity.company.name != null ? entity.company.name : ""),
                                 (entity.name != null ? entity.name : ""),
                                 (entity.getStoreReferralCoupon() != null && entity.getStoreReferralCoupon().getSenderImage() != null ? entity.getStoreReferralCoupon().getSenderImage() : ""),
                                 (entity.getStoreReferralCoupon() != null && entity.getStoreReferralCoupon().getSenderTitle() != null ? entity.getStoreReferralCoupon().getSenderTitle() : ""),
                                 entity.getRecipient(),
                                 entity.getSender(),
                                 entity.id,
                                 entity.getSender() == 0 && entity.getRecipient() == 0,
                                 entity.getSender() != entity.getRecipient(),
                                 "",
                                 (entity.getStoreReferralCoupon() != null && entity.getStoreReferralCoupon().getSenderDisclaimer() != null ? entity.getStoreReferralCoupon().getSenderDisclaimer() : ""));
    }
}
