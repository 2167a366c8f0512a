/*
 * Uploads a new profile photo for the stored user and reports the outcome to the view. The request
 * runs on the io scheduler and its callbacks run on the main thread; a non-cancelable loader shows
 * from subscription until completion or error. The returned user is saved under the existing
 * token, so the stored profile carries the new avatar, and the view then loads that avatar. The
 * subscription is kept in the inherited disposables.
 */
package com.callezo.couponz.ui.profile.user_profile;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class UserProfileFragmentPresenter extends RxPresenter implements UserProfileFragmentContractor.Presenter {

    private final UserProfileFragmentContractor.View view;

    public UserProfileFragmentPresenter(UserProfileFragmentContractor.View view) {
        this.view = view;
    }

    /**
     * Sends the photo as user[avatar] with PATCH users/{id}, saves the returned user and shows its
     * avatar.
     */
    @Override
    public void uploadUserPhoto(File photo) {
        // One multipart field named user[avatar], carrying the file under its own name with a
        // fixed image/jpeg type, which matches the .jpg temp files the fragment creates.
        MultipartBody.Part part = MultipartBody.Part.createFormData("user[avatar]", photo.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        // Added to disposables so the request can be cancelled together with the presenter's other
        // subscriptions.
        disposables.add(EpoxyApiService.getInstance()
                .getUserProfileApi()
                .updateUserProfilePhoto((int) PreferencesHelper.restoreUserId(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserEntity>() {
                    @Override
                    protected void onStart() {
                        // Runs inside subscribeWith on the calling thread, before the request goes
                        // out.
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(UserEntity user) {
                        // Keeps the current token and replaces only the stored user.
                        PreferencesHelper.saveUserTokenAndInfo(PreferencesHelper.restoreUserToken(), user);
                        // A null avatar is passed on as "" rather than null.
                        view.updateUserPhoto(user.getAvatar() != null ? user.getAvatar() : "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // The loader is hidden here as well, because onComplete is not called
                        // after an error.
                        view.hideNonCancelableLoading();
                        view.showErrorDialog(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }
}
