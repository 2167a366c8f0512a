/*
 * Carries the one required argument of the send screen, businessModel, stored in a map under that
 * key. fromBundle reads it from a navigation Bundle and toBundle writes it back, choosing
 * Parcelable or Serializable storage from the model's class. Builder either copies an existing
 * instance for changes or starts from a given model. A missing or null value is rejected with
 * IllegalArgumentException when read from a bundle or set through Builder.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

public class SendAGiftCardFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; each value is cast back to its type on read.
   */
  private final HashMap arguments = new HashMap();

  private SendAGiftCardFragmentArgs() {
  }

  private SendAGiftCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SendAGiftCardFragmentArgs fromBundle(Bundle bundle) {
    SendAGiftCardFragmentArgs __result = new SendAGiftCardFragmentArgs();
    // The class loader is set so the Bundle can unmarshal the app's model class.
    bundle.setClassLoader(SendAGiftCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("businessModel")) {
      BusinessModel businessModel;
      // The type check runs before the value is read. A model class that is neither Parcelable nor
      // Serializable fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        businessModel = (BusinessModel) bundle.get("businessModel");
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like a missing key, with a
      // different message.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("businessModel", businessModel);
    } else {
      throw new IllegalArgumentException("Required argument \"businessModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("businessModel")) {
      BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
      // Parcelable is tried first, and a null value also goes through putParcelable. Serializable
      // is used only when the class is not Parcelable.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
        __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
      } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
        __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Equal when both hold the key or both lack it, and their models are equal or both null.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SendAGiftCardFragmentArgs that = (SendAGiftCardFragmentArgs) object;
    if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
      return false;
    }
    if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the model's hash is used, which keeps it consistent with equals.
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SendAGiftCardFragmentArgs{"
        + "businessModel=" + getBusinessModel()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's arguments, so changes here do not affect that
     * instance.
     */
    public Builder(SendAGiftCardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(BusinessModel businessModel) {
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
    }

    /**
     * The constructor copies the map again, so later Builder changes do not reach an already built
     * instance.
     */
    public SendAGiftCardFragmentArgs build() {
      SendAGiftCardFragmentArgs result = new SendAGiftCardFragmentArgs(arguments);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }
  }
}
