/*
 * Wraps one scanned code, set once in the constructor, so Gson writes it as a JSON object whose
 * only key is scan_code.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Body that carries a scanned code.
 */
public class ScanCodeEntity {

    @SerializedName("scan_code")
    private String scanCode;

    public ScanCodeEntity(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanCode() {
        return scanCode;
    }
}
