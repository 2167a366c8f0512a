package com.callezo.couponz.testing;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.callezo.couponz.backend.Backend;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.sign_in.splash.SplashActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the backend stand-in (stubs/backend, seed data and its ids in seed.json there):
 * start it, read the codes it "sent", sign a user in the way the app saves one, and wait for network results.
 */
public final class TestBackend {
    // Seed data (see the comment block of stubs/backend/com/callezo/couponz/backend/seed.json).
    public static final String DEMO_EMAIL = "demo@example.com", DEMO_PHONE = "15555550100", DEMO_PASSWORD = "secret1";
    public static final String BLOCKED_EMAIL = "blocked@example.com", BLOCKED_PASSWORD = "secret3";
    public static final double NEW_YORK_LAT = 40.7128, NEW_YORK_LNG = -74.0060, CHICAGO_LAT = 41.8781, CHICAGO_LNG = -87.6298;
    public static final double LOS_ANGELES_LAT = 34.0522, LOS_ANGELES_LNG = -118.2437;
    public static final int STORE_MIDTOWN = 101, STORE_SOHO = 102, STORE_BROOKLYN = 103, STORE_SPA = 104, STORE_CHICAGO = 105;
    public static final int STORE_GYM = 106, STORE_LOS_ANGELES = 107;
    public static final String COUPON_CODE = "COUPON-FREE-COFFEE";

    private static final AtomicInteger counter = new AtomicInteger();

    private TestBackend() {
    }

    /** Starts the stand-in once and points both API settings at it (also the start command's one call). */
    public static Backend start() {
        return Backend.start();
    }

    /** The employee scan code of a seed store (EMP-101 for store 101). */
    public static String employeeCode(int storeId) {
        return "EMP-" + storeId;
    }

    /** The last SMS or e-mail code the stand-in sent to a phone (digits, e.g. 15551234567) or e-mail. */
    public static String lastCode(String phoneOrEmail) {
        return start().lastCode(phoneOrEmail);
    }

    /** A phone number (digits with country code 1) no user has yet. */
    public static String newPhone() {
        return String.format("1555%07d", (System.nanoTime() / 1000 + counter.incrementAndGet()) % 10_000_000);
    }

    public static String newEmail() {
        return "user" + System.nanoTime() + "_" + counter.incrementAndGet() + "@example.com";
    }

    /** Signs in and saves the user and token as the sign-in screen does (PreferencesHelper). */
    public static UserEntity signIn(String email, String password) {
        UserEntity user = post("users/sign_in", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        PreferencesHelper.saveUserTokenAndInfo(user.getToken(), user);
        PreferencesHelper.setPassword(password);
        return user;
    }

    /** The seed user 1, with cards, messages, credits, gift cards and reviews. */
    public static UserEntity signInDemoUser() {
        return signIn(DEMO_EMAIL, DEMO_PASSWORD);
    }

    /** A new e-mail user with nothing yet, signed in and saved. */
    public static UserEntity createSignedInUser() {
        String email = newEmail();
        post("users", "{\"email\":\"" + email + "\",\"password\":\"" + DEMO_PASSWORD + "\"}");
        return signIn(email, DEMO_PASSWORD);
    }

    private static UserEntity post(String path, String json) {
        Request request = new Request.Builder().url(start().baseUrl() + "/api/v1/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) throw new IllegalStateException(path + ": " + response.code() + " " + body);
            return new Gson().fromJson(body, UserEntity.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles the main looper until done is true (Retrofit and RxJava work on real threads and post results to
     * the main thread); fails after 10 s.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for a network result");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher as a user meets it: it loads the cities and finishes; the intent of the screen it opens. */
    public static Intent runSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package of the app is not.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b")};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        return shadowOf(splash).getNextStartedActivity();
    }
}
