/*
 * Exposes this graph's two global actions by delegating to NavigationActivityMainDirections, so
 * action ids and argument handling match exactly.
 */
package com.callezo.couponz;

import androidx.navigation.NavDirections;

public class TellYourFriendGraphDirections {
  private TellYourFriendGraphDirections() {
  }

  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }
}
