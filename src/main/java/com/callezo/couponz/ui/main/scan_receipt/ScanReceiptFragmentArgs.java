/*
 * Converts navigation arguments between a Bundle and a typed object. fromBundle copies each key
 * the bundle has into a map, the getters read from that map, and toBundle writes back only the
 * keys present. Builder fills its own map, and build copies it into a new instance, so later
 * setter calls do not change arguments already built. equals treats an absent key and a present
 * null as different while hashCode does not, which still gives equal objects equal hashes.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Typed access to this screen's navigation arguments baseCard, businessModel and balanceValue.
 * Each is stored under its own name in a map, so an absent key differs from a null value. An absent
 * balanceValue reads as the navigation graph's default, 0.
 */
public class ScanReceiptFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. A key is present only if it was in the bundle or was set
   * on a Builder.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ScanReceiptFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ScanReceiptFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ScanReceiptFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ScanReceiptFragmentArgs __result = new ScanReceiptFragmentArgs();
    // Setting the class loader lets the bundle rebuild Parcelable or Serializable values of app
    // classes such as BaseCard when they are read.
    bundle.setClassLoader(ScanReceiptFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("baseCard")) {
      // This type check throws UnsupportedOperationException only when the class is neither
      // Parcelable nor Serializable, and it runs before any value is read.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || Serializable.class.isAssignableFrom(BaseCard.class)) {
        BaseCard baseCard = (BaseCard) bundle.get("baseCard");
        __result.arguments.put("baseCard", baseCard);
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (bundle.containsKey("businessModel")) {
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        BusinessModel businessModel = (BusinessModel) bundle.get("businessModel");
        __result.arguments.put("businessModel", businessModel);
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (bundle.containsKey("balanceValue")) {
      // Bundle.getFloat returns 0 if the stored value is not a float.
      float balanceValue = bundle.getFloat("balanceValue");
      __result.arguments.put("balanceValue", balanceValue);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BaseCard getBaseCard() {
    return (BaseCard) arguments.get("baseCard");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  public float getBalanceValue() {
    // The stored value is a boxed Float, unboxed by the cast. An absent key gives 0, so a stored 0
    // and an absent value read the same here, though equals tells them apart.
    return arguments.containsKey("balanceValue") ? (float) arguments.get("balanceValue") : 0f;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("baseCard")) {
      BaseCard baseCard = (BaseCard) arguments.get("baseCard");
      // A null value takes the Parcelable branch whatever the class, so it round-trips as a
      // present key holding null.
      if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
        __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
      } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
        __result.putSerializable("baseCard", Serializable.class.cast(baseCard));
      } else {
        throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("businessModel")) {
      BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
        __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
      } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
        __result.putSerializable("businessModel", Serializable.class.cast(businessModel));
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("balanceValue")) {
      float balanceValue = (float) arguments.get("balanceValue");
      __result.putFloat("balanceValue", balanceValue);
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
    ScanReceiptFragmentArgs that = (ScanReceiptFragmentArgs) object;
    // Presence is compared before value, so args with baseCard absent and args with baseCard set
    // to null are unequal.
    if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
      return false;
    }
    if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
      return false;
    }
    if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
      return false;
    }
    if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
      return false;
    }
    if (arguments.containsKey("balanceValue") != that.arguments.containsKey("balanceValue")) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
    // floatToIntBits in hashCode.
    if (Float.compare(that.getBalanceValue(), getBalanceValue()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the three values with multiplier 31. An absent or null object contributes 0, and an
    // absent balanceValue contributes the bits of 0f.
    result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    result = 31 * result + Float.floatToIntBits(getBalanceValue());
    return result;
  }

  @Override
  public String toString() {
    return "ScanReceiptFragmentArgs{"
        + "baseCard=" + getBaseCard()
        + ", businessModel=" + getBusinessModel()
        + ", balanceValue=" + getBalanceValue()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ScanReceiptFragmentArgs original) {
      // Copies the original's map, so edits on this Builder leave the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ScanReceiptFragmentArgs build() {
      // The constructor copies the map again, so the built args stay the same if this Builder is
      // used further.
      ScanReceiptFragmentArgs result = new ScanReceiptFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBaseCard(@Nullable BaseCard baseCard) {
      // Storing null still adds the key, so toBundle writes it and equals sees it as present.
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    @NonNull
    public Builder setBusinessModel(@Nullable BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public Builder setBalanceValue(float balanceValue) {
      // The float is boxed to Float, which the getters unbox.
      this.arguments.put("balanceValue", balanceValue);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    public float getBalanceValue() {
      return arguments.containsKey("balanceValue") ? (float) arguments.get("balanceValue") : 0f;
    }
  }
}
