/*
 * Navigation actions reachable from the business menu screen; both forward to the activity-wide
 * actions for the home and message screens, whose destinations are defined there.
 */
package com.callezo.couponz.ui.main.business_menu;

import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;

public class BusinessMenuFragmentDirections {
  private BusinessMenuFragmentDirections() {
  }

  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }
}
