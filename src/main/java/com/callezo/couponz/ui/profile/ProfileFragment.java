/*
 * Profile screen: it loads the cached user from preferences into editable fields and saves changes
 * to the server. A save validates the fields, optionally verifies and changes the password, then
 * sends the profile, with the picked photo if there is one. The shared updateCallback stores the
 * returned user, broadcasts it on the EventBus and refreshes the email-confirmation banner. Fields
 * such as email, firstName, zip, curGender and birthCalendar hold the values captured by the last
 * save attempt, because the photo path sends its request later from onImageStreamReady. The
 * email-confirmation flow can chain an email update into a reconfirm request through the
 * needToConfirmEmail flag.
 */
package com.callezo.couponz.ui.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.datetimepicker.date.DatePickerDialog;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.MenuFragment;
import com.callezo.couponz.ui.reviews.fragment.ReviewsOfStoresFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.ChangePictureDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.GenderDialogFragment;
import com.callezo.couponz.ui.shared.fragment.BasicPhotoFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileFragment extends BasicPhotoFragment implements View.OnClickListener, MenuFragment.NavigationItem {
    private final static String TAG = "ProfileFragment";
    private EditText firstNameEdit, lastNameEdit, emailEdit, zipEdit, oldPasswordEdit;
    private EditText passwordEdit, confirmPasswordEdit;
    private TextView birthdayText, genderText, versionText;
    private ImageView profileImage;
    private View myReviews;
    /**
     * -1 means no gender chosen; setupConfirmView treats it as an incomplete profile. 0 shows as
     * male and 1 as female.
     */
    private int curGender = -1;
    private int curUserId;
    /**
     * Only newPassword is given an explicit null. It is set once the password checks pass, and
     * updateCallback stores it as the saved password on success.
     */
    private String email, password, firstName, lastName, zip, newPassword = null;
    private Calendar birthCalendar;
    /**
     * Becomes true as soon as the base class asks for the preview view, so a late avatar download
     * does not overwrite a newly picked picture. needToSaveChanges also counts it as an unsaved
     * change. Cleared after a successful update or avatar removal.
     */
    private boolean imageChanged = false;
    /**
     * Set when the confirm link is tapped while the email field differs from the stored email.
     * updateCallback then runs sendConfirmRequest with the returned user instead of showing the
     * success message.
     */
    private boolean needToConfirmEmail = false;
    private TextView confirmText;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, and a local target
     * could be collected before the bitmap arrives.
     */
    Target userAvatarTarget;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * The string is stored in the fragment arguments under the "photo_uri" key.
     */
    public static ProfileFragment newInstance(final String dataStr) {
        final ProfileFragment fragment = new ProfileFragment();
        final Bundle args = new Bundle();
        args.putString("photo_uri", dataStr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The message depends on the confirm flag of the returned user.
     */
    private void showUserInfoUpdateDialog(final UserInfoResponse user) {
        showMessage(getString(user.confirm ? R.string.success_update_completed_user : R.string.success_update));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        curType = 1;
        profileImage = (ImageView) rootView.findViewById(R.id.profile_selfie_image);
        firstNameEdit = (EditText) rootView.findViewById(R.id.profile_first_name_edit);
        lastNameEdit = (EditText) rootView.findViewById(R.id.profile_last_name_edit);
        emailEdit = (EditText) rootView.findViewById(R.id.profile_email_edit);
        zipEdit = (EditText) rootView.findViewById(R.id.profile_zip_edit);
        birthdayText = (TextView) rootView.findViewById(R.id.profile_birthday_text);
        genderText = (TextView) rootView.findViewById(R.id.profile_gender_text);
        versionText = (TextView) rootView.findViewById(R.id.profile_version);
        myReviews = rootView.findViewById(R.id.profile_view_my_reviews);
        passwordEdit = (EditText) rootView.findViewById(R.id.profile_password_edit);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.profile_confirm_password_edit);
        oldPasswordEdit = (EditText) rootView.findViewById(R.id.old_password);
        progressWheel = rootView.findViewById(R.id.progress_wheel);
        confirmText = (TextView) rootView.findViewById(R.id.not_confirmed_text_view);
        rootView.findViewById(R.id.profile_update_profile).setOnClickListener(this);
        rootView.findViewById(R.id.profile_gift_purchases).setOnClickListener(this);
        profileImage.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        myReviews.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        zipEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads (non-null event and Enter key) or
                // IME_ACTION_NEXT. Returning false leaves the event unconsumed, so the default
                // editor action still runs after the date picker opens.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                    showDatePickerDialog();
                }
                return false;
            }
        });
        // The views are filled from the cached user before the view is returned, so the screen
        // never shows blank fields waiting for the network.
        updateUserInfoUI();
        return rootView;
    }

    /**
     * Reads only the cached user from preferences; no request is made. setupConfirmView runs last
     * and may hide the password fields again.
     */
    private void updateUserInfoUI() {
        final UserInfoResponse user = PreferencesHelper.restoreUserInfo();
        // Password fields are hidden for accounts authorized through a social network.
        final int editTextVisibility = user.isAuthorizedBySocialWeb() ? View.GONE : View.VISIBLE;
        passwordEdit.setVisibility(editTextVisibility);
        oldPasswordEdit.setVisibility(editTextVisibility);
        confirmPasswordEdit.setVisibility(editTextVisibility);
        if (user.avatar != null) {
            profileImage.setImageResource(android.R.color.transparent);
            progressWheel.setVisibility(View.VISIBLE);
            userAvatarTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    progressWheel.setVisibility(View.GONE);
                    // imageChanged is checked when the download finishes, not when it starts, so a
                    // photo picked during the download is kept.
                    if (!imageChanged) {
                        profileImage.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    progressWheel.setVisibility(View.GONE);
                    if (!imageChanged) {
                        profileImage.setImageResource(R.drawable.selfie);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Evicts the cached bitmap for this URL. After an upload, the server may keep the same
            // avatar URL, and the fresh image would otherwise not be shown.
            Picasso.get().invalidate(user.avatar);
            Picasso.get().load(user.avatar).resize(1024, 1024).centerCrop().into(userAvatarTarget);
        } else {
            profileImage.setImageResource(R.drawable.selfie);
            progressWheel.setVisibility(View.GONE);
        }

        birthdayText.setText(user.getDateStr());
        if (user.email != null)
            emailEdit.setText(user.email);

        if (user.first_name != null)
            firstNameEdit.setText(user.first_name);

        if (user.last_name != null)
            lastNameEdit.setText(user.last_name);

        if (user.zip != null)
            zipEdit.setText(user.zip);

        // curGender takes the stored value even when it is neither 0 nor 1. In that case the label
        // is left unchanged.
        switch (curGender = user.gender) {
            case 0:
                genderText.setText(R.string.male);
                break;
            case 1:
                genderText.setText(R.string.female);
                break;
        }
        curUserId = user.id;
        setupConfirmView(user);
    }

    /**
     * Visibility is set in two passes, and the order matters. The first pass handles the confirm
     * banner and social login. The completeness check then runs last, so it overrides both and
     * also overrides updateUserInfoUI.
     */
    private void setupConfirmView(final UserInfoResponse user) {
        if (user.needToConfirmEmail()) {
            String confirmHtml = getString(R.string.confirm_text);
            confirmText.setText(Html.fromHtml(confirmHtml), TextView.BufferType.SPANNABLE);
            confirmText.setVisibility(View.VISIBLE);
            passwordEdit.setVisibility(View.GONE);
            confirmPasswordEdit.setVisibility(View.GONE);
            oldPasswordEdit.setVisibility(View.GONE);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Captures the user passed to this call. A later tap therefore uses this
                    // object until setupConfirmView runs again with a newer one.
                    sendConfirmRequest(user);
                }
            });
        } else {
            confirmText.setVisibility(View.GONE);
            final int passwordVisibility = user.isAuthorizedBySocialWeb() ? View.GONE : View.VISIBLE;
            passwordEdit.setVisibility(passwordVisibility);
            confirmPasswordEdit.setVisibility(passwordVisibility);
            oldPasswordEdit.setVisibility(passwordVisibility);
            confirmText.setOnClickListener(null);
        }

        // Password fields stay hidden until the profile is complete
        if (TextUtils.isEmpty(user.first_name) || TextUtils.isEmpty(user.last_name) || TextUtils.isEmpty(user.birth_date) || user.gender == -1) {
            oldPasswordEdit.setVisibility(View.GONE);
            passwordEdit.setVisibility(View.GONE);
            confirmPasswordEdit.setVisibility(View.GONE);
        }
    }

    private void sendConfirmRequest(final UserInfoResponse user) {
        // Compares the untrimmed field text with the stored email. If the user has edited the
        // email, the new address is saved first, then confirmed.
        if (emailEdit.getText().toString().equals(user.email)) {
            showProgressDialog();
            EpoxyApi.reconfirmEmail(user.id, new BasicCallback<Void>() {
                @Override
                public void success(final Void aVoid, final Response response) {
                    dismissProgressDialog();
                    showMessage(getString(R.string.confirm_ok));
                }

                @Override
                public void failure(final RetrofitError error) {
                    if (Utils.logout(getActivity(), error)) {
                        return;
                    }
                    dismissProgressDialog();
                    super.failure(error);
                }
            });
        } else {
            needToConfirmEmail = true;
            // Only the email is sent here. updateCallback sees needToConfirmEmail and calls back
            // into this method with the returned user. If the returned email now equals the field,
            // the reconfirm request follows.
            EpoxyApi.updateProfile(user.getId(), emailEdit.getText().toString(), null,
                    null, null, -1, null, null, updateCallback);
        }
    }

    /**
     * Compares the trimmed field values with the cached user. Any typed text in a password field
     * counts as a change. Example: stored zip null and an empty zip field gives no change, while
     * stored gender 1 against curGender 0 does.
     */
    public boolean needToSaveChanges() {
        final UserInfoResponse user = PreferencesHelper.restoreUserInfo();
        return areStringsDifferent(emailEdit.getText().toString().trim(), user.email) ||
                areStringsDifferent(firstNameEdit.getText().toString().trim(), user.first_name) ||
                areStringsDifferent(lastNameEdit.getText().toString().trim(), user.last_name) ||
                areStringsDifferent(zipEdit.getText().toString().trim(), user.zip) ||
                areStringsDifferent(birthdayText.getText().toString().trim(), user.getDateStr()) ||
                curGender != user.gender ||
                !passwordEdit.getText().toString().isEmpty() ||
                !oldPasswordEdit.getText().toString().isEmpty() ||
                !confirmPasswordEdit.getText().toString().isEmpty() ||
                imageChanged;
    }

    // A null stored value counts as empty
    private boolean areStringsDifferent(final String str1, final String str2) {
        // str1 comes from EditText text and is never null here; only str2 is null-checked.
        // Example: ("", null) is false, ("Ann", null) is true, and ("Ann", "Ann") is false.
        final boolean str2Empty = str2 == null || str2.isEmpty();
        final boolean str1Empty = str1.isEmpty();
        if (str1Empty && str2Empty) {
            return false;
        } else if (str1Empty && !str2Empty) {
            return true;
        } else if (!str1Empty && str2Empty) {
            return true;
        } else {
            return !str1.equals(str2);
        }
    }

    /**
     * "No" and cancelling the dialog (back key or tapping outside) both return to the profile.
     * Only "Yes" discards the changes.
     */
    public void showConfirmDialog(final ProfileConfirmDialogListener profileConfirmDialogListener) {
        new AlertDialog.Builder(getActivity())
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        profileConfirmDialogListener.onReturnToProfile();
                    }
                }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                profileConfirmDialogListener.onSkipChanges();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                profileConfirmDialogListener.onReturnToProfile();
            }
        }).setMessage(R.string.do_you_want_to_leave_without_saving_changes).create().show();
    }

    @Override
    protected ImageView getPreviewImage() {
        // Has the side effect of marking the image as changed. The caller uses the returned view
        // to preview the picked photo.
        imageChanged = true;
        return profileImage;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host activity is MainActivity. Registering the edit texts in its
        // editTextToManage list lets the activity work with all seven fields.
        versionText.setText(getString(R.string.app_name) + " Version " + Utils.getVersionName(getActivity()));
        ((MainActivity) getActivity()).editTextToManage.add(firstNameEdit);
        ((MainActivity) getActivity()).editTextToManage.add(lastNameEdit);
        ((MainActivity) getActivity()).editTextToManage.add(emailEdit);
        ((MainActivity) getActivity()).editTextToManage.add(zipEdit);
        ((MainActivity) getActivity()).editTextToManage.add(passwordEdit);
        ((MainActivity) getActivity()).editTextToManage.add(confirmPasswordEdit);
        ((MainActivity) getActivity()).editTextToManage.add(oldPasswordEdit);
    }

    @Override
    protected void onImageStreamReady(final InputStream is) {
        super.onImageStreamReady(is);
        // Sends the image stream together with the field values captured by the last
        // updateUserInfoActions call. The result goes through the same updateCallback as a plain
        // update.
        EpoxyApi.updateProfile(PreferencesHelper.restoreUserInfo().getId(), is, email,
                password, firstName, lastName, curGender, zip, birthCalendar, updateCallback);
    }

    /**
     * Shared by the plain update, the photo upload and the email-change step of the confirm flow.
     * On success it saves the new token and user, posts the user on the EventBus and clears the
     * three password fields.
     */
    private BasicFragment.BasicCallback<UserInfoResponse> updateCallback = new BasicFragment.BasicCallback<UserInfoResponse>() {
        @Override
        public void success(final UserInfoResponse user, final Response response) {
            Log.d(TAG, "Update successful");
            PreferencesHelper.saveUserTokenAndInfo(user.token, user);
            imageChanged = false;
            EventBus.getDefault().post(user);
            dismissProgressDialog();
            if (passwordEdit != null) {
                passwordEdit.setText("");
            }
            if (oldPasswordEdit != null) {
                oldPasswordEdit.setText("");
            }
            if (confirmPasswordEdit != null) {
                confirmPasswordEdit.setText("");
            }
            if (newPassword != null) {
                PreferencesHelper.setPassword(newPassword);
            }
            // With needToConfirmEmail set, the success message is replaced by the reconfirm step.
            // The flag is cleared first, so the chain runs only once.
            if (!needToConfirmEmail) {
                showUserInfoUpdateDialog(user);
            } else {
                needToConfirmEmail = false;
                sendConfirmRequest(user);
            }
            // Rebuilds the banner and password visibility from the user the server returned, not
            // the cached copy from before the save.
            setupConfirmView(user);
        }
    };

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.profile_selfie_image:
                // The dialog is told whether an avatar exists. The target fragment lets the dialog
                // deliver its result back to this fragment.
                final DialogFragment fragment = ChangePictureDialogFragment.newInstance(
                        PreferencesHelper.restoreUserInfo().avatar != null);
                fragment.setTargetFragment(this, 0);
                fragment.show(getFragmentManager(), "change_picture");
                break;
            case R.id.profile_birthday_text:
                showDatePickerDialog();
                break;
            case R.id.profile_gender_text:
                final GenderDialogFragment genderDialogFragment = GenderDialogFragment.newInstance(curGender);
                genderDialogFragment.setOnGenderSelectedListener(new GenderDialogFragment.OnGenderSelectedListener() {
                    @Override
                    public void onGenderSelected(final int gender) {
                        // Only the local value changes here. The gender reaches the server on the
                        // next save.
                        curGender = gender;
                        switch (curGender) {
                            case 0:
                                genderText.setText(R.string.male);
                                break;
                            case 1:
                                genderText.setText(R.string.female);
                                break;
                        }
                    }
                });
                genderDialogFragment.show(getFragmentManager(), "gender_dialog");
                break;
            case R.id.profile_update_profile:
                updateUserInfoActions();
                break;
            case R.id.profile_gift_purchases:
                replaceContent(PastGiftPurchasesFragment.newInstance(), true);
                break;
            case R.id.profile_view_my_reviews:
                // Opens the reviews written by the current user, identified by the cached user id.
                replaceContent(ReviewsOfStoresFragment.newInstance(PreferencesHelper.restoreUserInfo().getId()), true);
                break;
        }
    }

    void showDatePickerDialog() {
        // birthCalendar is not filled from the stored birth date. It stays null until the picker
        // is first opened, and saves before then pass a null calendar. The picker starts at 1
        // January 1980, month 0 being January.
        if (birthCalendar == null) {
            birthCalendar = Calendar.getInstance(Locale.US);
            birthCalendar.set(1980, 0, 1);
        }
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePickerDialog dialog, final int year,
                                  final int monthOfYear, final int dayOfMonth) {
                // A separate calendar tests the date, so a rejected future date leaves
                // birthCalendar and the label unchanged. The calendar keeps the current time of
                // day, so choosing today is not treated as a future date.
                final Calendar tmp = Calendar.getInstance(Locale.US);
                tmp.set(Calendar.YEAR, year);
                tmp.set(Calendar.MONTH, monthOfYear);
                tmp.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (Utils.isFutureDate(tmp)) {
                    showMessage(getString(R.string.incorrect_birth_date));
                } else {
                    birthCalendar.set(Calendar.YEAR, year);
                    birthCalendar.set(Calendar.MONTH, monthOfYear);
                    birthCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    birthdayText.setText(Utils.formatDateToDisplay(birthCalendar));
                }
            }
        }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH),
                birthCalendar.get(Calendar.DAY_OF_MONTH));
        // Shown through the activity's framework fragment manager, unlike the support manager used
        // for the other dialogs.
        datePickerDialog.show(getActivity().getFragmentManager(), "date_dialog");
    }

    /**
     * The checks run in a fixed order, and the first failure shows an error and stops. First the
     * password block, entered when any of the three password fields is non-empty. Then the email,
     * then the names. Only after all checks pass do the network calls start.
     */
    private void updateUserInfoActions() {
        final String password = passwordEdit.getText().toString();
        final String oldPassword = oldPasswordEdit.getText().toString();
        final String confirmPassword = confirmPasswordEdit.getText().toString();
        final boolean isChangePassword;
        if (password.isEmpty() && confirmPassword.isEmpty() && oldPassword.isEmpty()) {
            isChangePassword = false;
        } else {
            isChangePassword = true;
            // An old password is required only when a non-empty password is saved in preferences.
            if (oldPassword.isEmpty() && !PreferencesHelper.getPassword().isEmpty()) {
                showErrorDialog(getString(R.string.enter_old_password));
                return;
            } else if (password.isEmpty()) {
                showErrorDialog(getString(R.string.please_enter_your_password));
                return;
            } else if (confirmPassword.isEmpty()) {
                showErrorDialog(getString(R.string.please_enter_your_password_confirmation));
                return;
            }
            // Matches any string containing whitespace. For example, "abc def" is rejected before
            // the length check.
            final Pattern whitespacePattern = Pattern.compile(".*\\s+.*");
            if (whitespacePattern.matcher(password).matches()) {
                showErrorDialog(getString(R.string.incorrect_password));
                return;
            } else if (password.length() < 6
                    || confirmPassword.length() < 6
                    || (!oldPassword.isEmpty() && oldPassword.length() < 6)) {
                showErrorDialog(getString(R.string.password_is_too_short_minimum_is_characters, 6));
                return;
            } else if (!password.equals(confirmPassword)) {
                showErrorDialog(getString(R.string.the_password_doesnt_match));
                return;
            }
            newPassword = password;
        }
        email = emailEdit.getText().toString().trim();
        if (email.isEmpty()) {
            showErrorDialog(R.string.please_enter_email);
            return;
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showErrorDialog(R.string.please_enter_valid_email);
            return;
        }
        firstName = firstNameEdit.getText().toString().trim();
        lastName = lastNameEdit.getText().toString().trim();
        // Names are optional. An empty name skips Utils.checkName and is sent as an empty string.
        if (firstName != null && !firstName.isEmpty() && !Utils.checkName(firstName)) {
            showErrorDialog(getString(R.string.invalid_first_name));
            return;
        }
        if (lastName != null && !lastName.isEmpty() && !Utils.checkName(lastName)) {
            showErrorDialog(getString(R.string.invalid_last_name));
            return;
        }
        zip = zipEdit.getText().toString().trim();
        hideActiveKeyboard();
        showProgressDialog();
        // The password path chains three requests: checkPassword, then changePassword on status
        // 200, then updateProfile on status 200 or 202. Each step runs only when the one before
        // succeeded.
        if (isChangePassword) {
            EpoxyApi.checkPassword(oldPassword, new BasicCallback<Void>() {
                @Override
                public void success(final Void aVoid, final Response response) {
                    if (response.getStatus() == 200) {
                        EpoxyApi.changePassword(newPassword, new BasicCallback<Void>() {
                            @Override
                            public void success(final Void aVoid, final Response response) {
                                if (response.getStatus() == 202 || response.getStatus() == 200) {
                                    updateProfile();
                                } else {
                                    showErrorDialog(getString(R.string.error_during_changing_password));
                                }
                            }
                        });
                    } else {
                        showErrorDialog(getString(R.string.incorrect_old_password));
                    }
                }

                @Override
                public void failure(final RetrofitError error) {
                    if (Utils.logout(getActivity(), error)) {
                        return;
                    }
                    // The failure cause is cast to EpoxyException. A 401 code means the old
                    // password was wrong, and other codes fall through to the base handling.
                    final EpoxyException epoxyException = (EpoxyException) error.getCause();
                    if (epoxyException.getCode() == 401) {
                        dismissProgressDialog();
                        showErrorDialog(getString(R.string.incorrect_old_password));
                    } else {
                        super.failure(error);
                    }
                }
            });
        } else {
            updateProfile();
        }
    }

    private void updateProfile() {
        // Without a picked photo, the profile is sent directly. With one, handleSelectedImage
        // takes over, and this class sends the photo request only from onImageStreamReady.
        if (mCurrentPhotoUri == null) {
            EpoxyApi.updateProfile(PreferencesHelper.restoreUserInfo().getId(), email, newPassword, firstName,
                    lastName, curGender, zip, birthCalendar, updateCallback);
        } else {
            handleSelectedImage();
        }
    }

    /**
     * Uses its own callback rather than updateCallback. It shows the no_picture drawable instead
     * of the default selfie and does not touch the password fields.
     */
    public void removeAvatar() {
        showProgressDialog();
        EpoxyApi.removeAvatar(PreferencesHelper.restoreUserInfo().getId(),
                new BasicCallback<UserInfoResponse>() {
                    @Override
                    public void success(final UserInfoResponse user, final Response response) {
                        Log.d(TAG, "Update successful");
                        PreferencesHelper.saveUserTokenAndInfo(user.token, user);
                        imageChanged = false;
                        EventBus.getDefault().post(user);
                        if (profileImage != null) {
                            profileImage.setImageResource(R.drawable.no_picture);
                        }
                        if (progressWheel != null) {
                            progressWheel.setVisibility(View.GONE);
                        }
                        dismissProgressDialog();
                        showUserInfoUpdateDialog(user);
                    }
                });
    }

    @Override
    public int getPosition() {
        return 4;
    }

    /**
     * After each edit, colours the hint of its field: epoxy_red when the field is empty, otherwise
     * sign_edit_hint_color.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText mEditText;

        public CustomTextWatcher(final EditText e) {
            mEditText = e;
        }

        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        public void afterTextChanged(final Editable s) {
            final String text = s.toString();
            // Uses the fragment's context, so it needs the fragment to be attached when the text
            // changes.
            mEditText.setHintTextColor(ContextCompat.getColor(ProfileFragment.this.getContext(),
                    text.isEmpty() ? R.color.epoxy_red : R.color.sign_edit_hint_color));
        }
    }
}
