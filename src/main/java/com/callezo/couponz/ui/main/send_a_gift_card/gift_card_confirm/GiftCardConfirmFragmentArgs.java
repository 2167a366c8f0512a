/*
 * Carries the two required navigation arguments of the gift card confirmation screen, a
 * BusinessModel and a GiftCardModel, in a map keyed "businessModel" and "giftCardModel".
 * fromBundle reads both out of a Bundle and rejects a missing or null value. toBundle writes them
 * back, as Parcelable when the class implements it and as Serializable otherwise. The nested
 * Builder fills the same kind of map, either from two non-null values or by copying an existing
 * instance, and build passes it to the private map-copying constructor. equals, hashCode and
 * toString compare, hash and print the two values through the getters.
 */
package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.send_a_gift_card.GiftCardModel;

import java.io.Serializable;
import java.util.HashMap;

public class GiftCardConfirmFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the getters cast on read, so a value of the wrong type stored
   * under a key only fails when its getter is called.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which fromBundle fills itself.
   */
  private GiftCardConfirmFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so setter calls on the builder
   * after build() do not change an instance already built; the model objects themselves are
   * shared.
   */
  private GiftCardConfirmFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiftCardConfirmFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiftCardConfirmFragmentArgs __result = new GiftCardConfirmFragmentArgs();
    // Sets the class loader before any read so the Bundle can unparcel the app's own model
    // classes; without it, reading custom Parcelable values can fail.
    bundle.setClassLoader(GiftCardConfirmFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("businessModel")) {
      // This test is on the declared class, so it gives the same answer on every call; a model
      // type that is neither Parcelable nor Serializable throws even when the key is present.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        // bundle.get returns an Object, so a different type stored under this key throws
        // ClassCastException here.
        BusinessModel businessModel = (BusinessModel) bundle.get("businessModel");
        // A key that is present but mapped to null is rejected, so an instance returned by
        // fromBundle holds non-null values for both keys.
        if (businessModel == null) {
          throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("businessModel", businessModel);
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Neither argument has a fallback; a Bundle lacking "businessModel" fails here before
      // "giftCardModel" is looked at.
      throw new IllegalArgumentException("Required argument \"businessModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("giftCardModel")) {
      if (Parcelable.class.isAssignableFrom(GiftCardModel.class) || Serializable.class.isAssignableFrom(GiftCardModel.class)) {
        GiftCardModel giftCardModel = (GiftCardModel) bundle.get("giftCardModel");
        if (giftCardModel == null) {
          throw new IllegalArgumentException("Argument \"giftCardModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("giftCardModel", giftCardModel);
      } else {
        throw new UnsupportedOperationException(GiftCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"giftCardModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public GiftCardModel getGiftCardModel() {
    return (GiftCardModel) arguments.get("giftCardModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key absent from the map is left out of the Bundle rather than written as null.
    if (arguments.containsKey("businessModel")) {
      BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
      // Parcelable is tried first, so a class implementing both interfaces is stored as
      // Parcelable, and a null value also takes this branch.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
        __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
      } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
        __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("giftCardModel")) {
      GiftCardModel giftCardModel = (GiftCardModel) arguments.get("giftCardModel");
      if (Parcelable.class.isAssignableFrom(GiftCardModel.class) || giftCardModel == null) {
        __result.putParcelable("giftCardModel", (Parcelable) Parcelable.class.cast(giftCardModel));
      } else if (Serializable.class.isAssignableFrom(GiftCardModel.class)) {
        __result.putSerializable("giftCardModel", (Serializable) Serializable.class.cast(giftCardModel));
      } else {
        throw new UnsupportedOperationException(GiftCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    GiftCardConfirmFragmentArgs that = (GiftCardConfirmFragmentArgs) object;
    // Key presence is compared before the values, because the getters return null both for an
    // absent key and for one mapped to null, and equality must tell those apart.
    if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
      return false;
    }
    if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
      return false;
    }
    if (arguments.containsKey("giftCardModel") != that.arguments.containsKey("giftCardModel")) {
      return false;
    }
    if (getGiftCardModel() != null ? !getGiftCardModel().equals(that.getGiftCardModel()) : that.getGiftCardModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash over the two values only; with both values null the result is 31
    // * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    result = 31 * result + (getGiftCardModel() != null ? getGiftCardModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiftCardConfirmFragmentArgs{"
        + "businessModel=" + getBusinessModel()
        + ", giftCardModel=" + getGiftCardModel()
        + "}";
  }

  /**
   * Needs both values up front; each setter replaces one value and rejects null, so the map never
   * holds a null.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull BusinessModel businessModel, @NonNull GiftCardModel giftCardModel) {
      // businessModel is checked first, so when both arguments are null the exception names
      // businessModel.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      if (giftCardModel == null) {
        throw new IllegalArgumentException("Argument \"giftCardModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("giftCardModel", giftCardModel);
    }

    /**
     * Copies the entries of an existing instance so single values can be changed through the
     * setters; the model objects are shared, not copied.
     */
    public Builder(@NonNull GiftCardConfirmFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public GiftCardConfirmFragmentArgs build() {
      GiftCardConfirmFragmentArgs result = new GiftCardConfirmFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBusinessModel(@NonNull BusinessModel businessModel) {
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public Builder setGiftCardModel(@NonNull GiftCardModel giftCardModel) {
      if (giftCardModel == null) {
        throw new IllegalArgumentException("Argument \"giftCardModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("giftCardModel", giftCardModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BusinessModel getBusinessModel() {
      // Reads the builder's current map, so the result reflects setter calls made so far.
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GiftCardModel getGiftCardModel() {
      return (GiftCardModel) arguments.get("giftCardModel");
    }
  }
}
