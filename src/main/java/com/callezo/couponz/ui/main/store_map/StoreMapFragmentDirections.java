/*
 * Builds the navigation requests that leave the store map screen. Static factories either hand
 * back shared actions from NavigationActivityMainDirections or create one of two action objects.
 * Callers chain setters that fill each object's argument map. The navigation component then reads
 * getActionId for the target and getArguments for a Bundle holding the entries set so far. The
 * same map backs the getters, equals, hashCode and toString, so two actions are equal only when
 * they have the same action id and the same arguments set to equal values.
 */
package com.callezo.couponz.ui.main.store_map;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class StoreMapFragmentDirections {
  /**
   * The constructor is private and nothing here calls it, so the class is used only through its
   * static methods.
   */
  private StoreMapFragmentDirections() {
  }

  /**
   * Delegates to the action declared on NavigationActivityMainDirections instead of defining an id
   * of its own.
   */
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  /**
   * Returns an action with no arguments set; callers add category, city and location through the
   * setters before navigating.
   */
  public static ActionStoreMapFragmentToStoresFragment actionStoreMapFragmentToStoresFragment() {
    return new ActionStoreMapFragmentToStoresFragment();
  }

  public static ActionStoreMapFragmentToBusinessProfileFragment actionStoreMapFragmentToBusinessProfileFragment(
      ) {
    return new ActionStoreMapFragmentToBusinessProfileFragment();
  }

  /**
   * Delegates in the same way, but returns the concrete action type so callers can still reach
   * that class's own methods.
   */
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  public static class ActionStoreMapFragmentToStoresFragment implements NavDirections {
    /**
     * Keys here are the same strings used as Bundle keys; a key exists only after its setter ran,
     * and both getArguments and equals test that presence.
     */
    private final HashMap arguments = new HashMap();

    private ActionStoreMapFragmentToStoresFragment() {
    }

    /**
     * Each setter returns this so calls chain, e.g.
     * actionStoreMapFragmentToStoresFragment().setCityName(name).setLocation(loc); calling a
     * setter again overwrites the earlier value.
     */
    @SuppressWarnings("unchecked")
    public ActionStoreMapFragmentToStoresFragment setCategoryModel(
        @NonNull CategoryModel categoryModel) {
      this.arguments.put("categoryModel", categoryModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStoreMapFragmentToStoresFragment setCityName(@NonNull String cityName) {
      this.arguments.put("cityName", cityName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStoreMapFragmentToStoresFragment setLocation(@NonNull Location location) {
      this.arguments.put("location", location);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setter used after this call leaves Bundles
      // already returned unchanged.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // A null value takes the Parcelable branch and is stored as null under its key; otherwise
        // the declared type picks putParcelable or putSerializable, and a type with neither throws
        // here, when the Bundle is built, not when the setter ran.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          __outBundle.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __outBundle.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
        } else {
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cityName")) {
        String cityName = (String) arguments.get("cityName");
        // A String needs no type check and goes straight in with putString.
        __outBundle.putString("cityName", cityName);
      }
      if (arguments.containsKey("location")) {
        Location location = (Location) arguments.get("location");
        // android.location.Location implements Parcelable, so this branch is always taken for this
        // key and the two below never run.
        if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
          __outBundle.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __outBundle.putSerializable("location", (Serializable) Serializable.class.cast(location));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; NavController resolves the destination screen from
      // it.
      return R.id.action_storeMapFragment_to_storesFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCityName() {
      return (String) arguments.get("cityName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Location getLocation() {
      return (Location) arguments.get("location");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreMapFragmentToStoresFragment that = (ActionStoreMapFragmentToStoresFragment) object;
      // Presence is compared before value, so an action that never set categoryModel differs from
      // one that did, even when both getters return null.
      if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
        return false;
      }
      if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
        return false;
      }
      if (arguments.containsKey("cityName") != that.arguments.containsKey("cityName")) {
        return false;
      }
      if (getCityName() != null ? !getCityName().equals(that.getCityName()) : that.getCityName() != null) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines each argument's hash with the multiplier 31, counting null as 0, then adds the
      // action id. It uses values only, not presence, which still agrees with equals because equal
      // actions always have equal values.
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + (getCityName() != null ? getCityName().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Arguments that were never set print as null.
      return "ActionStoreMapFragmentToStoresFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + ", cityName=" + getCityName()
          + ", location=" + getLocation()
          + "}";
    }
  }

  /**
   * Carries one int argument, storeId, for the business profile action.
   */
  public static class ActionStoreMapFragmentToBusinessProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoreMapFragmentToBusinessProfileFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionStoreMapFragmentToBusinessProfileFragment setStoreId(int storeId) {
      // The int is boxed to Integer in the raw map and unboxed again by getArguments and
      // getStoreId.
      this.arguments.put("storeId", storeId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The Bundle contains storeId only when the setter ran; otherwise the receiving screen gets
      // no such key.
      if (arguments.containsKey("storeId")) {
        int storeId = (int) arguments.get("storeId");
        __outBundle.putInt("storeId", storeId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_storeMapFragment_to_businessProfileFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStoreId() {
      return (int) arguments.get("storeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreMapFragmentToBusinessProfileFragment that = (ActionStoreMapFragmentToBusinessProfileFragment) object;
      if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
        return false;
      }
      // The ids are compared as unboxed ints, so equal ids held in different Integer objects still
      // match.
      if (getStoreId() != that.getStoreId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: storeId 5 gives 31*1+5 = 36, and the next line gives 31*36 plus the action id,
      // i.e. 1116 plus the action id.
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStoreMapFragmentToBusinessProfileFragment(actionId=" + getActionId() + "){"
          + "storeId=" + getStoreId()
          + "}";
    }
  }
}
