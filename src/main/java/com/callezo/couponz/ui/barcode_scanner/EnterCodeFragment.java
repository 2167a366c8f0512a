/*
 * Provides manual code entry: the user types a code, and submit rejects an empty one with a
 * message or passes it to ScanCodeFragment.setCode, which returns the code, value and check number
 * to the activity's caller and closes it. On Android 6 and later it also shows a link to the app's
 * settings while camera permission is not granted. Arguments come from newInstance through
 * setupFragment, and onResume fills the shared views from them.
 */
package com.callezo.couponz.ui.barcode_scanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.shared.BasicActivity;

public class EnterCodeFragment extends ScanCodeFragment {
    @BindView(R.id.employee_code)
    protected EditText codeEditText;
    @BindView(R.id.submit_button)
    protected View submitButton;
    @BindView(R.id.open_camera_settings)
    TextView openCameraSettings;

    /**
     * Creates the fragment with card name, value, description and check number stored as
     * arguments.
     */
    public static ScanCodeFragment newInstance(String title, String value, String text, String checkNumber) {
        EnterCodeFragment fragment = new EnterCodeFragment();
        return setupFragment(fragment, title, value, text, checkNumber);
    }

    /**
     * Creates a fragment with no arguments, so setupCommonViews leaves the shared views unchanged.
     */
    public static EnterCodeFragment newInstance() {
        return new EnterCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.enter_code, container, false);
        ButterKnife.bind(this, root);
        // Run both on creation and on each resume, so a missing permission is noticed again when
        // the fragment returns, for instance from the settings screen.
        checkPermission();
        setupViews();
        initListeners();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
        setupCommonViews();
    }

    private void checkPermission() {
        // Runtime permissions exist only from Android 6; below that the camera permission is
        // granted at install and the link stays in its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            openCameraSettings.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        submitButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = codeEditText.getText().toString();
                        // toString never returns null, so the check that decides is the empty one;
                        // an empty code shows the incorrect-code message and nothing is returned.
                        if (code != null && !code.isEmpty()) {
                            setCode(code);
                        } else {
                            showMessage(getString(R.string.incorrect_code));
                        }
                    }
                });

        ((BasicActivity) getActivity()).editTextToManage.add(codeEditText);
    }

    private void initListeners() {
        openCameraSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Opens this app's details page in system settings, where the user can grant the
                // camera permission.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }
}
