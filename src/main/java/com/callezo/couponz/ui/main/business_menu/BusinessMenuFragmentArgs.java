/*
 * Carries the single required BusinessModel argument of the business menu destination between a
 * Bundle and a typed object. fromBundle and the Builder reject a missing or null model, and
 * toBundle writes it back as Parcelable or Serializable depending on what BusinessModel
 * implements. Values live in an untyped HashMap keyed by the argument name, copied whenever they
 * pass between the Builder and the args.
 */
package com.callezo.couponz.ui.main.business_menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

public class BusinessMenuFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BusinessMenuFragmentArgs() {
  }

  private BusinessMenuFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static BusinessMenuFragmentArgs fromBundle(Bundle bundle) {
    BusinessMenuFragmentArgs __result = new BusinessMenuFragmentArgs();
    // The bundle needs this class loader to unmarshal the BusinessModel it holds.
    bundle.setClassLoader(BusinessMenuFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("businessModel")) {
      BusinessModel businessModel;
      // The type check comes before the read, so a BusinessModel that is neither Parcelable nor
      // Serializable fails even when the key is present.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        businessModel = (BusinessModel) bundle.get("businessModel");
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("businessModel", businessModel);
    } else {
      throw new IllegalArgumentException("Required argument \"businessModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public BusinessModel getBusinessModel() {
    return (BusinessModel) arguments.get("businessModel");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("businessModel")) {
      BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
      // A null model is written as a null Parcelable; when both interfaces apply, Parcelable is
      // chosen.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BusinessMenuFragmentArgs that = (BusinessMenuFragmentArgs) object;
    // Equal only if both have or both lack the key, and the models are equal or both null.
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
    // For a null model this gives 31 * 1 + 0 = 31; otherwise 31 plus the model's hash.
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BusinessMenuFragmentArgs{"
        + "businessModel=" + getBusinessModel()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through the builder leave the original untouched.
     */
    public Builder(BusinessMenuFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(BusinessModel businessModel) {
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
    }

    /**
     * The private constructor copies the map again, so later setter calls do not change args
     * already built.
     */
    public BusinessMenuFragmentArgs build() {
      BusinessMenuFragmentArgs result = new BusinessMenuFragmentArgs(arguments);
      return result;
    }

    public Builder setBusinessModel(BusinessModel businessModel) {
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }
  }
}
