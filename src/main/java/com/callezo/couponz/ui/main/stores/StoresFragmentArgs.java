/*
 * Holds this screen's navigation arguments: an optional CategoryModel, a city name and a Location,
 * kept in one map keyed by argument name. fromBundle copies only the keys that are present, and
 * toBundle writes back only the keys that are present, so an argument that was never set stays
 * missing rather than becoming null. equals compares key presence as well as values. The Builder
 * edits its own map, and build() copies that map into a new instance.
 */
package com.callezo.couponz.ui.main.stores;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.categories.adapter.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class StoresFragmentArgs implements NavArgs {
  /**
   * A key that is present with a null value counts as set, which is why the checks use containsKey
   * and not a null test.
   */
  private final HashMap arguments = new HashMap();

  private StoresFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StoresFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so a later Builder change does not reach an instance that is already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StoresFragmentArgs fromBundle(Bundle bundle) {
    StoresFragmentArgs __result = new StoresFragmentArgs();
    // The class loader is set so parcelable app classes such as CategoryModel can be read from the
    // bundle.
    bundle.setClassLoader(StoresFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryModel")) {
      if (Parcelable.class.isAssignableFrom(CategoryModel.class) 
              || Serializable.class.isAssignableFrom(CategoryModel.class)) {
        // bundle.get accepts a Parcelable or a Serializable value; a value of any other type fails
        // on the cast.
        CategoryModel categoryModel = (CategoryModel) bundle.get("categoryModel");
        __result.arguments.put("categoryModel", categoryModel);
      } else {
        // Thrown only when CategoryModel implements neither interface; the check depends only on
        // the class, not on the value.
        throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (bundle.containsKey("cityName")) {
      // A key mapped to null still counts as present, and null is stored.
      String cityName = bundle.getString("cityName");
      __result.arguments.put("cityName", cityName);
    }
    if (bundle.containsKey("location")) {
      if (Parcelable.class.isAssignableFrom(Location.class) 
              || Serializable.class.isAssignableFrom(Location.class)) {
        Location location = (Location) bundle.get("location");
        __result.arguments.put("location", location);
      } else {
        throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }


  public CategoryModel getCategoryModel() {
    return (CategoryModel) arguments.get("categoryModel");
  }

  @SuppressWarnings("unchecked")
  public String getCityName() {
    return (String) arguments.get("cityName");
  }

  public Location getLocation() {
    return (Location) arguments.get("location");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("categoryModel")) {
      CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
      // A null value is written with putParcelable whatever the class is, so the key still exists
      // after the round trip.
      if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
        __result.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
      } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
        __result.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
      } else {
        throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cityName")) {
      __result.putString("cityName", (String) arguments.get("cityName"));
    }
    if (arguments.containsKey("location")) {
      Location location = (Location) arguments.get("location");
      // Location is handled the same way as the category: Parcelable or null goes through
      // putParcelable, and Serializable is the fallback.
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
  @SuppressWarnings("deprecation")
  public int hashCode() {
    int __result = 1;
    // Standard 31-multiplier combination. A missing argument and a null one both add 0, so two
    // instances that equals tells apart can still share a hash.
    __result = 31 * __result + ((getCategoryModel() != null ? getCategoryModel().hashCode() : 0));
    __result = 31 * __result + ((getCityName() != null ? getCityName().hashCode() : 0));
    __result = 31 * __result + ((getLocation() != null ? getLocation().hashCode() : 0));
    return __result;
  }

  @Override
  @SuppressWarnings("deprecation")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StoresFragmentArgs that = (StoresFragmentArgs) object;
    // Key presence is compared before the values, so a missing argument and a null argument are
    // not equal.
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
    return true;
  }

  @Override
  public String toString() {
    return "StoresFragmentArgs{"
        + "categoryModel=" + getCategoryModel()
        + ", cityName=" + getCityName()
        + ", location=" + getLocation()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments.
     */
    public Builder(StoresFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public StoresFragmentArgs build() {
      // The constructor copies the map, so the Builder can be changed and built again without
      // affecting earlier results.
      StoresFragmentArgs result = new StoresFragmentArgs(arguments);
      return result;
    }

    public Builder setCategoryModel(CategoryModel categoryModel) {
      this.arguments.put("categoryModel", categoryModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setCityName(String cityName) {
      this.arguments.put("cityName", cityName);
      return this;
    }

    public Builder setLocation(Location location) {
      this.arguments.put("location", location);
      return this;
    }

    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
    }

    @SuppressWarnings("unchecked")
    public String getCityName() {
      return (String) arguments.get("cityName");
    }

    public Location getLocation() {
      return (Location) arguments.get("location");
    }
  }
}
