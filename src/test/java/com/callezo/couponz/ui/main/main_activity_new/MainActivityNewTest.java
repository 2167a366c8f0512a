/*
 * Exercises MainActivityNew under Robolectric as the signed-in demo user: the home feed once a
 * city is picked, the message screen a push notification opens, and the drawer's links to the
 * message list and the support chat. Each test builds its own activity, and the static helpers
 * read the nav host's controller, its primary fragment, home's city dialog and list sizes from it.
 * Asynchronous loads are awaited with TestBackend.waitFor, and posted work is flushed by idling
 * the main looper.
 */
package com.callezo.couponz.ui.main.main_activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callezo.couponz.R;
import com.callezo.couponz.gmc_utills.MessageNotificationService;
import com.callezo.couponz.testing.TestBackend;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zendesk.messaging.MessagingActivity;

/** Main screen, home feed, push notification and support chat. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    /**
     * Runs before each test, so every activity below starts with the demo user signed in.
     */
    @Before
    public void signIn() {
        TestBackend.signInDemoUser();
    }

    /** Play services give no location here, so home asks for the city and loads the feed for it. */
    @Test
    public void signedInStartShowsHomeFeedForTheChosenCity() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before start, so home goes on to look for a
        // location instead of requesting permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(R.id.homeFragmentNew, navController(activity).getCurrentDestination().getId());

        // Polls until home has added its city dialog under the tag choose_dialog.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager() != null && cityDialog(activity) != null);
        ListView cities = ((AlertDialog) cityDialog(activity).getDialog()).getListView();
        // Linear search for New York among the dialog's items; if it is missing, getItem runs past
        // the end and throws.
        int newYork = 0;
        while (!"New York".equals(cities.getAdapter().getItem(newYork))) newYork++;
        // performItemClick with a real row view fires the dialog's item listener as a tap would.
        cities.performItemClick(cities.getAdapter().getView(newYork, null, cities), newYork, newYork);

        View home = currentFragment(activity).getView();
        // The four feed sections load separately, so the wait needs items in every one of them.
        TestBackend.waitFor(() -> count(home, R.id.rv_message_list) > 0 && count(home, R.id.vp_card_view_pager) > 0
                && count(home, R.id.rv_category_list) > 0 && count(home, R.id.rv_latest_review_list) > 0);
        assertEquals("New York", ((TextView) home.findViewById(R.id.tv_current_city)).getText().toString());
        // The demo user's New York feed holds seven messages.
        assertEquals(7, count(home, R.id.rv_message_list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_container_cards).getVisibility());
    }

    @Test
    public void pushMessageOpensItsMessageScreen() {
        // create() gives the service a context, so it can reach the system notification manager.
        MessageNotificationService service = Robolectric.buildService(MessageNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("type", "Coupon message")
                .addData("message", "Free pastry").addData("id", "302").build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the message id from the push data, so it is found as
        // 302.
        Notification notification = shadowOf(manager).getNotification(302);
        // The saved intent behind the content PendingIntent is what a tap would deliver to the
        // activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // A message without an id is dropped, not a crash of the service.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("type", "Coupon message")
                .addData("message", "No id").build());
        // Only the 302 notification exists after the message without an id.
        assertEquals(1, shadowOf(manager).size());
        // Starting the activity with the tap intent routes it straight to the message destination.
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, tap).setup();
        MainActivityNew activity = controller.get();

        assertEquals(R.id.messageFragment, navController(activity).getCurrentDestination().getId());
        assertEquals(302, currentFragment(activity).getArguments().getInt("messageId"));

        // A tap while the screen is open arrives through onNewIntent (single top).
        controller.newIntent(new Intent(tap).putExtra("message_id", 303));
        // newIntent is handled on the main thread; idling lets navigation to the new message
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        // The copied tap intent with message_id 303 replaces the message the screen shows.
        assertEquals(303, currentFragment(activity).getArguments().getInt("messageId"));
    }

    @Test
    public void drawerLeadsToMessagesAndChat() {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The menu icon is in home's layout, while the drawer items it reveals are found on the
        // activity.
        currentFragment(activity).getView().findViewById(R.id.iv_nav_menu).performClick();
        activity.findViewById(R.id.tv_nav_messages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.messageListFragment, navController(activity).getCurrentDestination().getId());

        // Need help starts the chat activity instead of navigating inside the nav host.
        activity.findViewById(R.id.tv_nav_need_help).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), started.getComponent().getClassName());
        // Building the started activity with its intent shows the chat screen can start from it.
        assertNotNull(Robolectric.buildActivity(MessagingActivity.class, started).setup().get().getWindow());
    }

    private static NavController navController(MainActivityNew activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static Fragment currentFragment(MainActivityNew activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static DialogFragment cityDialog(MainActivityNew activity) {
        Fragment home = currentFragment(activity);
        // Null while home is not attached yet, so waitFor conditions can poll this.
        return home == null ? null : (DialogFragment) home.getParentFragmentManager().findFragmentByTag("choose_dialog");
    }

    private static int count(View root, int listId) {
        View list = root.findViewById(listId);
        // The card pager is a ViewPager2, whose adapter is also a RecyclerView.Adapter; any view
        // that is not a RecyclerView is cast to ViewPager2.
        RecyclerView.Adapter<?> adapter = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter()
                : ((androidx.viewpager2.widget.ViewPager2) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
