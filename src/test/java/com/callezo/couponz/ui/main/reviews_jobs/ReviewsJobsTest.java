package com.callezo.couponz.ui.main.reviews_jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callezo.couponz.R;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragment;
import com.callezo.couponz.ui.main.home.HomeFragmentNewDirections;
import com.callezo.couponz.ui.main.latest_review.LatestReviewFragment;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.main.scan_receipt.ScanReceiptFragment;
import com.callezo.couponz.ui.main.scan_receipt.ScanReceiptPresenter;
import com.callezo.couponz.ui.main.send_a_gift_card.SendAGiftCardFragment;
import com.callezo.couponz.ui.main.send_a_gift_card.gift_card_confirm.GiftCardConfirmFragment;
import com.callezo.couponz.ui.main.tell_your_friend.TellYourFriendFragment;
import com.callezo.couponz.ui.main.tell_your_friend.no_active_referral.NoActiveReferralFragment;
import com.callezo.couponz.ui.main.write_review.WriteReviewFragment;
import com.callezo.couponz.ui.profile.user_profile.UserProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24-J29 run from the main screen against the backend stand-in: latest review, write a review,
 * send a gift card, tell your friend, scan a receipt and the user profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsJobsTest {

    private MainActivityNew activity;
    private NavController nav;

    @Before
    public void setUp() {
        TestBackend.signInDemoUser();
        startMain();
    }

    private void startMain() {
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private Fragment shown() {
        shadowOf(getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView message = dialog.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : "";
    }

    /** Opens a store's business profile from home and waits until it has loaded. */
    private BusinessProfileFragment openBusinessProfile(int storeId) {
        nav.navigate(HomeFragmentNewDirections.actionHomeFragmentNewToBusinessProfileFragment().setStoreId(storeId));
        BusinessProfileFragment profile = (BusinessProfileFragment) shown();
        TestBackend.waitFor(() -> profile.businessModelData.getValue() != null);
        return profile;
    }

    @Test
    public void latestReviewWithoutPhotoShowsItsStoreAndText() {
        nav.navigate(HomeFragmentNewDirections.actionHomeFragmentNewToLatestReviewFragment(502));
        assertTrue(shown() instanceof LatestReviewFragment);
        TestBackend.waitFor(() -> text(R.id.tv_description).equals("Great pastries, busy at 8."));

        assertEquals("Bean Street Coffee", text(R.id.tv_company_name));
        assertEquals(4f, ((RatingBar) view(R.id.rb_user_rating)).getRating(), 0f);
        assertEquals(View.GONE, view(R.id.iv_user_review_image).getVisibility());
    }

    @Test
    public void writtenReviewWithCameraPhotoReachesTheStore() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new android.content.pm.ResolveInfo());
        BusinessProfileFragment profile = openBusinessProfile(TestBackend.STORE_SOHO);
        ((BottomNavigationView) profile.requireView().findViewById(R.id.bnv_bottom_nav_menu)).setSelectedItemId(R.id.nav_send_review);
        assertTrue(shown() instanceof WriteReviewFragment);
        assertEquals("Bean Street SoHo", text(R.id.tv_store_name));

        // The camera writes its photo to the FileProvider Uri the screen hands it.
        click(R.id.tv_add_an_image);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getString(R.string.file_provider_authority), output.getAuthority());
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ((RatingBar) view(R.id.rb_rating)).setRating(2);
        ((EditText) view(R.id.et_review_body)).setText("Quiet corner, slow barista.");
        click(R.id.tv_submit_review);
        TestBackend.waitFor(() -> shown().getChildFragmentManager().findFragmentByTag("info_dialog") != null
                || shown().getParentFragmentManager().findFragmentByTag("info_dialog") != null);

        List<ReviewResponse> reviews = EpoxyApiService.getInstance().getReviewsApi()
                .getReviewsByStoreIdList(TestBackend.STORE_SOHO, 1, 50, true).blockingFirst();
        ReviewResponse written = reviews.get(0);
        assertEquals("Quiet corner, slow barista.", written.body);
        assertEquals(2, written.rating);
        assertNotNull(written.getPicUrl());
    }

    @Test
    public void giftCardNeedsARecipientAndItsPurchaseIsDeclinedUnpaid() {
        BusinessProfileFragment profile = openBusinessProfile(TestBackend.STORE_MIDTOWN);
        ((BottomNavigationView) profile.requireView().findViewById(R.id.bnv_bottom_nav_menu)).setSelectedItemId(R.id.nav_buy_a_gift_card);
        assertTrue(shown() instanceof SendAGiftCardFragment);
        assertEquals("Bean Street Midtown", text(R.id.et_choose_store));

        ((EditText) view(R.id.et_price_value)).setText("$25.00");
        ((EditText) view(R.id.et_recipient_s_name)).setText("Alex");
        click(R.id.tv_purchase_gift_card);
        assertEquals("Add a recipient", latestDialogText());
        assertTrue(shown() instanceof SendAGiftCardFragment);
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) view(R.id.et_email_or_phone_number)).setText("alex@example.com");
        click(R.id.tv_purchase_gift_card);
        assertTrue(shown() instanceof GiftCardConfirmFragment);
        assertEquals("$25.00", text(R.id.tv_gift_card_money_value));
        assertEquals("alex@example.com", text(R.id.et_email_or_phone_number));

        click(R.id.tv_pay_for_card);
        TestBackend.waitFor(() -> latestDialogText().startsWith("Payment declined"));
        assertTrue(shown() instanceof GiftCardConfirmFragment);
    }

    @Test
    public void referralNeedsANameReachesTheFriendAndAStoreWithoutOfferApologises() {
        openBusinessProfile(TestBackend.STORE_SOHO);
        click(R.id.iv_share);
        TestBackend.waitFor(() -> shown() instanceof NoActiveReferralFragment);
        assertTrue(text(R.id.tv_description).contains("Bean Street SoHo"));
        click(R.id.tv_ok);

        nav.popBackStack(R.id.homeFragmentNew, false);
        openBusinessProfile(TestBackend.STORE_MIDTOWN);
        click(R.id.iv_share);
        assertTrue(shown() instanceof TellYourFriendFragment);
        TestBackend.waitFor(() -> !text(R.id.tv_description_title).isEmpty());

        ((EditText) view(R.id.et_email_or_phone_number)).setText("friend@example.com");
        click(R.id.tv_submit_review);
        assertEquals(activity.getString(R.string.name_is_empty), latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) view(R.id.et_recipient_name)).setText("Robin");
        click(R.id.tv_submit_review);
        TestBackend.waitFor(() -> shown().getParentFragmentManager().findFragmentByTag("infoDialogFragment") != null);
        // The request goes to the server only; the user is shown no toast of it.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void recognisedReceiptIsSubmittedOnceAndRefusedAsDuplicate() {
        TestBackend.createSignedInUser();
        startMain();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanReceiptPresenter.ReceiptData receipt = new ScanReceiptPresenter.ReceiptData(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "12/16/2026 10:30", "#" + System.nanoTime(), "12.50", "13.75", null);

        for (int attempt = 0; attempt < 2; attempt++) {
            BusinessProfileFragment profile = openBusinessProfile(TestBackend.STORE_MIDTOWN);
            TestBackend.waitFor(() -> profile.requireView().findViewById(R.id.tv_add_credits) != null);
            profile.requireView().findViewById(R.id.tv_add_credits).performClick();
            assertTrue(shown() instanceof ScanReceiptFragment);
            // The screen asks the camera for a photo at once; with no OCR here, the recognised
            // fields are handed to the screen as the recogniser would.
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            ((ScanReceiptFragment) shown()).processData(receipt);
            assertEquals("13.75", text(R.id.tv_total));
            click(R.id.tv_continue);
            if (attempt == 0) {
                TestBackend.waitFor(() -> shown() instanceof BusinessProfileFragment);
                nav.popBackStack(R.id.homeFragmentNew, false);
            } else {
                TestBackend.waitFor(() -> latestDialogText().contains("Receipt is duplicated"));
            }
        }
    }

    @Test
    public void userProfileShowsTheUserGiftCardsAndReviews() {
        activity.findViewById(R.id.tv_nav_profile).performClick();
        assertTrue(shown() instanceof UserProfileFragment);
        assertEquals("Dana Miller", text(R.id.tv_user_full_name));

        ViewPager pager = view(R.id.vp_view_pager);
        pager.setCurrentItem(1);
        RecyclerView giftCards = view(R.id.rv_gift_card_list);
        TestBackend.waitFor(() -> giftCards.getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("$20.00", ((TextView) giftCards.getChildAt(0).findViewById(R.id.tv_price_value)).getText().toString());

        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        RecyclerView reviews = view(R.id.rv_review_list);
        TestBackend.waitFor(() -> reviews.getAdapter().getItemCount() == 2);
    }
}
