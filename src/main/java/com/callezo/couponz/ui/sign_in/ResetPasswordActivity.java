/*
 * Lets a user who received a reset code finish resetting the password for a phone number. The
 * screen shows the number under a styled title, checks the code and both password fields, and
 * sends the new password to the authorization API. If that succeeds, it signs in with the new
 * password, saves the token, user, password and formatted number, and then opens the main screen.
 * Both network calls run on the io scheduler and report back on the main thread, and the reset's
 * success handler is what starts the sign-in call.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.MessageEntity;
import com.callezo.couponz.network.response.NewPasswordEntity;
import com.callezo.couponz.network.response.PhoneEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ResetPasswordActivity extends BasicSocialActivityNew {

    /**
     * Set from the layout by ResetPasswordActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_title_with_phone_number) TextView titleWithPhoneNumber;
    @BindView(R.id.et_enter_code) EditText enterCode;
    @BindView(R.id.et_new_password) EditText newPassword;
    @BindView(R.id.et_confirm_password) EditText confirmPassword;
    @BindView(R.id.tv_continue) TextView continueButton;

    /**
     * Extra keys. The formatted number is only shown in the title and saved to preferences, while
     * the plain number is what both API requests receive.
     */
    public static final String FORMATTED_PHONE_NUMBER = "formatted_phone_number";
    public static final String PHONE_NUMBER = "phone_number";

    /**
     * Both numbers travel as string extras under the keys above and are read back in onCreate.
     */
    public static Intent getIntent(Context context, String formattedPhoneNumber, String phoneNumber) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(FORMATTED_PHONE_NUMBER, formattedPhoneNumber);
        intent.putExtra(PHONE_NUMBER, phoneNumber);
        return intent;
    }

    private String formattedPhoneNumber, phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent, both number fields stay null and the title is never built.
        if (getIntent() != null) {
            formattedPhoneNumber = getIntent().getStringExtra(FORMATTED_PHONE_NUMBER);
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);

            initTitleWithPhoneNumber(getResources().getString(R.string.enter_the_code_to_reset_password_for), formattedPhoneNumber);
        }

        if (getWindow() != null) {
            // Show the keyboard right away and resize the layout around it
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    /**
     * Joins the step text and the number with a newline and styles the two parts apart, leaving
     * the newline unstyled. With a step of length 10 and the number "+1 555" (length 6), the text
     * is 17 chars long: the bold span covers 0 to 10, index 10 is the newline, and the blue
     * regular span covers 11 to 17. The number must be non-null, because its length sets the span
     * end.
     */
    private void initTitleWithPhoneNumber(String step, String phoneNumber) {
        SpannableString formattedTitle = new SpannableString(step + "\n" + phoneNumber);

        Typeface muliExtraBold = ResourcesCompat.getFont(this, R.font.muli_extrabold);
        Typeface muliRegular = ResourcesCompat.getFont(this, R.font.muli_regular);
        CustomTypefaceSpan muliExtraBoldSpan = new CustomTypefaceSpan(muliExtraBold);
        CustomTypefaceSpan muliRegularSpan = new CustomTypefaceSpan(muliRegular, getResources().getColor(R.color.tv_blue));

        formattedTitle.setSpan(muliExtraBoldSpan, 0, step.length(), 0);
        formattedTitle.setSpan(muliRegularSpan, step.length() + 1, step.length() + 1 + phoneNumber.length(), 0);

        titleWithPhoneNumber.setText(formattedTitle);
    }

    /**
     * Lets the keyboard's Done action, or a hardware Enter key-down on the last field, submit the
     * form. Matching only ACTION_DOWN keeps one key press from firing twice. Returning true marks
     * the event as consumed, and any other action returns false and keeps its default handling.
     */
    @OnEditorAction(R.id.et_confirm_password)
    public boolean confirmPasswordEditorAction(int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Runs the Continue listener directly, so the validation lives in one place.
            continueButton.callOnClick();
            handled = true;
        }
        return handled;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops: missing
     * code, missing new password, missing confirmation, then a mismatch. For example, a code with
     * new "abc" and confirm "" reports the type-twice message. The comparison is exact with no
     * trimming, and only equal, non-empty passwords reach the network.
     */
    @OnClick(R.id.tv_continue)
    public void onContinueButtonClicked(View view) {
        String newPasswordText = newPassword.getText().toString();
        String confirmPasswordText = confirmPassword.getText().toString();
        String codeFromMessage = enterCode.getText().toString();

        if  (codeFromMessage.isEmpty()) {
            showMessage(getResources().getString(R.string.please_enter_code));
        } else if (newPasswordText.isEmpty()) {
            showMessage(getResources().getString(R.string.please_type_your_new_password_twice));
        } else if (confirmPasswordText.isEmpty()) {
            showMessage(getResources().getString(R.string.please_type_your_new_password_twice));
        } else if (!newPasswordText.equals(confirmPasswordText)) {
            showMessage(getResources().getString(R.string.the_password_doesnt_match));
        } else {
            hideActiveKeyboard();
            setNewPassword(newPasswordText, codeFromMessage);
        }
    }

    /**
     * Sends the plain phone number, the new password and the code in one request. The progress
     * dialog is shown before subscribing and again in onStart, and it is dismissed on error or on
     * completion.
     */
    private void setNewPassword(String newPassword, String confirmedCode) {
        showProgressDialog();
        EpoxyApiService.getInstance().getAuthorizationApi()
                .setNewPassword(new NewPasswordEntity(phoneNumber, newPassword, confirmedCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MessageEntity>() {

                    @Override
                    protected void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        // A server message is carried on and shown after sign-in; without one, the
                        // local success string is used. Either way, sign-in follows with the new
                        // password.
                        if (messageEntity != null && messageEntity.getMessage() != null) {
                            signInWithPhoneNumber(messageEntity.getMessage(), phoneNumber, newPassword);
                        } else {
                            signInWithPhoneNumber(getString(R.string.a_new_password_is_set), phoneNumber, newPassword);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        showErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Signs in with the plain number, the new password and the device value, so the user does not
     * have to log in again after the reset.
     */
    private void signInWithPhoneNumber(String successfulMessage, String phoneNumber, String password) {
        PhoneEntity phoneEntity = new PhoneEntity(phoneNumber, password, getDevice());
        EpoxyApiService.getInstance().getAuthorizationApi()
                .signIn(phoneEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserEntity>() {

                    @Override
                    public void onNext(UserEntity user) {
                        Timber.d("user entity: %s", user);
                        // With a null user nothing is saved, no message is shown and the screen
                        // stays open.
                        if (user != null) {
                            PreferencesHelper.saveUserTokenAndInfo(user.getToken(), user);
                            PreferencesHelper.setPassword(password);
                            PreferencesHelper.setUserPhoneNumber(formattedPhoneNumber);

                            // The main screen opens and this one finishes only after the message
                            // dialog's button is tapped, and finish keeps the reset screen off the
                            // back stack.
                            showMessage(successfulMessage, (dialog, which) -> {
                                startActivity(MainActivityNew.getIntent(ResetPasswordActivity.this));
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        showErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }
}
