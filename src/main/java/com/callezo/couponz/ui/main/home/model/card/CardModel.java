/*
 * Holds the data for one loyalty card shown on the home screen: store and company details,
 * ratings, a progress value and the type-specific card object.
 * LoyaltyCardResponseToModelDataMapper fills it through the full constructor; the no-argument
 * constructor leaves numbers at zero and references null for the setters to fill.
 */
package com.callezo.couponz.ui.main.home.model.card;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;

public class CardModel {

    /**
     * Set by the mapper from the card's own id, which the nested BaseCard also receives.
     */
    private int id;
    private int storeId;
    /**
     * Decides which subclass of baseCard, if any, the mapper created.
     */
    private CardViewType cardViewType;
    /**
     * The mapper stores the response's slide here, using an empty string when it is absent; the
     * same fallback applies to the logo and both names.
     */
    private String backgroundImage;
    private String companyLogo;
    private String companyName;
    private String storeName;
    /**
     * Copied from the response's price range.
     */
    private int priceRating;
    /**
     * Copied from the response's average.
     */
    private float rating;
    /**
     * The progress value of the first progress entry, or 0 when the response has none.
     */
    private float priceValue;
    /**
     * A CreditCard or PunchCard from the mapper, or null for any other card view type.
     */
    private BaseCard baseCard;

    public CardModel() {}

    public CardModel(int id,
                     int storeId,
                     CardViewType cardViewType,
                     String backgroundImage,
                     String companyLogo,
                     String companyName,
                     String storeName,
                     int priceRating,
                     float rating,
                     float priceValue,
                     BaseCard baseCard) {
        this.id = id;
        this.storeId = storeId;
        this.cardViewType = cardViewType;
        this.backgroundImage = backgroundImage;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.storeName = storeName;
        this.priceRating = priceRating;
        this.rating = rating;
        this.priceValue = priceValue;
        this.baseCard = baseCard;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public CardViewType getCardViewType() {
        return cardViewType;
    }

    public void setCardViewType(CardViewType cardViewType) {
        this.cardViewType = cardViewType;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getPriceRating() {
        return priceRating;
    }

    public void setPriceRating(int priceRating) {
        this.priceRating = priceRating;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(float priceValue) {
        this.priceValue = priceValue;
    }

    public BaseCard getBaseCard() {
        return baseCard;
    }

    public void setBaseCard(BaseCard baseCard) {
        this.baseCard = baseCard;
    }
}
