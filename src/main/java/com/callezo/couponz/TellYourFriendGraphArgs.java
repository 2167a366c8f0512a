/*
 * Holds one optional int argument, storeId, in a private map. fromBundle copies it in only when
 * the Bundle has the key, and toBundle writes it back only when it is present. The Builder fills
 * the same map through setStoreId before build copies it into a new instance.
 */
package com.callezo.couponz;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TellYourFriendGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TellYourFriendGraphArgs() {
  }

  private TellYourFriendGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TellYourFriendGraphArgs fromBundle(Bundle bundle) {
    TellYourFriendGraphArgs __result = new TellYourFriendGraphArgs();
    bundle.setClassLoader(TellYourFriendGraphArgs.class.getClassLoader());
    if (bundle.containsKey("storeId")) {
      int storeId;
      storeId = bundle.getInt("storeId");
      __result.arguments.put("storeId", storeId);
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer, so it throws NullPointerException when storeId is absent.
   */
  @SuppressWarnings("unchecked")
  public int getStoreId() {
    return (int) arguments.get("storeId");
  }

  @SuppressWarnings("unchecked")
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
    TellYourFriendGraphArgs that = (TellYourFriendGraphArgs) object;
    // Both sides must agree on whether storeId is present before the two ids are compared.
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
    // E.g. storeId 5 gives 31*1 + 5 = 36.
    result = 31 * result + getStoreId();
    return result;
  }

  @Override
  public String toString() {
    return "TellYourFriendGraphArgs{"
        + "storeId=" + getStoreId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the source's map, so changing this builder leaves the original untouched.
     */
    public Builder(TellYourFriendGraphArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public TellYourFriendGraphArgs build() {
      // The private constructor copies the map again, so each build() returns an independent
      // instance.
      TellYourFriendGraphArgs result = new TellYourFriendGraphArgs(arguments);
      return result;
    }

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
