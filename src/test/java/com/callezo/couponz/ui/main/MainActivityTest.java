/*
 * Robolectric tests of MainActivity's drawer, home, messages, profile, reviews and store screens,
 * each starting from LegacyHost's signed-in activity on home. Tests move between screens with
 * click(), menu items and back(), and wait on the test backend until the expected fragment is in
 * main_container with its data loaded. pages() and rowTexts() flatten on-screen texts into one
 * string with a '|' after each item, so checks use contains. home() returns to home and waits for
 * its progress dialog to go. LosAngelesGeocoder replaces Geocoder lookups through @Config in the
 * one test that fills a form from a location.
 */
package com.callezo.couponz.ui.main;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.find_stores.FindStoreFragment;
import com.callezo.couponz.ui.main.gift_card.BuyGiftCardFragment;
import com.callezo.couponz.ui.messages.MessageFragment;
import com.callezo.couponz.ui.messages.MessagePromoFragment;
import com.callezo.couponz.ui.messages.MessagesFragment;
import com.callezo.couponz.ui.messages.StoreCreditMessageFragment;
import com.callezo.couponz.ui.profile.PastGiftPurchasesFragment;
import com.callezo.couponz.ui.profile.ProfileFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsOfStoresFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewSelectStoreFragment;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;
import com.callezo.couponz.ui.wallet.MyWalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy host MainActivity, started by its intent, and the screens its drawer and home lead to. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LegacyHost {

    @Test
    public void drawerShowsTheUserAndHomeOpensTheWalletOfHerStores() {
        // The drawer header shows the signed-in user's name as soon as the activity is set up.
        assertEquals("Dana Miller", ((TextView) activity.findViewById(R.id.menu_user_name)).getText().toString());
        // Home loads the stores around and drops its progress dialog.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("progress") == null);
        // list() waits for the wallet cards; reading rows 0 and 1 below needs at least two cards.
        click(R.id.home_my_wallet);
        ListView cards = list(MyWalletFragment.class, R.id.wallet_cards_list);
        View first = cards.getAdapter().getView(0, null, cards);
        View second = cards.getAdapter().getView(1, null, cards);
        // Two different names show that the wallet lists more than one store.
        assertTrue(!((TextView) first.findViewById(R.id.card_loyalty_name)).getText().toString()
                .equals(((TextView) second.findViewById(R.id.card_loyalty_name)).getText().toString()));

        // The drawer's home item replaces the wallet with home again.
        click(R.id.menu_home);
        TestBackend.waitFor(() -> current() instanceof HomeFragment);
    }

    @Test
    public void homePagesTheStoresAroundTheChosenCity() {
        // Until a city is chosen the label keeps asking for one.
        assertEquals("Choose your city", text(R.id.fragment_home_location_text));
        // Tapping the location label opens the city chooser; chooseCity(0) picks the first city.
        click(R.id.fragment_home_location_text);
        chooseCity(0);
        // pages() ends each text with '|', so this match needs a page text that ends with the
        // given name.
        TestBackend.waitFor(() -> pages().contains("Bean Street Midtown|"));
        assertEquals("New York", text(R.id.fragment_home_location_text));

        click(R.id.fragment_home_location_text);
        chooseCity(1);
        TestBackend.waitFor(() -> pages().contains("Bean Street Loop|"));
        assertEquals("Chicago", text(R.id.fragment_home_location_text));
        // After switching cities the earlier city's store is gone, so the pages are replaced, not
        // added to.
        assertFalse(pages().contains("Bean Street Midtown|"));
    }

    @Test
    public void homeTilesOpenTheirScreensWithTheStoresAround() {
        // No city is chosen yet: find a store asks for one first.
        click(R.id.home_find_store);
        // Find a store opened the chooser because no city was saved; index 1 picks the second
        // city.
        chooseCity(1);
        TestBackend.waitFor(() -> current() instanceof FindStoreFragment);

        // home() also waits for the store load, so the next tile opens with the stores around the
        // chosen city.
        home();
        click(R.id.home_reviews);
        ListView reviews = list(ReviewsOfStoresFragment.class, R.id.reviews_listview);
        TestBackend.waitFor(() -> rowTexts(reviews).contains("Quick service.|"));
        // Back shows home again: its stores load anew and the reviews' filter goes.
        activity.onBackPressed();
        // Home is rebuilt after back, so its view and pages are awaited again before the filter
        // button is checked.
        TestBackend.waitFor(() -> current() instanceof HomeFragment && current().getView() != null && pages().contains("Bean Street Loop|"));
        // The reviews screen's filter button is hidden once home shows.
        assertEquals(View.GONE, activity.findViewById(R.id.main_filter_button).getVisibility());

        home();
        click(R.id.home_buy_gift_card);
        TestBackend.waitFor(() -> current() instanceof BuyGiftCardFragment);
        // The business suggestions hold the two stores around the chosen city.
        assertEquals(2, ((AutoCompleteTextView) current().getView().findViewById(R.id.possible_business)).getAdapter().getCount());

        home();
        click(R.id.fragment_home_write_a_review_container);
        TestBackend.waitFor(() -> current() instanceof WriteReviewSelectStoreFragment);
        assertEquals(2, ((AutoCompleteTextView) current().getView().findViewById(R.id.possible_business)).getAdapter().getCount());
    }

    /** The review texts of a list's rows. */
    static String rowTexts(ListView list) {
        // A fresh row view is inflated for each position; rows without a review text view are
        // skipped, and each text ends with '|'.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView body = list.getAdapter().getView(i, null, list).findViewById(R.id.adapter_review_item_review_text);
            if (body != null) texts.append(body.getText()).append('|');
        }
        return texts.toString();
    }

    /** Home from the drawer, once it has loaded the stores around. */
    void home() {
        // Waiting for the progress dialog to go, not only for HomeFragment, means home's stores
        // have loaded.
        click(R.id.menu_home);
        TestBackend.waitFor(() -> current() instanceof HomeFragment && activity.getSupportFragmentManager().findFragmentByTag("progress") == null);
    }

    /** The texts of home's pages, paged through as a user swipes. */
    String pages() {
        // ViewPager keeps only pages near the current one as children, so each page is made
        // current in turn and the looper idled to lay it out.
        ViewPager pager = current().getView().findViewById(R.id.home_view_pager);
        StringBuilder texts = new StringBuilder();
        // With no adapter yet the result is an empty string; neighbouring pages are read more than
        // once, which contains checks do not mind.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                texts.append(((TextView) pager.getChildAt(c).findViewById(R.id.home_page_text)).getText()).append('|');
            }
        }
        return texts.toString();
    }

    @Test
    public void messagesOpenATextMessageAStoreCreditAndAPromo() {
        click(R.id.menu_messages_layout);
        // clickRow finds the row by its title text, so the test does not depend on message order.
        clickRow(list(MessagesFragment.class, R.id.listview), R.id.message_title, "Welcome to Bean Street");
        TestBackend.waitFor(() -> current() instanceof MessageFragment);
        assertEquals("Welcome to Bean Street", text(R.id.message_title));

        // back() returns to the list, and list() waits for its rows again before the next row is
        // picked.
        back();
        clickRow(list(MessagesFragment.class, R.id.listview), R.id.message_title, "You have spa credit");
        TestBackend.waitFor(() -> current() instanceof StoreCreditMessageFragment);
        // The store credit message shows the same balance as the store balance screen.
        assertEquals("$25.00", text(R.id.balance_amount_text));

        // A promo message shows the rating of its store.
        back();
        clickRow(list(MessagesFragment.class, R.id.listview), R.id.message_title, "Pizza night");
        // The rating is awaited because it appears only after the promo's store has loaded.
        TestBackend.waitFor(() -> current() instanceof MessagePromoFragment
                && ((android.widget.RatingBar) current().getView().findViewById(R.id.business_info_rating)).getRating() > 0);
    }

    @Test
    public void profileShowsTheUserAndHerPastGiftPurchase() {
        click(R.id.menu_your_profile);
        TestBackend.waitFor(() -> current() instanceof ProfileFragment);
        // The profile fields are filled from the signed-in user's record.
        assertEquals("Dana", text(R.id.profile_first_name_edit));
        assertEquals("10001", text(R.id.profile_zip_edit));

        // Direct performClick skips the click() helper; the purchases list is then waited for by
        // list().
        current().getView().findViewById(R.id.profile_gift_purchases).performClick();
        ListView purchases = list(PastGiftPurchasesFragment.class, R.id.listview);
        View row = purchases.getAdapter().getView(0, null, purchases);
        // The first purchase row's title names the store the gift was bought for.
        assertTrue(((TextView) row.findViewById(R.id.purchase_title)).getText().toString().contains("Slice House"));
    }

    @Test
    public void myReviewsListBothOfHerReviewsAndWritingOneOffersAnUnknownBusiness() {
        click(R.id.menu_your_profile);
        TestBackend.waitFor(() -> current() instanceof ProfileFragment);
        current().getView().findViewById(R.id.profile_view_my_reviews).performClick();
        ListView reviews = list(ReviewsOfStoresFragment.class, R.id.reviews_listview);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < reviews.getAdapter().getCount(); i++) {
            TextView body = reviews.getAdapter().getView(i, null, reviews).findViewById(R.id.adapter_review_item_review_text);
            if (body != null) texts.append(body.getText()).append('|');
        }
        // The gathered texts are the failure message, so a failed run shows which reviews were
        // listed.
        assertTrue(texts.toString(), texts.toString().contains("Great pastries") && texts.toString().contains("Nice massage"));

        current().getView().findViewById(R.id.write_a_review_container).performClick();
        TestBackend.waitFor(() -> current() instanceof WriteReviewSelectStoreFragment);
        ((EditText) current().getView().findViewById(R.id.possible_business)).setText("Corner Bakery");
        // An unknown business name opens an AlertDialog; its positive button accepts the name.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Accepting the new business shows the own-location form, which appears after the dialog
        // closes.
        TestBackend.waitFor(() -> current().getView().findViewById(R.id.own_location_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(shadows = LosAngelesGeocoder.class)
    public void ownLocationFillsFromTheSavedLocationAndAWrittenReviewShowsItsSuccess() {
        // Waiting for home's load first keeps its progress dialog from covering the next screens.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("progress") == null);
        click(R.id.fragment_home_write_a_review_container);
        TestBackend.waitFor(() -> current() instanceof WriteReviewSelectStoreFragment);
        ((EditText) current().getView().findViewById(R.id.possible_business)).setText("Corner Bakery");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // "Use my location" fills the form from the saved current location once its wait for a newer one is over.
        PreferencesHelper.setCurrentLocation(LegacyScreensTest.location(TestBackend.LOS_ANGELES_LAT, TestBackend.LOS_ANGELES_LNG));
        // The button starts a wait for a newer location before it falls back to the saved one.
        click(R.id.use_my_location);
        // Three seconds of main-looper time let that wait run out; the shadow geocoder then turns
        // the saved coordinates into the city and zip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Los Angeles", text(R.id.city));
        assertEquals("90012", text(R.id.zip_edit));

        // A review of a store, written by another user so that the demo user's reviews stay as the seed has them.
        TestBackend.signIn("sam@example.com", "secret2");
        // The store screen is opened by id for the user just signed in.
        activity.showStoreInfo(TestBackend.STORE_GYM);
        TestBackend.waitFor(() -> current() instanceof StoreInfoFragment && text(R.id.store_name).length() > 0);
        click(R.id.write_a_review_view_container);
        TestBackend.waitFor(() -> current() instanceof WriteReviewFragment);
        ((RatingBar) current().getView().findViewById(R.id.fragment_review_user_rating)).setRating(4);
        // A rating of 4 is set before submit; the backend's success is shown in an InfoDialog.
        click(R.id.submit_button);
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("InfoDialog") != null);
        // The dialog's description text is compared with the app's success string.
        Dialog posted = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialog")).getDialog();
        assertEquals(activity.getString(R.string.success_write_review),
                ((TextView) posted.findViewById(R.id.info_description)).getText().toString());
    }

    /** The platform geocoder has no addresses on this machine: this one knows an address in the seed's Los Angeles. */
    @Implements(Geocoder.class)
    public static class LosAngelesGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // An empty list comes back unless both coordinates lie within 0.01 degrees of the
            // seed's Los Angeles; a latitude off by 0.02 gives no address, and max is not used.
            if (Math.abs(lat - TestBackend.LOS_ANGELES_LAT) > 0.01 || Math.abs(lng - TestBackend.LOS_ANGELES_LNG) > 0.01) return Collections.emptyList();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "200 N Spring St");
            address.setLocality("Los Angeles");
            address.setAdminArea("CA");
            address.setPostalCode("90012");
            // The one address found supplies the city and the zip 90012 that the form shows.
            return Collections.singletonList(address);
        }
    }

    @Test
    public void storeInfoShowsEachStoreOfTheWallet() {
        click(R.id.home_my_wallet);
        ListView cards = list(MyWalletFragment.class, R.id.wallet_cards_list);
        // The name is read before the click so it can be compared with the store screen's small
        // name.
        String name = ((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.card_loyalty_name)).getText().toString();
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.card_loyalty_name).performClick();
        TestBackend.waitFor(() -> current() instanceof StoreInfoFragment && text(R.id.store_small_name).length() > 0);
        assertEquals(name, text(R.id.store_small_name));

        // Opening another store by id replaces the shown store, whose name is awaited since it
        // loads from the backend.
        activity.showStoreInfo(TestBackend.STORE_SPA);
        TestBackend.waitFor(() -> current() instanceof StoreInfoFragment && text(R.id.store_name).equals("Glow Spa"));
    }
}
