/*
 * Supplies the navigation actions available from the QR code fragment. Two lead to the manual
 * employee-code and home screens, and two are global actions taken from the main activity's graph.
 * The private constructor leaves only the static factory methods.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;

public class QrCodeFragmentDirections {
    private QrCodeFragmentDirections() {
    }

    /**
     * ActionOnlyNavDirections carries only the action id, with no arguments.
     */
    public static NavDirections actionQrCodeFragmentToManuallyEnterEmployeeCodeFragment() {
        return new ActionOnlyNavDirections(R.id.action_qrCodeFragment_to_manuallyEnterEmployeeCodeFragment);
    }

    public static NavDirections actionQrCodeFragmentToHomeFragmentNew() {
        return new ActionOnlyNavDirections(R.id.action_qrCodeFragment_to_homeFragmentNew);
    }

    /**
     * Delegates to the main graph's global action, so this fragment defines no destination of its
     * own for it.
     */
    public static NavDirections actionGoToHomeScreen() {
        return NavigationActivityMainDirections.actionGoToHomeScreen();
    }

    public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
        return NavigationActivityMainDirections.actionGoToMessageScreen();
    }
}
