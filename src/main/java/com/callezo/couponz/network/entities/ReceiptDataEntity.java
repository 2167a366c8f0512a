/*
 * Immutable bundle of a receipt image and its fields (subtotal, total, time, number, progress),
 * plus the user, store, company, loyalty card and progress identifiers it belongs to. Every field
 * is final and set only by the constructor, and there are only getters, so a changed value needs a
 * new instance. It carries no serialization annotations.
 */
package com.callezo.couponz.network.entities;

import java.io.File;

public class ReceiptDataEntity
{
    /**
     * No existence or readability check is made on the file here.
     */
    private final File imageFile;
    private final String subtotal;
    private final String total;
    private final String time;
    private final String receiptNumber;
    private final String progress;
    private final String userId;
    private final String storeId;
    private final String companyId;
    private final String loyaltyCardId;
    private final String progressId;

    /**
     * Eleven positional arguments, ten of them String: swapping two adjacent strings still
     * compiles, so callers must keep this exact order.
     */
    public ReceiptDataEntity(File imageFile, String subtotal, String total, String time, String receiptNumber,
                             String progress, String userId, String storeId, String companyId, String loyaltyCardId,
                             String progressId)
    {
        this.imageFile = imageFile;
        this.subtotal = subtotal;
        this.total = total;
        this.time = time;
        this.receiptNumber = receiptNumber;
        this.progress = progress;
        this.userId = userId;
        this.storeId = storeId;
        this.companyId = companyId;
        this.loyaltyCardId = loyaltyCardId;
        this.progressId = progressId;
    }

    public File getImageFile()
    {
        return imageFile;
    }

    public String getSubtotal()
    {
        return subtotal;
    }

    public String getTotal()
    {
        return total;
    }

    public String getTime()
    {
        return time;
    }

    public String getReceiptNumber()
    {
        return receiptNumber;
    }

    public String getProgress()
    {
        return progress;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getStoreId()
    {
        return storeId;
    }

    public String getCompanyId()
    {
        return companyId;
    }

    public String getLoyaltyCardId()
    {
        return loyaltyCardId;
    }

    public String getProgressId()
    {
        return progressId;
    }
}
