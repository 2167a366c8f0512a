/*
 * Gson model for a user's profile, also Parcelable so it can be handed between Android components.
 * Only token and id travel through the parcel, in that order, so a parcelled copy loses names,
 * email, birth date, gender and flags. Helper methods derive registration and confirmation state
 * from profile_type, confirm and the filled-in fields, and format the birth date and full name for
 * display.
 */
package com.callezo.couponz.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInfoResponse implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("first_name")
    public String first_name;
    @SerializedName("last_name")
    public String last_name;
    @SerializedName("email")
    public String email;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("birth_date")
    public String birth_date;
    /**
     * -1 marks an absent value, and needToConfirmEmail treats gender -1 as not yet filled in.
     */
    @SerializedName("gender")
    public int gender = -1;
    @SerializedName("profile_type")
    public int profile_type = -1;
    public boolean confirm = false;
    @SerializedName("token")
    public String token;
    @SerializedName("zip")
    public String zip;

    /**
     * Unannotated, so Gson maps it from a "social_net" key.
     */
    private boolean social_net = false;

    public UserInfoResponse() {
    }

    /**
     * True only for profile_type 0; the -1 default reads as false.
     */
    public boolean needToCompleteRegistration() {
        return profile_type == 0;
    }

    public boolean isAuthorizedBySocialWeb() {
        return social_net;
    }

    private boolean isFieldEmpty(String field) {
        return field == null || field.isEmpty();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: token first, then id.
        dest.writeString(this.token);
        dest.writeInt(this.id);
    }

    protected UserInfoResponse(Parcel in) {
        this.token = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<UserInfoResponse> CREATOR = new Parcelable.Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel source) {
            return new UserInfoResponse(source);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };

    /**
     * Converts "yyyy-MM-dd" to "M/d/yyyy", e.g. "1990-03-07" becomes "3/7/1990". Any failure,
     * including a null birth_date, returns birth_date unchanged.
     */
    public String getDateStr() {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birth_date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
            return dateFormat.format(date);
        } catch (Exception e) {
        }
        return birth_date;
    }

    /**
     * True only when confirm is false and first name, last name, email and birth date are all
     * non-empty and gender is set.
     */
    public boolean needToConfirmEmail() {
        return !confirm && !isFieldEmpty(first_name) && !isFieldEmpty(last_name) && !isFieldEmpty(email) && !isFieldEmpty(birth_date) && gender != -1;
    }

    /**
     * "Ann" and "Lee" give "Ann Lee"; with only a last name the result starts with a space ("
     * Lee"), and with neither it is "".
     */
    public String getUserNameSurname() {
        String name = "";
        if (first_name != null && !first_name.isEmpty()) {
            name += first_name;
        }
        if (last_name != null && !last_name.isEmpty()) {
            name += " " + last_name;
        }
        return name;
    }
}
