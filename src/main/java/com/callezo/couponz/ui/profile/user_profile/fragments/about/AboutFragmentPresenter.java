/*
 * Drives the profile "about" screen. It fetches the current user from the server, falls back to
 * the locally stored user when that fails, and pushes each field into the view, highlighting
 * fields that are missing or unconfirmed. Each network call runs on the io scheduler, delivers
 * results on the Android main thread, and goes into the inherited disposables. The last user shown
 * is kept in userModel, and reconfirmEmail reads it, so a user must be displayed first. Saving a
 * profile sends the field map, redraws the form from the server's reply, and only then submits any
 * new password.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about;

import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.GenderModel;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.UserEntityToModelDataMapper;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.model.UserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class AboutFragmentPresenter extends RxPresenter implements AboutFragmentContractor.Presenter {

    private AboutFragmentContractor.View view;
    /**
     * Set only by initUserUi when it gets a non-null user. reconfirmEmail dereferences it, so that
     * method needs a user to have been displayed first.
     */
    private UserModel userModel;

    public AboutFragmentPresenter(AboutFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void loadUserData() {
        loadUserFromServer();
    }

    @Override
    public void reconfirmEmail() {
        // A null or empty stored email is rejected locally with a toast and no request. Otherwise
        // the request is keyed by the user id alone, not by the email text.
        if (userModel.getEmail() == null || userModel.getEmail().isEmpty()) {
            view.showToast(R.string.please_enter_valid_email);
        } else {
            disposables.add(EpoxyApiService.getInstance().getAuthorizationApi().reconfirmEmail(userModel.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ResponseBody>() {

                        @Override
                        protected void onStart() {
                            view.showNonCancelableLoading();
                        }

                        // The response body is ignored; success is judged only by the stream
                        // completing.
                        @Override
                        public void onNext(ResponseBody responseBody) {

                        }

                        // The loading indicator is hidden and the throwable's own message is shown
                        // as the toast text.
                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            view.hideNonCancelableLoading();
                            view.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            view.hideNonCancelableLoading();
                            view.showToast(R.string.confirm_ok);
                        }
                    })
            );
        }
    }

    private void loadUserFromServer() {
        // restoreUserId is narrowed to int with a cast before the request. Because of subscribeOn,
        // the first map runs on the io thread. It saves the fresh token and user info to
        // preferences before conversion, so loadUserFromStorage later reads this newest copy.
        disposables.add(EpoxyApiService.getInstance().getUserProfileApi()
                .getUserById((int) PreferencesHelper.restoreUserId())
                .map(entityWithToken -> {
                    PreferencesHelper.saveUserTokenAndInfo(entityWithToken.getToken(),
                            entityWithToken);
                    return entityWithToken;
                })
                .map(userEntity -> new UserEntityToModelDataMapper().transform(userEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserModel>() {
                    @Override
                    protected void onStart() {
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(UserModel user) {
                        // A null model falls back to the stored user; initUserUi ignores a null
                        // result, so the screen is left as it was if that is null too.
                        if (user != null) {
                            initUserUi(user);
                        } else {
                            loadUserFromStorage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether from the network, the preferences save or the
                        // mapper, fills the screen from preferences instead of leaving it empty.
                        Timber.e(e);
                        loadUserFromStorage();
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }

    private void initUserUi(UserModel user) {
        if (user != null) {
            // Stored before the view is updated, so later calls such as reconfirmEmail act on this
            // user.
            userModel = user;

            // The view gets its own UserModel instance built from the same values, kept separate
            // from the userModel field.
            view.setUserModel(createChangingUserModel(user));

            initFirstName(user.getFirstName());
            initLastName(user.getLastName());
            initEmail(user.getEmail(), user.isExistedEmailConfirmed());
            initPhoneNumber(user.getPhoneNumber(), user.isExistedPhoneConfirmed());
            initDateOfBirth(user.getDateOfBirth());
            initZipCode(user.getZipCode());
            initGender(user.getGender());

            // The password field is marked red when no password is stored locally; a non-empty
            // stored password passes false.
            String password = PreferencesHelper.getPassword();
            view.setRedColorToPassword(password == null || password.isEmpty());

            // The displayed data now matches the user just loaded, so there is nothing to submit
            // yet.
            view.hideUpdateProfileButton();
        }
    }

    private UserModel createChangingUserModel(UserModel user) {
        return new UserModel(user.getId(),
                user.getFirstName(),
                user.getLastName(),
                user.getEmail(),
                user.getPhoneNumber(),
                user.getDateOfBirth(),
                user.getZipCode(),
                user.getGender(),
                user.isExistedEmailConfirmed(),
                user.isExistedPhoneConfirmed(),
                user.getAvatar()
        );
    }

    /**
     * Like the other single-value init methods, this marks a null or empty value red and otherwise
     * shows the value.
     */
    private void initFirstName(String firstName) {
        if (firstName == null || firstName.isEmpty()) {
            view.setRedColorToFirstName(true);
        } else {
            view.setFirstName(firstName);
        }
    }

    private void initLastName(String lastName) {
        if (lastName == null || lastName.isEmpty()) {
            view.setRedColorToLastName(true);
        } else {
            view.setLastName(lastName);
        }
    }

    /**
     * An empty email marks the field red and hides the confirm field. A present email is shown,
     * and its red mark and confirm field both follow the confirmed flag: confirmed=false gives
     * setRedColorToEmail(true) and showConfirmEmailField(true).
     */
    private void initEmail(String email, boolean isExistedEmailConfirmed) {
        if (email == null || email.isEmpty()) {
            view.setRedColorToEmail(true);
            view.showConfirmEmailField(false);
        } else {
            view.setEmail(email);
            view.setRedColorToEmail(!isExistedEmailConfirmed);
            view.showConfirmEmailField(!isExistedEmailConfirmed);
        }
    }

    /**
     * Same rule as email but with no confirm field. A present, confirmed number is set and passed
     * false for the red mark.
     */
    private void initPhoneNumber(String phoneNumber, boolean isExistedPhoneNumberConfirmed) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            view.setRedColorToPhoneNumber(true);
        } else {
            view.setPhoneNumber(phoneNumber);
            view.setRedColorToPhoneNumber(!isExistedPhoneNumberConfirmed);
        }
    }

    private void initDateOfBirth(String dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.isEmpty()) {
            view.setRedColorToDateOfBirth(true);
        } else {
            view.setDateOfBirth(dateOfBirth);
        }
    }

    private void initZipCode(String zipCode) {
        if (zipCode == null || zipCode.isEmpty()) {
            view.setRedColorToZipCode(true);
        } else {
            view.setZipCode(zipCode);
        }
    }

    /**
     * gender must be non-null, since switching on a null enum throws NullPointerException. A value
     * outside these three cases changes nothing in the view.
     */
    private void initGender(GenderModel gender) {
        switch (gender) {
            case FEMALE:
                view.setGenderToFemale();
                break;
            case MALE:
                view.setGenderToMale();
                break;
            case UNKNOWN:
                view.setGenderToUnknown();
                break;
        }
    }

    /**
     * Reads the entity PreferencesHelper holds, such as one saved by loadUserFromServer's first
     * map step. It goes through the same mapper and initUserUi path as server data.
     */
    private void loadUserFromStorage() {
        initUserUi(new UserEntityToModelDataMapper().transform(PreferencesHelper.restoreUserEntity()));
    }

    @Override
    public void updateUserProfile(int userId,
                                  String firstName,
                                  String lastName,
                                  String email,
                                  String zipCode,
                                  GenderModel gender,
                                  Calendar birthDate,
                                  String newPassword) {

        // The request body nests the flat field map under "user", as {"user": {"first_name": ...,
        // "zip": ...}}, and every inner value is a String. The phone number and password are not
        // part of it.
        final Map<String, Object> changedDataHolder = new HashMap<>();
        final Map<String, String> userDataHolder = new HashMap<>();

        userDataHolder.put("first_name", firstName);
        userDataHolder.put("last_name", lastName);
        userDataHolder.put("email", email);
        userDataHolder.put("zip", zipCode);
        // gender and birthDate must be non-null; gender is sent as the text of its numeric
        // getValue().
        userDataHolder.put("gender", String.valueOf(gender.getValue()));
        // the server expects the birth date in seconds
        userDataHolder.put("birth_date", String.valueOf(birthDate.getTimeInMillis() / 1000));

        changedDataHolder.put("user", userDataHolder);

        disposables.add(EpoxyApiService.getInstance().getUserProfileApi().updateUserProfileInfo(userId, changedDataHolder)
                .map(entity -> new UserEntityToModelDataMapper().transform(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserModel>() {

                    @Override
                    protected void onStart() {
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // The form is redrawn from the server's reply first. The password change
                        // starts only after the profile update emits, so a failed profile update
                        // never sends a password request.
                        initUserUi(userModel);
                        changePassword(newPassword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // A failed update shows an error dialog and does not call initUserUi, so
                        // the view fields keep whatever the user typed.
                        view.showErrorDialog(e.getMessage());
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                })
        );
    }

    /**
     * Does nothing for a null or empty password. It shows no loading indicator of its own but
     * hides it on completion or error. The new password is saved locally only once the server
     * responds, which is what initUserUi later checks for the red password mark.
     */
    private void changePassword(String newPassword) {
        if (newPassword != null && !newPassword.isEmpty()) {
            final Map<String, String> changedPasswordHolder = new HashMap<>();
            changedPasswordHolder.put("new_password", newPassword);

            disposables.add(EpoxyApiService.getInstance().getUserProfileApi()
                    .changePassword(changedPasswordHolder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ResponseBody>() {

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            PreferencesHelper.setPassword(newPassword);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            view.showErrorDialog(R.string.error_during_changing_password);
                            view.hideNonCancelableLoading();
                        }

                        @Override
                        public void onComplete() {
                            view.hideUpdateProfileButton();
                            view.resetPasswordFields();
                            view.hideNonCancelableLoading();
                        }
                    })
            );
        }
    }
}
