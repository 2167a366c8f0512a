/*
 * Gson-mapped loyalty card record. Each private field binds to a snake_case JSON key through
 * @SerializedName, and @Expose marks every field for inclusion when Gson is built to require that
 * annotation. All six values, including progress, are strings, so callers must parse any numbers
 * themselves.
 */
package com.callezo.couponz.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardEntity
{
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("progress_id")
    @Expose
    private String progressId;
    @SerializedName("loyalty_card_id")
    @Expose
    private String loyaltyCardId;
    /**
     * Kept as text, so sorting or arithmetic on progress needs explicit parsing by the caller.
     */
    @SerializedName("progress")
    @Expose
    private String progress;
    @SerializedName("scan_code")
    @Expose
    private String scanCode;
    @SerializedName("check_number")
    @Expose
    private String checkNumber;

    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }

    public String getProgressId() { return progressId; }
    public void setProgressId(String progressId) { this.progressId = progressId; }

    public String getLoyaltyCardId() { return loyaltyCardId; }
    public void setLoyaltyCardId(String loyaltyCardId) { this.loyaltyCardId = loyaltyCardId; }

    public String getProgress() { return progress; }
    public void setProgress(String progress) { this.progress = progress; }

    public String getScanCode() { return scanCode; }
    public void setScanCode(String scanCode) { this.scanCode = scanCode; }

    public String getCheckNumber() { return checkNumber; }
    public void setCheckNumber(String checkNumber) { this.checkNumber = checkNumber; }
}
