package com.callezo.couponz.ui.profile.user_profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.R;

/**
 * Routes from the user profile. The confirmation code screen is ConfirmationCodeActivity, so the
 * argument names are the extras it reads: user_id (long), user_token, password and
 * formatted_phone_number.
 */
public class UserProfileFragmentDirections {
    private UserProfileFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionUserProfileFragmentToConfirmationCodeFragment(long userId,
            String accessToken, String password, String phone) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_userProfileFragment_to_confirmationCodeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle __result = new Bundle();
                __result.putLong("user_id", userId);
                __result.putString("user_token", accessToken);
                __result.putString("password", password);
                __result.putString("formatted_phone_number", phone);
                return __result;
            }
        };
    }
}
