/*
 * Exposes the navigation actions available from the balances screen. Both actions delegate to
 * NavigationActivityMainDirections, so this screen reuses the main graph's global actions instead
 * of defining its own.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;

public class BalancesFragmentDirections {
    private BalancesFragmentDirections() {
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
