/*
 * Copies a transaction entity's id, card name, card type, creation time, action, progress and
 * reward into a TransactionModel, in the order that model's constructor takes them; a null entity
 * throws NullPointerException.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.entities.TransactionEntity;

public class TransactionEntityToTransactionModelDataMapper extends DataMapper<TransactionModel, TransactionEntity> {
    @Override
    public TransactionModel transform(TransactionEntity entity) {
        return new TransactionModel(
                entity.getId(),
                entity.getCardName(),
                entity.getTypeCard(),
                entity.getCreatedAt(),
                entity.getAction(),
                entity.getProgress(),
                entity.getReward()
        );
    }
}
