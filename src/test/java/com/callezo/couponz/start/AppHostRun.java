package com.callezo.couponz.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.callezo.couponz.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/** The session {@link AppHost} runs; not a test of its own (surefire does not pick it up). */
@RunWith(RobolectricTestRunner.class)
// A phone's density: screens that size views from the window in pixels (the business profile's header) look as on a device.
@Config(sdk = 35, qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostRun {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The last runtime-permission prompt not yet answered, and the screen that asked. */
    private Intent asked;
    private Activity askedBy;
    private Toast toast;

    @Test
    public void run() throws Exception {
        Backend.start();
        // An installed app is signed; Robolectric's package of the app is not, so it gets a signature as a device would.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("0a0b")};
        String name = System.getProperty("start.activity", "com.callezo.couponz.ui.sign_in.splash.SplashActivity");
        open(new Intent().setClassName("com.callezo.couponz", name));
        shot("start.png");
        settle(2500);
        tree();
        shot("screen.png");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            String rest = words.length > 1 ? line.trim().split("\\s+", 2)[1] : "";
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "tree":
                        tree();
                        break;
                    case "click":
                        click(rest);
                        settle(500);
                        break;
                    case "open":
                        // As a launcher starts it: a new screen on top, in the same run (the sign-in stays).
                        open(new Intent().setClassName("com.callezo.couponz", words[1].startsWith("com.") ? words[1]
                                : "com.callezo.couponz." + words[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        settle(2500);
                        break;
                    case "allow":
                    case "deny":
                        answer(words[0].equals("allow"));
                        settle(500);
                        break;
                    case "type":
                    case "append":
                        View typed = find(words[1]);
                        if (typed instanceof RatingBar) {
                            ((RatingBar) typed).setRating(Float.parseFloat(words[2])); // a rating bar takes its stars
                            settle(100);
                            break;
                        }
                        TextView field = (TextView) typed;
                        if (words[0].equals("type")) field.setText(""); // append keeps the field's text, as in a pre-filled field
                        // Typed a key at a time, as a user does (text watchers see each step).
                        for (char c : (words.length > 2 ? words[2] : "").toCharArray()) field.append(String.valueOf(c));
                        settle(100);
                        break;
                    case "swipe":
                        swipe(find(words[1]));
                        settle(1000);
                        break;
                    case "back":
                        current().onBackPressed();
                        settle(500);
                        break;
                    case "wait":
                        settle(Long.parseLong(words[1]));
                        break;
                    case "shot":
                        shot(words.length > 1 ? words[1] : "screen.png");
                        break;
                    default:
                        if (!words[0].isEmpty()) System.out.println("commands: tree, click <id or text>, type <id> <text or stars>, "
                                + "append <id> <text>, swipe <id>, back, open <activity class>, allow, deny, wait <ms>, shot [file], quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // A toast is no window of the screen: its text is printed when a new one shows.
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            System.out.println("> " + current().getLocalClassName());
        }
    }

    private Activity current() {
        return screens.peek().get();
    }

    private void open(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        screens.push(controller);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for the given time (network answers arrive on other threads), following the screens it opens and closes. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A device draws a frame at each vsync: what moves while drawn (a drawer sliding open, a pager's scroll) needs it.
            for (View root : new View[]{current().getWindow().getDecorView(), dialogView()}) {
                if (root != null) root.draw(new Picture().beginRecording(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1)));
            }
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(current()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        asked = next; // the system's permission prompt: answered by allow or deny
                        askedBy = current();
                    }
                    System.out.println("(intent outside the app: " + next + ")");
                    continue;
                }
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            while (screens.size() > 1 && current().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                // A result goes back to the screen that asked for it, as on a device.
                try {
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notAsked) {
                    // the screen was started without asking for a result
                }
                done.pause().stop().destroy();
                screens.peek().resume();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Answers the last permission prompt as the system dialog does: the permissions are granted or denied and the result
     * goes back to the screen that asked (its activity hands it on to a fragment that asked), which may then ask again.
     */
    private void answer(boolean granted) {
        if (asked == null) throw new IllegalStateException("no permission prompt shows");
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        Intent prompt = asked;
        asked = null;
        shadowOf(askedBy).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Clicks the view with that id, else the first shown view with that text (popups first, then a dialog, then the screen)
     * through the nearest view that takes the click (its own listener, a tab, a row's listener), else the list's item click.
     */
    private void click(String idOrText) {
        View view = byId(idOrText);
        List<View> windows = popups();
        if (dialogView() != null) windows.add(dialogView());
        windows.add(current().getWindow().getDecorView());
        for (int i = 0; view == null && i < windows.size(); i++) view = byText(windows.get(i), idOrText);
        if (view == null) throw new IllegalArgumentException("no view with id or text " + idOrText);
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable()) {
                target.performClick();
                return;
            }
            if (target.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private static View byText(View view, String text) {
        return firstShown(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The first shown view, depth first, that matches. */
    private static View firstShown(View view, Predicate<View> match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A swipe: a pager's next page, else a list or scroll view scrolled on by one screen (later rows get laid out). */
    private static void swipe(View view) {
        if (view instanceof ViewPager) ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, true);
        else if (view instanceof ViewPager2) ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + 1, true);
        else if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(view.getHeight());
        else view.scrollBy(view.canScrollHorizontally(1) ? view.getWidth() : 0, view.canScrollVertically(1) ? view.getHeight() : 0);
    }

    /** Popup windows that show over the screen (a spinner's items, an autocomplete's suggestions), top first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getClass().getEnclosingClass() == PopupWindow.class && root.isShown()) popups.add(0, root);
        }
        return popups;
    }

    /** The dialog on top of the screen, if one shows: it is a window of its own. */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private View find(String id) {
        View view = byId(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + id);
        return view;
    }

    private View byId(String id) {
        Activity activity = current();
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        if (resId == 0) resId = activity.getResources().getIdentifier(id, "id", "android");
        View dialog = dialogView();
        View view = resId == 0 ? null : dialog != null && dialog.findViewById(resId) != null ? dialog.findViewById(resId)
                : activity.getWindow().getDecorView().findViewById(resId);
        // Rows made from one layout share ids: a shown one is preferred to a hidden one.
        if (view != null && !view.isShown()) {
            int wanted = resId;
            View shown = firstShown(activity.getWindow().getDecorView(), v -> v.getId() == wanted);
            if (shown != null) view = shown;
        }
        return view;
    }

    private void tree() {
        System.out.println("== " + current().getLocalClassName());
        print(current().getWindow().getDecorView(), "");
        if (dialogView() != null) {
            System.out.println("== dialog");
            print(dialogView(), "");
        }
        for (View popup : popups()) {
            System.out.println("== popup");
            print(popup, "");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof EditText) line.append(" [").append(((EditText) view).getText()).append("]");
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append("\"");
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String file) throws IOException {
        View root = dialogView() != null ? dialogView() : current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
