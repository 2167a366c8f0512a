/*
 * Converts a StoreReferralResponse into a StoreReferralModel field by field, copying the two ids
 * as they are and replacing every null string with an empty one, so code reading the model need
 * not check text for null.
 */
package com.callezo.couponz.ui.main.tell_your_friend.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.StoreReferralResponse;

public class StoreReferralResponseToModelDataMapper extends DataMapper<StoreReferralModel, StoreReferralResponse> {

    @Override
    public StoreReferralModel transform(StoreReferralResponse entity) {
        // Arguments must follow StoreReferralModel's constructor order; the ten string parameters
        // sit side by side, so putting two of them in the wrong order still compiles. A null
        // sender body becomes "", while a blank one is passed through unchanged.
        return new StoreReferralModel(entity.getId(),
                                      entity.getStoreId(),
                                      (entity.getSenderTitle() != null ? entity.getSenderTitle() : ""),
                                      (entity.getSenderBody() != null ? entity.getSenderBody() : ""),
                                      (entity.getSenderDisclaimer() != null ? entity.getSenderDisclaimer() : ""),
                                      (entity.getSenderImage() != null ? entity.getSenderImage() : ""),
                                      (entity.getRecipientTitle() != null ? entity.getRecipientTitle() : ""),
                                      (entity.getRecipientBody() != null ? entity.getRecipientBody() : ""),
                                      (entity.getRecipientDisclaimer() != null ? entity.getRecipientDisclaimer() : ""),
                                      (entity.getRecipientImage() != null ? entity.getRecipientImage() : ""),
                                      (entity.getCreatedAt() != null ? entity.getCreatedAt() : ""),
                                      (entity.getUpdatedAt() != null ? entity.getUpdatedAt() : ""));
    }
}
