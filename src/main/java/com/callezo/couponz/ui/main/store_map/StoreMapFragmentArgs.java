/*
 * Holds this fragment's navigation arguments in a map under the single key "storeId". fromBundle
 * copies the int only when the bundle has it, and toBundle writes it back only when present. The
 * Builder fills its own map and build copies it into a new instance.
 */
package com.callezo.couponz.ui.main.store_map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class StoreMapFragmentArgs implements NavArgs {
  /**
   * Raw map holding a boxed Integer; a missing key means no store id was passed.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private StoreMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private StoreMapFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static StoreMapFragmentArgs fromBundle(Bundle bundle) {
    StoreMapFragmentArgs __result = new StoreMapFragmentArgs();
    bundle.setClassLoader(StoreMapFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storeId")) {
      int storeId;
      storeId = bundle.getInt("storeId");
      __result.arguments.put("storeId", storeId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getStoreId() {
    // When "storeId" is absent, get returns null and the unboxing cast throws
    // NullPointerException. equals, hashCode and toString call this as well, so they need the key
    // too.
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
    StoreMapFragmentArgs that = (StoreMapFragmentArgs) object;
    // Two instances differ if only one holds a store id, before the values are compared.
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
    // The hash is 31 plus the store id, for example 31 + 7 = 38.
    result = 31 * result + getStoreId();
    return result;
  }

  @Override
  public String toString() {
    return "StoreMapFragmentArgs{"
        + "storeId=" + getStoreId()
        + "}";
  }

  @SuppressWarnings("unused")
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the existing entries so the builder can change them without altering the original.
     */
    public Builder(StoreMapFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings({
        "unchecked",
        "GetterOnBuilder"
    })
    public StoreMapFragmentArgs build() {
      // The constructor copies the builder's map, so later setter calls do not affect the built
      // instance.
      StoreMapFragmentArgs result = new StoreMapFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings({
        "unchecked",
        "GetterOnBuilder"
    })
    @NonNull
    public Builder setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @SuppressWarnings({
        "unchecked",
        "GetterOnBuilder"
    })
    public int getStoreId() {
      return (int) arguments.get("storeId");
    }
  }
}
