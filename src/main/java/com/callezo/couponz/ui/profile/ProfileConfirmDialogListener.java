/*
 * Callbacks from a confirm dialog: return to the profile, or skip the changes.
 */
package com.callezo.couponz.ui.profile;

public interface ProfileConfirmDialogListener {
    public void onReturnToProfile();
    public void onSkipChanges();
}
