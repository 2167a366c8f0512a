package com.callezo.couponz.testing;

import com.callezo.couponz.EpoxyApplication;

/**
 * The app's Application with the backend stand-in (stubs/backend) started first, so that the API base URLs of
 * network/EpoxyApiService and network/EpoxyApi point at it. Named in src/test/resources/com/callezo/couponz/robolectric.properties.
 */
public class TestEpoxyApplication extends EpoxyApplication {
    @Override
    public void onCreate() {
        TestBackend.start();
        super.onCreate();
    }
}
