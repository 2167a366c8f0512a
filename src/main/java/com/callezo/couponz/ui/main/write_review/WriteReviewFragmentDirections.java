/*
 * Builds navigation actions that leave the write-review screen: a local action to the
 * complete-registration screen and two actions that delegate to QrCodeGraphDirections. The
 * fragment uses the first one from navigateToCompleteRegistrationScreen.
 */
package com.callezo.couponz.ui.main.write_review;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.QrCodeGraphDirections;
import com.callezo.couponz.R;

public class WriteReviewFragmentDirections {
  private WriteReviewFragmentDirections() {
  }

  public static NavDirections actionWriteReviewFragmentToCompleteRegistrationFragment() {
    // Carries only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_writeReviewFragment_to_completeRegistrationFragment);
  }

  public static NavDirections actionGoToHomeScreen() {
    return QrCodeGraphDirections.actionGoToHomeScreen();
  }

  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return QrCodeGraphDirections.actionGoToMessageScreen();
  }
}
