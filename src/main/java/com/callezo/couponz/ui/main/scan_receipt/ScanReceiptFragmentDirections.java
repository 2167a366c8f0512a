/*
 * Offers the two navigation actions this screen can take, to the home screen and to the message
 * screen, each delegating to NavigationActivityMainDirections. The private constructor leaves only
 * the static methods for use.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;

public class ScanReceiptFragmentDirections {
  private ScanReceiptFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }
}
