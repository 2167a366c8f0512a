package com.callezo.couponz.ui.sign_in.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.sign_in.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1: with no saved user the splash loads the cities and ends on the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutSavedUserEndsOnEntryWithCitiesLoaded() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package of the app is not.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b")};

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty());
    }
}
