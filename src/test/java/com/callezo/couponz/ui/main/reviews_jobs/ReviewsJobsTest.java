/*
 * Runs jobs reached from the main screen with MainActivityNew under Robolectric and TestBackend.
 * setUp clears FileProvider's static path cache, signs in the demo user and starts the activity;
 * startMain can run again to restart as whoever is signed in at that point. The helpers view, text
 * and click all go through shown(), which idles the main looper first, so every read sees pending
 * navigation completed. Screens normally reached from the business profile are opened directly by
 * open(), with argument bundles built from the store data that business() maps as the profile
 * does. Permission prompts and result activities are answered through Robolectric's shadow
 * activity.
 */
package com.callezo.couponz.ui.main.reviews_jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callezo.couponz.R;
import com.callezo.couponz.TellYourFriendGraphArgs;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.business_profile.model.LoyaltyCardResponsesToBaseCardDataMapper;
import com.callezo.couponz.ui.main.business_profile.model.StoreInfoResponseToBusinessModelDataMapper;
import com.callezo.couponz.ui.main.home.HomeFragmentNew;
import com.callezo.couponz.ui.main.home.HomeFragmentNewDirections;
import com.callezo.couponz.ui.main.latest_review.LatestReviewFragment;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.main.scan_receipt.ScanReceiptFragment;
import com.callezo.couponz.ui.main.scan_receipt.ScanReceiptFragmentArgs;
import com.callezo.couponz.ui.main.scan_receipt.ScanReceiptPresenter;
import com.callezo.couponz.ui.main.send_a_gift_card.SendAGiftCardFragment;
import com.callezo.couponz.ui.main.send_a_gift_card.SendAGiftCardFragmentArgs;
import com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm.GiftCardConfirmFragment;
import com.callezo.couponz.ui.main.tell_your_friend.no_active_referral.NoActiveReferralFragment;
import com.callezo.couponz.ui.main.write_review.WriteReviewFragment;
import com.callezo.couponz.ui.main.write_review.WriteReviewFragmentArgs;
import com.callezo.couponz.ui.profile.user_profile.UserProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs run from the main screen against the backend stand-in: latest review, write a review,
 * send a gift card, tell your friend, scan a receipt and the user profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsJobsTest {

    /**
     * Activity of the latest startMain call; the helpers read through it.
     */
    private MainActivityNew activity;
    /**
     * NavController of that activity, used by open() and the navigate calls.
     */
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders it resolved in a static cache; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection needs access; get(null) reads it as a static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        TestBackend.signInDemoUser();
        // The activity is built after sign-in, so it starts as the demo user.
        startMain();
    }

    private void startMain() {
        // Replaces both fields, so views and the controller held from before belong to the
        // discarded activity.
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private Fragment shown() {
        // Idles first, so navigation just requested is committed before the primary fragment is
        // read.
        shadowOf(getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        // requireView throws if the shown fragment has no view; the generic return lets callers
        // assign to any View type, failing with ClassCastException on a mismatch.
        return shown().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Idles after the click, so the screen it leads to is in place when the caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    private String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string when no dialog was shown or the latest was dismissed, so waitFor
        // conditions can compare without null checks.
        if (dialog == null || !dialog.isShowing()) return "";
        // android.R.id.message is the message view of platform and AppCompat alert dialogs.
        TextView message = dialog.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : "";
    }

    /** Answers the permission prompt the app showed last, as the system dialog does; returns the permissions asked. */
    private String[] answerPermissionPrompt(boolean granted) {
        // Runtime permission requests go out as an activity started for result, which Robolectric
        // records; the names asked come from its extras.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array holds 0, the value of PERMISSION_GRANTED, so only the denied case has to
        // fill it.
        int[] results = new int[asked.length];
        // Granting also updates the app's permission state, so later permission checks agree with
        // the reported result.
        if (granted) shadowOf(activity.getApplication()).grantPermissions(asked);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Delivering the result to the activity runs the same callbacks a reply from the system
        // dialog would.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(getMainLooper()).idle();
        return asked;
    }

    /** The store as the business profile screen holds it (its own mapper over GET stores/{id}). */
    private BusinessModel business(int storeId) {
        // blockingFirst runs the store request synchronously on the test thread.
        return new StoreInfoResponseToBusinessModelDataMapper().transform(
                EpoxyApiService.getInstance().getStoresApi().getStoreInfo(storeId).blockingFirst());
    }

    /** Goes to a destination the business profile leads to, with the arguments its actions carry. */
    private void open(int destination, Bundle arguments) {
        // Navigating by destination id skips the profile's actions, so the bundle must carry what
        // those actions would pass.
        nav.navigate(destination, arguments);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void latestReviewWithoutPhotoShowsItsStoreAndText() {
        // Opens latest review for review 502 through home's action.
        nav.navigate(HomeFragmentNewDirections.actionHomeFragmentNewToLatestReviewFragment().setReviewId(502));
        assertTrue(shown() instanceof LatestReviewFragment);
        // The review loads asynchronously, so the description is polled for before the other
        // fields are read.
        TestBackend.waitFor(() -> text(R.id.tv_description).equals("Great pastries, busy at 8."));

        assertEquals("Bean Street Coffee", text(R.id.tv_company_name));
        assertEquals("2 reviews", text(R.id.tv_user_review_count));
        // The rating is compared with zero tolerance since it is a whole number of stars.
        assertEquals(4f, ((RatingBar) view(R.id.rb_user_rating)).getRating(), 0f);
        assertEquals(View.GONE, view(R.id.iv_user_review_image).getVisibility());
    }

    @Test
    public void writtenReviewReachesTheStoreAndTheCameraGetsAFileProviderUri() {
        // Another user and a store far from the other tests' cities: the backend stand-in is shared.
        TestBackend.signIn("sam@example.com", "secret2");
        // Restarts so the activity runs as the newly signed-in user.
        startMain();
        answerPermissionPrompt(false); // home's location, denied
        // Registers an app that handles ACTION_IMAGE_CAPTURE, so the capture intent resolves to an
        // activity in the test.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        cameraApp.activityInfo.applicationInfo = new ApplicationInfo();
        cameraApp.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        open(R.id.writeReviewFragment, new WriteReviewFragmentArgs.Builder()
                .setBusinessModel(business(TestBackend.STORE_LOS_ANGELES)).build().toBundle());
        assertTrue(shown() instanceof WriteReviewFragment);
        assertEquals("Slice House Santa Monica", text(R.id.tv_store_name));

        // The camera is handed a FileProvider Uri to write its photo to.
        click(R.id.tv_add_an_image);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the add-image dialog is the camera choice; item 1 below is the gallery.
        shadowOf(getMainLooper()).idle();
        // The camera permission is asked first; once it is allowed the camera opens, with no second tap.
        assertEquals(Manifest.permission.CAMERA, answerPermissionPrompt(true)[0]);
        // Read after the prompt is answered, this is the capture intent started once the grant
        // arrives.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must carry the app's FileProvider authority, which setUp's cache clearing
        // keeps resolvable in each test.
        assertEquals(activity.getString(R.string.file_provider_authority), output.getAuthority());
        // So does the gallery's: once allowed, the picker opens.
        click(R.id.tv_add_an_image);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answerPermissionPrompt(true)[0]);
        // The gallery path starts a chooser instead of a fixed picker activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ((RatingBar) view(R.id.rb_rating)).setRating(2);
        ((EditText) view(R.id.et_review_body)).setText("Quiet corner, slow barista.");
        // Submits the rating of 2 and the typed body set just above.
        click(R.id.tv_submit_review);
        // Success shows a dialog tagged info_dialog, so its presence marks the server's reply.
        TestBackend.waitFor(() -> shown().getParentFragmentManager().findFragmentByTag("info_dialog") != null);

        // Reads back the store's reviews, page 1 of up to 50; the newly written review is expected
        // to come first.
        List<ReviewResponse> reviews = EpoxyApiService.getInstance().getReviewsApi()
                .getReviewsByStoreIdList(TestBackend.STORE_LOS_ANGELES, 1, 50, true).blockingFirst();
        ReviewResponse written = reviews.get(0);
        assertEquals("Quiet corner, slow barista.", written.body);
        assertEquals(2, written.rating);
    }

    @Test
    public void giftCardNeedsARecipientAndItsPurchaseIsDeclinedUnpaid() {
        open(R.id.sendAGiftCardFragment, new SendAGiftCardFragmentArgs.Builder(business(TestBackend.STORE_MIDTOWN))
                .build().toBundle());
        assertTrue(shown() instanceof SendAGiftCardFragment);
        // The store field shows the store name the mapped business model carries.
        assertEquals("Bean Street Midtown", text(R.id.et_choose_store));

        ((EditText) view(R.id.et_price_value)).setText("$25.00");
        ((EditText) view(R.id.et_recipient_s_name)).setText("Alex");
        // With no email or phone number the purchase is refused with a dialog, and the screen
        // stays.
        click(R.id.tv_purchase_gift_card);
        assertEquals("Add a recipient", latestDialogText());
        assertTrue(shown() instanceof SendAGiftCardFragment);
        ShadowDialog.getLatestDialog().dismiss();

        EditText recipient = view(R.id.et_email_or_phone_number);
        // Typed one character at a time with append, so the field's text watchers see each change
        // as typing would.
        for (char c : "alex@example.com".toCharArray()) recipient.append(String.valueOf(c));
        EditText price = view(R.id.et_price_value);
        // An emptied price asks for one; one digit typed over the whole text is read as cents.
        price.setText("");
        click(R.id.tv_purchase_gift_card);
        // An empty price is refused with a toast rather than a dialog.
        assertEquals("Enter price value", ShadowToast.getTextOfLatestToast());
        price.setText("5");
        assertEquals("$0.05", price.getText().toString());
        price.setText("$25.00");
        click(R.id.tv_purchase_gift_card);
        // A valid amount and recipient move on to the confirm screen, which carries both values
        // over.
        assertTrue(shown() instanceof GiftCardConfirmFragment);
        assertEquals("$25.00", text(R.id.tv_gift_card_money_value));
        assertEquals("alex@example.com", text(R.id.et_email_or_phone_number));

        // Paying with empty card fields is refused with a dialog before any request goes out.
        click(R.id.tv_pay_for_card);
        assertEquals("Please enter the card number, expiry date and CVC.", latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) view(R.id.et_card_number)).setText("4242424242424242");
        ((EditText) view(R.id.et_card_expired_date)).setText("12/29");
        ((EditText) view(R.id.et_card_cvc)).setText("123");
        ((EditText) view(R.id.et_card_billing_zip)).setText("10001");
        // With every card field filled the payment request is sent; the wait is for the declined
        // reply, after which the screen stays on confirm.
        click(R.id.tv_pay_for_card);
        TestBackend.waitFor(() -> latestDialogText().startsWith("Payment declined"));
        assertTrue(shown() instanceof GiftCardConfirmFragment);
    }

    @Test
    public void referralOfAStoreWithoutAnOfferApologises() {
        // The graph takes the store id as its argument; TellYourFriendGraphArgs builds the bundle.
        open(R.id.tellYourFriendGraph, new TellYourFriendGraphArgs.Builder().setStoreId(TestBackend.STORE_SOHO)
                .build().toBundle());
        // The graph's first screen appears only after the store's referral data loads, so the
        // screen is polled for.
        TestBackend.waitFor(() -> shown() instanceof NoActiveReferralFragment);
        // The apology is the we_apologize_but string formatted with the business name and then the
        // store name.
        assertEquals(activity.getString(R.string.we_apologize_but, "Bean Street Coffee", "Bean Street SoHo"),
                text(R.id.tv_description));
        // OK leaves the referral flow and returns to home.
        click(R.id.tv_ok);
        TestBackend.waitFor(() -> shown() instanceof HomeFragmentNew);
    }

    @Test
    public void recognisedReceiptIsSubmittedOnceAndRefusedAsDuplicate() {
        // A brand-new user, so no earlier receipt of theirs can make the first submission a
        // duplicate.
        TestBackend.createSignedInUser();
        startMain();
        // Android 13 and later never grant the storage permission, so only the camera is granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The receipt number includes System.nanoTime, so each run sends a number the shared
        // backend has not seen; both attempts below reuse this same object.
        ScanReceiptPresenter.ReceiptData receipt = new ScanReceiptPresenter.ReceiptData(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "12/16/2026 10:30", "#" + System.nanoTime(), "12.50", "13.75", null);

        // Picks the last PunchCard among Midtown's mapped loyalty cards for the screen's
        // arguments.
        BusinessModel midtown = business(TestBackend.STORE_MIDTOWN);
        BaseCard punchCard = null;
        for (BaseCard card : new LoyaltyCardResponsesToBaseCardDataMapper().transform(
                EpoxyApiService.getInstance().getCardsApi().getLoyaltyCards(TestBackend.STORE_MIDTOWN).blockingFirst()))
            if (card instanceof PunchCard) punchCard = card;

        // Two identical submissions: the first returns to home and the second is refused as a
        // duplicate.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Kept so assertSame can show that opening the screen requested no permission.
            Object asked = shadowOf(activity).getLastRequestedPermission();
            open(R.id.scanReceiptFragment, new ScanReceiptFragmentArgs.Builder().setBaseCard(punchCard)
                    .setBusinessModel(midtown).build().toBundle());
            assertTrue(shown() instanceof ScanReceiptFragment);
            // The screen asks the camera for a photo at once; with no OCR here, the recognised
            // fields are handed to the screen as the recogniser would.
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The screen's first act is a camera capture request.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // No permission is asked for on the way, so no refusal can stop the camera.
            assertSame(asked, shadowOf(activity).getLastRequestedPermission());
            ((ScanReceiptFragment) shown()).processData(receipt);
            // The total field shows the 13.75 amount of the receipt data, not 12.50.
            assertEquals("13.75", text(R.id.tv_total));
            click(R.id.tv_continue);
            if (attempt == 0) {
                // Success leaves the scan screen for home.
                TestBackend.waitFor(() -> shown() instanceof HomeFragmentNew);
            } else {
                TestBackend.waitFor(() -> latestDialogText().contains("Receipt is duplicated"));
            }
        }
    }

    @Test
    public void userProfileShowsTheUserGiftCardsAndReviews() {
        // The drawer's profile item navigates to the user profile.
        activity.findViewById(R.id.tv_nav_profile).performClick();
        assertTrue(shown() instanceof UserProfileFragment);
        assertEquals("Dana Miller", text(R.id.tv_user_full_name));

        ViewPager pager = view(R.id.vp_view_pager);
        // Page 1 of the profile pager holds the gift card list and page 2 the reviews.
        pager.setCurrentItem(1);
        RecyclerView giftCards = view(R.id.rv_gift_card_list);
        TestBackend.waitFor(() -> giftCards.getAdapter().getItemCount() == 1);
        // Idles so the RecyclerView lays out its row before getChildAt(0) reads it.
        shadowOf(getMainLooper()).idle();
        assertEquals("$20.00", ((TextView) giftCards.getChildAt(0).findViewById(R.id.tv_price_value)).getText().toString());

        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        RecyclerView reviews = view(R.id.rv_review_list);
        TestBackend.waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        // Review 502 of December 12th (a teen day takes "th"), as its row shows it.
        RecyclerView.ViewHolder row = reviews.getAdapter().createViewHolder(reviews, 0);
        // Binding a fresh holder reads the row's text without relying on layout.
        reviews.getAdapter().bindViewHolder(row, 0);
        assertEquals("Dec 12th, 2026", ((TextView) row.itemView.findViewById(R.id.tv_date_of_review)).getText().toString());

        // A new user's profile, filled in as the app sends it (birth date in epoch seconds), then renamed on the about
        // tab: the birth date reads as a date and the header shows the new name.
        int id = TestBackend.createSignedInUser().getId().intValue();
        // Calendar keeps the current time of day; dividing its milliseconds by 1000 gives the
        // epoch seconds the app sends.
        Calendar birth = Calendar.getInstance();
        birth.set(1992, Calendar.JUNE, 15);
        Map<String, String> fields = new HashMap<>();
        fields.put("first_name", "Robin");
        fields.put("last_name", "Park");
        fields.put("zip", "10001");
        fields.put("gender", "1");
        fields.put("birth_date", String.valueOf(birth.getTimeInMillis() / 1000));
        // The update call takes the fields wrapped in a map under the key user.
        EpoxyApiService.getInstance().getUserProfileApi().updateUserProfileInfo(id, Collections.singletonMap("user", fields)).blockingFirst();
        // Restarts as the user createSignedInUser signed in, so the profile below is theirs.
        startMain();
        activity.findViewById(R.id.tv_nav_profile).performClick();
        // Polls until the profile loads and shows the birth date in year-month-day form.
        TestBackend.waitFor(() -> text(R.id.tv_date_of_birth).equals("1992-06-15"));
        ((EditText) view(R.id.et_fist_name)).setText("Robyn");
        click(R.id.tv_update_profile);
        // The header shows the saved name once the update's reply arrives, hence the poll.
        TestBackend.waitFor(() -> text(R.id.tv_user_full_name).equals("Robyn Park"));
        // Renaming leaves the birth date as it was.
        assertEquals("1992-06-15", text(R.id.tv_date_of_birth));
    }
}
