/*
 * Sets the contract between the About profile screen and its presenter. The presenter loads the
 * user and pushes data to the view through setUserModel, the field setters and the gender and
 * colour methods. The view reports user actions back through updateUserProfile and reconfirmEmail.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.GenderModel;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.UserModel;

import java.util.Calendar;

public interface AboutFragmentContractor {
  interface View extends BaseView<Presenter> {
    /**
     * Each colour method takes true to mark a field as invalid in red and false for the normal
     * colour.
     */
    void setRedColorToFirstName(boolean isRed);

    void setRedColorToLastName(boolean isRed);

    void setRedColorToEmail(boolean isRed);

    void setRedColorToPhoneNumber(boolean isRed);

    void setRedColorToDateOfBirth(boolean isRed);

    void setRedColorToZipCode(boolean isRed);

    void setRedColorToPassword(boolean isRed);

    void setUserModel(UserModel userModel);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setEmail(String email);

    void setPhoneNumber(String phoneNumber);

    void setDateOfBirth(String birthday);

    void setZipCode(String zipCode);

    void setGenderToUnknown();

    void setGenderToMale();

    void setGenderToFemale();

    void showConfirmEmailField(boolean isShow);

    void resetPasswordFields();

    void showUpdateProfileButton();

    void hideUpdateProfileButton();

  }

  interface Presenter extends BasePresenter {
    /**
     * Receives values the view has already validated; the phone number is not one of them, and
     * newPassword is empty when no change was typed.
     */
    void updateUserProfile(
        int id,
        String firstName,
        String lastName,
        String email,
        String zipCode,
        GenderModel gender,
        Calendar birthCalendar,
        String newPassword
    );

    void reconfirmEmail();

    void loadUserData();
  }
}
