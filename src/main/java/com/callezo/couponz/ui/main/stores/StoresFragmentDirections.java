/*
 * Builds the navigation requests that leave the stores screen for the Navigation component. Two of
 * the static factories hand back the app-wide actions from NavigationActivityMainDirections, and
 * two return nested NavDirections classes that carry an optional integer storeId. A caller creates
 * one, calls setStoreId, and passes it to a NavController, which reads getActionId for the action
 * and getArguments for the Bundle. Both nested classes keep the argument in a private map so that
 * an unset value can be told apart from a set one.
 */
package com.callezo.couponz.ui.main.stores;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;

import java.util.HashMap;

/**
 * Only static factories are offered; the private constructor blocks instances.
 */
public class StoresFragmentDirections {
  private StoresFragmentDirections() {
  }

  /**
   * Returns the global home-screen action as it is, rather than a local action of this screen.
   */
  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  @NonNull
  public static ActionCompaniesFragmentToStoreMapFragment actionCompaniesFragmentToStoreMapFragment(
      ) {
    return new ActionCompaniesFragmentToStoreMapFragment();
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen(
      ) {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  @NonNull
  public static ActionStoresFragmentToBusinessProfileFragment actionStoresFragmentToBusinessProfileFragment(
      ) {
    return new ActionStoresFragmentToBusinessProfileFragment();
  }

  public static class ActionCompaniesFragmentToStoreMapFragment implements NavDirections {
    /**
     * Holds storeId only after setStoreId has been called; getArguments uses containsKey to decide
     * whether to write it to the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionCompaniesFragmentToStoreMapFragment() {
    }

    /**
     * Returns this so the call can be chained right after the factory, for example
     * actionCompaniesFragmentToStoreMapFragment().setStoreId(7).
     */
    @NonNull
    public ActionCompaniesFragmentToStoreMapFragment setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // With no storeId set, the Bundle comes back empty.
      Bundle __result = new Bundle();
      if (arguments.containsKey("storeId")) {
        int storeId = (int) arguments.get("storeId");
        __result.putInt("storeId", storeId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_companiesFragment_to_storeMapFragment;
    }

    /**
     * Unboxes the stored Integer, so it throws NullPointerException if setStoreId was never
     * called; equals, hashCode and toString call it too and share that precondition.
     */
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
      ActionCompaniesFragmentToStoreMapFragment that = (ActionCompaniesFragmentToStoreMapFragment) object;
      // Presence is compared before values, so two objects differ when only one of them has
      // storeId set.
      if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
        return false;
      }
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
      // Example: storeId 5 gives 31 * 1 + 5 = 36, and the result is then 36 * 31 plus the action
      // id.
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCompaniesFragmentToStoreMapFragment(actionId=" + getActionId() + "){"
          + "storeId=" + getStoreId()
          + "}";
    }
  }

  /**
   * Same shape as the store-map action, but its action id leads to the business profile screen.
   */
  public static class ActionStoresFragmentToBusinessProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoresFragmentToBusinessProfileFragment() {
    }

    @NonNull
    public ActionStoresFragmentToBusinessProfileFragment setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("storeId")) {
        int storeId = (int) arguments.get("storeId");
        __result.putInt("storeId", storeId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_storesFragment_to_businessProfileFragment;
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
      ActionStoresFragmentToBusinessProfileFragment that = (ActionStoresFragmentToBusinessProfileFragment) object;
      if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
        return false;
      }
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
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStoresFragmentToBusinessProfileFragment(actionId=" + getActionId() + "){"
          + "storeId=" + getStoreId()
          + "}";
    }
  }
}
