package com.callezo.couponz.ui.shared.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.ChangePictureDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A screen that takes a picture from the camera or the gallery (chosen in ChangePictureDialogFragment),
 * shows it in getPreviewImage() and later hands it on as a stream to onImageStreamReady.
 */
public abstract class BasicPhotoFragment extends BasicFragment implements ChangePictureDialogFragment.PictureSourceListener {

    private static final int TAKE_PHOTO = 7001;
    private static final int CHOOSE_PHOTO = 7002;

    /** Which screen takes the picture: 1 profile, 2 write review, 3 write review choosing the store. */
    protected int curType;
    protected View progressWheel;
    /** The picked picture; null while none is picked. */
    protected Uri mCurrentPhotoUri;

    protected abstract ImageView getPreviewImage();

    @Override
    public void takePhoto() {
        File file = new File(requireContext().getCacheDir(), "photo_" + curType + ".jpg");
        Uri uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), file);
        // Kept in the preferences: the camera may outlive this screen.
        PreferencesHelper.setPhotoPath(uri.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void chooseFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TAKE_PHOTO && requestCode != CHOOSE_PHOTO) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;
        Uri uri = requestCode == TAKE_PHOTO ? Uri.parse(PreferencesHelper.getPhotoPath()) : data == null ? null : data.getData();
        if (uri == null) return;
        mCurrentPhotoUri = uri;
        ImageView preview = getPreviewImage();
        if (preview != null) {
            preview.setImageURI(uri);
        }
    }

    /** Opens the picked picture and hands it to onImageStreamReady. */
    protected void handleSelectedImage() {
        try {
            onImageStreamReady(requireContext().getContentResolver().openInputStream(mCurrentPhotoUri));
        } catch (FileNotFoundException | SecurityException e) {
            showErrorDialog(R.string.error_during_request);
        }
    }

    /** Subclasses send the stream; this shows the progress dialog while they do. */
    protected void onImageStreamReady(InputStream inputStream) {
        showProgressDialog();
    }
}
