/*
 * Runs the splash flow under Robolectric against TestBackend. It then checks two outcomes: the
 * intent it produces targets EntryActivity, and the static city manager on BaseEpoxyApplication
 * holds at least one city.
 */
package com.callezo.couponz.ui.sign_in.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.testing.TestBackend;
import com.callezo.couponz.ui.sign_in.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no saved user the splash loads the cities and ends on the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutSavedUserEndsOnEntryWithCitiesLoaded() {
        TestBackend.start();
        Intent next = TestBackend.runSplash();
        // If the intent names no component, getComponent returns null, so this line fails with a
        // NullPointerException rather than an assertion failure.
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty());
    }
}
