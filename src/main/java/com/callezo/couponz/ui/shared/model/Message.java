/*
 * Model for one inbox message, filled from JSON through Gson field annotations, that answers
 * display questions for the UI. It reports the message kind, whether a store or company is
 * attached, the money amount as currency, image and logo URLs, and formatted dates. Every kind
 * check reads the type string through getTypeMessage, which substitutes a default holder reading
 * "Text message" when type_message is null. Amounts and dates stay as raw strings and are parsed
 * on each call, falling back to 0 or the raw string when parsing fails. Two messages are equal
 * when their class and id match.
 */
package com.callezo.couponz.ui.shared.model;

import com.google.gson.annotations.SerializedName;
import com.callezo.couponz.R;
import com.callezo.couponz.network.response.EpoxyResponse;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Message extends EpoxyResponse {

    /**
     * These labels are compared with case-sensitive equals against the type string by the is*
     * predicates, so a server label differing in case or spacing matches none of them.
     */
    private final String TEXT_MESSAGE = "Text message";
    private final String COUPON_MESSAGE = "Coupon message";
    private final String STORE_CREDIT = "Store credit";
    private final String LOCATION_CREDIT = "Location credit";
    private final String GIFT_CARD = "Gift card";
    private final String REFERRAL = "Referral";

    public int id;
    /**
     * Zero means "no store": hasStore, getStoreIdStr and showRedeemCoupon treat 0 as absent.
     */
    public int store_id = 0;
    public int sender_id = 0;
    /**
     * Zero means "no company", as with store_id.
     */
    public int company_id;
    public String headline;
    /**
     * getDateStr and getExpireDateStr both reassign this on a successful parse, so it holds
     * whichever date was parsed last.
     */
    public Date date;
    /**
     * Kept as text; getAmount parses it on demand.
     */
    public String amount;
    public String body;
    public String expiration;
    public String created_at;
    public String company_name;
    public String store_name;
    public int store_price_range;
    public float store_average;
    public boolean read = true;
    public String disclaimer;
    /**
     * True only for instances made by createEmptyPromo.
     */
    private boolean emptyPromo = false;

    public Message() {}

    /**
     * Copies each field by assignment, so the phone list and the image, banner and logo maps are
     * shared with the source, not duplicated.
     */
    public Message(Message message) {
        this.id = message.id;
        this.store_id = message.store_id;
        this.sender_id = message.sender_id;
        this.company_id = message.company_id;
        this.headline = message.headline;
        this.date = message.date;
        this.amount = message.amount;
        this.body = message.body;
        this.expiration = message.expiration;
        this.created_at = message.created_at;
        this.company_name = message.company_name;
        this.store_name = message.store_name;
        this.store_price_range = message.store_price_range;
        this.store_average = message.store_average;
        this.disclaimer = message.disclaimer;
        this.expirationDate = message.expirationDate;
        this.storePhoneNumbers = message.storePhoneNumbers;
        this.storeFirstSlide = message.storeFirstSlide;
        this.read = message.read;
        this.type_message = message.type_message;
        this.emptyPromo = message.emptyPromo;
        this.image = message.image;
        this.banner = message.banner;
        this.store_logo = message.store_logo;
        this.company_logo = message.company_logo;
    }

    private final String PROMO_IMAGE = "Promo message";

    /**
     * Leaves every other field at its default: id 0, no store or company, read true, type_message
     * null.
     */
    private Message(boolean isEmptyPromo) {
        this.emptyPromo = isEmptyPromo;
    }

    /**
     * With type_message null, the returned placeholder reads as a plain text message to
     * isTextMessage and the other kind checks.
     */
    public static Message createEmptyPromo() {
        return new Message(true);
    }

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("store_phone_number")
    private List<String> storePhoneNumbers;

    @SerializedName("store_first_slide")
    private String storeFirstSlide;

    /**
     * Expected to hold the picture address under the key "url"; getImageUrl returns null when the
     * map or that key is missing.
     */
    private HashMap<String, String> image;

    private HashMap<String, String>banner;

    /**
     * Two levels: "logo" maps to a map that holds "url". company_logo has the same shape.
     */
    private HashMap<String, HashMap<String, String>> store_logo;

    private HashMap<String, HashMap<String, String>> company_logo;

    /**
     * 0 gives null, so callers can pass the result as an optional id; 42 gives "42".
     */
    public String getStoreIdStr(){
        return store_id == 0 ? null : String.valueOf(store_id);
    }

    public String getCompanyIdStr(){
        return company_id == 0 ? null : String.valueOf(company_id);
    }

    public boolean hasStore(){
        return store_id != 0;
    }

    /**
     * Needs a store or a company and a coupon or promo-image type. A coupon with company_id 7 and
     * store_id 0 qualifies; a gift card with a store does not.
     */
    public boolean showRedeemCoupon(){
        return (hasStore() || hasCompany()) && (isCoupon() || isPromoImage());
    }

    public boolean hasCompany(){
        return company_id != 0;
    }

    public String getImageUrl(){
        if (image != null && image.get("url") != null) {
            return image.get("url");
        }
        return null;
    }

    public String getBannerUrl(){
        if (banner != null && banner.get("url") != null) {
            return banner.get("url");
        }
        return null;
    }

    /**
     * Coupons and referrals count as text here too, and a message without type_message counts as
     * text through the default holder.
     */
    public boolean isTextMessage(){
        String typeMessage = getTypeMessage().getTypeMessage();
        return typeMessage.equals(TEXT_MESSAGE) ||
                typeMessage.equals(COUPON_MESSAGE) || isReferral();
    }

    public boolean hasAmount(){
        return amount != null;
    }

    /**
     * Always formats in US dollars: "12.5" gives "$12.50", and a null or non-numeric amount gives
     * "$0.00".
     */
    public String getAmountStr(){
        return NumberFormat.getCurrencyInstance(Locale.US).format(getAmount());
    }

    /**
     * Returns 0 both when amount is null and when it is not a number.
     */
    public float getAmount(){
        try {
            return amount == null ? 0 : Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * May be null; the predicates read it through getTypeMessage, while getMessageType returns it
     * as is.
     */
    TypeMessage type_message;

    /**
     * Returns a new default holder on every call while the field is null; nothing is cached.
     */
    private TypeMessage getTypeMessage() {
        return type_message == null ? new TypeMessage() : type_message;
    }

    /**
     * True for gift cards, store credit and location credit.
     */
    public boolean hasMoney(){
        return isGiftMessage() || isStoreCredit();
    }

    public boolean isGiftMessage(){
        return getTypeMessage().getTypeMessage().equals(GIFT_CARD);
    }

    public boolean isReferral() {
        return getTypeMessage().getTypeMessage().equals(REFERRAL);
    }

    public boolean isCoupon(){
        return getTypeMessage().getTypeMessage().equals(COUPON_MESSAGE);
    }

    public boolean isStoreCredit(){
        return getTypeMessage().getTypeMessage().equals(STORE_CREDIT) || getTypeMessage().getTypeMessage().equals(LOCATION_CREDIT);
    }

    public boolean isPromoImage(){
        return getTypeMessage().getTypeMessage().equals(PROMO_IMAGE);
    }

    /**
     * Gift cards get the gift icon; every other kind gets tell_a_friend.
     */
    public int getDefaultIcon(){
        if(isGiftMessage()){
            return R.drawable.gift;
        } else {
            return R.drawable.tell_a_friend;
        }
    }

    /**
     * The company logo wins over the store logo. getStoreLogoUrl2 checks only the store logo.
     */
    public String getStoreLogoUrl(){
        if (company_logo != null && company_logo.get("logo") != null && company_logo.get("logo").get("url") != null) {
            return company_logo.get("logo").get("url");
        } else
        if (store_logo != null && store_logo.get("logo") != null && store_logo.get("logo").get("url") != null) {
            return store_logo.get("logo").get("url");
        }
        return null;
    }

    public String getTitle() {
        return headline;
    }

    public void setTitle(String headline) {
        this.headline = headline;
    }

    /**
     * Parses created_at as UTC with milliseconds and a zone suffix, then prints month/day/year
     * with a 12-hour clock and AM/PM in the device's default time zone. On ParseException it
     * returns created_at unchanged.
     */
    public String getDateStr() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = simpleDateFormat.parse(this.created_at);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            return simpleDateFormat2.format(date);
        } catch (ParseException e) {
            return this.created_at;
        }
    }

    /**
     * Reads expiration as year-month-day and prints it with the full month name. A null expiration
     * raises NullPointerException, which is caught, so the method returns null.
     */
    public String getExpireDateStr(){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            date = simpleDateFormat.parse(this.expiration);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            return simpleDateFormat2.format(date);
        } catch (ParseException | NullPointerException e) {
            return this.expiration;
        }
    }

    public String getStoreLogoUrl2(){
        if (store_logo != null && store_logo.get("logo") != null && store_logo.get("logo").get("url") != null) {
            return store_logo.get("logo").get("url");
        }
        return null;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return body;
    }

    public void setDescription(String body) {
        this.body = body;
    }

    /**
     * Only id decides equality; two messages with the same id but different content are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        Message conversation = (Message) obj;
        return this.id == conversation.id;
    }

    public boolean isEmptyPromo() { return emptyPromo; }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Unlike the private getTypeMessage, this can return null.
     */
    public TypeMessage getMessageType() {
        return type_message;
    }

    public List<String> getStorePhoneNumbers() {
        return storePhoneNumbers;
    }

    public String getStoreFirstSlide() {
        return storeFirstSlide;
    }

    public void setStoreFirstSlide(String storeFirstSlide) {
        this.storeFirstSlide = storeFirstSlide;
    }

    /**
     * A non-static inner class; its constructor uses the outer TEXT_MESSAGE so a default holder
     * reads as a text message.
     */
    public class TypeMessage extends EpoxyResponse {

        TypeMessage(){
            typeMessage = TEXT_MESSAGE;
        }

        @SerializedName("id")
        private int id;
        @SerializedName("type_message")
        private String typeMessage;
        @SerializedName("display_name")
        private String displayName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeMessage() {
            return typeMessage;
        }

        public void setTypeMessage(String typeMessage) {
            this.typeMessage = typeMessage;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
