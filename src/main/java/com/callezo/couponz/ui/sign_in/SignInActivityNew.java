/*
 * Runs the sign-in screen: it fills in the login from stored preferences or an intent extra,
 * checks the email-or-phone input, then starts one of several login requests chosen by a numeric
 * way code. Tapping continue stores the entered login and password in the inherited fields and
 * installs a listener on the email-or-phone view; that listener's success callbacks call logIn
 * with 3 for email or 5 for phone, and a Facebook token calls logIn with 1. Once onActivityResult
 * has saved a sign-in barcode, every way except phone becomes barcode registration, which falls
 * back to email sign-in on error. A successful response saves the token and user info, and the
 * password unless the account is a social one, then opens the main screen and finishes.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.EmailEntity;
import com.callezo.couponz.network.response.PhoneEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.dialogs.BlockedUserDialogFragment;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SignInActivityNew extends BasicSocialActivityNew {

    /**
     * Intent extra keys: MESSAGE holds a boolean that opens the blocked-user dialog on start, and
     * USER_LOGIN holds a login string that replaces the prefilled one.
     */
    private static final String MESSAGE = "MESSAGE";
    private static final String USER_LOGIN = "USER_LOGIN";

    @BindView(R.id.tv_sign_up)
    TextView signUp;

    @BindView(R.id.epnv_email_or_phone_number)
    EmailOrPhoneNumberView emailOrPhoneNumber;

    @BindView(R.id.et_password)
    EditText passwordField;

    @BindView(R.id.tv_continue)
    TextView loginWithEmailOrPhone;

    @BindView(R.id.tv_forgot_password)
    TextView forgotPassword;

    /**
     * Set by onFbTokenReceived just before logIn(1), so loginWithFacebook gets the latest token;
     * null until a token arrives.
     */
    private String facebookToken;

    public static Intent getIntent(Context context) {
        return new Intent(context, SignInActivityNew.class);
    }

    public static Intent getIntent(Context context, boolean userBlocked) {
        return getIntent(context)
                .putExtra(MESSAGE, userBlocked);
    }

    /**
     * onCreate puts this login in the email-or-phone view and clears any stored password from the
     * password field.
     */
    public static Intent getIntent(Context context, String login) {
        return getIntent(context)
                .putExtra(USER_LOGIN, login);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_in_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        signUp.setText(Html.fromHtml(getResources().getString(R.string.tv_don_t_have_an_account_sign_up_sign_in)));
        forgotPassword.setText(Html.fromHtml(getResources().getString(R.string.forgot_password_question)));

        // A stored email wins; the stored phone number is used only when the email is null or
        // empty, and getUserPhoneNumber must not return null because isEmpty is called on it.
        final UserInfoResponse userInfo = PreferencesHelper.restoreUserInfo();
        if (userInfo.email != null && !userInfo.email.isEmpty()) {
            emailOrPhoneNumber.setText(userInfo.email);
        } else {
            final String phone = PreferencesHelper.getUserPhoneNumber();
            if (!phone.isEmpty()) {
                emailOrPhoneNumber.setText(phone);
            }
        }

        if (!PreferencesHelper.getPassword().isEmpty()) {
            passwordField.setText(PreferencesHelper.getPassword());
        }

        // Extras are read after the preferences, so a non-empty USER_LOGIN overwrites whatever
        // login was filled in from storage.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra(MESSAGE, false)) {
                showBlockedMessage();
            }

            final String userLogin = getIntent().getStringExtra(USER_LOGIN);
            if (userLogin != null && !userLogin.isEmpty()) {
                emailOrPhoneNumber.setText(userLogin);
                passwordField.getText().clear();
            }
        }
    }

    public void showBlockedMessage() {
        dismissProgressDialog();
        BlockedUserDialogFragment.newInstance()
                .show(getSupportFragmentManager(), "info_dialog");
    }

    @OnClick({R.id.tv_sign_up, R.id.tv_forgot_password, R.id.tv_login_with_facebook, R.id.tv_continue})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up:
                final Intent signUpIntent = SignUpActivityNew.getIntent(this);
                startActivity(signUpIntent);
                break;

            case R.id.tv_forgot_password:
                final Intent forgotPasswordIntent = ForgotPasswordActivityNew.getIntent(this);
                startActivity(forgotPasswordIntent);
                break;

            case R.id.tv_login_with_facebook:
                hideActiveKeyboard();
                authorizeFacebook();
                break;

            case R.id.tv_continue:
                if (!isOnline()) {
                    showErrorDialog(getString(R.string.please_check_your_internet_connection));
                    return;
                }

                // Only a filled login with an empty password is stopped here; an empty login gets
                // past this check.
                if (!emailOrPhoneNumber.getText().isEmpty() && passwordField.getText().toString().isEmpty()) {
                    showErrorDialog(getString(R.string.please_enter_your_password));
                    return;
                }

                final String input = emailOrPhoneNumber.getText();
                // For a phone, the stored login is the picker's full formatted number with every
                // '+' and '-' removed, e.g. "+44-20" becomes "4420"; any other input is stored as
                // typed.
                if (Utils.isPhoneValid(input)) {
                    setEmailOrPhone(emailOrPhoneNumber.getCountryCodePicker().getFormattedFullNumber()
                            .replaceAll("[+-]", ""));    //if it's phone number
                } else {
                    setEmailOrPhone(input);
                }
                setPassword(passwordField.getText().toString());
                // No request starts in this method; requests start from this listener's success
                // callbacks, and each click installs a new listener in place of the old one.
                emailOrPhoneNumber.setEmailOrPhoneNumberListener(new EmailOrPhoneNumberView.EmailOrPhoneNumberListener() {
                    @Override
                    public void onEmpty() {
                        showErrorDialog(getString(R.string.please_enter_email));
                    }

                    @Override
                    public void onEmailFailure() {
                        showErrorDialog(getString(R.string.please_enter_valid_email));
                    }

                    @Override
                    public void onPhoneFailure() {
                        showErrorDialog(getString(R.string.please_enter_valid_phone));
                    }

                    @Override
                    public void onPhoneSuccess(String phone) {
                        hideActiveKeyboard();
                        showProgressDialog();
                        logIn(5);
                    }

                    @Override
                    public void onEmailSuccess(String email) {
                        hideActiveKeyboard();
                        showProgressDialog();
                        logIn(3);
                    }
                });
                break;
        }
    }

    /**
     * Way codes: 1 Facebook, 3 email, 4 barcode registration, 5 phone; any other value starts
     * nothing.
     */
    private void logIn(int userChoice) {
        int loginWay = userChoice;

        // A saved barcode turns every way except 5 into 4: with a barcode, userChoice 3 or 1 gives
        // 4, while 5 stays 5. The result is stored in the inherited registrationWay field.
        registrationWay = PreferencesHelper.getSignInBarcode() != null && loginWay != 5 ? 4 : loginWay;

        switch (registrationWay) {
            case 4:
                registerWithBarcode(getEmailOrPhone(), getPassword());
                break;
            case 3:
                loginWithEmail();
                break;
            case 1:
                loginWithFacebook(facebookToken);
                break;
            case 5:
                logInWithPhoneNumber();
                break;
        }

    }

    @OnEditorAction(R.id.et_password)
    public boolean passwordEditorAction(int actionId, KeyEvent event) {
        // The Done action or an Enter key-down goes through the same path as tapping continue;
        // returning true consumes the event, and false leaves other actions to the default
        // handling.
        if ((actionId == EditorInfo.IME_ACTION_DONE)
                || ((event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            loginWithEmailOrPhone.callOnClick();
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.et_password)
    public void passwordEditTextFocusChange(EditText view, boolean hasFocus) {
        // Puts the cursor after the last character on focus, e.g. after the eighth character of a
        // prefilled 8-character password.
        if (hasFocus) {
            view.setSelection(view.length());
        }
    }

    @Override
    protected void onFbTokenReceived(String token) {
        // The progress dialog is shown before logIn, which may still pick barcode registration
        // instead of Facebook if a barcode is saved.
        showProgressDialog();
        facebookToken = token;
        logIn(1);
    }

    /**
     * Only an entity whose isConfirm is true is saved and opens the main screen; an unconfirmed
     * one leaves the user here, and onComplete dismisses the progress dialog.
     */
    private void registerWithBarcode(String email, String password) {
        final EmailEntity entity = new EmailEntity(email, password, getDevice());
        EpoxyApiService.getInstance().getAuthorizationApi()
                .registerUser(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        if (userEntity != null && userEntity.isConfirm()) {
                            PreferencesHelper.saveUserTokenAndInfo(userEntity.getToken(), userEntity);
                            if (getPassword() != null && !getPassword().isEmpty() && !userEntity.isSocialNet()) {
                                PreferencesHelper.setPassword(getPassword());
                            }
                            startActivity(MainActivityNew.getIntent(SignInActivityNew.this));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fallback ignores the email and password arguments and uses the
                        // stored getEmailOrPhone and getPassword values; the progress dialog stays
                        // open until that sign-in ends.
                        Timber.e(e);
                        // An account that exists already signs in instead.
                        loginWithEmail();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Sends the login and password stored on the continue click, not the current field text, so
     * edits made after the click are not sent.
     */
    private void loginWithEmail() {
        final EmailEntity entity = new EmailEntity(getEmailOrPhone(), getPassword(), getDevice());
        EpoxyApiService.getInstance().getAuthorizationApi()
                .signIn(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Unlike the phone and registration paths, any non-null entity counts as
                        // success here, without checking isConfirm.
                        if (userEntity != null) {
                            PreferencesHelper.saveUserTokenAndInfo(userEntity.getToken(), userEntity);
                            // The password is saved only when it is non-empty and the account is
                            // not a social-network one.
                            if (getPassword() != null && !getPassword().isEmpty() && !userEntity.isSocialNet()) {
                                PreferencesHelper.setPassword(getPassword());
                            }
                            startActivity(MainActivityNew.getIntent(SignInActivityNew.this));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error);
                        dismissProgressDialog();
                        // Error codes map as follows: 0 and 401 open the not-registered dialog, 1
                        // the incorrect-password dialog, 425 logs the user out, 422 shows the
                        // email-taken message, and any other code shows the server message. Errors
                        // that are not AppException are only logged, after the progress dialog is
                        // closed.
                        if (error instanceof AppException) {
                            final AppException e = (AppException) error;
                            if (e.getErrorCode() == 0) {
                                showUserNotRegisteredDialog();
                            } else if (1 == e.getErrorCode()) {
                                showIncorrectPasswordDialog();
                            } else if (401 == e.getErrorCode()) {
                                // unauthorised
                                showUserNotRegisteredDialog();
                            } else if (425 == e.getErrorCode()) {
                                Utils.logout(SignInActivityNew.this, true);
                            } else if (422 == e.getErrorCode()) {
                                showErrorDialog(R.string.email_has_already_been_taken);
                            } else {
                                showErrorDialog(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * "Try again" just closes the dialog; "Sign up" opens sign-up with the stored login passed in.
     */
    private void showUserNotRegisteredDialog() {
        showUserActionDialog(
                getString(R.string.we_don_t_recognize_those_credentials_please_try_again_or_sign_up),
                getString(R.string.try_again),
                getString(R.string.sign_up),
                (dialog, which) -> {
                    // do nothing
                }, (dialog, which) -> {
                    startActivity(SignUpActivityNew.getIntent(SignInActivityNew.this, getEmailOrPhone()));
                });
    }

    /**
     * Reads the raw text from the fields instead of the stored values; the formatted number is
     * captured here for the confirmation screen. This subscription is added to disposables.
     */
    private void logInWithPhoneNumber() {
        final String phoneNumber = emailOrPhoneNumber.getText();
        final String formattedPhoneNumber = emailOrPhoneNumber.getCountryCodePicker().getFormattedFullNumber();
        final String password = passwordField.getText().toString();
        final PhoneEntity entity = new PhoneEntity(phoneNumber, password, getDevice());
        disposables.add(EpoxyApiService.getInstance().getAuthorizationApi()
                .signIn(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        if (userEntity != null && userEntity.isConfirm()) {
                            PreferencesHelper.saveUserTokenAndInfo(userEntity.getToken(), userEntity);
                            if (getPassword() != null && !getPassword().isEmpty() && !userEntity.isSocialNet()) {
                                PreferencesHelper.setPassword(getPassword());
                            }
                            startActivity(MainActivityNew.getIntent(SignInActivityNew.this));
                            finish();
                        } else if (userEntity != null && !userEntity.isConfirm()) {
                            final Intent intent = new Intent(SignInActivityNew.this, ConfirmationCodeActivity.class);
                            intent.putExtra("formatted_phone_number", formattedPhoneNumber);
                            intent.putExtra("password", password);
                            intent.putExtra("user_id", userEntity.getId());
                            intent.putExtra("user_token", userEntity.getToken());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error);
                        dismissProgressDialog();
                        if (error instanceof AppException) {
                            final AppException e = (AppException) error;
                            if (e.getErrorCode() == 0) {
                                showUserNotRegisteredDialog();
                            } else if (1 == e.getErrorCode()) {
                                showIncorrectPasswordDialog();
                            } else if (401 == e.getErrorCode()) {
                                // unauthorised
                                showUserNotRegisteredDialog();
                            } else if (425 == e.getErrorCode()) {
                                Utils.logout(SignInActivityNew.this, true);
                            } else {
                                showErrorDialog(e.getMessage());
                            }
                        } else {
                            // Here an error that is not AppException shows the connectivity
                            // message, which the email path does not do.
                            showErrorDialog(getString(R.string.please_check_your_internet_connection));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 9002, a successful result carries the scanned code under "CODE_STR" and
        // saves it as the sign-in barcode, which sends later non-phone logins to registration. A
        // failed result is only logged, and other request codes go to the superclass.
        if (requestCode == 9002) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    final String str = data.getStringExtra("CODE_STR");
                    PreferencesHelper.setSignInBarcode(str);
                }
            } else {
                Timber.d(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode));
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }
}
