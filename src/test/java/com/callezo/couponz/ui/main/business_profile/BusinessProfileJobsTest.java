/*
 * Drives MainActivityNew under Robolectric from home into one store's business profile, then
 * checks the profile's cards and tabs, the business menu, the full-screen image and the balances
 * screen, using TestBackend for sign-in, seeded data and polling. Each scenario starts with
 * openProfile or openProfileAsSignedIn, which rebuild the activity and keep it and its
 * NavController in the shared fields. The helpers current, text, cardTypes and cardHolder read
 * whatever fragment is primary in that activity's nav host, so they follow later navigation and a
 * later reopen. After clicks or pager moves, idle drains the main looper so navigation and binding
 * finish before the next assertion.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callezo.couponz.R;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.api.CardsApi;
import com.callezo.couponz.network.entities.CardEntity;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder.BaseViewHolder;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.view.StampView;
import com.callezo.couponz.ui.main.home.HomeFragmentNewDirections;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Business profile, business menu, balances and the full-screen image, each run from a store
 * picked on home, against the backend stand-in (seed: demo user, stores 101, 103 and 105).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessProfileJobsTest {

    /**
     * Activity built by the latest openProfileAsSignedIn call; current() reads through it, so a
     * reopen moves every helper to the new screen while views fetched earlier still belong to the
     * old one.
     */
    private MainActivityNew activity;
    /**
     * NavController of that activity, used to read the current destination after clicks.
     */
    private NavController nav;

    /**
     * Signs in the seeded demo user first, replacing any other signed-in user;
     * openProfileAsSignedIn keeps whoever is signed in.
     */
    private View openProfile(int storeId) {
        TestBackend.signInDemoUser();
        return openProfileAsSignedIn(storeId);
    }

    private View openProfileAsSignedIn(int storeId) {
        // A fresh activity is built through its full lifecycle on every call, so nothing is reused
        // from a profile opened earlier.
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Uses the home-to-profile action, so the profile sits above home on the back stack, and
        // passes the store id as its argument.
        nav.navigate(HomeFragmentNewDirections.actionHomeFragmentNewToBusinessProfileFragment().setStoreId(storeId));
        // The profile loads asynchronously, so this polls until the primary fragment is the
        // profile, its card pager has items and the company name is filled; returning sooner would
        // let callers read an empty adapter.
        TestBackend.waitFor(() -> current() instanceof BusinessProfileFragment && cardTypes().size() > 0
                && text(R.id.tv_company_name).length() > 0);
        return current().getView();
    }

    private Fragment current() {
        // The primary navigation fragment of the nav host's child manager is the destination on
        // screen, which need not be the profile after further navigation.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String text(int id) {
        View view = current().getView();
        // An empty string while the fragment has no view yet lets waitFor conditions poll this
        // early; once the view exists, the id must name a TextView in it.
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<CardViewType> cardTypes() {
        List<CardViewType> types = new ArrayList<>();
        View view = current().getView();
        // Null when the view or adapter is not there yet; the loop condition then returns an empty
        // list instead of throwing.
        RecyclerView.Adapter<?> adapter = view == null ? null : ((ViewPager2) view.findViewById(R.id.vp_cards_view_pager)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each pager item's integer view type is mapped back to its CardViewType, so tests
            // compare the card kinds the adapter chose, in pager order.
            types.add(CardViewType.getCardTypeByIntegerValue(adapter.getItemViewType(i)));
        }
        return types;
    }

    private RecyclerView.ViewHolder cardHolder(int position) {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so holders
        // are looked up there by adapter position.
        RecyclerView cards = (RecyclerView) ((ViewPager2) current().getView().findViewById(R.id.vp_cards_view_pager)).getChildAt(0);
        // A holder exists only after that page has been laid out, so this polls until the
        // RecyclerView has created one for the position.
        TestBackend.waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position);
    }

    private View card(int position) {
        return cardHolder(position).itemView;
    }

    /**
     * Item count of the adapter on the RecyclerView with that id under root, or 0 while no adapter
     * is attached, which lets waitFor poll before data arrives.
     */
    private int count(View root, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Creates and binds a fresh holder for every position instead of reading laid-out children, so
     * rows off screen are included; rows with no user name view add nothing.
     */
    private static List<String> reviewAuthors(RecyclerView reviews) {
        List<String> authors = new ArrayList<>();
        RecyclerView.Adapter adapter = reviews.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(reviews, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView author = holder.itemView.findViewById(R.id.tv_user_name);
            if (author != null) authors.add(author.getText().toString());
        }
        return authors;
    }

    /**
     * Runs all tasks queued on Robolectric's paused main looper, so posted navigation, page
     * changes and binding complete before the caller asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsItsCardsAndTabsAndCardButtonsLeadOn() {
        View profile = openProfile(TestBackend.STORE_MIDTOWN);
        assertEquals("Bean Street Coffee", text(R.id.tv_company_name));
        // Both the kinds and the order of Midtown's cards are fixed by this assertion.
        assertEquals(Arrays.asList(CardViewType.PUNCH_CARD, CardViewType.REWARD_CARD, CardViewType.REDEEM_PUNCH_CARD), cardTypes());
        assertEquals("Bean Rewards", ((TextView) card(1).findViewById(R.id.tv_card_name)).getText().toString());
        ((ViewPager2) profile.findViewById(R.id.vp_cards_view_pager)).setCurrentItem(2, false);
        idle();
        assertEquals("Pastry Punch", ((TextView) card(2).findViewById(R.id.tv_card_name)).getText().toString());
        ((ViewPager2) profile.findViewById(R.id.vp_cards_view_pager)).setCurrentItem(0, false);
        idle();

        TabLayout tabs = profile.findViewById(R.id.tl_page_tabs);
        assertEquals("About", tabs.getTabAt(0).getText().toString());
        assertEquals("Reviews", tabs.getTabAt(1).getText().toString());
        assertEquals("Transactions", tabs.getTabAt(2).getText().toString());
        assertEquals("Espresso bar and bakery.", text(R.id.tv_introduction_description));
        // Other tests of the run may add reviews and transactions at this store: the seed's are the least.
        TestBackend.waitFor(() -> count(profile, R.id.rv_review_list) >= 2 && count(profile, R.id.rv_transaction_list) >= 2);
        assertTrue(reviewAuthors(profile.findViewById(R.id.rv_review_list)).contains("Sam L."));

        // Punch card (3 of 10 punched in the seed): picking the second stamp after the punched ones selects two new
        // stamps, kept past the punched ones on a rebind.
        TestBackend.waitFor(() -> card(0).findViewById(10) != null);
        // The test finds stamp views by their 1-based number used as the view id; with 3 punched,
        // progress is 3, firstFree is 4 and the click below lands on stamp 5.
        int firstFree = ((PunchCard) ((BaseViewHolder) cardHolder(0)).getCard()).getProgress() + 1;
        // Clicking stamp 5 also selects stamp 4, so the selection runs from the first free stamp
        // up to the one clicked.
        card(0).findViewById(firstFree + 1).performClick();
        ((ViewPager2) profile.findViewById(R.id.vp_cards_view_pager)).getAdapter().notifyDataSetChanged();
        idle();
        assertTrue(((StampView) card(0).findViewById(firstFree)).isChecked());
        assertTrue(((StampView) card(0).findViewById(firstFree + 1)).isChecked());
        // The stamp button hands the selection to the QR screen, where stampsAmount counts the new
        // stamps: 5 − 4 + 1 = 2.
        card(0).findViewById(R.id.tv_stamp_card).performClick();
        idle();
        assertEquals(R.id.qrCodeStampOrPriceValueParentFragment, nav.getCurrentDestination().getId());
        assertEquals(2, current().getArguments().getInt("stampsAmount"));

        // A second store with other cards: a full credit-punch card redeems its $10 reward on the QR stamp screen.
        openProfile(TestBackend.STORE_BROOKLYN);
        // openProfile built a new activity, so profile above is stale and card() now reads the
        // Brooklyn pager.
        assertEquals(Arrays.asList(CardViewType.REDEEM_CREDIT_PUNCH_CARD, CardViewType.PUNCH_CARD), cardTypes());
        assertEquals("Pizza Punch", ((TextView) card(0).findViewById(R.id.tv_card_name)).getText().toString());
        // On a redeem credit-punch card the redeem button passes the reward's amount as priceValue
        // instead of a stamp count.
        card(0).findViewById(R.id.tv_redeem_card).performClick();
        idle();
        assertEquals(R.id.qrCodeStampOrPriceValueParentFragment, nav.getCurrentDestination().getId());
        assertEquals(10f, current().getArguments().getFloat("priceValue"), 0.001f);

        // Membership cards: Glow Spa's membership and Iron Gym's prepaid pass show with their descriptions.
        openProfile(TestBackend.STORE_SPA);
        // Glow Spa's pager holds a membership card followed by a credit card.
        assertEquals(Arrays.asList(CardViewType.MEMBERSHIP_CARD, CardViewType.CREDIT_CARD), cardTypes());
        assertEquals("Members save 10% on every visit", ((TextView) card(0).findViewById(R.id.tv_card_description)).getText().toString());
        openProfile(TestBackend.STORE_GYM);
        assertEquals(Arrays.asList(CardViewType.MEMBERSHIP_PRE_PAID_CARD, CardViewType.CREDIT_PUNCH_CARD), cardTypes());
        assertEquals("Ten prepaid gym visits", ((TextView) card(0).findViewById(R.id.tv_card_description)).getText().toString());

        // Another (confirmed) user's full Pastry Punch (5 stamps) redeemed with a typed employee code leads to the
        // review screen, and Back from it to the profile, past the employee code.
        TestBackend.signIn("sam@example.com", "secret2");
        // Punches the other user's Pastry Punch full through the cards API, as an employee scan
        // with the store's employee code would, so the profile opens with it ready to redeem.
        CardEntity stamps = new CardEntity();
        stamps.setStoreId(String.valueOf(TestBackend.STORE_MIDTOWN));
        stamps.setLoyaltyCardId("208");
        stamps.setProgress("5");
        stamps.setScanCode(TestBackend.employeeCode(TestBackend.STORE_MIDTOWN));
        // blockingFirst waits for the server's reply before the profile is reopened.
        EpoxyApiService.getInstance().getCardsApi().punchCard(CardsApi.CardType.PUNCH_CARDS, stamps).blockingFirst();
        ((ViewPager2) openProfileAsSignedIn(TestBackend.STORE_MIDTOWN).findViewById(R.id.vp_cards_view_pager)).setCurrentItem(2, false);
        idle();
        card(2).findViewById(R.id.tv_redeem_card).performClick();
        idle();
        // Switches the redeem screen to typing the employee code instead of scanning.
        current().getView().findViewById(R.id.tv_enter_code_manually).performClick();
        idle();
        ((EditText) current().getView().findViewById(R.id.et_enter_employee_code)).setText(TestBackend.employeeCode(TestBackend.STORE_MIDTOWN));
        current().getView().findViewById(R.id.tv_submit).performClick();
        // A valid code completes the redemption and the move to the review screen happens
        // asynchronously, hence the poll.
        TestBackend.waitFor(() -> nav.getCurrentDestination().getId() == R.id.writeReviewFragment);
        activity.onBackPressed();
        idle();
        assertEquals(R.id.businessProfileFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void businessMenuListsTheStoreImagesAndOneOpensFullScreen() {
        View profile = openProfile(TestBackend.STORE_MIDTOWN);
        ((BottomNavigationView) profile.findViewById(R.id.bnv_bottom_nav_menu)).setSelectedItemId(R.id.nav_view_menu);
        idle();
        // Selecting the menu item navigated away, so current() now yields the menu fragment.
        View menu = current().getView();
        assertEquals("Menu for Bean Street Coffee", text(R.id.tv_menu_title_for));
        // Midtown is seeded with two menu images.
        assertEquals(2, count(menu, R.id.rv_business_menu_list));

        RecyclerView images = menu.findViewById(R.id.rv_business_menu_list);
        // Position 1 is the second image; its holder has to be laid out before it can be clicked.
        TestBackend.waitFor(() -> images.findViewHolderForAdapterPosition(1) != null);
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records started activities instead of launching them; the recorded intent is
        // checked and then launched by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouchImageActivity.class.getName(), intent.getComponent().getClassName());
        // Only the end of the image URL is checked.
        assertTrue(intent.getStringExtra(TouchImageActivity.IMAGE_KEY).endsWith("/images/store101_menu2.png"));

        // Building TouchImageActivity with that exact intent shows the image loads from the passed
        // URL.
        TouchImageActivity touchImage = Robolectric.buildActivity(TouchImageActivity.class, intent).setup().get();
        // The image loads asynchronously, so the drawable is polled for before the assertion.
        TestBackend.waitFor(() -> ((ImageView) touchImage.findViewById(R.id.iv_image)).getDrawable() != null);
        assertNotNull(((ImageView) touchImage.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void balancesListTheUsersGiftCardAndCreditAtTheStore() {
        // Balance values arrive after a request, so the wait on the gift card text also covers the
        // assertions that follow on the same screen.
        openBalances(TestBackend.STORE_MIDTOWN);
        TestBackend.waitFor(() -> text(R.id.tv_gift_card_money_value).equals("$20.00"));
        assertEquals("2027/12/03", text(R.id.tv_gift_card_comment));
        // Midtown has no store credit for the demo user, shown as zero.
        assertEquals("$0.00", text(R.id.tv_store_credit_card_money_value));

        // The second call rebuilds the activity, so the text reads below come from the Chicago
        // balances.
        openBalances(TestBackend.STORE_CHICAGO);
        TestBackend.waitFor(() -> text(R.id.tv_store_credit_card_money_value).equals("$10.00"));
        assertEquals("expiring 2027/06/02", text(R.id.tv_store_credit_card_comment));
    }

    /**
     * Opens the store's profile as the demo user, taps the money bag and asserts the balances
     * destination, so callers can read its views through text().
     */
    private void openBalances(int storeId) {
        openProfile(storeId).findViewById(R.id.iv_money_bag).performClick();
        idle();
        assertEquals(R.id.balancesFragment, nav.getCurrentDestination().getId());
    }
}
