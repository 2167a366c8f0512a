/*
 * Subclass of BaseEpoxyApplication whose onCreate only calls the parent.
 */
package com.callezo.couponz;

public class EpoxyApplication extends BaseEpoxyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
