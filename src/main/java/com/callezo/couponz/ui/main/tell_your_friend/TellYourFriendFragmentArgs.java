/*
 * Holds this screen's one navigation argument, an int store id, in a map. The static fromBundle
 * copies it out of a Bundle, and toBundle writes it back under the same "storeId" key. The nested
 * Builder fills the same kind of map through setStoreId and hands it to the private constructor.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TellYourFriendFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  private TellYourFriendFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private TellYourFriendFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static TellYourFriendFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TellYourFriendFragmentArgs __result = new TellYourFriendFragmentArgs();
    // Sets the class loader so reading values from the bundle resolves classes with this app's
    // loader.
    bundle.setClassLoader(TellYourFriendFragmentArgs.class.getClassLoader());
    // A bundle without the key leaves the map empty instead of failing here; the error only
    // appears when the id is read.
    if (bundle.containsKey("storeId")) {
      int storeId;
      storeId = bundle.getInt("storeId");
      __result.arguments.put("storeId", storeId);
    }
    return __result;
  }

  /**
   * The key has to be present: a missing entry gives null, and unboxing null to int throws
   * NullPointerException.
   */
  public int getStoreId() {
    return (int) arguments.get("storeId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("storeId")) {
      int storeId = (int) arguments.get("storeId");
      __result.putInt("storeId", storeId);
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
    TellYourFriendFragmentArgs that = (TellYourFriendFragmentArgs) object;
    // Two instances are equal only when both have or both lack the id and the values match.
    if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
      return false;
    }
    if (getStoreId() != that.getStoreId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getStoreId();
    return result;
  }

  @Override
  public String toString() {
    return "TellYourFriendFragmentArgs{"
        + "storeId=" + getStoreId()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through the builder do not affect the original
     * instance.
     */
    public Builder(@NonNull TellYourFriendFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public TellYourFriendFragmentArgs build() {
      TellYourFriendFragmentArgs result = new TellYourFriendFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getStoreId() {
      return (int) arguments.get("storeId");
    }
  }
}
