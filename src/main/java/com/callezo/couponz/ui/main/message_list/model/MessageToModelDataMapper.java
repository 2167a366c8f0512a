/*
 * Converts a shared Message into the message-list MessageModel, replacing null text fields with
 * empty strings and a null amount with zero. The nested message type becomes a TypeMessageModel
 * whose enum is looked up from the raw type value.
 */
package com.callezo.couponz.ui.main.message_list.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.ui.main.home.model.message.MessageType;
import com.callezo.couponz.ui.main.home.model.message.TypeMessageModel;
import com.callezo.couponz.ui.shared.model.Message;

public class MessageToModelDataMapper extends DataMapper<MessageModel, Message> {

    @Override
    public MessageModel transform(Message message) {
        // Arguments follow the constructor's positional order; several neighbours share a type, so
        // a swap would still compile. company_name, store_price_range, store_average and the phone
        // number list are passed without any default.
        return new MessageModel(message.id,
                message.store_id,
                message.read,
                message.getImageUrl() != null ? message.getImageUrl() : "",
                message.getStoreFirstSlide() != null
                        ? message.getStoreFirstSlide()
                        : "",
                message.getStoreLogoUrl() != null ? message.getStoreLogoUrl() : "",
                message.company_name,
                message.created_at != null ? message.created_at : "",
                message.getDescription() != null ? message.getDescription() : "",
                message.headline != null ? message.headline : "",
                message.getExpirationDate() != null ? message.getExpirationDate() : "",
                message.store_name != null ? message.store_name : "",
                message.store_price_range,
                message.amount != null ? Float.valueOf(message.amount) : 0,
                message.disclaimer != null ? message.disclaimer : "",
                message.store_average,
                message.getStorePhoneNumbers(),
                createTypeMessageModel(message.getMessageType()));
    }

    /**
     * Copies the type id and display name and resolves the MessageType enum from the raw value
     * through MessageType.getTypeByValue.
     */
    private TypeMessageModel createTypeMessageModel(Message.TypeMessage messageType) {
        return new TypeMessageModel(messageType.getId(),
                MessageType.getTypeByValue(messageType.getTypeMessage()),
                messageType.getDisplayName());
    }
}
