/*
 * Read-only user record built by Gson from the server's JSON; with no setters, every value comes
 * from the keys in the annotations, and missing keys leave Java defaults.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server returns it. It is stored under the same preference as
 * {@link UserInfoResponse}, so both use the same JSON names.
 */
public class UserEntity {

    /**
     * Held as a primitive, so a missing id reads as 0; getId boxes it into a Long that is never
     * null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("token")
    private String token;

    @SerializedName("email")
    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Kept as the raw string the server sent; no date parsing happens here.
     */
    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("gender")
    private String gender;

    @SerializedName("zip")
    private String zip;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Each of these flags reads as false when its key is missing, so absence and an explicit false
     * look the same.
     */
    @SerializedName("social_net")
    private boolean socialNet;

    @SerializedName("confirm")
    private boolean confirm;

    @SerializedName("email_exists_confirmed")
    private boolean emailExistsConfirmed;

    @SerializedName("phone_exists_confirmed")
    private boolean phoneExistsConfirmed;

    public UserEntity() {
    }

    public Long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getZip() {
        return zip;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSocialNet() {
        return socialNet;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public boolean isEmailExistsConfirmed() {
        return emailExistsConfirmed;
    }

    public boolean isPhoneExistsConfirmed() {
        return phoneExistsConfirmed;
    }
}
