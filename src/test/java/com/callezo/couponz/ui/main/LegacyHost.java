package com.callezo.couponz.ui.main;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callezo.couponz.R;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.barcode_scanner.BarcodeCaptureActivity;
import com.callezo.couponz.ui.messages.MessageFragment;
import com.callezo.couponz.ui.messages.MessagesFragment;
import com.callezo.couponz.ui.messages.StoreCreditMessageFragment;
import com.callezo.couponz.ui.profile.PastGiftPurchasesFragment;
import com.callezo.couponz.ui.profile.ProfileFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsOfStoresFragment;
import com.callezo.couponz.ui.reviews.write_review_fragment.WriteReviewSelectStoreFragment;
import com.callezo.couponz.ui.shared.dialogs.ChooseLocationDialog;
import com.callezo.couponz.ui.store_info.StoreInfoFragment;
import com.callezo.couponz.ui.wallet.MyWalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the legacy host MainActivity by its intent with the demo user signed in; helpers for its screens. */
public abstract class LegacyHost {


    MainActivity activity;

    @Before
    public void startSignedIn() {
        // The scanner's mode flags are static: a fresh app starts with them cleared.
        BarcodeCaptureActivity.showMessage = false;
        BarcodeCaptureActivity.showScanCode = true;
        TestBackend.signInDemoUser();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> current() instanceof HomeFragment);
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Waits until the screen shown is of the given class and its list has rows. */
    ListView list(Class<? extends Fragment> screen, int listId) {
        TestBackend.waitFor(() -> screen.isInstance(current()) && current().getView() != null
                && ((ListView) current().getView().findViewById(listId)).getAdapter() != null
                && ((ListView) current().getView().findViewById(listId)).getAdapter().getCount() > 0);
        return current().getView().findViewById(listId);
    }

    /** Clicks the row whose text view holds the text. */
    void clickRow(ListView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView view = row.findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                later();
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    /** Lets the screens' one-second double-tap guards pass (the test clock starts near 0). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    void click(int id) {
        later();
        activity.findViewById(id).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** Picks a city in the city chooser the screen opened (0 New York, 1 Chicago). */
    void chooseCity(int index) {
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("choose_location") != null);
        ChooseLocationDialog cities = (ChooseLocationDialog) activity.getSupportFragmentManager().findFragmentByTag("choose_location");
        ((android.app.AlertDialog) cities.getDialog()).getListView().performItemClick(null, index, index);
        TestBackend.waitFor(() -> true);
    }

    void back() {
        activity.onBackPressed();
        TestBackend.waitFor(() -> true);
    }

}
