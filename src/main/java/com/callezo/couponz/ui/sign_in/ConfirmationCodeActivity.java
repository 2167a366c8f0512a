/*
 * Screen that confirms a phone number with an SMS code. getIntent packs the user id, token,
 * formatted phone number and password into extras, and onCreate reads them back and builds the
 * two-font title. Continue, or Done on the keyboard, sends the code with confirmUserWithSmsCode. A
 * confirmed user is saved with the token from the intent, the password is stored unless the
 * account is social, and the main screen replaces this one. Resend asks the server for a new code,
 * and Edit Phone Number goes back to the previous screen. Only the confirm request is kept in a
 * field, so onDestroy can dispose it.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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
import com.callezo.couponz.network.response.ConfirmationCodeEntity;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.shared.BasicActivityNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class ConfirmationCodeActivity extends BasicActivityNew {

    /**
     * Extra keys shared by getIntent, which writes them, and onCreate, which reads them.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String FORMATTED_PHONE_NUMBER = "formatted_phone_number";
    public static final String PASSWORD = "password";

    @BindView(R.id.tv_title_with_phone_number)
    TextView titleWithPhoneNumber;
    @BindView(R.id.et_confirmation_code)
    EditText confirmationCode;
    @BindView(R.id.tv_resend_code)
    TextView resendCode;
    @BindView(R.id.tv_continue)
    TextView continueButton;
    @BindView(R.id.tv_edit_phone_number)
    TextView editPhoneNumber;

    private long userId;
    private String token;
    private String formattedPhoneNumber;
    private String password;
    private DisposableObserver<UserEntity> confirmObserver;

    /**
     * Writes four values under the extra keys above; the unformatted phoneNumber argument is not
     * put in the intent.
     */
    public static Intent getIntent(Context context, String formattedPhoneNumber, String phoneNumber, String password, long userId, String userToken) {
        Intent intent = new Intent(context, ConfirmationCodeActivity.class);
        intent.putExtra(FORMATTED_PHONE_NUMBER, formattedPhoneNumber);
        intent.putExtra(PASSWORD, password);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_TOKEN, userToken);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirmation_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard reopens on the code field after the user returns
        // to this screen.
        showActiveKeyboard(confirmationCode);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending confirmation from saving the user or starting the main screen
        // after this screen is gone.
        if (confirmObserver != null) {
            confirmObserver.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The string resources hold HTML markup, which Html.fromHtml turns into styled text.
        resendCode.setText(Html.fromHtml(getResources().getString(R.string.resend_code)));
        editPhoneNumber.setText(Html.fromHtml(getResources().getString(R.string.edit_phone_number)));

        if (getIntent() != null) {
            // -1 when the extra is missing; resendConfirmationCode later narrows this long to int.
            userId = getIntent().getLongExtra(USER_ID, -1);
            token = getIntent().getStringExtra(USER_TOKEN);
            formattedPhoneNumber = getIntent().getStringExtra(FORMATTED_PHONE_NUMBER);
            password = getIntent().getStringExtra(PASSWORD);
            initTitleWithPhoneNumber(getResources().getString(R.string.please_enter_the_6_digit_code_sent_to), formattedPhoneNumber);
        }

        if (getWindow() != null) {
            // Opens the keyboard on entry and shrinks the layout so the buttons stay visible above
            // it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Joins the prompt and the number with a newline. For a 10-character prompt and a 14-character
     * number, the bold span covers 0 to 10, the newline at index 10 is left unstyled, and the
     * regular span covers 11 to 25.
     */
    private void initTitleWithPhoneNumber(String text, String phoneNumber) {
        SpannableString string = new SpannableString(text + "\n" + phoneNumber);
        Typeface extraBold = ResourcesCompat.getFont(this, R.font.muli_extrabold);
        Typeface regular = ResourcesCompat.getFont(this, R.font.muli_regular);

        string.setSpan(new CustomTypefaceSpan(extraBold), 0, text.length(), 0);
        string.setSpan(new CustomTypefaceSpan(regular), text.length() + 1, text.length() + phoneNumber.length() + 1, 0);

        titleWithPhoneNumber.setText(string);
    }

    @OnEditorAction(R.id.et_confirmation_code)
    public boolean confirmationCodeEditorAction(int actionId, KeyEvent event) {
        // Done goes through the Continue button's click path, so the same empty-code check
        // applies; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            continueButton.callOnClick();
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_resend_code, R.id.tv_continue, R.id.tv_edit_phone_number})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_continue: {
                // Only emptiness is checked here; the length and format of the code are left to
                // the server.
                if (confirmationCode.getText().toString().isEmpty()) {
                    showMessage(getResources().getString(R.string.please_enter_sms_code));
                } else {
                    checkSmsCode();
                }
                break;
            }
            case R.id.tv_resend_code: {
                resendConfirmationCode();
                break;
            }
            case R.id.tv_edit_phone_number: {
                onBackPressed();
                break;
            }
        }
    }

    private void resendConfirmationCode() {
        // The response body is ignored; only success or failure matters, and failure shows the
        // message under an error title.
        EpoxyApiService.getInstance().getAuthorizationApi().
                resendCode(token, (int) userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    // onStart runs when the subscription begins, before the request goes out, so
                    // the progress dialog covers the whole call.
                    @Override
                    protected void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        showMessage(e.getMessage(), getString(R.string.error));
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    private void checkSmsCode() {
        // Kept in a field so onDestroy can dispose it; another tap overwrites the field with the
        // new request.
        confirmObserver = EpoxyApiService.getInstance().getAuthorizationApi().
                confirmUserWithSmsCode(userId, token, new ConfirmationCodeEntity(confirmationCode.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserEntity>() {
                    @Override
                    protected void onStart() {
                        hideActiveKeyboard();
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(UserEntity userEntity) {
                        // An unconfirmed or null user leaves the screen open; onComplete dismisses
                        // the dialog and no message is shown.
                        if (userEntity != null && userEntity.isConfirm()) {
                            // Saves the token that came in the intent, not one from the response.
                            PreferencesHelper.saveUserTokenAndInfo(token, userEntity);

                            // Same password rule as the Facebook login in BasicSocialActivityNew:
                            // stored only when non-empty and the account is not social.
                            if (!password.isEmpty()) {
                                if (!userEntity.isSocialNet()) {
                                    PreferencesHelper.setPassword(password);
                                }
                            }

                            startActivity(MainActivityNew.getIntent(ConfirmationCodeActivity.this));
                            // finish keeps Back on the main screen from returning to code entry.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        dismissProgressDialog();
                        showMessage(e.getMessage(), getString(R.string.error));
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                });
    }

}
