/*
 * Creates an account from a form holding an email or phone number, a password and its
 * confirmation, or from a Facebook token. Intent extras read in onCreate can pre-fill the form and
 * show a prompt. Tapping sign-up checks connectivity and then the fields in a fixed order, stores
 * the credentials in the base class, and registers a listener on the email-or-phone view whose
 * success callbacks call signUp with 3 or 5; a received Facebook token calls it with 1. signUp
 * records the chosen way and dispatches to an email request, a phone request or the inherited
 * Facebook login. Each request runs on an io thread and its results are handled on the main
 * thread.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.EmailEntity;
import com.callezo.couponz.network.response.SendSmsEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.network.response.UserWithPhoneNumberEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SignUpActivityNew extends BasicSocialActivityNew {

    // region :: FIELDS
    public static final String SHOW_MESSAGE_IN_DIALOG = "show_message_dialog";
    public static final String LOGIN = "login";
    public static final String PASSWORD = "password";

    /**
     * Set by onFbTokenReceived just before signUp(1), which passes it to loginWithFacebook.
     */
    private String facebookToken;
    @BindView(R.id.et_confirm_password) EditText confirmPassword;
    @BindView(R.id.tv_sign_up_with_facebook) TextView signUpWithFacebook;
    @BindView(R.id.et_create_a_password) EditText password;
    @BindView(R.id.tv_sign_up) TextView signUp;
    @BindView(R.id.tv_terms_and_policy) TextView termsAndPolicy;
    @BindView(R.id.epnv_email_or_phone_number) EmailOrPhoneNumberView emailOrPhoneNumber;
    // endregion

    public static Intent getIntent(Context context) {
        return new Intent(context, SignUpActivityNew.class);
    }

    /**
     * When true, onCreate shows the promo prompt as soon as the screen opens.
     */
    public static Intent getIntent(Context context, boolean showMessage) {
        Intent intent = getIntent(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_MESSAGE_IN_DIALOG, showMessage);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Pre-fills only the email-or-phone field; an empty login is ignored by onCreate.
     */
    public static Intent getIntent(Context context, String login) {
        Intent intent = getIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString(LOGIN, login);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The single password pre-fills both the password and the confirmation fields, so the match
     * check passes unless the user edits one of them.
     */
    public static Intent getIntent(Context context, String login, String password) {
        Intent intent = getIntent(context);
        Bundle bundle = new Bundle();
        bundle.putString(LOGIN, login);
        bundle.putString(PASSWORD, password);
        intent.putExtras(bundle);
        return intent;
    }

    // region :: LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before any bound field is touched below; until then every view field
        // is null.
        ButterKnife.bind(this);

        // The string resource contains HTML markup, so it is rendered through fromHtml rather than
        // shown as raw text.
        termsAndPolicy.setText(Html.fromHtml(getResources().getString(R.string.by_signing_you_agree_to_our)));

        String login = getIntent().getStringExtra(LOGIN);
        String password = getIntent().getStringExtra(PASSWORD);
        // Defaults to false when the extra is absent, as with the plain getIntent overload.
        boolean showMessage = getIntent().getBooleanExtra(SHOW_MESSAGE_IN_DIALOG, false);

        // A missing or empty login leaves whatever the field already shows.
        if (login != null && !login.isEmpty()) {
            emailOrPhoneNumber.setText(login);
        }

        // Both fields get the same value so that a prefilled form passes the confirmation check
        // unchanged.
        if (password != null && !password.isEmpty()) {
            this.password.setText(password);
            this.confirmPassword.setText(password);
        }

        if (showMessage) {
            showMessage(getString(R.string.your_promo_almost_active));
        }
    }
    // endregion

    // region :: ClickListeners
    @OnClick({R.id.tv_sign_up_with_facebook, R.id.tv_sign_up, R.id.tv_terms_and_policy})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up_with_facebook:
                authorizeFacebook();
                break;
            case R.id.tv_sign_up:
                // When offline, none of the field checks run and no request is sent.
                if (!isOnline()) {
                    showErrorDialog(getString(R.string.please_check_your_internet_connection));
                } else {
                    // Emptiness is tested on the raw edit text; a non-empty value is then replaced
                    // by what the custom view itself reports, and that value is what gets stored.
                    String emailOrPhone = emailOrPhoneNumber.getEditText().getText().toString();
                    String password = this.password.getText().toString();
                    String confirmPassword = this.confirmPassword.getText().toString();

                    if (emailOrPhone.isEmpty()) {
                        showMessage(getResources().getString(R.string.you_need_to_specify_either_email_or_phone));
                    } else {
                        emailOrPhone = emailOrPhoneNumber.getText();

                        // Only when both are empty is this message shown; if just the password is
                        // empty, for example "" against "abc", the mismatch branch fires instead.
                        if (password.isEmpty() && confirmPassword.isEmpty()) {
                            showMessage(getResources().getString(R.string.password_cannot_be_empty));
                        } else {
                            if (confirmPassword.isEmpty()) {
                                showMessage(getResources().getString(R.string.password_confirmation_cannot_be_empty));
                            } else if (!password.equals(confirmPassword)) {
                                showMessage(getResources().getString(R.string.the_password_doesnt_match));
                            }
                            else if (!Utils.isPasswordValid(password)) {
                                showMessage(getResources().getString(R.string.password_is_not_valid));
                            }
                            else {
                                // Credentials go into the base class here; the request methods
                                // later read them back through getEmailOrPhone and getPassword.
                                setEmailOrPhone(emailOrPhone);
                                setPassword(password);
                                // The listener chooses the registration way: email success leads
                                // to signUp(3), phone success to signUp(5). The empty and failure
                                // callbacks only show an error dialog and send no request.
                                emailOrPhoneNumber.setEmailOrPhoneNumberListener(new EmailOrPhoneNumberView.EmailOrPhoneNumberListener() {
                                    @Override
                                    public void onEmpty() {
                                        showErrorDialog(getString(R.string.you_need_to_specify_either_email_or_phone));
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
                                        // The progress dialog shown here is dismissed in the
                                        // request's onError or onComplete.
                                        hideActiveKeyboard();
                                        showProgressDialog();
                                        signUp(5);
                                    }

                                    @Override
                                    public void onEmailSuccess(String email) {
                                        hideActiveKeyboard();
                                        showProgressDialog();
                                        signUp(3);
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.tv_terms_and_policy:
                openTermsAndPolicy();
                break;
        }
    }

    @Override
    protected void onFbTokenReceived(String facebookToken) {
        // The token must be stored before signUp(1), because that path reads it from the field.
        showProgressDialog();
        this.facebookToken = facebookToken;
        signUp(1);
    }

    // 1 = Facebook, 3 = e-mail, 5 = phone number
    private void signUp(int registrationWay) {
        PreferencesHelper.getSignInBarcode();
        // The way is stored in the inherited field before dispatch; a value other than 1, 3 or 5
        // is stored but sends no request.
        this.registrationWay = registrationWay;
        switch (this.registrationWay) {
            case 1:
                loginWithFacebook(facebookToken);
                break;
            case 3:
                signUpWithEmail();
                break;
            case 5:
                signUpWithPhoneNumber();
                break;
        }
    }

    private void signUpWithEmail() {
        // Posts email, password and device to the sign-up endpoint; on success the user is saved
        // and the main screen replaces this one.
        EpoxyApiService.getInstance().getAuthorizationApi()
                .signUp(new EmailEntity(getEmailOrPhone(), getPassword(), getDevice()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity currentUser) {
                        // A null user does nothing here; the progress dialog is still dismissed by
                        // onComplete.
                        if (currentUser != null) {
                            PreferencesHelper.saveUserTokenAndInfo(currentUser.getToken(), currentUser);

                            // The password is kept locally only when it is non-empty and the
                            // account is not a social-network one.
                            if (getPassword() != null && !getPassword().isEmpty() && !currentUser.isSocialNet()) {
                                PreferencesHelper.setPassword(getPassword());
                            }
                            startActivity(MainActivityNew.getIntent(SignUpActivityNew.this));
                            // Finishing removes the sign-up screen, so back does not return to it
                            // after registration.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        // Server codes map as follows: 401 shows an unrecognised-credentials
                        // message, 425 logs out, 424 offers try-again or sign-in, and 422 or any
                        // other code shows the server's message. Any other throwable is reported
                        // as a connectivity problem.
                        if (e instanceof AppException) {
                            AppException appE = (AppException) e;
                            if (401 == appE.getErrorCode()) {
                                showMessage(R.string.we_didnt_recognize_your_email_or_password, R.string.error);
                            } else if (425 == appE.getErrorCode()) {
                                Utils.logout(SignUpActivityNew.this, true);
                            } else if (422 == appE.getErrorCode()) {
                                showErrorDialog(appE.getMessage());
                            } else if (424 == appE.getErrorCode()) {
                                showTryAgainOrSignInDialog();
                            } else {
                                showErrorDialog(appE.getMessage());
                            }
                        } else {
                            showErrorDialog(getString(R.string.please_check_your_internet_connection));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showTryAgainOrSignInDialog() {
        // Try again only closes the dialog, leaving the form as it was; sign in opens the sign-in
        // screen prefilled and finishes this one.
        showUserActionDialog(getString(R.string.there_appears_to_be_an_account_with_those_credentials_already_please_try_again_or_sign_in),
                getString(R.string.try_again),
                getString(R.string.sign_in),
                (dialogInterface, i) -> {
                    // Nothing to do
                },
                (dialogInterface, i) -> {
                    // A valid email is passed on as entered; otherwise the login is taken to be a
                    // phone number and passed in the picker's formatted full form.
                    if (Utils.isEmailValid(getEmailOrPhone())){
                        startActivity(SignInActivityNew.getIntent(SignUpActivityNew.this, getEmailOrPhone()));
                    } else {
                        startActivity(SignInActivityNew.getIntent(SignUpActivityNew.this, emailOrPhoneNumber.getCountryCodePicker().getFormattedFullNumber()));
                    }
                    finish();
                });
    }

    private void signUpWithPhoneNumber() {
        // Values are captured at call time into finals so the callbacks use what was sent, even if
        // the form changes while the request runs.
        final String phoneNumber = emailOrPhoneNumber.getText();
        final String formattedPhoneNumber = emailOrPhoneNumber.getCountryCodePicker().getFormattedFullNumber();
        final String password = getPassword();
        EpoxyApiService.getInstance().getAuthorizationApi()
                .signUp(new SendSmsEntity(new UserWithPhoneNumberEntity(phoneNumber, password, getDevice()), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity currentUser) {
                        if (currentUser != null) {
                            // Only an unconfirmed user moves on to code confirmation, carrying
                            // both number forms, the password, the id and the token; this screen
                            // is not finished here.
                            if (!currentUser.isConfirm()) {
                                showConfirmationCodeActivity(formattedPhoneNumber, phoneNumber, password, currentUser.getId(), currentUser.getToken());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        if (e instanceof AppException) {
                            AppException appE = (AppException) e;
                            // Same code mapping as the email path, except that 401 shows its
                            // message without the error title.
                            if (401 == appE.getErrorCode()) {
                                showMessage(getResources().getString(R.string.we_didnt_recognize_your_email_or_password));
                            } else if (422 == appE.getErrorCode()) {
                                showErrorDialog(appE.getMessage());
                            } else if (424 == appE.getErrorCode()) {
                                showTryAgainOrSignInDialog();
                            } else if (425 == appE.getErrorCode()) {
                                Utils.logout(SignUpActivityNew.this, true);
                            } else {
                                showErrorDialog(appE.getMessage());
                            }
                        } else {
                            showErrorDialog(getString(R.string.please_check_your_internet_connection));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }
    // endregion

    // region :: EditorActionListeners
    @OnEditorAction (R.id.et_confirm_password)
    public boolean confirmPasswordEditorAction (int editorAction, KeyEvent keyEvent) {
        // Done on the confirmation field runs the same path as tapping sign-up; returning true
        // consumes the action, while other actions return false and keep their default handling.
        switch (editorAction) {
            case EditorInfo.IME_ACTION_DONE:
                signUp.callOnClick();
                return true;
        }
        return false;
    }
    // endregion

    // region :: SUPPORTING METHODS
    private void showConfirmationCodeActivity(String formattedPhoneNumber, String phoneNumber, String password, long userId, String autToken) {
        // The user id and token from the sign-up response are needed by the confirmation screen to
        // finish registration.
        startActivity(ConfirmationCodeActivity.getIntent(SignUpActivityNew.this, formattedPhoneNumber, phoneNumber, password, userId, autToken));
    }

    private void openTermsAndPolicy() {
        try {
            // If no installed app can view the terms link, an error dialog is shown instead of
            // crashing.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_link)));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            showErrorDialog(R.string.invalid_url);
        }
    }
    // endregion

    @Override
    protected int getLayoutResId() {
        // Layout resource that the base class inflates for this screen.
        return R.layout.activity_sign_up_new;
    }
}
