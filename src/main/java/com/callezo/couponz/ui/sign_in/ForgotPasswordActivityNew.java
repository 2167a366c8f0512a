/*
 * Lets a user recover a password by entering either an email address or a phone number, optionally
 * prefilled from an email extra. Tapping the button, or pressing done or enter on the keyboard,
 * runs resetPassword. That method rejects empty input and then sets a listener on the
 * EmailOrPhoneNumberView, whose callbacks report whether the input was valid and whether it is an
 * email or a phone number. A valid entry hides the keyboard, shows progress and sends an RxJava
 * request on the io scheduler; its results are observed on the main thread. A phone request opens
 * ResetPasswordActivity from onNext, while an email request shows a confirmation once it
 * completes.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.EmailEntity;
import com.callezo.couponz.network.response.MessageEntity;
import com.callezo.couponz.network.response.PhoneEntity;
import com.callezo.couponz.ui.shared.BasicActivityNew;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class ForgotPasswordActivityNew extends BasicActivityNew {

    /**
     * Intent extra key for an email address that onCreate copies into the input field.
     */
    public static final String EMAIL = "email";

    public static Intent getIntent(Context context) {
        return new Intent(context, ForgotPasswordActivityNew.class);
    }

    public static Intent getIntent(Context context, String email) {
        Intent intent = new Intent(context, ForgotPasswordActivityNew.class);
        intent.putExtra(EMAIL, email);
        return intent;
    }

    @BindView(R.id.epnv_email_or_phone_number)
    EmailOrPhoneNumberView emailOrPhoneNumber;
    @BindView(R.id.tv_login_with_email_or_phone_number)
    TextView loginWithEmailOrPhoneNumber;
    @BindView(R.id.tv_enter_email_or_phone_number)
    TextView enterEmailOrPhoneNumberTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgot_password_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showKeyboardIfEmailOrPhoneIsNotEmpty();
    }

    /**
     * Requests the keyboard only when the input is empty, and posts it 100 ms later on the current
     * thread's looper instead of calling it during onResume.
     */
    private void showKeyboardIfEmailOrPhoneIsNotEmpty() {
        if (emailOrPhoneNumber.getText().isEmpty()) {
            new Handler().postDelayed(() -> showActiveKeyboard(emailOrPhoneNumber.getEditText()), 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        enterEmailOrPhoneNumberTitle.setText(Html.fromHtml(getResources().getString(R.string.enter_the_email_address_or_phone_number_you_registered_with)));

        String email = getIntent().getStringExtra(EMAIL);
        // A missing or empty extra leaves the field unchanged.
        if ((email != null) && !email.isEmpty())
            emailOrPhoneNumber.setText(email);

        emailOrPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailOrPhoneNumber.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // The action is accepted on the IME done action or on a hardware enter key-down;
            // callOnClick then runs the same listener as a tap, and returning true consumes the
            // event.
            if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                    ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                loginWithEmailOrPhoneNumber.callOnClick();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.tv_login_with_email_or_phone_number)
    public void onButtonClicked(View view) {
        resetPassword();
    }

    private void resetPassword() {
        // An empty entry is rejected here before any listener is set, so no request is sent.
        if (emailOrPhoneNumber.getText().isEmpty()) {
            showErrorDialog(getString(R.string.please_enter_email));
            return;
        }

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
            public void onPhoneSuccess(String formattedNumber) {
                // Progress is shown before the request starts; onError or onComplete dismisses it,
                // and by the Rx contract only one of them runs.
                hideActiveKeyboard();
                showProgressDialog();
                resetPasswordByPhoneNumber(formattedNumber);
            }

            @Override
            public void onEmailSuccess(String email) {
                hideActiveKeyboard();
                showProgressDialog();
                resetPasswordByEmail(email);
            }
        });
    }

    private void resetPasswordByPhoneNumber(String phoneNumber) {
        // subscribeOn(io) runs the network call off the main thread; observeOn(mainThread) lets
        // the callbacks touch views and start activities.
        EpoxyApiService.getInstance().getAuthorizationApi()
                .recoverPassword(new PhoneEntity(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MessageEntity>() {
                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        // Both numbers are read again from the country-code picker instead of
                        // using the formattedNumber passed to onPhoneSuccess; the formatted and
                        // the full number are passed on separately.
                        String formattedNumber = emailOrPhoneNumber.getCountryCodePicker().getFormattedFullNumber();
                        String rawNumber = emailOrPhoneNumber.getCountryCodePicker().getFullNumber();
                        startActivity(ResetPasswordActivity.getIntent(ForgotPasswordActivityNew.this, formattedNumber, rawNumber));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        // Error code 423 shows the server error. Other codes show the exception's
                        // own text, and any other failure shows the server error.
                        if (e instanceof AppException) {
                            if (423 == ((AppException) e).getErrorCode()) {
                                showMessage(getString(R.string.server_error));
                            } else {
                                showMessage(e.getMessage(), getString(R.string.error));
                            }
                        } else {
                            showMessage(R.string.server_error, R.string.error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Navigation has already happened in onNext, so completion only dismisses
                        // progress.
                        dismissProgressDialog();
                    }
                });
    }

    private void resetPasswordByEmail(String email) {
        // The email request returns a raw body and is judged only by finishing or failing.
        EpoxyApiService.getInstance().getAuthorizationApi()
                .forgotPassword(new EmailEntity(email, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        // Errors that are not AppException show the server error. Other codes show
                        // the exception's own text.
                        if (e instanceof AppException) {
                            // Error code 423 shows the same server-error message and title as a
                            // failure that is not an AppException.
                            if (423 == ((AppException) e).getErrorCode()) {
                                showMessage(R.string.server_error, R.string.error);
                            } else {
                                showMessage(e.getMessage(), getString(R.string.error));
                            }
                        } else {
                            showMessage(R.string.server_error, R.string.error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        // The confirmation appears only after the stream completes without error.
                        showMessage(getString(R.string.the_restore_link_was_successfully_sent));
                    }
                });
    }
}
