/*
 * Carries the arguments of one navigation to the stamp-or-price screen: a price value, a stamp
 * count, a card, a check number, a business model, a message model and a store-credit amount.
 * Values live in a string-keyed map, and a key is either present or absent, not defaulted.
 * fromBundle copies only the keys a Bundle contains into a new instance, and toBundle writes only
 * the keys the map contains, so a round trip keeps the same key set. The Builder fills its own
 * map, either empty or copied from existing args, and build copies that map into a new
 * immutable-looking instance.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class QrCodeStampOrPriceValueParentFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; the key names here must match those used by
   * fromBundle, toBundle and the Builder setters, or values are silently dropped.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Reachable only from fromBundle, so outside code gets instances through fromBundle or the
   * Builder.
   */
  private QrCodeStampOrPriceValueParentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QrCodeStampOrPriceValueParentFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later puts on the builder's map do not change this instance, though
    // the stored objects themselves are shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QrCodeStampOrPriceValueParentFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    QrCodeStampOrPriceValueParentFragmentArgs __result = new QrCodeStampOrPriceValueParentFragmentArgs();
    // Lets the Bundle find this app's classes when it unparcels the card and model objects read
    // below.
    bundle.setClassLoader(QrCodeStampOrPriceValueParentFragmentArgs.class.getClassLoader());
    // Each key is copied only when present; a missing key stays missing in the map rather than
    // getting getFloat's default of 0.
    if (bundle.containsKey("priceValue")) {
      float priceValue;
      priceValue = bundle.getFloat("priceValue");
      __result.arguments.put("priceValue", priceValue);
    }
    if (bundle.containsKey("stampsAmount")) {
      int stampsAmount;
      stampsAmount = bundle.getInt("stampsAmount");
      __result.arguments.put("stampsAmount", stampsAmount);
    }
    if (bundle.containsKey("baseCard")) {
      BaseCard baseCard;
      // The check is on the declared class, not the stored object, so its outcome is the same for
      // every call; if the class were neither Parcelable nor Serializable every bundle holding
      // this key would throw.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || Serializable.class.isAssignableFrom(BaseCard.class)) {
        // A value stored as null comes back as null here while the key still counts as present.
        baseCard = (BaseCard) bundle.get("baseCard");
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("baseCard", baseCard);
    }
    if (bundle.containsKey("checkNumber")) {
      String checkNumber;
      checkNumber = bundle.getString("checkNumber");
      __result.arguments.put("checkNumber", checkNumber);
    }
    if (bundle.containsKey("businessModel")) {
      BusinessModel businessModel;
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        businessModel = (BusinessModel) bundle.get("businessModel");
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("businessModel", businessModel);
    }
    if (bundle.containsKey("messageModel")) {
      MessageModel messageModel;
      if (Parcelable.class.isAssignableFrom(MessageModel.class) || Serializable.class.isAssignableFrom(MessageModel.class)) {
        messageModel = (MessageModel) bundle.get("messageModel");
      } else {
        throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("messageModel", messageModel);
    }
    if (bundle.containsKey("messageStoreCreditAmount")) {
      float messageStoreCreditAmount;
      messageStoreCreditAmount = bundle.getFloat("messageStoreCreditAmount");
      __result.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public float getPriceValue() {
    // The map holds a boxed Float, so the cast unboxes it; if the key is absent, get returns null
    // and the unboxing throws NullPointerException. The same holds for the other two numeric
    // getters.
    return (float) arguments.get("priceValue");
  }

  @SuppressWarnings("unchecked")
  public int getStampsAmount() {
    return (int) arguments.get("stampsAmount");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  public BaseCard getBaseCard() {
    // An absent key and a key stored with null both return null here, so only the map's
    // containsKey tells them apart.
    return (BaseCard) arguments.get("baseCard");
  }

  @SuppressWarnings("unchecked")
  public String getCheckNumber() {
    return (String) arguments.get("checkNumber");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  public MessageModel getMessageModel() {
    return (MessageModel) arguments.get("messageModel");
  }

  @SuppressWarnings("unchecked")
  public float getMessageStoreCreditAmount() {
    return (float) arguments.get("messageStoreCreditAmount");
  }

  @SuppressLint("RestrictedApi")
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Mirrors fromBundle: only keys present in the map reach the Bundle, so absent arguments stay
    // absent for the receiving side.
    if (arguments.containsKey("priceValue")) {
      float priceValue = (float) arguments.get("priceValue");
      __result.putFloat("priceValue", priceValue);
    }
    if (arguments.containsKey("stampsAmount")) {
      int stampsAmount = (int) arguments.get("stampsAmount");
      __result.putInt("stampsAmount", stampsAmount);
    }
    if (arguments.containsKey("baseCard")) {
      BaseCard baseCard = (BaseCard) arguments.get("baseCard");
      // A null value takes this branch even when the class is not Parcelable, because casting null
      // always succeeds; the key is then written with a null value, and fromBundle later reads it
      // back as present and null.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
        __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
      } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
        __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("checkNumber")) {
      String checkNumber = (String) arguments.get("checkNumber");
      __result.putString("checkNumber", checkNumber);
    }
    if (arguments.containsKey("businessModel")) {
      BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
        __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
      } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
        __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("messageModel")) {
      MessageModel messageModel = (MessageModel) arguments.get("messageModel");
      if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
        __result.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
      } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
        __result.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
      } else {
        throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("messageStoreCreditAmount")) {
      float messageStoreCreditAmount = (float) arguments.get("messageStoreCreditAmount");
      __result.putFloat("messageStoreCreditAmount", messageStoreCreditAmount);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QrCodeStampOrPriceValueParentFragmentArgs that = (QrCodeStampOrPriceValueParentFragmentArgs) object;
    // Presence is compared before value, so args where one side lacks a key and the other holds it
    // are unequal even if the getters would agree.
    if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
      return false;
    }
    // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, matching
    // floatToIntBits in hashCode. When both sides lack this key, the unboxing getter throws
    // instead of comparing.
    if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
      return false;
    }
    if (arguments.containsKey("stampsAmount") != that.arguments.containsKey("stampsAmount")) {
      return false;
    }
    if (getStampsAmount() != that.getStampsAmount()) {
      return false;
    }
    if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
      return false;
    }
    if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
      return false;
    }
    if (arguments.containsKey("checkNumber") != that.arguments.containsKey("checkNumber")) {
      return false;
    }
    if (getCheckNumber() != null ? !getCheckNumber().equals(that.getCheckNumber()) : that.getCheckNumber() != null) {
      return false;
    }
    if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
      return false;
    }
    if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
      return false;
    }
    if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
      return false;
    }
    if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
      return false;
    }
    if (arguments.containsKey("messageStoreCreditAmount") != that.arguments.containsKey("messageStoreCreditAmount")) {
      return false;
    }
    if (Float.compare(that.getMessageStoreCreditAmount(), getMessageStoreCreditAmount()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes each value in with the factor 31; for example, with priceValue 0.0f (bits 0), result
    // is 31 * 1 + 0 = 31, then stampsAmount 3 gives 31 * 31 + 3 = 964. All three numeric getters
    // are called, so every numeric key must be present or this throws.
    result = 31 * result + Float.floatToIntBits(getPriceValue());
    result = 31 * result + getStampsAmount();
    result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
    result = 31 * result + (getCheckNumber() != null ? getCheckNumber().hashCode() : 0);
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
    result = 31 * result + Float.floatToIntBits(getMessageStoreCreditAmount());
    return result;
  }

  @Override
  public String toString() {
    // Also calls the numeric getters unconditionally, so it needs priceValue, stampsAmount and
    // messageStoreCreditAmount present.
    return "QrCodeStampOrPriceValueParentFragmentArgs{"
        + "priceValue=" + getPriceValue()
        + ", stampsAmount=" + getStampsAmount()
        + ", baseCard=" + getBaseCard()
        + ", checkNumber=" + getCheckNumber()
        + ", businessModel=" + getBusinessModel()
        + ", messageModel=" + getMessageModel()
        + ", messageStoreCreditAmount=" + getMessageStoreCreditAmount()
        + "}";
  }

  /**
   * Mutable staging area for args; setters return the builder so calls can be chained, and nothing
   * is required before build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(QrCodeStampOrPriceValueParentFragmentArgs original) {
      // Starts from the other args' key set and values, so unset keys stay absent and set ones can
      // be overwritten.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public QrCodeStampOrPriceValueParentFragmentArgs build() {
      // Each call copies the current map into a new instance, so the builder can keep changing and
      // build again without affecting earlier results.
      QrCodeStampOrPriceValueParentFragmentArgs result = new QrCodeStampOrPriceValueParentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPriceValue(float priceValue) {
      // Autoboxes to Float; the getters cast back to float and depend on that boxed type being
      // stored under this key.
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    @NonNull
    public Builder setStampsAmount(int stampsAmount) {
      this.arguments.put("stampsAmount", stampsAmount);
      return this;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Builder setBaseCard(BaseCard baseCard) {
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    @NonNull
    public Builder setCheckNumber(String checkNumber) {
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Builder setBusinessModel(BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Builder setMessageModel(MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    @NonNull
    public Builder setMessageStoreCreditAmount(float messageStoreCreditAmount) {
      this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      // Same rule as the args getters: unboxing throws NullPointerException until setPriceValue or
      // the copy constructor has put this key.
      return (float) arguments.get("priceValue");
    }

    @SuppressWarnings("unchecked")
    public int getStampsAmount() {
      return (int) arguments.get("stampsAmount");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    public String getCheckNumber() {
      return (String) arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
    public float getMessageStoreCreditAmount() {
      return (float) arguments.get("messageStoreCreditAmount");
    }
  }
}
