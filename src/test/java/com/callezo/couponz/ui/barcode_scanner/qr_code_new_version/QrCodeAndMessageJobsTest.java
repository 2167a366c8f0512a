/*
 * Drives the promo-code, coupon-assignment, coupon-redemption and message-list screens through
 * Robolectric against the backend that TestBackend starts, checking both what the screens show and
 * what the server then reports. Each test builds an activity, clicks and types into views by id,
 * and then polls the main looper until the navigation destination, a dialog or a view's text shows
 * the network result. The helpers share the activity and nav fields: start() sets them (j8 assigns
 * them directly), and current(), waitFor(int) and openMessage read them, so one of those
 * assignments must come first. Scans skip the camera and call the scanner's registered callback
 * directly.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.entities.message.RedeemingMessageEntity;
import com.callezo.couponz.network.response.ScanCodeEntity;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.activity.QrCodeActivity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.ui.sign_in.EntryActivity;
import com.callezo.couponz.ui.sign_in.SignUpActivityNew;
import com.callezo.couponz.view.EmailOrPhoneNumberView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promo code at sign-up, employee code, assigning a coupon, message detail and message list,
 * against the backend stand-in. The camera is a device this machine lacks: a fake one is registered
 * and a scan reaches the screen's decode callback as a BarcodeResult.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeAndMessageJobsTest {

    /**
     * Set by start() or assigned directly in j8; current() reads its fragment manager, and two
     * tests check after a scan that it is not finishing.
     */
    private MainActivityNew activity;
    private NavController nav;

    /**
     * Runs before each test and registers camera id 0 with Robolectric's camera shadow, so a
     * scanner view that opens a camera finds one.
     */
    @Before
    public void camera() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /**
     * Runs every task queued on the main looper, so work posted by a click or a delivered result
     * takes effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click because handlers often post their effects, such as navigation or a
     * toast, instead of running them at once.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Does not idle; the click that follows does.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Granted before the scanning screen is built or opened, so that it can show its scanner.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** What the camera would deliver: the code, to the callback the screen registered on its scanner. */
    private static void scan(View root, String code) {
        // The screen's scanner view; the callback the screen registered sits on its inner
        // BarcodeView.
        DecoratedBarcodeView scanner = root.findViewById(R.id.dbv_qr_scanner);
        // Read by reflection from the inner view's field named callback, because the decoded
        // result is handed to that field.
        BarcodeCallback callback = ReflectionHelpers.getField(scanner.getBarcodeView(), "callback");
        // The Result carries only the text and the QR_CODE format, with no raw bytes or result
        // points, and the BarcodeResult has no source data.
        callback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        idle();
    }

    /**
     * Returns null when there is no dialog, when the latest one is dismissed or when it has no
     * message view, so waits can poll it until an error dialog shows.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Whether the activity started sign-up (CaptureManager's own camera-permission request is passed over). */
    private static boolean signUpStarted(Activity activity) {
        // Takes started intents off the queue one by one and stops at the first one for
        // SignUpActivityNew; any intents it passed over are gone, so a later call sees only what
        // starts afterwards.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(SignUpActivityNew.class.getName())) return true;
        return false;
    }

    /**
     * The user saved in preferences beforehand decides what the server returns; the result is the
     * view of the first destination fragment.
     */
    private View start() {
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        idle();
        return current().getView();
    }

    /**
     * The primary navigation fragment of the host's child manager is the fragment of the current
     * destination.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Waits for the view as well as the destination, since the fragment's view is created only
     * after the posted navigation runs.
     */
    private View waitFor(int destination) {
        TestBackend.waitFor(() -> nav.getCurrentDestination().getId() == destination && current().getView() != null);
        return current().getView();
    }

    /**
     * Fetches page 1 with up to 50 messages straight from the API and blocks on the first
     * emission, independent of any screen.
     */
    private static List<Message> messages() {
        return EpoxyApiService.getInstance().getMessagesApi().getMessages(1, 50).blockingFirst();
    }

    /**
     * Compares by headline, which the seed coupons give as "Free coffee" and "2 for 1 slices".
     */
    private static boolean hasMessage(String headline) {
        for (Message m : messages()) if (headline.equals(m.headline)) return true;
        return false;
    }

    @Test
    public void j8PromoCodeTypedOrScannedIsSavedAndSignUpOpensItsMessage() {
        // The launcher's outgoing intent opens the entry screen as it would for a user.
        Activity entry = Robolectric.buildActivity(EntryActivity.class, TestBackend.runSplash()).setup().get();
        click(entry.getWindow().getDecorView(), R.id.ll_promo_code);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());

        QrCodeActivity typed = Robolectric.buildActivity(QrCodeActivity.class, next).setup().get();
        View screen = typed.getWindow().getDecorView();
        // Continue with an empty promo field must not start sign-up.
        click(screen, R.id.tv_enter_code_manually);
        click(screen, R.id.tv_continue);
        assertFalse(signUpStarted(typed));
        type(screen, R.id.et_promo_code, "COUPON-FREE-COFFEE");
        click(screen, R.id.tv_continue);
        // A typed code is saved as the sign-in barcode before sign-up opens.
        assertEquals("COUPON-FREE-COFFEE", PreferencesHelper.getSignInBarcode());
        assertTrue(signUpStarted(typed));
        assertTrue(typed.isFinishing());

        grantCamera();
        // Reuses the same intent, now with the camera permission granted.
        QrCodeActivity scanned = Robolectric.buildActivity(QrCodeActivity.class, next).setup().get();
        screen = scanned.getWindow().getDecorView();
        click(screen, R.id.btn_click_here_to_scan_promo_code);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dbv_qr_scanner).getVisibility());
        scan(screen, "COUPON-PIZZA-2FOR1");
        assertEquals("COUPON-PIZZA-2FOR1", PreferencesHelper.getSignInBarcode());
        assertTrue(signUpStarted(scanned));

        // Sign-up is built from its own intent because signUpStarted already took the started one
        // off the queue.
        Activity signUp = Robolectric.buildActivity(SignUpActivityNew.class, SignUpActivityNew.getIntent(scanned, true)).setup().get();
        screen = signUp.getWindow().getDecorView();
        ((EmailOrPhoneNumberView) screen.findViewById(R.id.epnv_email_or_phone_number)).setText("promo.welcome@example.com");
        type(screen, R.id.et_create_a_password, TestBackend.DEMO_PASSWORD);
        type(screen, R.id.et_confirm_password, TestBackend.DEMO_PASSWORD);
        click(screen, R.id.tv_sign_up);
        // Peeking leaves the intent on the queue for the next line to take.
        TestBackend.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(MainActivityNew.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(R.id.messageFragment);
        // After sign-up the user lands on the message of the scanned promo code.
        TestBackend.waitFor(() -> "2 for 1 slices".equals(((TextView) current().getView().findViewById(R.id.tv_item_name)).getText().toString()));
    }

    /**
     * Wrong code, typed code and scanned code, all from home and for a new user with no messages.
     */
    @Test
    public void j21CouponAssignedFromHomeTypedOrScannedAndAWrongCodeRefused() {
        TestBackend.createSignedInUser();
        View home = start();
        click(home, R.id.iv_qr_code);
        View screen = waitFor(R.id.qrCodeFragment);

        click(screen, R.id.tv_enter_code_manually);
        click(screen, R.id.tv_continue);
        // Continue with an empty field keeps the user on the code screen.
        assertEquals(R.id.qrCodeFragment, nav.getCurrentDestination().getId());
        type(screen, R.id.et_promo_code, "NO-SUCH-COUPON");
        click(screen, R.id.tv_continue);
        // The unknown code gets a not-found error dialog; it is dismissed so the screen takes the
        // next code.
        TestBackend.waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.requested_information_wasnt_found), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, R.id.et_promo_code, "COUPON-FREE-COFFEE");
        click(screen, R.id.tv_continue);
        // A valid code returns to home, and the server lists the assigned coupon.
        waitFor(R.id.homeFragmentNew);
        assertTrue(hasMessage("Free coffee"));

        grantCamera();
        click(current().getView(), R.id.iv_qr_code);
        screen = waitFor(R.id.qrCodeFragment);
        // Even with permission the scanner stays hidden until its button is pressed.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.dbv_qr_scanner).getVisibility());
        click(screen, R.id.btn_click_here_to_scan_promo_code);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dbv_qr_scanner).getVisibility());
        scan(screen, "COUPON-PIZZA-2FOR1");
        waitFor(R.id.homeFragmentNew);
        assertTrue(hasMessage("2 for 1 slices"));
        // A scan from home keeps the main activity open.
        assertFalse(activity.isFinishing());
    }

    /** A new user with these coupons in their messages; returns the last one. */
    private static Message userWithCoupons(String... codes) {
        // Each code is assigned through the API, blocking on each call; with no codes the result
        // is null.
        TestBackend.createSignedInUser();
        Message last = null;
        for (String code : codes)
            last = EpoxyApiService.getInstance().getMessagesApi().assignCoupon(new ScanCodeEntity(code)).blockingFirst();
        return last;
    }

    /**
     * Navigates straight to the message by id instead of through the list, then waits until its
     * title shows the expected headline.
     */
    private View openMessage(Message coupon, String headline) {
        start();
        nav.navigate(NavigationActivityMainDirections.actionGoToMessageScreen().setMessageId(coupon.id));
        View message = waitFor(R.id.messageFragment);
        TestBackend.waitFor(() -> headline.equals(((TextView) current().getView().findViewById(R.id.tv_item_name)).getText().toString()));
        return message;
    }

    /**
     * Tries a second redemption: success yields false, an AppException with error code 422 yields
     * true, other codes false; other exceptions pass through.
     */
    private static boolean redeemed(Message coupon, String employeeCode) {
        try {
            EpoxyApiService.getInstance().getMessagesApi().redeemCoupon(new RedeemingMessageEntity(coupon.id, coupon.store_id, employeeCode)).blockingFirst();
            return false;
        } catch (AppException e) {
            return e.getErrorCode() == 422;
        }
    }

    /**
     * An empty code, an unknown code, then the code of store 101.
     */
    @Test
    public void j22j20CouponMessageRedeemedWithATypedEmployeeCodeAfterAnEmptyAndAWrongOne() {
        Message coupon = userWithCoupons("COUPON-FREE-COFFEE");
        View message = openMessage(coupon, "Free coffee");
        assertEquals(activity.getString(R.string.redeem_coupon), ((TextView) message.findViewById(R.id.tv_redeem)).getText().toString());
        click(message, R.id.tv_redeem);
        View scanner = waitFor(R.id.qrCodeStampOrPriceValueParentFragment);
        assertEquals("Free coffee", ((TextView) scanner.findViewById(R.id.tv_stamp_or_price_value)).getText().toString());

        click(scanner, R.id.tv_enter_code_manually);
        View manual = waitFor(R.id.manuallyEnterEmployeeCodeFragment);
        // An empty code is refused with a toast, before any request.
        click(manual, R.id.tv_submit);
        assertEquals("Employee code is empty", ShadowToast.getTextOfLatestToast());
        type(manual, R.id.et_enter_employee_code, "EMP-999");
        click(manual, R.id.tv_submit);
        TestBackend.waitFor(() -> dialogMessage() != null);
        // EMP-999 matches no seed store.
        assertEquals("Employee code not found", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        type(manual, R.id.et_enter_employee_code, TestBackend.employeeCode(TestBackend.STORE_MIDTOWN));
        click(manual, R.id.tv_submit);
        waitFor(R.id.homeFragmentNew);
        // The code of store 101 returned the user to home, and the server now refuses the same
        // redemption.
        assertTrue(redeemed(coupon, TestBackend.employeeCode(TestBackend.STORE_MIDTOWN)));
    }

    /**
     * The code of store 101 is refused for this coupon; after the error dialog's positive button,
     * a scan of store 103's code redeems it.
     */
    @Test
    public void j20CouponRedeemedWithAScannedEmployeeCodeAfterAnotherStoresCode() {
        grantCamera();
        Message coupon = userWithCoupons("COUPON-PIZZA-2FOR1");
        click(openMessage(coupon, "2 for 1 slices"), R.id.tv_redeem);
        View scanner = waitFor(R.id.qrCodeStampOrPriceValueParentFragment);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.dbv_qr_scanner).getVisibility());
        scan(scanner, TestBackend.employeeCode(TestBackend.STORE_MIDTOWN));
        TestBackend.waitFor(() -> dialogMessage() != null);
        assertEquals("Employee code not found", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's button handler run before the next scan.
        idle();
        scan(scanner, TestBackend.employeeCode(TestBackend.STORE_BROOKLYN));
        waitFor(R.id.homeFragmentNew);
        assertTrue(redeemed(coupon, TestBackend.employeeCode(TestBackend.STORE_BROOKLYN)));
        assertFalse(activity.isFinishing());
    }

    /**
     * Two assigned coupons show as two rows, and a tap on the second opens it.
     */
    @Test
    public void j23MessageListShowsTheUsersMessagesAndATapOpensOne() {
        userWithCoupons("COUPON-FREE-COFFEE", "COUPON-PIZZA-2FOR1");
        View home = start();
        click(home, R.id.tv_messages_title);
        View list = waitFor(R.id.messageListFragment);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // The adapter fills after the messages load, so the wait is for exactly two items.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Robolectric gives the list no real layout pass, so it is measured and laid out by hand
        // at 1080 by 4000 pixels to create the view holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // Takes the headline from the API's list, which matches the tapped row only when the
        // screen keeps the API's order.
        String headline = messages().get(1).headline;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, hence
        // the manual layout above.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_container_message).performClick();
        idle();
        waitFor(R.id.messageFragment);
        TestBackend.waitFor(() -> headline.equals(((TextView) current().getView().findViewById(R.id.tv_item_name)).getText().toString()));
    }
}
