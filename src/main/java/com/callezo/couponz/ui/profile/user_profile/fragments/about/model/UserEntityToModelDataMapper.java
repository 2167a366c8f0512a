/*
 * Converts a network user entity into the profile's user model, so the screen never receives null
 * text fields.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about.model;

import com.callezo.couponz.base.DataMapper;
import com.callezo.couponz.network.response.UserEntity;

public class UserEntityToModelDataMapper extends DataMapper<UserModel, UserEntity> {

    @Override
    public UserModel transform(UserEntity entity) {
        // Every nullable string becomes an empty string, and gender is decoded from its string
        // code, with null or an unknown code giving UNKNOWN. The id is narrowed with intValue, so
        // the entity's id must not be null.
        return new UserModel(entity.getId().intValue(),
                entity.getFirstName() != null ? entity.getFirstName() : "",
                entity.getLastName() != null ? entity.getLastName() : "",
                entity.getEmail() != null ? entity.getEmail() : "",
                entity.getPhoneNumber() != null ? entity.getPhoneNumber() : "",
                entity.getBirthDate() != null ? entity.getBirthDate() : "",
                entity.getZip() != null ? entity.getZip() : "",
                GenderModel.getValue(entity.getGender()),
                entity.isEmailExistsConfirmed(),
                entity.isPhoneExistsConfirmed(),
                entity.getAvatar() != null ? entity.getAvatar() : "");
    }
}
