/*
 * Exposes the navigation actions reachable from the no-active-referral screen by handing each
 * request to TellYourFriendGraphDirections, so both actions are the graph's shared routes to the
 * home and message screens. The private constructor keeps the class from being instantiated.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.TellYourFriendGraphDirections;

public class NoActiveReferralFragmentDirections {
  private NoActiveReferralFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return TellYourFriendGraphDirections.actionGoToHomeScreen();
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return TellYourFriendGraphDirections.actionGoToMessageScreen();
  }
}
