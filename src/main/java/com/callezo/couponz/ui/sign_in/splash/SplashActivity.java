/*
 * Shows a splash screen for at least two seconds, then opens the main screen or the entry screen
 * depending on whether a user is already authorized. While the timer runs it starts a background
 * check of the store listing's version, logs the signing key hash, loads the city list if none is
 * cached, and fetches and registers the push token. The delayed runnable starts a worker thread
 * that waits on a one-count latch until the version check posts its result. Only a matching or
 * unreadable version lets the worker navigate; otherwise an update dialog holds the user. A splash
 * that is paused when the timer fires finishes instead of navigating.
 */
package com.callezo.couponz.ui.sign_in.splash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.callezo.couponz.BaseEpoxyApplication;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.DeviceEntity;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.LocationCitiesResponse;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.BasicActivityNew;
import com.callezo.couponz.ui.shared.model.LocationCityModel;
import com.callezo.couponz.ui.shared.model.LocationCityResponseToLocationCityModelDataMapper;
import com.callezo.couponz.ui.sign_in.EntryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.PushNotificationsProvider;

public class SplashActivity extends BasicActivityNew {
    /**
     * Minimum time, in milliseconds, before the splash tries to move on; it is the delay given to
     * mRunnable.
     */
    public static final int DELAY_MILLIS = 2000;
    /**
     * One-count latch created in checkVersion and released in GetLatestVersion.onPostExecute; the
     * worker thread blocks on it.
     */
    CountDownLatch checkVersion;
    private boolean isPaused, isUserAuthorized;
    /**
     * Holds the city-list request so onPause can cancel it and onDestroy can dispose of it.
     */
    private CompositeDisposable disposables;
    // Waits for the store version check before moving on to the next screen
    Thread waitForVersionThread = new Thread(new Runnable() {
        public void run() {
            try {
                if (checkVersion != null) {
                    checkVersion.await();
                }
            } catch (InterruptedException e) {
            }
            // The write to validVersion in onPostExecute comes before countDown, and this read
            // comes after await, so this thread sees the new value. When it is false, navigation
            // is left to the update dialog's buttons.
            if (validVersion) {
                startNextActivity();
            }
        }
    });
    /**
     * Starts true, so anything short of a definite mismatch lets the splash continue.
     */
    private boolean validVersion = true;

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    private Handler mHandler;
    /**
     * Runs on the main thread DELAY_MILLIS after onCreate. The blocking wait is moved to a
     * separate thread so the UI stays responsive while the version check finishes.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A splash that is paused when the timer fires closes without navigating.
            if (isPaused) {
                finish();
            } else {
                waitForVersionThread.start();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An OutOfMemoryError during the start-up work ends the splash instead of crashing it.
        try {
            onCreateActions();
        } catch (OutOfMemoryError e) {
            finish();
        }
    }

    /**
     * The timer is posted first, but it runs on this same main thread only after DELAY_MILLIS, so
     * checkVersion below has created the latch before the runnable can start the waiting thread.
     */
    private void onCreateActions() {
        disposables = new CompositeDisposable();
        // Read once here; startNextActivity later uses this stored value.
        isUserAuthorized = PreferencesHelper.isUserAuthorized();
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, DELAY_MILLIS);
        checkVersion();
        createKeyHash();
        loadCities();
        checkFirebaseToken(isUserAuthorized);
    }

    public void checkVersion() {
        // A new latch is created for each call, and GetLatestVersion counts it down in
        // onPostExecute.
        checkVersion = new CountDownLatch(1);
        // The installed version name is passed as the task's only parameter.
        new GetLatestVersion().execute(Utils.getVersionName(this));
    }

    /**
     * Logs at debug level a Base64 SHA digest of each certificate the package is signed with;
     * lookup failures are only logged.
     */
    private void createKeyHash() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), 0);
                Timber.d("KeyHash: %s", something);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Timber.e("KeyHash: %s", e1.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Timber.e("KeyHash: %s", e.getMessage());
        }
    }

    /**
     * The token fetch completes asynchronously, and a failed task is dropped silently. A non-null
     * token is saved under TOKEN_TO_SERVER even when empty, but only a non-empty one is sent on.
     */
    private void checkFirebaseToken(boolean isUserAuthorized) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    String token = task.getResult();
                    if(token!=null){
                        PreferenceManager.getDefaultSharedPreferences(SplashActivity.this)
                                .edit()
                                .putString("TOKEN_TO_SERVER", token)
                                .apply();
                    if (!token.isEmpty()) {
                        sendTokenToServer(isUserAuthorized, token);
                    }
                    Timber.d("Firebase token received");
                    }
                });
    }

    private void sendTokenToServer(boolean isUserAuthorized, String token) {
        // The chat push provider gets the token for every user, signed in or not, whenever the
        // provider is available.
        PushNotificationsProvider pushProvider = Chat.INSTANCE.providers().pushNotificationsProvider();
        if (pushProvider != null) {
            pushProvider.registerPushToken(token);
        }
        // The steps below apply only to a signed-in user with a stored entity, a non-zero id and a
        // non-empty auth token; if any of these is missing, the call ends quietly.
        if (!isUserAuthorized)
            return;

        UserEntity userEntity = PreferencesHelper.restoreUserEntity();
        if (userEntity == null || 0 == userEntity.getId()) {
            return;
        }


        String userAuth_token = userEntity.getToken();
        if (userAuth_token == null || userAuth_token.isEmpty()) {
            return;
        }
        // The device record carries a pseudo ID, the new push token and the app version, and it is
        // wrapped under the key device for the request body.
        DeviceEntity device = new DeviceEntity(Utils.getUniquePseudoID(), token, Utils.getVersionName(this));

        Map<String, Object> map = new HashMap<>();
        map.put("device", device);

        // The request runs on the io scheduler and its result returns on the main thread; the only
        // reaction is logging an error.
        EpoxyApiService.getInstance().getAuthorizationApi()
                .updatePushNotificationToken(userEntity.getId().intValue(), map)
                .map(commonResponse -> commonResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mRunnable reads this flag, so a paused splash finishes instead of navigating. clear()
        // cancels the city request but keeps the container usable.
        isPaused = true;
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    private void startNextActivity() {
        // Called from waitForVersionThread, so the screen switch is posted to the UI thread. The
        // finish call ends the splash so that back does not return to it.
        runOnUiThread(() -> {
            if (isUserAuthorized) {
                startActivity(MainActivityNew.getIntent(SplashActivity.this));
            } else {
                startActivity(EntryActivity.getIntent(SplashActivity.this));
            }
            finish();
        });

    }

    /**
     * Compares the installed version with the version text on the public store page; a result of
     * true means the splash may continue.
     */
    private class GetLatestVersion extends AsyncTask<String, String, Boolean> {
        String latestVersion;
        String curVersion;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                curVersion = params[0];
                // Uses a five-second timeout, and the listing URL uses the store package name.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getStorePackageName()).timeout(5000).get();
                // If no element carries itemprop softwareVersion, first() returns null and text()
                // throws, which the catch below turns into true.
                latestVersion = doc.getElementsByAttributeValue("itemprop", "softwareVersion").first().text();
                // Uses exact string equality: 1.2.0 installed against 1.2.1 listed gives false,
                // and so does any other difference in either direction.
                return curVersion.equals(latestVersion);

            } catch (Exception e) {
                // Any failure to read the store version counts as up to date
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bValidVersion) {
            super.onPostExecute(bValidVersion);
            // validVersion is set before countDown so the waiting thread reads the new value. The
            // dialog appears only on a mismatch while the activity is not finishing.
            validVersion = bValidVersion;
            checkVersion.countDown();
            if (!bValidVersion && !SplashActivity.this.isFinishing()) {
                showUpdateDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the timer if it has not fired yet, so a destroyed splash never starts the
        // waiting thread.
        mHandler.removeCallbacks(mRunnable);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private String getStorePackageName() {
        // Removes .develop from the package name, so a development build checks and opens the
        // release listing.
        return getPackageName().replaceAll(".develop", "");
    }

    private void showUpdateDialog() {
        if (!isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.old_version_title);
                builder.setMessage(R.string.old_version_text);
                builder.setPositiveButton(R.string.old_version_update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getStorePackageName()));
                            startActivity(i);
                            dialog.dismiss();
                            finish();
                        } catch (ActivityNotFoundException e) {
                            Timber.e("ERROR: ActivityNotFoundException");
                        }
                    }
                });
                builder.setNegativeButton(R.string.old_version_exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // Not cancelable: the user must choose update, which opens the store and closes
                // the splash, or exit, which closes it.
                builder.setCancelable(false);
                builder.show();
            } catch (WindowManager.BadTokenException exception) {
                Timber.e("ERROR: WindowManager.BadTokenException");
            }
        }
    }

    private void loadCities() {
        // Fetches cities only when the shared manager has none cached.
        if (BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList() == null
                || BaseEpoxyApplication.currentLocationCityManager.getLocationCityModelList().isEmpty()) {
            Observable<List<LocationCityModel>> getDataFromServer =
                    EpoxyApiService.getInstance().getStoresApi().getCities()
                            .filter(response -> response != null && response.getCities() != null && !response.getCities().isEmpty())
                            .map(LocationCitiesResponse::getCities)
                            .map(list -> {
                                // Sorts by name with String.compareTo, which is case-sensitive.
                                Collections.sort(list, (object1, object2) -> {
                                    return object1.getName().compareTo(object2.getName());
                                });
                                return list;
                            })
                            .map(list -> {
                                // Ids follow the sorted order: fetched [Rome, Berlin] becomes
                                // Berlin with id 0 and Rome with id 1.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setId(i);
                                }
                                return list;
                            })
                            .map(list -> {
                                LocationCityResponseToLocationCityModelDataMapper dataMapper =
                                        new LocationCityResponseToLocationCityModelDataMapper();
                                return dataMapper.transform(list);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

            disposables.add(getDataFromServer.subscribeWith(new DisposableObserver<List<LocationCityModel>>() {


                @Override
                protected void onStart() {
                }

                @Override
                public void onNext(List<LocationCityModel> lml) {
                    // Stores the list in the shared manager, then has the manager restore the
                    // saved location or choose a default.
                    BaseEpoxyApplication.currentLocationCityManager.setLocationCityModelList(lml);
                    BaseEpoxyApplication.currentLocationCityManager.loadSaveLocationDataOrGetDefault();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                }

                @Override
                public void onComplete() {

                }


            }));
        }
    }
}
