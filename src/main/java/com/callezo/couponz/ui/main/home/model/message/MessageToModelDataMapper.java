/*
 * Converts a network-side Message entity into the UI MessageModel through the full constructor,
 * swapping most absent values for empty strings or zero.
 */
package com.callezo.couponz.ui.main.home.model.message;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.ui.shared.model.Message;

public class MessageToModelDataMapper extends DataMapper<MessageModel, Message> {

    @Override
    public MessageModel transform(Message entity) {
        // A null amount becomes 0, any other is parsed with Float.valueOf, so "12.5" gives 12.5f
        // and a non-numeric string throws NumberFormatException; company_name and the phone list
        // pass through as they are and may stay null.
        return new MessageModel(entity.id,
                entity.store_id,
                entity.read,
                entity.getImageUrl() != null ? entity.getImageUrl() : "",
                entity.getStoreFirstSlide() != null ? entity.getStoreFirstSlide() : "",
                entity.getStoreLogoUrl() != null ? entity.getStoreLogoUrl() : "",
                entity.company_name,
                entity.created_at != null ? entity.created_at : "",
                entity.getDescription() != null ? entity.getDescription() : "",
                entity.headline != null ? entity.headline : "",
                entity.getExpirationDate() != null ? entity.getExpirationDate() : "",
                entity.store_name != null ? entity.store_name : "",
                entity.store_price_range,
                entity.amount != null ? Float.valueOf(entity.amount) : 0.f,
                entity.disclaimer != null ? entity.disclaimer : "",
                entity.store_average,
                entity.getStorePhoneNumbers(),
                createTypeMessageModel(entity.getMessageType()));
    }

    /**
     * Its getters are called directly, so the entity's message type must be non-null; the raw type
     * text is resolved by MessageType.getTypeByValue.
     */
    private TypeMessageModel createTypeMessageModel(Message.TypeMessage messageType) {
        return new TypeMessageModel(messageType.getId(),
                MessageType.getTypeByValue(messageType.getTypeMessage()),
                messageType.getDisplayName());
    }
}
