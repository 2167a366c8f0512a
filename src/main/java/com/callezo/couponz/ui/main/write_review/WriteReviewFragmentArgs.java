/*
 * Holds the single optional businessModel navigation argument in a map and converts it to and from
 * a Bundle under the key businessModel. fromBundle reads it, getBusinessModel returns it or null
 * when absent, toBundle writes it back, and Builder creates or copies instances. equals compares
 * both the presence of the key and its value.
 */
package com.callezo.couponz.ui.main.write_review;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

public class WriteReviewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WriteReviewFragmentArgs() {
  }

  private WriteReviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WriteReviewFragmentArgs fromBundle(Bundle bundle) {
    WriteReviewFragmentArgs __result = new WriteReviewFragmentArgs();
    // The class loader is set so the bundle can unparcel BusinessModel, an app class rather than a
    // platform one.
    bundle.setClassLoader(WriteReviewFragmentArgs.class.getClassLoader());
    // A missing key leaves the map empty, so getBusinessModel later returns null.
    if (bundle.containsKey("businessModel")) {
      // Throws UnsupportedOperationException if BusinessModel is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
        BusinessModel businessModel = (BusinessModel) bundle.get("businessModel");
        __result.arguments.put("businessModel", businessModel);
      } else {
        throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
      // A null model goes through putParcelable, so the key is still written with a null value.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WriteReviewFragmentArgs that = (WriteReviewFragmentArgs) object;
    // An absent key and a key mapped to null count as different here, though hashCode gives both
    // the same value.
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
    // Only the model's hash counts: an absent or null model gives 31 * 1 + 0 = 31.
    result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WriteReviewFragmentArgs{"
        + "businessModel=" + getBusinessModel()
        + "}";
  }

  /**
   * Both constructors copy into a fresh map, and build copies again, so later setter calls do not
   * change an instance already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(WriteReviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public WriteReviewFragmentArgs build() {
      WriteReviewFragmentArgs result = new WriteReviewFragmentArgs(arguments);
      return result;
    }

    public Builder setBusinessModel(BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }
  }
}
