/*
 * Tests each sign-in path that starts from EntryActivity under Robolectric: email or phone
 * sign-in, sign-up with a confirmation code, password reset and Facebook sign-up. Before each test
 * TestBackend is started, and post sends requests straight to it to create or check users outside
 * the app. A test builds each screen from the intent the previous screen started, fills its
 * fields, clicks and idles the main looper, then waits for the next started activity. Each path
 * ends when MainActivityNew starts, and the test then checks the user and password that
 * PreferencesHelper saved.
 */
package com.callezo.couponz.ui.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Each sign-in job from the entry screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void signInWithEmailRefusesEmptyAndWrongPasswordThenOpensMain() {
        // Digits at the start of an address were once read as a phone's area code and rewritten.
        post("users", "{\"email\":\"john1985@example.com\",\"password\":\"secret2\"}");
        ActivityController<SignInActivityNew> screen = Robolectric.buildActivity(SignInActivityNew.class, fromEntry(R.id.tv_sign_in)).setup();
        SignInActivityNew signIn = screen.get();

        type(signIn, "", "secret2");
        click(signIn, R.id.tv_continue);
        // An empty login is refused on the device: the error dialog shows without waiting on the
        // backend.
        assertEquals(signIn.getString(R.string.please_enter_email), dialogMessage(signIn, "error_dialog"));

        type(signIn, "john1985@example.com", "wrong-password");
        click(signIn, R.id.tv_continue);
        // The wrong password is rejected only by the backend, so the test polls until its dialog
        // appears.
        TestBackend.waitFor(() -> dialogMessage(signIn, "two_actions_dialog") != null);
        assertEquals(signIn.getString(R.string.it_looks_like_you_might_have_entered_an_incorrect_password_please_try_again_or_reset_it),
                dialogMessage(signIn, "two_actions_dialog"));
        // Turned, the screen comes back with the dialog and both its buttons, and either closes it.
        SignInActivityNew turned = screen.recreate().get();
        AlertDialog recreated = (AlertDialog) dialog(turned, "two_actions_dialog").getDialog();
        assertEquals("TRY AGAIN", recreated.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("RESET", recreated.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        recreated.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal posted by the button run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recreated.isShowing());

        type(turned, "john1985@example.com", "secret2");
        click(turned, R.id.tv_continue);
        next(MainActivityNew.class);
        assertEquals("john1985@example.com", PreferencesHelper.restoreUserEntity().getEmail());
        assertEquals("secret2", PreferencesHelper.getPassword());
    }

    @Test
    public void signInWithASavedPromoCodeOpensMainByEmailOrPhone() {
        // A promo code scanned before signing in stays saved until home uses it; the demo user exists already.
        PreferencesHelper.setSignInBarcode("PROMO10");
        // Both the email and the phone number of the demo user sign in, each time on a fresh entry
        // and sign-in screen, with the saved promo code still in place.
        for (String login : new String[]{"demo@example.com", "5555550100"}) {
            SignInActivityNew signIn = open(fromEntry(R.id.tv_sign_in), SignInActivityNew.class);
            type(signIn, login, "secret1");
            click(signIn, R.id.tv_continue);
            next(MainActivityNew.class);
            assertEquals("demo@example.com", PreferencesHelper.restoreUserEntity().getEmail());
        }
    }

    @Test
    public void signUpByPhoneThenConfirmationCodeOpensMain() {
        String phone = TestBackend.newPhone();
        SignUpActivityNew signUp = open(fromEntry(R.id.tv_create_account), SignUpActivityNew.class);
        // The number is typed without its first character; the assertion after sign-up expects the
        // full value stored on the user.
        editText(signUp, R.id.et_email_or_phone_number).setText(phone.substring(1));
        editText(signUp, R.id.et_create_a_password).setText("secret77");
        editText(signUp, R.id.et_confirm_password).setText("secret77");
        click(signUp, R.id.tv_sign_up);

        ConfirmationCodeActivity confirm = open(next(ConfirmationCodeActivity.class), ConfirmationCodeActivity.class);
        // lastCode reads the code the backend issued for this phone, as if it had arrived by text
        // message.
        editText(confirm, R.id.et_confirmation_code).setText(TestBackend.lastCode(phone));
        click(confirm, R.id.tv_continue);

        next(MainActivityNew.class);
        UserEntity user = PreferencesHelper.restoreUserEntity();
        assertEquals(phone, user.getPhoneNumber());
        assertTrue(user.isConfirm());
        assertTrue(PreferencesHelper.isUserAuthorized());
    }

    @Test
    public void forgotPasswordByPhoneThenResetWithTheCodeOpensMain() {
        String phone = TestBackend.newPhone();
        post("users", "{\"phone_number\":\"" + phone + "\",\"password\":\"old-secret\"}");

        SignInActivityNew signIn = open(fromEntry(R.id.tv_sign_in), SignInActivityNew.class);
        click(signIn, R.id.tv_forgot_password);
        ForgotPasswordActivityNew forgot = open(next(ForgotPasswordActivityNew.class), ForgotPasswordActivityNew.class);
        editText(forgot, R.id.et_email_or_phone_number).setText(phone.substring(1));
        click(forgot, R.id.tv_login_with_email_or_phone_number);

        ResetPasswordActivity reset = open(next(ResetPasswordActivity.class), ResetPasswordActivity.class);
        editText(reset, R.id.et_enter_code).setText(TestBackend.lastCode(phone));
        editText(reset, R.id.et_new_password).setText("new-secret");
        editText(reset, R.id.et_confirm_password).setText("new-secret");
        click(reset, R.id.tv_continue);
        // The reset answer comes back asynchronously, so the test waits for the alert before
        // pressing its positive button.
        TestBackend.waitFor(() -> dialogMessage(reset, "alert_dialog") != null);
        ((androidx.appcompat.app.AlertDialog) dialog(reset, "alert_dialog").getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        next(MainActivityNew.class);
        assertEquals(phone, PreferencesHelper.restoreUserEntity().getPhoneNumber());
        assertEquals("new-secret", PreferencesHelper.getPassword());
        // post fails the test unless the response succeeds, so this sign-in confirms the backend
        // now accepts the new password.
        post("users/sign_in", "{\"phone_number\":\"" + phone + "\",\"password\":\"new-secret\"}");
    }

    @Test
    public void facebookSignUpResultReachesTheBackendAndOpensMain() {
        SignUpActivityNew signUp = open(fromEntry(R.id.tv_create_account), SignUpActivityNew.class);
        click(signUp, R.id.tv_sign_up_with_facebook);

        // Facebook's own login screen can't run here: answer its request as it would on success.
        ShadowActivity.IntentForResult login = shadowOf(signUp).getNextStartedActivityForResult();
        LoginClient.Request request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token uses the request's own application id, so it matches the app's login request.
        AccessToken token = new AccessToken("fb-token-77", request.getApplicationId(), "fb-user-77",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.createTokenResult(request, token));
        // receiveResult delivers the result to the activity just as a returning login screen
        // would.
        shadowOf(signUp).receiveResult(login.intent, Activity.RESULT_OK, result);

        next(MainActivityNew.class);
        assertTrue(PreferencesHelper.restoreUserEntity().isSocialNet());
        assertTrue(PreferencesHelper.isUserAuthorized());
    }

    // ------------------------------------------------------------------ helpers

    private static Intent fromEntry(int buttonId) {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        click(entry, buttonId);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails early if the previous screen started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start the given screen, and hands back its intent. */
    private static Intent next(Class<? extends Activity> type) {
        TestBackend.waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued while polling; only the final get
            // removes it, so the next call sees the next started screen.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A request straight to the stand-in (arranging or checking a user), not through the app. */
    private static void post(String path, String json) {
        // start is called again only for its baseUrl, which works because startBackend has already
        // started it.
        Request request = new Request.Builder().url(TestBackend.start().baseUrl() + "/api/v1/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any unsuccessful status fails the test, with the path and code in the message.
            assertTrue(path + ": " + response.code(), response.isSuccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work that the click posted to the main thread before the test carries
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editText(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Types the login a key at a time, as a user does. */
    private static void type(SignInActivityNew signIn, String login, String password) {
        EditText field = editText(signIn, R.id.et_email_or_phone_number);
        field.setText("");
        // Appending one character at a time fires the field's text watchers after each keystroke,
        // instead of once for the whole text.
        for (char c : login.toCharArray()) field.append(String.valueOf(c));
        editText(signIn, R.id.et_password).setText(password);
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Returns null when no fragment has that tag, which dialogMessage checks for.
        return (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String dialogMessage(Activity activity, String tag) {
        DialogFragment f = dialog(activity, tag);
        // Returns null while the fragment or its dialog is not there yet, so waitFor can poll this
        // until the dialog has been shown.
        if (f == null || f.getDialog() == null) return null;
        TextView message = f.getDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
