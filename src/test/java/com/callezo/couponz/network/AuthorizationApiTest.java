/*
 * Runs sign-up and sign-in through the app's AuthorizationApi and the older EpoxyApi against
 * TestBackend under Robolectric. The first test follows a new phone account from unconfirmed,
 * through a rejected and then an accepted SMS code, to sign-in. The second checks that a wrong
 * password reaches callers of the Rx API as an AppException. On the callback API, it arrives as an
 * EpoxyException cause carrying a localized message.
 */
package com.callezo.couponz.network;

import com.callezo.couponz.R;
import com.callezo.couponz.network.response.ConfirmationCodeEntity;
import com.callezo.couponz.network.response.EmailEntity;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.PhoneEntity;
import com.callezo.couponz.network.response.SendSmsEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.network.response.UserWithPhoneNumberEntity;
import com.callezo.couponz.network.api.AuthorizationApi;
import com.callezo.couponz.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's own network classes against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationApiTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own field values.
     */
    private final AuthorizationApi api = EpoxyApiService.getInstance().getAuthorizationApi();
    /**
     * The same device details accompany every sign-up and sign-in call below.
     */
    private final DeviceEntity device = new DeviceEntity("test-device", "push-token", "1.0");

    @Test
    public void signUpByPhoneThenConfirmWithTheLoggedSmsCodeThenSignIn() {
        String phone = TestBackend.newPhone();
        // blockingFirst waits for the first emitted value, making the call synchronous; an error
        // from the call is thrown at this point.
        UserEntity created = api.signUp(new SendSmsEntity(new UserWithPhoneNumberEntity(phone, "secret1", device), true)).blockingFirst();
        assertFalse(created.isConfirm());

        try {
            // A code other than the one sent must be refused with status 422 before the real code
            // is tried.
            api.confirmUserWithSmsCode(created.getId(), created.getToken(), new ConfirmationCodeEntity("000000x")).blockingFirst();
            fail("a wrong code was accepted");
        } catch (AppException e) {
            assertEquals(422, e.getErrorCode());
        }
        UserEntity confirmed = api.confirmUserWithSmsCode(created.getId(), created.getToken(),
                new ConfirmationCodeEntity(TestBackend.lastCode(phone))).blockingFirst();
        assertTrue(confirmed.isConfirm());

        UserEntity signedIn = api.signIn(new PhoneEntity(phone, "secret1", device)).blockingFirst();
        // Sign-in must return the same user id that sign-up created, now confirmed.
        assertEquals(created.getId(), signedIn.getId());
        assertTrue(signedIn.isConfirm());
    }

    @Test
    public void aWrongPasswordReachesTheCallerAsTheAppsErrorOnBothApiGenerations() {
        try {
            api.signIn(new EmailEntity(TestBackend.DEMO_EMAIL, "wrong-password", device)).blockingFirst();
            fail("a wrong password was accepted");
        } catch (AppException e) {
            // On the Rx API, the failure arrives as an AppException carrying the
            // INCORRECT_PASSWORD code.
            assertEquals(AppErrorCode.INCORRECT_PASSWORD.getCode(), e.getErrorCode());
        }

        // Constructed before the static login call below and then discarded, so only its effect on
        // construction matters here.
        new EpoxyApi(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous callback store the error, because captured locals
        // must be effectively final.
        RetrofitError[] failure = new RetrofitError[1];
        EpoxyApi.login(TestBackend.DEMO_EMAIL, "wrong-password", new Callback<UserInfoResponse>() {
            @Override
            public void success(UserInfoResponse user, Response response) {
                fail("a wrong password was accepted");
            }

            @Override
            public void failure(RetrofitError error) {
                failure[0] = error;
            }
        }, device);
        // The callback runs asynchronously, so the test waits until the failure has been stored.
        TestBackend.waitFor(() -> failure[0] != null);
        // On the older API, the backend's error is the cause of the RetrofitError, carrying HTTP
        // 401 and the app's localized invalid e-mail or password text.
        EpoxyException cause = (EpoxyException) failure[0].getCause();
        assertEquals(401, cause.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_password_is_invalid), cause.getErrorDescription());
    }
}
