/*
 * Builds the navigation request that moves from the search screen to a business profile: the
 * static factory returns an action object, setStoreId fills its argument map, and the navigator
 * reads getArguments and getActionId to make the move.
 */
package com.callezo.couponz.ui.main.search;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.R;

import java.util.HashMap;

/**
 * Navigation directions from the search screen: a found store opens its business profile.
 */
public class SearchFragmentDirections {
  private SearchFragmentDirections() {
  }

  @NonNull
  public static ActionSearchFragmentToBusinessProfileFragment actionSearchFragmentToBusinessProfileFragment(
      ) {
    return new ActionSearchFragmentToBusinessProfileFragment();
  }

  public static class ActionSearchFragmentToBusinessProfileFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; a key exists only after its setter has run, which is what
     * getArguments checks before copying it into the bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchFragmentToBusinessProfileFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSearchFragmentToBusinessProfileFragment setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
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
      return R.id.action_searchFragment_to_businessProfileFragment;
    }

    /**
     * Unboxes without checking the key, so calling this before setStoreId throws a
     * NullPointerException rather than returning a default.
     */
    public int getStoreId() {
      return (int) arguments.get("storeId");
    }
  }
}
