/*
 * Runs at process start, before any screen, and sets up process-wide state in a fixed order:
 * logging first so later steps can log, then the shared city manager, preferences and the REST
 * adapter, then image loading, Firebase, Facebook and Zendesk chat. The Timber, Picasso and
 * Firebase steps each check for earlier set-up, so repeating them neither throws nor doubles up.
 */
package com.callezo.couponz;

import android.app.Application;

import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.ui.main.CurrentLocationCityManager;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.squareup.picasso.Picasso;

import timber.log.Timber;
import zendesk.chat.Chat;

/**
 * Sets up what the whole app relies on: preferences, the legacy REST adapter, logging, the shared
 * city state and the outside SDKs the screens call.
 */
public class BaseEpoxyApplication extends Application {

    /**
     * Non-null from class load; onCreate swaps in a new instance, so a reference taken earlier
     * points at a different object.
     */
    public static CurrentLocationCityManager currentLocationCityManager = new CurrentLocationCityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        currentLocationCityManager = new CurrentLocationCityManager();
        // Both helpers are built only for what their constructors do; the instances are not kept.
        new PreferencesHelper(this);
        new EpoxyApi(this);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            Timber.d("Picasso is already set up");
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
        FacebookSdk.sdkInitialize(this);
        Chat.INSTANCE.init(this, getString(R.string.zendesk_chat_account_key));
    }
}
