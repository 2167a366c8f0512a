/*
 * Builds navigation requests that leave the categories screen. Two global actions are handed off
 * to NavigationActivityMainDirections, and the stores action is a builder that collects the
 * category, city name and location in a map. getArguments copies only the keys that were set into
 * a Bundle, picking Parcelable or Serializable storage per type. equals and hashCode compare those
 * values together with the action id. The constructors are private, so instances come only from
 * the static factory methods.
 */
package com.callezo.couponz.ui.categories;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class CategoriesFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factory methods.
   */
  private CategoriesFragmentDirections() {
  }

  /**
   * Hands off to the activity-wide action, so it yields the same request as the shared directions.
   */
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen()
  {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  /**
   * Starts with no arguments; each setter returns this, so calls can be chained.
   */
  public static ActionCategoriesFragmentToStoresFragment actionCategoriesFragmentToStoresFragment(
      ) {
    return new ActionCategoriesFragmentToStoresFragment();
  }

  public static class ActionCategoriesFragmentToStoresFragment implements NavDirections {
    /**
     * A raw map keyed by argument name; a key set to null differs from a key never set, both in
     * getArguments and in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionCategoriesFragmentToStoresFragment() {
    }

    public ActionCategoriesFragmentToStoresFragment setCategoryModel(
        CategoryModel categoryModel) {
      this.arguments.put("categoryModel", categoryModel);
      return this;
    }

    public ActionCategoriesFragmentToStoresFragment setCityName(String cityName) {
      this.arguments.put("cityName", cityName);
      return this;
    }

    public ActionCategoriesFragmentToStoresFragment setLocation(Location location) {
      this.arguments.put("location", location);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // The type is checked at run time; a null value always goes through putParcelable, since
        // there is nothing to cast.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          __result.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __result.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
        } else {
          // Reached only if CategoryModel implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Strings go straight into the Bundle, nulls included.
      if (arguments.containsKey("cityName")) {
        String cityName = (String) arguments.get("cityName");
        __result.putString("cityName", cityName);
      }
      if (arguments.containsKey("location")) {
        Location location = (Location) arguments.get("location");
        // Location implements Parcelable on Android, so this first branch is taken.
        if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
          __result.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __result.putSerializable("location", (Serializable) Serializable.class.cast(location));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_categoriesFragment_to_storesFragment;
    }

    /**
     * Returns null both when the argument was set to null and when it was never set.
     */
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
    }

    public String getCityName() {
      return (String) arguments.get("cityName");
    }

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
      ActionCategoriesFragmentToStoresFragment that = (ActionCategoriesFragmentToStoresFragment) object;
      // Presence is compared before value, so an unset argument does not equal one that was set to
      // null.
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
      // Mixes in each argument with the usual multiply-by-31 scheme; null and absent both add 0,
      // so they hash alike even though equals tells them apart.
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + (getCityName() != null ? getCityName().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so an unset argument prints as null.
      return "ActionCategoriesFragmentToStoresFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + ", cityName=" + getCityName()
          + ", location=" + getLocation()
          + "}";
    }
  }
}
