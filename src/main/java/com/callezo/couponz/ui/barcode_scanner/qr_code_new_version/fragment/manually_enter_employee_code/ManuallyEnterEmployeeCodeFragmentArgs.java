/*
 * Holds the navigation arguments for the manual employee-code screen in a map keyed by argument
 * name, and converts them to and from a Bundle. Only keys present in the source are copied in
 * either direction, so an absent key stays absent rather than becoming a default value. Typed
 * getters cast entries out of the map. equals and hashCode compare both which keys are present and
 * their values. The nested Builder fills its own map through chained setters, and build copies
 * that map into a new instance.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class ManuallyEnterEmployeeCodeFragmentArgs implements NavArgs {
  /**
   * Key presence matters apart from the value: a key mapped to null counts as present in toBundle
   * and equals, which differs from a missing key.
   */
  private final HashMap arguments = new HashMap();

  private ManuallyEnterEmployeeCodeFragmentArgs() {
  }

  private ManuallyEnterEmployeeCodeFragmentArgs(HashMap argumentsMap) {
    // putAll copies the map's entries, so later Builder setters do not change an instance that has
    // already been built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ManuallyEnterEmployeeCodeFragmentArgs fromBundle(Bundle bundle) {
    ManuallyEnterEmployeeCodeFragmentArgs __result = new ManuallyEnterEmployeeCodeFragmentArgs();
    // Setting this class's loader lets the Bundle rebuild the app's own Parcelable or Serializable
    // model classes when the entries below are read.
    bundle.setClassLoader(ManuallyEnterEmployeeCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("checkNumber")) {
      String checkNumber;
      checkNumber = bundle.getString("checkNumber");
      __result.arguments.put("checkNumber", checkNumber);
    }
    if (bundle.containsKey("baseCard")) {
      BaseCard baseCard;
      // Checked against the declared class rather than the stored object. If the class is neither
      // Parcelable nor Serializable, reading the key throws instead of returning a value.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || Serializable.class.isAssignableFrom(BaseCard.class)) {
        baseCard = (BaseCard) bundle.get("baseCard");
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("baseCard", baseCard);
    }
    if (bundle.containsKey("priceValue")) {
      float priceValue;
      // Present only because containsKey passed, so the 0f default of getFloat is not what
      // normally gets stored here.
      priceValue = bundle.getFloat("priceValue");
      __result.arguments.put("priceValue", priceValue);
    }
    if (bundle.containsKey("stampsAmount")) {
      int stampsAmount;
      stampsAmount = bundle.getInt("stampsAmount");
      __result.arguments.put("stampsAmount", stampsAmount);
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
  public String getCheckNumber() {
    return (String) arguments.get("checkNumber");
  }

  @SuppressWarnings("unchecked")
  public BaseCard getBaseCard() {
    return (BaseCard) arguments.get("baseCard");
  }

  @SuppressWarnings("unchecked")
  public float getPriceValue() {
    // The entry is unboxed from a Float. If the key was never stored, get returns null and
    // unboxing throws, so callers need this argument to be set. The same holds for the other
    // primitive getters.
    return (float) arguments.get("priceValue");
  }

  @SuppressWarnings("unchecked")
  public int getStampsAmount() {
    return (int) arguments.get("stampsAmount");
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

  /**
   * The reverse of fromBundle: each present key is written back with the matching typed put, and
   * absent keys are skipped.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("checkNumber")) {
      String checkNumber = (String) arguments.get("checkNumber");
      __result.putString("checkNumber", checkNumber);
    }
    if (arguments.containsKey("baseCard")) {
      BaseCard baseCard = (BaseCard) arguments.get("baseCard");
      // A null value goes through putParcelable, since casting null is allowed, so a
      // present-but-null entry is kept as a null under its key.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
        __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
      } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
        __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("priceValue")) {
      float priceValue = (float) arguments.get("priceValue");
      __result.putFloat("priceValue", priceValue);
    }
    if (arguments.containsKey("stampsAmount")) {
      int stampsAmount = (int) arguments.get("stampsAmount");
      __result.putInt("stampsAmount", stampsAmount);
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

  /**
   * Two instances are equal only if, for each of the seven arguments, both hold the key or both
   * lack it, and the values then match.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ManuallyEnterEmployeeCodeFragmentArgs that = (ManuallyEnterEmployeeCodeFragmentArgs) object;
    if (arguments.containsKey("checkNumber") != that.arguments.containsKey("checkNumber")) {
      return false;
    }
    if (getCheckNumber() != null ? !getCheckNumber().equals(that.getCheckNumber()) : that.getCheckNumber() != null) {
      return false;
    }
    if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
      return false;
    }
    if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
      return false;
    }
    if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
      return false;
    }
    // Float.compare is used instead of ==, so two NaN values count as equal while 0f and -0f do
    // not.
    if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
      return false;
    }
    if (arguments.containsKey("stampsAmount") != that.arguments.containsKey("stampsAmount")) {
      return false;
    }
    if (getStampsAmount() != that.getStampsAmount()) {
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
    // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. For
    // example, a null checkNumber turns 1 into 31, then a null baseCard gives 961. Int overflow
    // simply wraps.
    int result = 1;
    result = 31 * result + (getCheckNumber() != null ? getCheckNumber().hashCode() : 0);
    result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
    // floatToIntBits matches the Float.compare test in equals, so objects that are equal there
    // also hash the same.
    result = 31 * result + Float.floatToIntBits(getPriceValue());
    result = 31 * result + getStampsAmount();
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
    result = 31 * result + Float.floatToIntBits(getMessageStoreCreditAmount());
    return result;
  }

  @Override
  public String toString() {
    return "ManuallyEnterEmployeeCodeFragmentArgs{"
        + "checkNumber=" + getCheckNumber()
        + ", baseCard=" + getBaseCard()
        + ", priceValue=" + getPriceValue()
        + ", stampsAmount=" + getStampsAmount()
        + ", businessModel=" + getBusinessModel()
        + ", messageModel=" + getMessageModel()
        + ", messageStoreCreditAmount=" + getMessageStoreCreditAmount()
        + "}";
  }

  /**
   * Collects arguments through chained setters. Each setter stores its value even when that value
   * is null, which marks the key as present.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ManuallyEnterEmployeeCodeFragmentArgs original) {
      // Starts from a copy of another instance's entries, so setters here change only this
      // Builder's map.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public ManuallyEnterEmployeeCodeFragmentArgs build() {
      // Each call builds a new instance from the current entries, so one Builder can produce
      // several different argument sets.
      ManuallyEnterEmployeeCodeFragmentArgs result = new ManuallyEnterEmployeeCodeFragmentArgs(arguments);
      return result;
    }

    public Builder setCheckNumber(String checkNumber) {
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    public Builder setBaseCard(BaseCard baseCard) {
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    public Builder setPriceValue(float priceValue) {
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    public Builder setStampsAmount(int stampsAmount) {
      this.arguments.put("stampsAmount", stampsAmount);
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

    @SuppressWarnings("unchecked")
    public String getCheckNumber() {
      return (String) arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      // Reads the Builder's own map, so this unboxing needs the key to have been set as well.
      return (float) arguments.get("priceValue");
    }

    @SuppressWarnings("unchecked")
    public int getStampsAmount() {
      return (int) arguments.get("stampsAmount");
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
