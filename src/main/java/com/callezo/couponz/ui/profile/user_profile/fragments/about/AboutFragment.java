/*
 * Shows and edits the signed-in user's profile data in the About tab and sends changes through the
 * presenter. After the view is created, the phone field is set up and the presenter is asked to
 * load data; it fills the screen through setUserModel and the field setters. Text watchers and the
 * gender and date dialogs copy each edit into the shared userModel and reveal the update button.
 * birthCalendar holds the chosen birth date between the dialog and the save step. updateProfile
 * checks the values in a fixed order and then saves, stops with a toast, or first sends the user
 * to phone confirmation.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.datetimepicker.date.DatePickerDialog;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.profile.user_profile.UserProfileFragment;
import com.callezo.couponz.ui.profile.user_profile.UserProfileFragmentDirections;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.GenderModel;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.UserModel;
import com.callezo.couponz.ui.shared.dialogs.GenderDialogFragment;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

import java.util.Calendar;
import java.util.Locale;

public class AboutFragment extends
    BaseFragment<AboutFragmentContractor.Presenter> implements AboutFragmentContractor.View {

  /**
   * Limit in characters on what the user types into the phone edit text, applied through a
   * LengthFilter.
   */
  private static final int PHONE_NUMBER_MAX_LENGTH = 12;
  private static final String DATE_OF_BIRTH_DIALOG = "date_of_birth_dialog";
  private static final String GENDER_DIALOG = "gender_dialog";

  @BindView(R.id.et_fist_name)
  EditText etFistName;
  @BindView(R.id.et_last_name)
  EditText etLastName;
  @BindView(R.id.et_email)
  EditText etEmail;
  @BindView(R.id.epnv_phone_number)
  EmailOrPhoneNumberView epnvPhoneNumber;
  @BindView(R.id.et_zip_code)
  EditText etZipCode;
  @BindView(R.id.et_new_password)
  EditText etNewPassword;
  @BindView(R.id.et_confirm_new_password)
  EditText etConfirmNewPassword;

  @BindView(R.id.iv_icon_fist_name)
  ImageView ivIconFistName;
  @BindView(R.id.iv_icon_last_name)
  ImageView ivIconLastName;
  @BindView(R.id.iv_icon_email)
  ImageView ivIconEmail;
  @BindView(R.id.iv_icon_phone)
  ImageView ivIconPhone;
  @BindView(R.id.iv_icon_calendar)
  ImageView ivIconCalendar;
  @BindView(R.id.iv_icon_zip_code)
  ImageView ivIconZipCode;
  @BindView(R.id.iv_icon_new_password_lock)
  ImageView ivIconNewPasswordLock;
  @BindView(R.id.iv_icon_confirm_new_password_lock)
  ImageView ivIconConfirmNewPasswordLock;
  @BindView(R.id.iv_icon_gender)
  ImageView ivIconGender;

  @BindView(R.id.tv_date_of_birth)
  TextView tvDateOfBirth;
  @BindView(R.id.tv_reconfirm_email)
  TextView tvConfirmEmail;
  @BindView(R.id.tv_update_profile)
  TextView tvUpdateProfile;
  @BindView(R.id.tv_gender)
  TextView tvGender;

  /**
   * Null until the presenter calls setUserModel; the text watchers check for null before writing
   * edits into it.
   */
  private UserModel userModel;
  /**
   * Birth date used by the picker and by the save step; setUserModel rebuilds it from the model,
   * and the picker changes it only when a date that is not in the future is chosen.
   */
  private Calendar birthCalendar;
  /**
   * Last gender picked in the dialog; an unrecognised dialog value leaves it unchanged.
   */
  private GenderModel chosenGenderFromDialog;

  @Override
  public AboutFragmentContractor.Presenter createPresenter() {
    return new AboutFragmentPresenter(this);
  }

  public static AboutFragment newInstance() {
    return new AboutFragment();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The phone field is configured before data is requested, so its watcher, filter and input
    // type are in place when values arrive.
    initPhoneNumber();
    presenter.loadUserData();
  }

  private void initPhoneNumber() {
    epnvPhoneNumber.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (userModel != null) {
          if (Utils.isPhoneValid(editable.toString())) {
            epnvPhoneNumber.getCountryCodePicker().setVisibility(View.VISIBLE);
            userModel.setPhoneNumber(
                epnvPhoneNumber.getCountryCodePicker().getFullNumber()
            );
          } else if (editable.toString().isEmpty()) {
            userModel.setPhoneNumber(
                ""
            );
          } else {
            userModel.setPhoneNumber(
                epnvPhoneNumber.getCountryCodePicker().getFullNumber() + editable.toString()
            );
          }
        }

        showUpdateProfileButton();
      }
    });

    // Phone keyboard plus a length cap; the remaining calls only style the embedded edit text to
    // match the other fields.
    epnvPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    epnvPhoneNumber.getEditText().setFilters(new InputFilter[]{new LengthFilter(PHONE_NUMBER_MAX_LENGTH)});
    epnvPhoneNumber.getEditText().setBackground(null);
    epnvPhoneNumber.getEditText().setGravity(Gravity.END);
    epnvPhoneNumber.getEditText().setHint(R.string.phone_number);
    epnvPhoneNumber.getEditText().setHintTextColor(getResources().getColor(R.color.red));
    epnvPhoneNumber.getEditText().setTextColor(ContextCompat.getColor(epnvPhoneNumber.getContext(), R.color.sapphire));

  }

  @OnClick({
      R.id.tv_date_of_birth,
      R.id.tv_update_profile,
      R.id.tv_gender,
      R.id.tv_reconfirm_email
  })
  public void onButtonClick(View view) {
    // One handler for the four ids listed in @OnClick, chosen by the id of the tapped view.
    switch (view.getId()) {
      case R.id.tv_date_of_birth:
        showDatePickerDialog();
        break;
      case R.id.tv_update_profile:
        updateProfile();
        break;
      case R.id.tv_gender:
        showGenderPickerDialog();
        break;
      case R.id.tv_reconfirm_email:
        // Reads the email text box directly. The email watcher keeps userModel in step with it.
        if (Utils.isEmailValid(etEmail.getText().toString())) {
          presenter.reconfirmEmail();
        } else {
          showToast(R.string.please_enter_valid_email);
        }
        break;
    }
  }

  private void showDatePickerDialog() {
    // Built lazily from the model's birth date if setUserModel has not already created it.
    if (birthCalendar == null) {
      birthCalendar = Calendar.getInstance(Locale.getDefault());
      Calendar calendar = Utils.Time.getCalendar(userModel.getDateOfBirth());
      // Only year, month and day are copied, so the time of day stays at the moment this Calendar
      // was created.
      birthCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    // The dialog is shown through the activity's framework FragmentManager; when there is no
    // activity, nothing is shown.
    if (getActivity() != null && getActivity().getFragmentManager() != null) {
      final DatePickerDialog newDateDialogInstance = DatePickerDialog.newInstance(
          (view, year, monthOfYear, dayOfMonth) -> {
            // The pick is checked in a fresh Calendar, so a rejected future date leaves
            // birthCalendar as it was.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            if (Utils.isFutureDate(calendar)) {
              showMessage(getString(R.string.incorrect_birth_date));
            } else {
              birthCalendar.set(Calendar.YEAR, year);
              birthCalendar.set(Calendar.MONTH, monthOfYear);
              birthCalendar.set(Calendar.DATE, dayOfMonth);
              // The formatted date updates the label, the parent's age line and the button, in
              // that order.
              final String birthday = Utils.Time.formatUserDateOfBirth(birthCalendar);
              setDateOfBirth(birthday);
              updateUserAgeAndLocationTitle(birthday);
              showUpdateProfileButton();
            }
          },
          birthCalendar.get(Calendar.YEAR),
          birthCalendar.get(Calendar.MONTH),
          birthCalendar.get(Calendar.DAY_OF_MONTH)
      );

      newDateDialogInstance.show(getActivity().getFragmentManager(), DATE_OF_BIRTH_DIALOG);
    }
  }

  private void updateUserAgeAndLocationTitle(String birthday) {
    // Age stays 0 when the birthday string is null or empty; the city comes from stored
    // preferences and the header changes only when the parent is a UserProfileFragment.
    int age = 0;
    if (birthday != null && !birthday.isEmpty()) {
      age = Utils.Time.getAge(birthday);
    }
    String currentCity = PreferencesHelper.getCurrentCity();
    if (getParentFragment() != null && getParentFragment() instanceof UserProfileFragment) {
      ((UserProfileFragment) getParentFragment()).initUserAgeAndLocation(age, currentCity);
    }
  }

  private void showGenderPickerDialog() {
    if (getFragmentManager() != null) {
      // The dialog opens with the user's current gender value selected.
      GenderDialogFragment dialogFragment = GenderDialogFragment.newInstance(userModel.getGender().getValue());
      dialogFragment.setOnGenderSelectedListener(value -> {
        // 0 maps to male and 1 to female; any other value changes neither the label nor
        // chosenGenderFromDialog.
        switch (value) {
          case 0:
            chosenGenderFromDialog = GenderModel.MALE;
            setGenderToMale();
            break;
          case 1:
            chosenGenderFromDialog = GenderModel.FEMALE;
            setGenderToFemale();
            break;
          default:
            break;
        }

        // Runs for every dialog result, so an unrecognised value writes back the previous choice.
        userModel.setGender(chosenGenderFromDialog);
        showUpdateProfileButton();
      });
      dialogFragment.show(getFragmentManager(), GENDER_DIALOG);
    }
  }

  private void updateProfile() {
    // Values come from userModel, which the watchers keep in step with the fields, not from the
    // views themselves.
    String firstName = userModel.getFirstName();
    String lastName = userModel.getLastName();
    String email = userModel.getEmail();
    String phoneNumber = userModel.getPhoneNumber();
    // Seconds since the epoch, found by integer division; 1,000,000,000,500 ms becomes
    // "1000000000".
    String dateOfBirth = String.valueOf(birthCalendar.getTimeInMillis() / 1000);
    String zipCode = userModel.getZipCode();
    GenderModel gender = userModel.getGender();

    // Checks run in this order, and the first failure shows its toast and ends the save.
    if (firstName.isEmpty()) {
      showToast(R.string.first_name_is_empty);
      return;
    }

    if (lastName.isEmpty()) {
      showToast(R.string.last_name_is_empty);
      return;
    }

    // A non-empty email must be valid. An empty email passes when the current user is confirmed;
    // otherwise it goes through the same validity check.
    if (!email.isEmpty()) {
      if (!Utils.isEmailValid(email)) {
        showToast(R.string.please_enter_valid_email);
        return;
      }
    } else if (!Utils.isCurrentUserConfirmed() && !Utils.isEmailValid(email)) {
      showToast(R.string.please_enter_valid_email);
      return;
    }

    // A non-empty phone needs at least 4 characters and a valid format. If the user's existing
    // phone is not confirmed, the save stops and the confirmation screen opens instead; the phone
    // is not among the values sent to the presenter.
    if (!phoneNumber.isEmpty()) {
      if (phoneNumber.length() < 4) {
        showToast(R.string.please_enter_valid_phone);
        return;
      }

      if (!Utils.isPhoneValid(phoneNumber)) {
        showToast(R.string.please_enter_valid_phone);
        return;
      }
      if (!userModel.isExistedPhoneConfirmed()) {
        navigateToConfirmationCodeScreen();
        return;
      }
    }

    if (dateOfBirth.isEmpty()) {
      showToast(R.string.date_of_birth_is_empty);
      return;
    }

    if (zipCode.isEmpty()) {
      showToast(R.string.zip_code_is_empty);
      return;
    }

    // A gender must have been chosen; UNKNOWN blocks the save.
    if (gender == GenderModel.UNKNOWN) {
      showToast(R.string.gender_is_invalid);
      return;
    }

    // Passwords are read from the views. Both empty means no password change. One empty gives a
    // toast, as with "abc" and "". Two different non-empty values give the same toast.
    String newPassword = etNewPassword.getText().toString();
    String confirmNewPassword = etConfirmNewPassword.getText().toString();
    if (newPassword.isEmpty() && !confirmNewPassword.isEmpty() ||
        !newPassword.isEmpty() && confirmNewPassword.isEmpty()) {
      showToast(R.string.please_type_your_new_password_twice);
      return;
    } else {
      if (!newPassword.isEmpty() && !newPassword.equals(confirmNewPassword)) {
        showToast(R.string.please_type_your_new_password_twice);
        return;
      }
    }

    // When both password fields were blank, an empty newPassword is passed on.
    presenter.updateUserProfile(
        userModel.getId(),
        firstName,
        lastName,
        email,
        zipCode,
        gender,
        birthCalendar,
        newPassword
    );
  }

  /**
   * Opens phone confirmation with the user id, the stored token and password, and the number
   * formatted by the country code picker.
   */
  private void navigateToConfirmationCodeScreen() {
    String accessToken = PreferencesHelper.restoreUserToken();
    String password = PreferencesHelper.getPassword();
    String phone = epnvPhoneNumber.getCountryCodePicker().getFormattedFullNumber();
    navigateTo(UserProfileFragmentDirections.actionUserProfileFragmentToConfirmationCodeFragment(
        userModel.getId(),
        accessToken,
        password,
        phone));
  }

  @OnTextChanged(value = R.id.et_fist_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onFirstNameTextChanged(Editable editable) {
    // Marks the icon red when the name is empty, reveals the update button and copies the text
    // into the model once it is loaded.
    String firstName = etFistName.getText().toString();
    setRedColorToFirstName(firstName.isEmpty());
    showUpdateProfileButton();
    if (userModel != null) {
      userModel.setFirstName(firstName);
    }
  }

  @OnTextChanged(value = R.id.et_last_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onLastNameTextChanged(Editable editable) {
    // Same pattern as the first name, for the last name field.
    String lastName = etLastName.getText().toString();
    setRedColorToLastName(lastName.isEmpty());
    showUpdateProfileButton();
    if (userModel != null) {
      userModel.setLastName(lastName);
    }
  }

  @OnTextChanged(value = R.id.et_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onEmailTextChanged(Editable editable) {
    // Same pattern; for email, an empty value also turns the text red.
    String email = etEmail.getText().toString();
    setRedColorToEmail(email.isEmpty());
    showUpdateProfileButton();
    if (userModel != null) {
      userModel.setEmail(email);
    }
  }

  @OnTextChanged(value = R.id.et_zip_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onZipCodeTextChanged(Editable editable) {
    // Same pattern, for the zip code field.
    String zipCode = etZipCode.getText().toString();
    setRedColorToZipCode(zipCode.isEmpty());
    showUpdateProfileButton();
    if (userModel != null) {
      userModel.setZipCode(zipCode);
    }
  }

  @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onNewPasswordTextChanged(Editable editable) {
    // Password text is not stored; updateProfile reads both password fields at save time.
    showUpdateProfileButton();
  }

  @OnTextChanged(value = R.id.et_confirm_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onConfirmNewPasswordTextChanged(Editable editable) {
    showUpdateProfileButton();
  }

  @Override
  public void setRedColorToFirstName(boolean isRed) {
    setRedColorToIcon(ivIconFistName, isRed);
  }

  /**
   * SRC_IN tints the icon's shape with red or sapphire while keeping its transparency.
   */
  private void setRedColorToIcon(ImageView imageView, boolean isRed) {
    if (isRed) {
      imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
    } else {
      imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.sapphire), PorterDuff.Mode.SRC_IN);
    }
  }

  @Override
  public void setRedColorToLastName(boolean isRed) {
    setRedColorToIcon(ivIconLastName, isRed);
  }

  @Override
  public void setRedColorToEmail(boolean isRed) {
    setRedColorToIcon(ivIconEmail, isRed);
    // For email, the icon and the text colour both follow isRed.
    setRedColorToEditText(etEmail, isRed);
  }

  private void setRedColorToEditText(EditText editText, boolean isRed) {
    if (isRed) {
      editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.red));
    } else {
      editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.sapphire));
    }
  }

  @Override
  public void setRedColorToPhoneNumber(boolean isRed) {
    setRedColorToIcon(ivIconPhone, isRed);
  }

  @Override
  public void setRedColorToDateOfBirth(boolean isRed) {
    setRedColorToIcon(ivIconCalendar, isRed);
    tvDateOfBirth.setTextColor(ContextCompat.getColor(tvDateOfBirth.getContext(), R.color.red));
  }

  @Override
  public void setRedColorToZipCode(boolean isRed) {
    setRedColorToIcon(ivIconZipCode, isRed);
  }

  @Override
  public void setRedColorToPassword(boolean isRed) {
    setRedColorToIcon(ivIconNewPasswordLock, isRed);
  }


  @Override
  public void setUserModel(UserModel userModel) {
    this.userModel = userModel;
    // Rebuilt on every load, which replaces a date chosen earlier in the picker.
    birthCalendar = Calendar.getInstance(Locale.getDefault());
    Calendar calendar = Utils.Time.getCalendar(userModel.getDateOfBirth());
    birthCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    // The parent header shows the loaded full name when it is a UserProfileFragment.
    if (getParentFragment() instanceof UserProfileFragment) {
      ((UserProfileFragment) getParentFragment()).initUserFullName(userModel.getFirstName(), userModel.getLastName());
    }

    // An empty string is passed on when there is no avatar.
    String avatar = userModel != null && userModel.getAvatar() != null ? userModel.getAvatar() : "";
    updateUserPhoto(avatar);
  }

  private void updateUserPhoto(String avatar) {
    // Sends the avatar to the parent header and, when the host is MainActivityNew, to the activity
    // as well.
    if (getParentFragment() != null) {
      ((UserProfileFragment) getParentFragment()).updateUserPhoto(avatar);

      if (getActivity() != null && getActivity() instanceof MainActivityNew) {
        ((MainActivityNew) getActivity()).setAvatar(avatar);
      }
    }
  }

  @Override
  public void setFirstName(String firstName) {
    etFistName.setText(firstName);
  }

  @Override
  public void setLastName(String lastName) {
    etLastName.setText(lastName);
  }

  @Override
  public void setEmail(String email) {
    etEmail.setText(email);
  }

  @Override
  public void setPhoneNumber(String phoneNumber) {
    epnvPhoneNumber.setText(phoneNumber);
  }

  @Override
  public void setDateOfBirth(String birthday) {
    tvDateOfBirth.setText(birthday);
    // Setting a date also clears the red state on both the icon and the label.
    setRedColorToIcon(ivIconCalendar, false);
    tvDateOfBirth.setTextColor(ContextCompat.getColor(tvDateOfBirth.getContext(), R.color.sapphire));
  }

  @Override
  public void setZipCode(String zipCode) {
    etZipCode.setText(zipCode);
  }

  @Override
  public void setGenderToUnknown() {
    // Unknown gender shows the placeholder label and icon in red, marking the field as required.
    tvGender.setText(getString(R.string.gender));
    ivIconGender.setImageResource(R.drawable.ic_gender_default);
    tvGender.setTextColor(getResources().getColor(R.color.red));
    setRedColorToIcon(ivIconGender, true);
  }

  @Override
  public void setGenderToMale() {
    tvGender.setText(getString(R.string.male));
    ivIconGender.setImageResource(R.drawable.ic_gender_male);
    tvGender.setTextColor(getResources().getColor(R.color.sapphire));
    setRedColorToIcon(ivIconGender, false);
  }

  @Override
  public void setGenderToFemale() {
    tvGender.setText(getString(R.string.female));
    ivIconGender.setImageResource(R.drawable.ic_gender_female);
    tvGender.setTextColor(getResources().getColor(R.color.sapphire));
    setRedColorToIcon(ivIconGender, false);
  }

  @Override
  public void showConfirmEmailField(boolean isShow) {
    // GONE rather than INVISIBLE, so the hidden link takes no layout space.
    if (isShow) {
      tvConfirmEmail.setVisibility(View.VISIBLE);
    } else {
      tvConfirmEmail.setVisibility(View.GONE);
    }
  }

  @Override
  public void resetPasswordFields() {
    // Clearing the text fires the password watchers, which reveal the update button again.
    etNewPassword.setText("");
    etConfirmNewPassword.setText("");
  }

  @Override
  public void showUpdateProfileButton() {
    // The button becomes visible after any edit; the presenter can hide it again with
    // hideUpdateProfileButton.
    tvUpdateProfile.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideUpdateProfileButton() {
    tvUpdateProfile.setVisibility(View.GONE);
  }

  @Override
  public int getLayoutId() {
    // Layout whose views the @BindView fields and click handlers refer to.
    return R.layout.fragment_about_user_profile;
  }
}
