/*
 * Store credit payload pairing a scan code, an amount and a message id under the JSON keys
 * scan_code, sum and message_id.
 */
package com.callezo.couponz.network.entities.message;

import com.google.gson.annotations.SerializedName;

public class StoreCreditEntity
{
    @SerializedName("scan_code")
    private String scanCode;
    /**
     * Float amount: decimal values such as 0.1 are not held exactly.
     */
    @SerializedName("sum")
    private float sum;
    @SerializedName("message_id")
    private int messageId;

    /**
     * Only constructor, so every instance starts with all three values set.
     */
    public StoreCreditEntity(String scanCode, float sum, int messageId)
    {
        this.scanCode = scanCode;
        this.sum = sum;
        this.messageId = messageId;
    }

    public String getScanCode()
    {
        return scanCode;
    }

    public void setScanCode(String scanCode)
    {
        this.scanCode = scanCode;
    }

    public float getSum()
    {
        return sum;
    }

    public void setSum(float sum)
    {
        this.sum = sum;
    }

    public int getMessageId()
    {
        return messageId;
    }

    public void setMessageId(int messageId)
    {
        this.messageId = messageId;
    }
}
