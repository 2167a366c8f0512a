/*
 * Holds the arguments a destination receives: two floats, an int, a String and three model
 * objects, each optional. fromBundle reads whichever keys a Bundle contains into a private map,
 * and toBundle writes that map back out. The Builder assembles the same map from setters before
 * copying it into a new instance. Getters, equals, hashCode and toString all read that one map, so
 * a key that was never set stays absent rather than taking a default value.
 */
package com.callezo.couponz;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class QrCodeGraphArgs implements NavArgs {
  /**
   * Keyed by argument name; a key is present only if fromBundle found it or a Builder setter
   * stored it, and the String and model values may be null.
   */
  private final HashMap arguments = new HashMap();

  private QrCodeGraphArgs() {
  }

  /**
   * Copies the entries out of the given map, so later changes to a Builder's map do not reach the
   * instance it built.
   */
  private QrCodeGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads each of the seven keys only when the Bundle contains it; absent keys stay out of the map
   * instead of becoming 0, 0f or null. Throws UnsupportedOperationException if a model class is
   * neither Parcelable nor Serializable.
   */
  @SuppressWarnings("unchecked")
  public static QrCodeGraphArgs fromBundle(Bundle bundle) {
    QrCodeGraphArgs __result = new QrCodeGraphArgs();
    // Setting the class loader first lets the Bundle unmarshal the app's own model classes when
    // bundle.get is called below.
    bundle.setClassLoader(QrCodeGraphArgs.class.getClassLoader());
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
      // The type test is on the declared class, not on the stored value, so for every Bundle
      // carrying this key it either passes or throws; the value itself is then taken with a plain
      // cast.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || Serializable.class.isAssignableFrom(BaseCard.class)) {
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

  public float getPriceValue() {
    // Unboxes the stored Float, so calling this when priceValue was never set throws
    // NullPointerException; the other int and float getters behave the same way.
    return (float) arguments.get("priceValue");
  }

  public int getStampsAmount() {
    return (int) arguments.get("stampsAmount");
  }

  @SuppressWarnings("unchecked")
  public BaseCard getBaseCard() {
    return (BaseCard) arguments.get("baseCard");
  }

  public String getCheckNumber() {
    // Returns null both when checkNumber is absent and when it was stored as null.
    return (String) arguments.get("checkNumber");
  }

  @SuppressWarnings("unchecked")
  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  public MessageModel getMessageModel() {
    return (MessageModel) arguments.get("messageModel");
  }

  public float getMessageStoreCreditAmount() {
    return (float) arguments.get("messageStoreCreditAmount");
  }

  /**
   * Writes back only the keys present in the map, so fromBundle on the result sees the same set of
   * keys.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
      // Null values always go through putParcelable, which stores a null entry; e.g.
      // setBaseCard(null) gives a Bundle whose baseCard key maps to null. Non-null cards go as
      // Parcelable if BaseCard implements it, otherwise as Serializable, otherwise the method
      // throws. The businessModel and messageModel branches follow the same order.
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
    QrCodeGraphArgs that = (QrCodeGraphArgs) object;
    // Each argument is compared in two steps: both sides must agree on whether the key is present,
    // then the values must match.
    if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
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
    // Null-aware comparison: two null cards match, a null and a non-null card do not, and
    // otherwise BaseCard.equals decides.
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
    // Folds all seven values with the 31 multiplier; floats enter by their bit pattern, matching
    // Float.compare in equals. E.g. priceValue 1.0f contributes Float.floatToIntBits(1.0f) =
    // 1065353216, so after this step result is 31 + 1065353216 = 1065353247.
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
    // Lists all seven arguments in declaration order through the getters.
    return "QrCodeGraphArgs{"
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
   * Mutable builder over its own argument map; setters store values and return this for chaining,
   * and build() snapshots the map into a new QrCodeGraphArgs.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of another instance's entries; the model objects are shared by reference,
     * not cloned.
     */
    public Builder(QrCodeGraphArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public QrCodeGraphArgs build() {
      // The constructor copies the map, so the builder can keep being changed and built again
      // without altering earlier results.
      QrCodeGraphArgs result = new QrCodeGraphArgs(arguments);
      return result;
    }

    public Builder setPriceValue(float priceValue) {
      // Stores the float boxed; calling a setter twice keeps only the last value.
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    public Builder setStampsAmount(int stampsAmount) {
      this.arguments.put("stampsAmount", stampsAmount);
      return this;
    }

    public Builder setBaseCard(BaseCard baseCard) {
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    public Builder setCheckNumber(String checkNumber) {
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    public Builder setBusinessModel(BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    public Builder setMessageModel(MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    public Builder setMessageStoreCreditAmount(float messageStoreCreditAmount) {
      this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
      return this;
    }

    /**
     * Like the outer getters, these unbox the stored value and throw NullPointerException for a
     * primitive key that was never set.
     */
    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      return (float) arguments.get("priceValue");
    }

    @SuppressWarnings("unchecked")
    public int getStampsAmount() {
      return (int) arguments.get("stampsAmount");
    }

    @SuppressWarnings("unchecked")
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    public String getCheckNumber() {
      return (String) arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
    public float getMessageStoreCreditAmount() {
      return (float) arguments.get("messageStoreCreditAmount");
    }
  }
}
