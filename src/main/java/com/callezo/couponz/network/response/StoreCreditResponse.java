/*
 * Holds one store credit and formats its amount as US dollars and its expiration as a short
 * readable date.
 */
package com.callezo.couponz.network.response;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StoreCreditResponse extends EpoxyResponse {

    public int id;
    public float amount;
    public String start_date;
    public String expiration;

    public String getAmountToPrint() { return NumberFormat.getCurrencyInstance(Locale.US).format(amount); }

    public String getExpirationToPrint() {
        String result;
        Date date;

        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            // A null expiration raises NullPointerException, which is caught below, so null comes
            // back as null.
            date = format1.parse(expiration);
            // MMM gives a short month name in the device's default locale.
            SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy");
            result = format2.format(date);
        } catch (ParseException | NullPointerException e) {
            // Unparsable or null input is returned exactly as received.
            return expiration;
        }

        return result;
    }
}
