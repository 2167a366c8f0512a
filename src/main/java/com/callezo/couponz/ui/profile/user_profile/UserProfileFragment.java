/*
 * Shows the user's profile header from stored preferences and hosts three tabs in a ViewPager that
 * keeps all of them alive off screen. Tapping the photo opens ChangePictureDialogFragment with
 * this fragment as its target. takePhoto and chooseFromGallery start the camera or the picker, and
 * either path ends with a temporary JPEG in the cache directory, held in photoFile, which the
 * matching result callback hands to the presenter for upload. photoFile's path is saved with the
 * instance state and restored in onViewCreated, so a camera result that arrives after recreation
 * still finds its file. The presenter answers through updateUserPhoto, and the about tab updates
 * the header through two public methods.
 */
package com.callezo.couponz.ui.profile.user_profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.profile.user_profile.fragments.about.AboutFragment;
import com.callezo.couponz.ui.profile.user_profile.fragments.gift_cards.GiftCardsFragment;
import com.callezo.couponz.ui.profile.user_profile.fragments.reviews.ReviewsFragment;
import com.callezo.couponz.ui.shared.dialogs.ChangePictureDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The user's profile: a header with photo, name, age and city, and the about, gift cards and
 * reviews tabs as child fragments.
 */
public class UserProfileFragment extends BaseFragment<UserProfileFragmentContractor.Presenter>
        implements UserProfileFragmentContractor.View, ChangePictureDialogFragment.PictureSourceListener {

    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.iv_artboard)
    ImageView ivArtBoard;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_user_full_name)
    TextView tvUserFullName;
    @BindView(R.id.tv_user_age_and_location)
    TextView tvUserAgeAndLocation;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.ll_container_user_data)
    LinearLayout llContainerUserData;

    /**
     * Bundle key under which photoFile's absolute path survives recreation while the camera app is
     * open.
     */
    private static final String KEY_PHOTO_FILE = "photo_file";

    /**
     * Destination of the camera capture or of the copied gallery image; null until one of them has
     * started.
     */
    private File photoFile;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED and throws if called later.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), success -> {
                // success is false when the user backs out of the camera, and the file is then
                // left unused.
                if (success && photoFile != null) presenter.uploadUserPhoto(photoFile);
            });

    private final ActivityResultLauncher<String> pickPicture = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // uri is null when the user leaves the picker without choosing; otherwise the
                // content is copied first, because uploadUserPhoto takes a File, not a content
                // Uri.
                if (uri != null && copyToPhotoFile(uri)) presenter.uploadUserPhoto(photoFile);
            });

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; the file itself stays in the cache directory.
        if (photoFile != null) outState.putString(KEY_PHOTO_FILE, photoFile.getAbsolutePath());
    }

    @Override
    public UserProfileFragmentContractor.Presenter createPresenter() {
        return new UserProfileFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String savedPhotoPath = savedInstanceState != null
                ? savedInstanceState.getString(KEY_PHOTO_FILE) : null;
        // Restored here, before the fragment is started, which is when pending result callbacks
        // are delivered, so takePicture's callback sees the file again.
        if (savedPhotoPath != null) photoFile = new File(savedPhotoPath);
        // The name and city start out from preferences; the about tab can replace them later
        // through initUserFullName and initUserAgeAndLocation.
        UserEntity user = PreferencesHelper.restoreUserEntity();
        if (user != null) {
            initUserFullName(user.getFirstName(), user.getLastName());
        }
        // Until an age is known, this line shows only the stored city.
        tvUserAgeAndLocation.setText(PreferencesHelper.getCurrentCity());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed; the
        // off-screen ones stop at STARTED.
        vpViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 is gift cards and 2 is reviews; 0, and any other value, gives the
                // about tab.
                switch (position) {
                    case 1:
                        return GiftCardsFragment.newInstance();
                    case 2:
                        return ReviewsFragment.newInstance();
                    default:
                        return AboutFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are read from the array by position, so it needs at least three entries,
                // in the same order as getItem.
                return getResources().getStringArray(R.array.user_profile_tabs)[position];
            }
        });
        // The about tab stays alive while the others are shown, so unsaved edits survive.
        vpViewPager.setOffscreenPageLimit(2);
        // Creates one tab per page, titled by getPageTitle, so it must run after the adapter is
        // set.
        tlTabs.setupWithViewPager(vpViewPager);
    }

    @OnClick({R.id.iv_arrow_back, R.id.iv_user_photo})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.iv_user_photo:
                // setTargetFragment gives the dialog a reference back to this fragment for its
                // callbacks.
                ChangePictureDialogFragment dialog = ChangePictureDialogFragment.newInstance(false);
                dialog.setTargetFragment(this, 0);
                dialog.show(getParentFragmentManager(), "change_picture");
                break;
        }
    }

    /**
     * Called by the about tab with the user it loaded or saved, so the header shows the updated
     * name.
     */
    public void initUserFullName(String firstName, String lastName) {
        // Null name parts become "", and trim removes whitespace left at either end when one part
        // is empty.
        tvUserFullName.setText(getString(R.string.user_full_name,
                firstName != null ? firstName : "",
                lastName != null ? lastName : "").trim());
    }

    /**
     * Called by the about tab whenever the birthday is known or changes. An age of 0 means no
     * birthday, and only the city is shown.
     */
    public void initUserAgeAndLocation(int age, String city) {
        // Example: age 30 and city "Paris" are formatted through user_age_and_location, while age
        // 0 shows just "Paris".
        if (age > 0)
            tvUserAgeAndLocation.setText(getString(R.string.user_age_and_location, age, city));
        else
            tvUserAgeAndLocation.setText(city);
    }

    @Override
    public void updateUserPhoto(String avatarUrl) {
        // Skips the load when ivUserPhoto is null, as when the answer arrives with no bound view.
        if (ivUserPhoto == null) return;
        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .circleCrop()
                .into(ivUserPhoto);
    }

    @Override
    public void takePhoto() {
        try {
            // A new temp file for each capture, with a generated unique name, so a new photo never
            // overwrites one that is still being uploaded.
            photoFile = File.createTempFile("avatar_", ".jpg", requireContext().getCacheDir());
            // The camera app writes through a FileProvider content Uri rather than a file path,
            // and the authority string has to match the declared provider.
            takePicture.launch(FileProvider.getUriForFile(requireContext(),
                    getString(R.string.file_provider_authority), photoFile));
        } catch (IOException e) {
            showErrorDialog(e.getLocalizedMessage());
        }
    }

    @Override
    public void chooseFromGallery() {
        // Accepts any image MIME type; the chosen Uri goes to pickPicture's callback.
        pickPicture.launch("image/*");
    }

    private boolean copyToPhotoFile(Uri uri) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            // openInputStream can return null; this is treated as nothing picked, with no error
            // dialog.
            if (in == null) return false;
            // The file is created only after the source has opened, so a failed open leaves
            // photoFile unchanged.
            photoFile = File.createTempFile("avatar_", ".jpg", requireContext().getCacheDir());
            // The inner try closes the output before true is returned, so the upload reads a
            // complete file.
            try (OutputStream out = new FileOutputStream(photoFile)) {
                Utils.copyStream(in, out);
            }
            return true;
        } catch (IOException e) {
            // Any read or write failure shows its message, and the upload is skipped.
            showErrorDialog(e.getLocalizedMessage());
            return false;
        }
    }
}
