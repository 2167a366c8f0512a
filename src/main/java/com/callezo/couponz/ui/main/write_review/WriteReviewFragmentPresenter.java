/*
 * Sends a store review to the server, but only when the stored user counts as confirmed; otherwise
 * it sends the view to the screen for completing registration. setFile keeps an optional photo,
 * which createReview attaches as a JPEG multipart part, so setFile has to be called before
 * createReview for the photo to go with the review. The view shows progress before the request and
 * hides it on error or on completion. The subscription goes into the disposables inherited from
 * RxPresenter.
 */
package com.callezo.couponz.ui.main.write_review;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.network.response.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WriteReviewFragmentPresenter extends RxPresenter implements WriteReviewFragmentContractor.Presenter {

    private WriteReviewFragmentContractor.View view;
    /**
     * Optional review photo. While it is null no image part is sent; once set it stays set for
     * every later createReview call.
     */
    private File file;

    public WriteReviewFragmentPresenter(WriteReviewFragmentContractor.View view) {
        this.view = view;
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void createReview(int storeId, float rating, String reviewBody) {
        if (isUserConfirmed()) {
            view.showProgress();
            MultipartBody.Part userPhoto = null;
            if (file != null) {
                userPhoto = createUserPhotoPart(file);
            }

            // The request runs on the io scheduler and its results come back on the main thread,
            // so the observer can call the view directly. The float rating is cast to int, which
            // truncates: 4.5 is sent as 4.
            disposables.add(
                    EpoxyApiService.getInstance()
                                   .getReviewsApi()
                                   .createReviewForStore(storeId,
                                                         userPhoto,
                                                         (int) rating,
                                                         reviewBody)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribeWith(new VariableObserver<ReviewResponse>() {
                                       @Override
                                       public void onNext(ReviewResponse reviewResponse) {
                                           // The thank-you dialog appears only for a non-null
                                           // response; hiding the progress is left to onComplete.
                                           if (reviewResponse != null) {
                                               view.showThankfulDialog();
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           super.onError(e);
                                           view.hideProgress();
                                       }

                                       @Override
                                       public void onComplete() {
                                           super.onComplete();
                                           view.hideProgress();
                                       }
                                   }));
        } else {
            view.navigateToCompleteRegistrationScreen();
        }
    }

    /**
     * Returns false when no user entity is stored; otherwise Utils.isUserConfirmed decides from
     * the phone number, the email and their two confirmation flags.
     */
    private boolean isUserConfirmed() {
        UserEntity userEntity = PreferencesHelper.restoreUserEntity();
        if (userEntity != null) {
            return Utils.isUserConfirmed(userEntity.getPhoneNumber(),
                                         userEntity.isPhoneExistsConfirmed(),
                                         userEntity.getEmail(),
                                         userEntity.isEmailExistsConfirmed());
        }

        return false;
    }

    private MultipartBody.Part createUserPhotoPart(File file) {

        // Sent under the form field "review[image]". The current milliseconds give each upload a
        // distinct file name, such as "picture123456789.jpg", whatever the local file is called.
        return MultipartBody.Part.createFormData("review[image]",
                                                 "picture" + System.currentTimeMillis() + ".jpg",
                                                 RequestBody.create(MediaType.parse("image/jpeg"),
                                                                    file));
    }
}
