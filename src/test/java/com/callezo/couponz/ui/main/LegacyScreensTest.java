/*
 * Robolectric tests that drive the screens MainActivity leads to: the store finder, store balance
 * redemption, gift card checkout, loyalty card scanning and tell-a-friend. Each test inherits from
 * LegacyHost an activity already signed in and showing home, plus helpers that advance the main
 * looper before clicks and wait on the test backend. When the host starts a scanner for a result,
 * the test takes the started intent from the activity's shadow and runs that scanner itself in its
 * own Robolectric controller (typeCode or cameraScan). It then hands the scanner's result back
 * with receiveResult. A refused code makes the host start a new scan, so the tests wait for that
 * next started intent before going on.
 */
package com.callezo.couponz.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.barcode_scanner.EnterCodeFragment;
import com.callezo.couponz.ui.find_stores.FindStoreBusinessListFragment;
import com.callezo.couponz.ui.find_stores.FindStoreFragment;
import com.callezo.couponz.ui.barcode_scanner.BarcodeCaptureActivity;
import com.callezo.couponz.ui.barcode_scanner.CaptureActivity;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.callezo.couponz.ui.loyalty_cards.LoyaltyCardsFragment;
import androidx.viewpager.widget.ViewPager;
import com.callezo.couponz.ui.main.gift_card.BuyGiftCardFragment;
import com.callezo.couponz.ui.main.gift_card.CreditCardFragment;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;
import com.callezo.couponz.ui.main.store_balance.BarcodeCaptureForStoreActivity;
import com.callezo.couponz.ui.main.store_balance.RedeemBalanceFragment;
import com.callezo.couponz.ui.main.store_balance.StoreBalanceFragment;
import com.callezo.couponz.ui.main.tellafriend.TellFriendSelectStoreFragment;
import com.callezo.couponz.ui.shared.dialogs.ChooseLocationDialog;
import com.callezo.couponz.ui.wallet.MyWalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy screens that MainActivity's drawer, home and store screens lead to. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest extends LegacyHost {

    @Test
    public void findStoresSearchesAroundTheChosenCityAndListsItsBusinesses() {
        // The drawer item does not open the finder directly; it first shows the city chooser
        // dialog under the tag choose_location, which the next two lines wait for and fetch.
        click(R.id.menu_find_a_store);
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("choose_location") != null);
        ChooseLocationDialog cities = (ChooseLocationDialog) activity.getSupportFragmentManager().findFragmentByTag("choose_location");
        android.app.AlertDialog dialog = (android.app.AlertDialog) cities.getDialog();
        // AlertDialog's list listener reads the position, so a null view is enough; position 0 is
        // the city the assertion below expects to be saved.
        dialog.getListView().performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> current() instanceof FindStoreFragment);
        assertEquals("New York", com.callezo.couponz.helpers.PreferencesHelper.getSelectedCity());

        // The map screen searches once its 3 s wait for a location is over.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        // The search fills the activity's searching-stores entity from the backend; waiting for at
        // least one business keeps the switch below from showing an empty list.
        TestBackend.waitFor(() -> activity.getSearchingStoresEntity().getCurrentBusiness().size() > 0);
        // later() moves the clock past the one-second double-tap guard, because performClick here
        // does not go through the click() helper.
        later();
        // The switch icon swaps the map for a business list child fragment inside
        // fragment_container, which the assertions then read.
        current().getView().findViewById(R.id.switch_icon).performClick();
        TestBackend.waitFor(() -> true);
        Fragment list = current().getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(list instanceof FindStoreBusinessListFragment);
        RecyclerView businesses = list.getView().findViewById(R.id.find_stores_list);
        // Three is the number of businesses the seed places around the chosen city.
        assertEquals(3, businesses.getAdapter().getItemCount());
    }

    @Test
    public void storeBalanceRedeemsCreditWithTheEmployeeCodeAndRefusesEmptyOrWrongCodes() {
        click(R.id.home_my_wallet);
        TestBackend.waitFor(() -> current() instanceof MyWalletFragment);
        // The store balance tab fills wallet_balance_list; list() then waits until that list has
        // rows.
        click(R.id.wallet_store_balance_layout);
        ListView balances = list(MyWalletFragment.class, R.id.wallet_balance_list);
        // The spa's row is found by its card name rather than by position, since the row order
        // comes from the backend.
        int spa = -1;
        for (int i = 0; i < balances.getAdapter().getCount(); i++) {
            if ("Glow Spa Upper East".equals(((TextView) balances.getAdapter().getView(i, null, balances)
                    .findViewById(R.id.card_loyalty_name)).getText().toString())) spa = i;
        }
        // The click goes to the row's inner balance layout, not through the list, so the tap guard
        // has to be passed by hand.
        later();
        balances.getAdapter().getView(spa, null, balances).findViewById(R.id.loyalty_balance_layout).performClick();
        // The balance text is awaited rather than read at once, because it arrives from the
        // backend after the screen shows.
        TestBackend.waitFor(() -> current() instanceof StoreBalanceFragment && text(R.id.balance_amount_text).equals("$25.00"));

        click(R.id.balance_redeem_store_credit);
        TestBackend.waitFor(() -> current() instanceof RedeemBalanceFragment);
        // Five presses on plus; the final check expects the balance to fall by $5.00, from $25.00
        // to $20.00.
        for (int i = 0; i < 5; i++) click(R.id.send_gift_plus);
        // Charging does not spend the credit yet: it starts the employee-code scanner for a
        // result, read just below.
        click(R.id.charge_button);

        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureForStoreActivity.class.getName(), scan.getComponent().getClassName());
        // An empty code leaves the entry screen open, so typeCode returns WRONG and nothing
        // reaches the host.
        assertEquals("WRONG", typeCode(scan, ""));
        // Result code 0 with a code the backend refuses; the host reacts by starting the scanner
        // again.
        shadowOf(activity).receiveResult(scan, 0, codeResult("EMP-999"));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The right employee code for STORE_SPA is typed through the real entry screen, and the
        // code it hands back is wrapped into a result by codeResult.
        shadowOf(activity).receiveResult(scan, 0, codeResult(typeCode(scan, TestBackend.employeeCode(TestBackend.STORE_SPA))));
        // Only the accepted code lowers the balance; the screen returns to the store balance
        // showing $20.00.
        TestBackend.waitFor(() -> current() instanceof StoreBalanceFragment && text(R.id.balance_amount_text).equals("$20.00"));
    }

    @Test
    public void buyingAGiftCardAsksForTheCardAndTheBackendDeclinesItUnpaid() {
        // The store's header slides advance on their own while it shows, and stop once it is left.
        activity.showStoreInfo(TestBackend.STORE_BROOKLYN);
        TestBackend.waitFor(() -> current() instanceof StoreInfoFragment && text(R.id.store_name).length() > 0);
        // The pager is kept so that its page can still be read after the store screen is left.
        ViewPager slides = current().getView().findViewById(R.id.pager);
        back();
        // Two later() calls move the clock four seconds on; an unchanged page shows the slide
        // timer stopped when the screen was left.
        int shown = slides.getCurrentItem();
        later();
        later();
        assertEquals(shown, slides.getCurrentItem());

        activity.showStoreInfo(TestBackend.STORE_MIDTOWN);
        TestBackend.waitFor(() -> current() instanceof StoreInfoFragment && text(R.id.store_name).length() > 0);
        click(R.id.buy_a_gift_view_container);
        TestBackend.waitFor(() -> current() instanceof BuyGiftCardFragment);
        ((EditText) current().getView().findViewById(R.id.send_gift_add_recipient)).setText("friend@example.com");
        ((EditText) current().getView().findViewById(R.id.send_gift_to_edit)).setText("Alex");
        // One press on plus sets a gift amount, so the following step can go on to the card
        // screen.
        click(R.id.send_gift_plus);
        click(R.id.send_gift_layout);
        TestBackend.waitFor(() -> current() instanceof CreditCardFragment);
        // The recipient typed on the gift screen is carried over to the card screen.
        assertEquals("friend@example.com", text(R.id.credit_card_recipient));

        // With the card fields empty, pay shows error_dialog at once, which is why it is asserted
        // right after the click with no wait.
        click(R.id.credit_card_pay);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("error_dialog"));
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentByTag("error_dialog")).commitNow();
        ((EditText) current().getView().findViewById(R.id.credit_card_number)).setText("4111111111111111");
        ((EditText) current().getView().findViewById(R.id.credit_card_expiry)).setText("12/30");
        ((EditText) current().getView().findViewById(R.id.credit_card_cvc)).setText("123");
        // Filled card fields go to the backend, which declines; the test expects the error dialog
        // again and the card screen still shown.
        click(R.id.credit_card_pay);
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("error_dialog") != null);
        assertTrue(current() instanceof CreditCardFragment);
    }

    @Test
    public void loyaltyCardsScanTheEmployeeCodeWithTheCheckNumberAndRescanAWrongOne() {
        click(R.id.home_my_wallet);
        ListView cards = list(MyWalletFragment.class, R.id.wallet_cards_list);
        later();
        // Clicking the first card's layout opens LoyaltyCardsFragment, whose pager adapter is set
        // once its data arrives.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.loyalty_card_layout).performClick();
        TestBackend.waitFor(() -> current() instanceof LoyaltyCardsFragment
                && ((ViewPager) current().getView().findViewById(R.id.view_pager)).getAdapter() != null);
        ViewPager pager = current().getView().findViewById(R.id.view_pager);
        Object pages = pager.getAdapter();
        assertTrue(pager.getAdapter().getCount() >= 2);

        later();
        // findViewById on the pager returns the first matching button found among its current page
        // views.
        pager.findViewById(R.id.loyalty_bottom_button).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A refused code makes the host start a second scan, which the next line waits for.
        shadowOf(activity).receiveResult(scan, 0, codeResult("EMP-999"));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        String store = ((TextView) current().getView().findViewById(R.id.store_address)).getText().toString();
        // The store shown on the card decides which store's employee code is right; any address
        // other than the one compared here maps to STORE_BROOKLYN.
        int storeId = "Bean Street Midtown".equals(store) ? TestBackend.STORE_MIDTOWN : TestBackend.STORE_BROOKLYN;
        shadowOf(activity).receiveResult(scan, 0, cameraScan(scan, TestBackend.employeeCode(storeId)));
        // A new adapter object means the screen reloaded its pages after the scan was accepted.
        TestBackend.waitFor(() -> ((ViewPager) current().getView().findViewById(R.id.view_pager)).getAdapter() != pages);
    }

    /**
     * Runs the scanner with the intent: it opens the camera screen, whose decoder hands the code on
     * as a BarcodeResult (this machine has no camera); returns the scanner's result.
     */
    Intent cameraScan(Intent intent, String code) {
        // The scanner is built with the host's intent, so it sees the same extras the host sent.
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, intent).setup().get();
        // The scanner starts the camera screen for a result; that intent is taken from the
        // scanner's own shadow.
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        ((EditText) camera.findViewById(R.id.fet_check_number)).setText("4521");
        try {
            // BarcodeView keeps the decoder's BarcodeCallback in a private field named callback;
            // calling it hands over the code as a decoded frame would, since no camera frames
            // exist here.
            java.lang.reflect.Field callback = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
            callback.setAccessible(true);
            CompoundBarcodeView view = camera.findViewById(R.id.zxing_barcode_scanner);
            ((com.journeyapps.barcodescanner.BarcodeCallback) callback.get(view.getBarcodeView()))
                    .barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                            new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of passing silently.
            throw new AssertionError(e);
        }
        // The camera screen sets BAR_CODE as its result code, and that result is forwarded to the
        // scanner on the next line.
        assertEquals(CaptureActivity.BAR_CODE, shadowOf(camera).getResultCode());
        shadowOf(scanner).receiveResult(capture, CaptureActivity.BAR_CODE, shadowOf(camera).getResultIntent());
        // Once the camera's result is received, the scanner finishes, returning the code and the
        // check number typed earlier.
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(code, result.getStringExtra("CODE_STR"));
        assertEquals("4521", result.getStringExtra("CHECK_NUMBER"));
        return result;
    }

    /** Runs the code-entry screen with the intent; returns the code it hands back, or WRONG when it refuses. */
    String typeCode(Intent intent, String code) {
        // A separate controller runs the entry screen outside the host; its result is read from
        // its own shadow.
        ActivityController<BarcodeCaptureForStoreActivity> controller = Robolectric.buildActivity(BarcodeCaptureForStoreActivity.class, intent).setup();
        BarcodeCaptureForStoreActivity scanner = controller.get();
        // The entry fragment is placed into main_container after setup, so it is waited for before
        // its fields are used.
        TestBackend.waitFor(() -> scanner.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EnterCodeFragment);
        Fragment entry = scanner.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Typed a key at a time, as a user does.
        for (char c : code.toCharArray()) ((EditText) entry.getView().findViewById(R.id.employee_code)).append(String.valueOf(c));
        // Submit either finishes the activity with a result or keeps it open when the code is
        // refused.
        entry.getView().findViewById(R.id.submit_button).performClick();
        TestBackend.waitFor(() -> true);
        ShadowActivity shadow = shadowOf(scanner);
        if (!scanner.isFinishing()) return "WRONG";
        // Accepted codes come back with result code 0 and the code in CODE_STR.
        assertEquals(0, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("CODE_STR");
    }

    /**
     * Builds by hand the result a scanner would return, with an empty check number, so the host
     * can be fed without running a scanner.
     */
    static Intent codeResult(String code) {
        return new Intent().putExtra("CODE_STR", code).putExtra("CHECK_NUMBER", "");
    }

    @Test
    public void tellAFriendFromTheDrawerOffersTheStoresAround() {
        // The selected location and city are saved first, so the screen can load the stores around
        // New York.
        com.callezo.couponz.helpers.PreferencesHelper.setSelectedLocation(location(TestBackend.NEW_YORK_LAT, TestBackend.NEW_YORK_LNG), "New York");
        click(R.id.menu_tell_a_friend_layout);
        TestBackend.waitFor(() -> current() instanceof TellFriendSelectStoreFragment);
        android.widget.AutoCompleteTextView business = current().getView().findViewById(R.id.possible_business);
        assertNotNull(business.getAdapter());
        // At least two stores around the saved location are offered as suggestions.
        assertTrue(business.getAdapter().getCount() >= 2);
    }

    /**
     * A Location with an empty provider name that carries only the latitude and longitude.
     */
    static android.location.Location location(double lat, double lng) {
        android.location.Location location = new android.location.Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }
}
