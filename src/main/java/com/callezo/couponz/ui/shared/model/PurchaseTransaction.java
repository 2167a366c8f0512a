/*
 * Holds one purchased gift card as Gson fills it and formats it for display. getTitle prints the
 * amount and the store, getDateStr turns the server timestamp into a readable date, and getSentTo
 * builds the recipient line.
 */
package com.callezo.couponz.ui.shared.model;

import android.content.Context;

import com.callezo.couponz.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A gift card the user bought (one item of GET /gift_cards/purchased_gift_card).
 */
public class PurchaseTransaction implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("amount")
    public double amount;
    @SerializedName("store_name")
    public String storeName;
    /** Recipient's e-mail. */
    @SerializedName("email")
    public String email;
    /** Recipient's name. */
    @SerializedName("name")
    public String name;
    /** Purchase time, server UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
    @SerializedName("created_at")
    public String createdAt;

    public String getTitle() {
        // Locale.US keeps a dot as the decimal separator. For example, amount 25 with storeName
        // "Cafe" gives "$25.00 Cafe", and a null store gives "$25.00 " with a trailing space.
        return String.format(Locale.US, "$%.2f %s", amount, storeName == null ? "" : storeName);
    }

    public String getDateStr() {
        if (createdAt == null) return "";
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The trailing Z is matched only as a literal, so UTC must be set here; otherwise the time
        // is read in the device zone and the shown day can shift.
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(server.parse(createdAt));
        } catch (ParseException e) {
            // Text that does not match the server pattern is shown unchanged instead of failing.
            return createdAt;
        }
    }

    public String getSentTo(Context context) {
        // With no name, the bare e-mail is used; otherwise the line reads name followed by the
        // e-mail in brackets.
        String recipient = name == null || name.isEmpty() ? email : name + " (" + email + ")";
        return String.format(context.getString(R.string.to_), recipient);
    }
}
