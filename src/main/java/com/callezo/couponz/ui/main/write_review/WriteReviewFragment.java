/*
 * Lets the user rate a business, write review text and attach a photo from the camera or gallery,
 * then hands these to the presenter. The BusinessModel is read from navigation arguments in
 * onCreate and fills the header in onViewCreated. Submitting sends its id, the rating and the text
 * to presenter.createReview. Adding an image runs a choice dialog, then a permission check, then
 * an ACTION_IMAGE_CAPTURE or ACTION_PICK activity; onActivityResult shows a thumbnail and passes
 * the file to presenter.setFile. cameraFile is shared between the capture request and its result
 * and is kept in instance state.
 */
package com.callezo.couponz.ui.main.write_review;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;

import java.io.File;
import java.util.Arrays;

public class WriteReviewFragment extends BaseFragment<WriteReviewFragmentContractor.Presenter>
        implements WriteReviewFragmentContractor.View {
    /**
     * Request codes for startActivityForResult; the gallery value 1 is also the literal request
     * code that checkGalleryPermissions passes for the storage permission.
     */
    private static final int PICK_IMAGE_FROM_GALLERY = 1;
    private static final int PICK_IMAGE_FROM_CAMERA = 2;
    /**
     * Request code of the camera permission request, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION = 3;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.iv_question_mark)
    ImageView ivQuestionMark;
    @BindView(R.id.rb_rating)
    RatingBar rbRating;
    @BindView(R.id.tv_word_rate)
    TextView tvWordRate;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.iv_store_background)
    ImageView ivStoreBackground;
    @BindView(R.id.et_review_body)
    EditText etReviewBody;
    @BindView(R.id.iv_review_image)
    ImageView ivReviewImage;
    @BindView(R.id.tv_submit_review)
    TextView tvSubmitReview;
    @BindView(R.id.fl_progress_container)
    FrameLayout flProgressContainer;
    /**
     * Null when the fragment has no arguments; then the header is left unfilled and submit does
     * nothing.
     */
    private BusinessModel businessModel;
    /**
     * File the camera app is asked to write to; set in dispatchTakePicture and read in
     * onActivityResult, possibly after the fragment was recreated.
     */
    private File cameraFile;

    private static final String KEY_CAMERA_FILE = "camera_file";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets onCreate rebuild cameraFile if the fragment is recreated while the
        // camera app is open, so the capture result still finds its file.
        if (cameraFile != null) outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_review_new;
    }

    @Override
    public WriteReviewFragmentContractor.Presenter createPresenter() {
        return new WriteReviewFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTransparentNavigationWithNoLimitsLayout();
        setMarginTopWithStatusBarHeightSize(ivArrowBack);
        setMarginTopWithStatusBarHeightSize(ivQuestionMark);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedCameraPath = savedInstanceState != null
                ? savedInstanceState.getString(KEY_CAMERA_FILE) : null;
        // With no saved state, or no saved path, cameraFile stays null until a capture is started.
        if (savedCameraPath != null) cameraFile = new File(savedCameraPath);
        if (getArguments() != null)
            businessModel = WriteReviewFragmentArgs.fromBundle(getArguments()).getBusinessModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (businessModel != null) {
            tvCompanyName.setText(businessModel.getCompanyName());
            tvStoreName.setText(businessModel.getStoreName());
            // The background is center-cropped, then given rounded corners whose radius is the
            // offset_8dp dimension truncated to whole pixels.
            Glide.with(this)
                    .load(businessModel.getBackground())
                    .transform(new MultiTransformation(new CenterCrop(),
                            new RoundedCorners((int) ivStoreBackground.getContext().getResources().getDimension(R.dimen.offset_8dp))))
                    .into(ivStoreBackground);

            Glide.with(this)
                    .load(businessModel.getCompanyLogo())
                    .circleCrop()
                    .into(ivStoreLogo);
        }
        // The listener is attached before setRating so the label is filled for the starting value
        // too.
        rbRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> tvWordRate.setText(getRatingWord(rating)));
        // The starting value 4 falls in the (3, 4] range of getRatingWord, so the label starts
        // with the great string.
        rbRating.setRating(4);
    }

    /**
     * Maps a rating to a label by ranges: up to 1, (1, 2], (2, 3], (3, 4] and above 4. For
     * example, 2.5 gives the good string and 4.5 the exceptional one. A NaN rating fails every
     * comparison and gets the empty string.
     */
    private String getRatingWord(float rate) {
        if (rate <= 1)
            return getResources().getString(R.string.uh_oh);
        else if (rate > 1 && rate <= 2)
            return getResources().getString(R.string.oh_no);
        else if (rate > 2 && rate <= 3)
            return getResources().getString(R.string.good);
        else if (rate > 3 && rate <= 4)
            return getResources().getString(R.string.great);
        else if (rate > 4)
            return getResources().getString(R.string.exceptional);
        else
            return "";
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_question_mark, R.id.tv_add_an_image, R.id.tv_submit_review})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.iv_question_mark:
                if (getActivity() != null)
                    OkInfoDialogFragment.newInstance(R.string.review_policy, R.string.review_policy_description).show(getActivity().getSupportFragmentManager(), "disclamer_dialog");
                break;
            case R.id.tv_add_an_image:
                showChoosePictureDialog();
                break;
            case R.id.tv_submit_review:
                // Without a BusinessModel there is no id to send, so the tap is ignored.
                if (businessModel != null)
                    presenter.createReview(businessModel.getId(), rbRating.getRating(), etReviewBody.getText().toString());
                break;
            default:
                break;
        }
    }

    private void showChoosePictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(getActivity());
        String[] strings = getResources().getStringArray(R.array.take_photo_array);
        // When the fragment has arguments, the last entry of take_photo_array is dropped from the
        // list shown.
        if (getArguments() != null)
            strings = Arrays.copyOf(strings, strings.length - 1);
        pictureDialog.setItems(strings, (dialog, which) -> {
            dialog.dismiss();
            // Index 0 is the camera and 1 the gallery; any other index only closes the dialog.
            if (which == 0)
                checkCameraPermissions();
            else if (which == 1)
                checkGalleryPermissions();
        });
        pictureDialog.create();
        pictureDialog.show();
    }

    private void checkGalleryPermissions() {
        // Three outcomes: if the permission is granted, the gallery opens directly; if it is
        // denied and a rationale is due, the settings dialog is shown; otherwise the system prompt
        // is shown and onRequestPermissionsResult continues the flow.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestGalleryPermissionToUserManually();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            dispatchTakeFromGallery();
        }
    }

    private void requestGalleryPermissionToUserManually() {
        // Non-cancelable message whose positive button opens this app's details page in system
        // settings; the negative button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BaseDialogStyle);
        builder.setMessage(R.string.to_enjoy_this_feature_epoxy_will_need_access_to_storage);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, ((dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void dispatchTakeFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser wraps ACTION_PICK so the user picks which app supplies the image; its result
        // arrives under PICK_IMAGE_FROM_GALLERY.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_FROM_GALLERY);
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle image capture.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraFile = getOutputMediaFile();
            // If the directory could not be made, cameraFile is null and the intent is still
            // started, but without EXTRA_OUTPUT; onActivityResult then ignores the result.
            if (cameraFile != null) {
                // The camera app receives a content URI from FileProvider under the
                // file_provider_authority string rather than a raw file path.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getString(R.string.file_provider_authority),
                        cameraFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    /**
                     * On API 21 and below, pass the output URI as clip data
                     * with an explicit write grant.
                     */
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
            this.startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
        }
    }

    private void checkCameraPermissions() {
        // Same three-way split as checkGalleryPermissions, with capture started directly when the
        // camera permission is already held.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                requestCameraPermissionToUserManually();
            } else {
                // CAMERA and WRITE_EXTERNAL_STORAGE are asked together; only the first result, the
                // camera grant, is checked when the answer comes back.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_PERMISSION);
            }
        } else {
            dispatchTakePicture();
        }
    }

    private void requestCameraPermissionToUserManually() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BaseDialogStyle);
        builder.setMessage(R.string.to_enjoy_this_feature_epoxy_will_need_access_to_your_camera);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, ((dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Returns null only when the Pictures/app-name directory is missing and cannot be created;
     * otherwise the returned file's path comes from getFileName.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(getFileName());
    }

    /**
     * The name has the form <current millis>.jpg inside an app-name directory at the external
     * storage root, which is created here if missing; two calls in the same millisecond give the
     * same name.
     */
    private String getFileName() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(),
                getString(R.string.app_name));

        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs();

        String filename = mediaStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        return filename;
    }


    @Override
    public void showProgress() {
        flProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        flProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void showThankfulDialog() {
        // Without a fragment manager no dialog can be shown, so the screen closes at once;
        // otherwise it closes when the dialog reports that it closed.
        if (getFragmentManager() != null) {
            InfoDialogFragment infoDialog = InfoDialogFragment.
                    newInstance(getResources().getString(R.string.thank_you_with_point),
                            getResources().getString(R.string.success_write_review));
            infoDialog.setOnCloseDialogListener(this::closeFragment);
            infoDialog.show(getFragmentManager(), "info_dialog");
        } else {
            closeFragment();
        }
    }

    @Override
    public void navigateToCompleteRegistrationScreen() {
        navigateTo(WriteReviewFragmentDirections.actionWriteReviewFragmentToCompleteRegistrationFragment());
    }

    private void closeFragment() {
        // popBackStack needs the view to find the NavController; with no view, nothing happens.
        if (getView() != null)
            Navigation.findNavController(getView()).popBackStack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera branch is taken for request code 3 or whenever the first permission asked was
        // CAMERA; only the first grant result decides.
        if (requestCode == CAMERA_PERMISSION
                || (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA))) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePicture();
            }
        } else if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The gallery's request (code 1 in checkGalleryPermissions) opens the gallery.
            dispatchTakeFromGallery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result is used whatever the resultCode, as long as it carries a URI; the
        // camera result needs RESULT_OK.
        if (requestCode == PICK_IMAGE_FROM_GALLERY) {
            if (data != null && data.getData() != null) {
                // The thumbnail is loaded from the URI, so it shows even when no file path is
                // found and setFile is skipped.
                showImageThumbnail(createRequestBuilder(data.getData()));
                String filePath = getPathFromURI(data.getData());
                if (filePath != null)
                    presenter.setFile(new File(filePath));
            }
        } else if (requestCode == PICK_IMAGE_FROM_CAMERA) {
            if (resultCode == Activity.RESULT_OK && cameraFile != null) {
                showImageThumbnail(createRequestBuilder(cameraFile));
                presenter.setFile(cameraFile);
            }
        }
    }

    /**
     * Resolves a content URI to a path through the MediaStore DATA column. Returns null when there
     * is no activity, the cursor is null or the cursor is empty, and closes any cursor it gets.
     */
    private String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        if (getActivity() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        res = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return res;
    }

    /**
     * Both listener callbacks return false, so Glide still sets the result on the view itself; on
     * success the listener also makes ivReviewImage visible.
     */
    private void showImageThumbnail(RequestBuilder<Drawable> glideRequestBuilder) {
        glideRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivReviewImage.setVisibility(View.VISIBLE);
                return false;
            }
        })
                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners((int) ivStoreBackground.getContext().getResources().getDimension(R.dimen.offset_8dp))))
                .into(ivReviewImage);
    }


    /**
     * The two overloads build the same request from either a captured file or a picked URI.
     */
    private RequestBuilder<Drawable> createRequestBuilder(File file) {
        return Glide.with(ivReviewImage.getContext())
                .load(file);
    }

    private RequestBuilder<Drawable> createRequestBuilder(Uri uri) {
        return Glide.with(ivReviewImage.getContext())
                .load(uri);
    }
}
