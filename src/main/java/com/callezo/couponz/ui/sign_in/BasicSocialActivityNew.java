/*
 * Base for sign-in screens that handles Facebook login and exchanges the Facebook token for a
 * backend session. onCreate registers a Facebook callback, onActivityResult forwards results to
 * it, and a successful login passes the access token to onFbTokenReceived, which is empty here and
 * left to subclasses. loginWithFacebook sends the token with device data, saves the returned user
 * and opens the main screen; its subscription lives in disposables, which onDestroy clears.
 * Subclasses store the entered credentials through the setters: the password is saved after login
 * and the email prefills the password-reset screen.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Consts;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.DeviceEntity;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.FacebookEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.BasicActivityNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import timber.log.Timber;

public abstract class BasicSocialActivityNew extends BasicActivityNew {

    /**
     * Built once by getDevice and reused for later requests from this screen.
     */
    private DeviceEntity deviceEntity;
    private CallbackManager fbCallbackManager;
    /** Requests of this screen and its subclasses, disposed when the screen is destroyed. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public static final int FACEBOOK = 1;
    public static final int EMAIL_PASSWORD = 3;
    public static final int BARCODE_REGISTER_LATER = 4;
    public static final int PHONE_NUMBER_PASSWORD = 5;

    /**
     * Set by subclasses; the reset dialog reads it to decide whether to prefill the
     * forgot-password screen.
     */
    private String emailOrPhone;
    private String password;

    protected int registrationWay;

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.setIsDebugEnabled(false);

        // Must exist before onActivityResult, which dereferences it without a null check.
        fbCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(fbCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        onFbTokenReceived(result.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {}

                    @Override
                    public void onError(FacebookException e) {
                        // Cancelling does nothing; an error logs out of Facebook so the next
                        // attempt starts without a stale session.
                        LoginManager.getInstance().logOut();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to the Facebook callback manager is what makes it call onSuccess,
        // onCancel or onError.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests so their callbacks do not open screens after
        // destruction; unlike dispose, it leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    protected void onFbTokenReceived(String token) {}

    /**
     * Logging out first drops any cached Facebook session, so the user always sees the login flow
     * with BASIC_PERMISSIONS.
     */
    protected void authorizeFacebook() {
        LoginManager manager = LoginManager.getInstance();
        manager.logOut();
        manager.logInWithReadPermissions(this, Arrays.asList(Consts.BASIC_PERMISSIONS));
    }

    protected void loginWithFacebook(String facebookToken) {
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the UI calls below are allowed.
        disposables.add(EpoxyApiService.getInstance().getAuthorizationApi().signIn(new FacebookEntity(facebookToken, getDevice())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<UserEntity>() {
            @Override
            public void onNext(UserEntity userEntity) {
                // A null user leaves the screen as it is; onComplete still dismisses the progress
                // dialog.
                if (userEntity != null) {
                    PreferencesHelper.saveUserTokenAndInfo(userEntity.getToken(), userEntity);

                    // The password is saved only when a non-empty one was entered and the account
                    // is not a social-network account.
                    if (!(getPassword() == null || getPassword().isEmpty())) {
                        if (!userEntity.isSocialNet()) {
                            PreferencesHelper.setPassword(getPassword());
                        }
                    }

                    // finish removes this screen, so Back from the main screen does not return to
                    // sign-in.
                    startActivity(MainActivityNew.getIntent(BasicSocialActivityNew.this));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                // onComplete does not run after onError, so the error path dismisses the dialog
                // itself.
                dismissProgressDialog();
                showErrorDialog(e.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        }));
    }

    /**
     * Combines a pseudo device id, the push token stored under "TOKEN_TO_SERVER" (null if never
     * saved) and the app version name.
     */
    protected DeviceEntity getDevice() {
        if (deviceEntity == null) {
            deviceEntity = new DeviceEntity(Utils.getUniquePseudoID(), PreferenceManager.getDefaultSharedPreferences(BasicSocialActivityNew.this).getString("TOKEN_TO_SERVER", null), Utils.getVersionName(BasicSocialActivityNew.this));
        }
        return deviceEntity;
    }

    /**
     * Try Again only closes the dialog. Reset opens the forgot-password screen, prefilled when the
     * entered value is a valid email and empty when it is, for example, a phone number.
     */
    protected void showIncorrectPasswordDialog() {
        showUserActionDialog(
                getString(R.string.it_looks_like_you_might_have_entered_an_incorrect_password_please_try_again_or_reset_it),
                getString(R.string.try_again),
                getString(R.string.reset),
                (dialog, position) -> {
                    //on first button clicked
                },
                (dialog, position) -> {
                    //on second button clicked
                    if(Utils.isEmailValid(getEmailOrPhone())) {
                        startActivity(ForgotPasswordActivityNew.getIntent(this, getEmailOrPhone()));
                    } else {
                        startActivity(ForgotPasswordActivityNew.getIntent(this));
                    }
                });
    }
}
