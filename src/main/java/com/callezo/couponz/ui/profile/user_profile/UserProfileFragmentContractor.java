package com.callezo.couponz.ui.profile.user_profile;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;

import java.io.File;

/**
 * The profile header: the presenter uploads a new user photo and the view shows it.
 */
public interface UserProfileFragmentContractor {

    interface View extends BaseView<Presenter> {
        void updateUserPhoto(String avatarUrl);
    }

    interface Presenter extends BasePresenter {
        void uploadUserPhoto(File photo);
    }
}
