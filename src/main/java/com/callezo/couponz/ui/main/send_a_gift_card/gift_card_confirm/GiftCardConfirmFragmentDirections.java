/*
 * Gives this screen the two app-wide navigation actions, to home and to messages, by returning
 * what NavigationActivityMainDirections builds.
 */
package com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm;

import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;

public class GiftCardConfirmFragmentDirections {
  private GiftCardConfirmFragmentDirections() {
  }

  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen(
      ) {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }
}
