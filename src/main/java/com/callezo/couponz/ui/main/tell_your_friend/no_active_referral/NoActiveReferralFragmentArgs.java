/*
 * Holds the single navigation argument of the no-active-referral screen, a required non-null
 * ReferralModel, in a map under the key "referralModel". fromBundle reads and checks it from a
 * Bundle, toBundle writes it back as a Parcelable, and Builder assembles a new instance either
 * from a model or from existing arguments. equals, hashCode and toString all go through
 * getReferralModel.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;

import java.io.Serializable;
import java.util.HashMap;

public class NoActiveReferralFragmentArgs implements NavArgs {
  /**
   * Raw map, so any value type fits; "referralModel" is the only key used. Both constructors are
   * private, so instances come from fromBundle or Builder.build.
   */
  private final HashMap arguments = new HashMap();

  private NoActiveReferralFragmentArgs() {
  }

  private NoActiveReferralFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NoActiveReferralFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NoActiveReferralFragmentArgs __result = new NoActiveReferralFragmentArgs();
    // The Bundle needs the app's class loader to rebuild a ReferralModel from its parcel; without
    // it, reading the value can fail because the class is not found.
    bundle.setClassLoader(NoActiveReferralFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("referralModel")) {
      // ReferralModel implements Parcelable, so this check passes and the exception is not
      // reached.
      if (!Parcelable.class.isAssignableFrom(ReferralModel.class) && !Serializable.class.isAssignableFrom(ReferralModel.class)) {
        throw new UnsupportedOperationException(ReferralModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key with a null value is rejected just like a missing key.
      ReferralModel referralModel = (ReferralModel) bundle.get("referralModel");
      if (referralModel == null) {
        throw new IllegalArgumentException("Argument \"referralModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("referralModel", referralModel);
    } else {
      throw new IllegalArgumentException("Required argument \"referralModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReferralModel getReferralModel() {
    // Instances from fromBundle or either Builder always carry a non-null entry, since each path
    // puts one or throws.
    return (ReferralModel) arguments.get("referralModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("referralModel")) {
      ReferralModel referralModel = (ReferralModel) arguments.get("referralModel");
      // The null test sends a null model down the Parcelable branch too, where putParcelable
      // stores null.
      if (Parcelable.class.isAssignableFrom(ReferralModel.class) || referralModel == null) {
        __result.putParcelable("referralModel", (Parcelable) Parcelable.class.cast(referralModel));
      } else if (Serializable.class.isAssignableFrom(ReferralModel.class)) {
        __result.putSerializable("referralModel", (Serializable) Serializable.class.cast(referralModel));
      } else {
        throw new UnsupportedOperationException(ReferralModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    NoActiveReferralFragmentArgs that = (NoActiveReferralFragmentArgs) object;
    // ReferralModel does not override equals, so two argument objects are equal only when they
    // hold the same model instance.
    if (arguments.containsKey("referralModel") != that.arguments.containsKey("referralModel")) {
      return false;
    }
    if (getReferralModel() != null ? !getReferralModel().equals(that.getReferralModel()) : that.getReferralModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so with model hash h the result is 31 + h, or 31 for a null model.
    result = 31 * result + (getReferralModel() != null ? getReferralModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoActiveReferralFragmentArgs{"
        + "referralModel=" + getReferralModel()
        + "}";
  }

  public static class Builder {
    /**
     * Builder keeps its own map, and build copies it into the new instance, so later
     * setReferralModel calls do not change instances already built. The copy is shallow: both
     * share the same ReferralModel object.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull NoActiveReferralFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull ReferralModel referralModel) {
      if (referralModel == null) {
        throw new IllegalArgumentException("Argument \"referralModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referralModel", referralModel);
    }

    @NonNull
    public NoActiveReferralFragmentArgs build() {
      NoActiveReferralFragmentArgs result = new NoActiveReferralFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReferralModel(@NonNull ReferralModel referralModel) {
      if (referralModel == null) {
        throw new IllegalArgumentException("Argument \"referralModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referralModel", referralModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReferralModel getReferralModel() {
      return (ReferralModel) arguments.get("referralModel");
    }
  }
}
