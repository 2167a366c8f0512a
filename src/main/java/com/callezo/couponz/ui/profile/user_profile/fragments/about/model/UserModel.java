/*
 * Mutable holder for the profile fields that the about tab shows and edits. The id, date of birth,
 * both confirmation flags and the avatar have getters only, so they keep their constructor values.
 * The names, email, phone number, zip code and gender can be changed through setters. The
 * constructor and the setters store values exactly as given, nulls included, with no checks.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about.model;

/**
 * The user shown and edited on the about tab. Its properties are the ones BR lists.
 */
public class UserModel {

    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    /**
     * Kept as the string it was given; this class never parses it.
     */
    private String dateOfBirth;
    private String zipCode;
    /**
     * Held by reference, so changes made to the GenderModel object show through this model.
     */
    private GenderModel gender;
    /**
     * Fixed at construction; setEmail does not touch it, so it keeps describing the address the
     * model was built with.
     */
    private boolean existedEmailConfirmed;
    private boolean existedPhoneConfirmed;
    private String avatar;

    /**
     * Several parameters share a type, so swapping firstName and lastName, or the two confirmation
     * flags, still compiles with no error.
     */
    public UserModel(int id, String firstName, String lastName, String email, String phoneNumber, String dateOfBirth, String zipCode, GenderModel gender, boolean existedEmailConfirmed, boolean existedPhoneConfirmed, String avatar) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.dateOfBirth = dateOfBirth;
        this.zipCode = zipCode;
        this.gender = gender;
        this.existedEmailConfirmed = existedEmailConfirmed;
        this.existedPhoneConfirmed = existedPhoneConfirmed;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public GenderModel getGender() {
        return gender;
    }

    public void setGender(GenderModel gender) {
        this.gender = gender;
    }

    public boolean isExistedEmailConfirmed() {
        return existedEmailConfirmed;
    }

    public boolean isExistedPhoneConfirmed() {
        return existedPhoneConfirmed;
    }

    public String getAvatar() {
        return avatar;
    }
}
