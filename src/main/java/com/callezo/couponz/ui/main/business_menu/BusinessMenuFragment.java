/*
 * Screen that shows a business's menu as a three-column grid of images, with a title naming the
 * company and a button to phone it. The BusinessModel is read from the navigation arguments in
 * onCreate and drives everything set up in onViewCreated; without it only the no-results text
 * shows. Tapping a grid image opens it full screen in TouchImageActivity, and the phone button
 * dials one number directly or lets the user pick among several.
 */
package com.callezo.couponz.ui.main.business_menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_menu.adapter.BusinessMenuAdapter;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;
import com.callezo.couponz.ui.shared.dialogs.ChooseLocationDialog;

import java.util.List;

public class BusinessMenuFragment extends BaseFragment<BusinessMenuFragmentContractor.Presenter> implements BusinessMenuFragmentContractor.View {
    @BindView(R.id.iv_arrow_back) ImageView ivArrowBack;
    @BindView(R.id.tv_menu_title_for) TextView tvMenuTitleFor;
    @BindView(R.id.rv_business_menu_list) RecyclerView rvBusinessMenuList;
    @BindView(R.id.tv_no_results_title) TextView tvNoResultsTitle;
    @BindView(R.id.tv_call_by_phone_number) TextView tvCallByPhoneNumber;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;

    /**
     * Fragment manager tag for the phone picker dialog.
     */
    private static final String PHONE_CHOOSER_DIALOG = "phone_chooser_dialog";

    private BusinessModel businessModel;
    private BusinessMenuAdapter businessMenuAdapter;

    @Override
    public BusinessMenuFragmentContractor.Presenter createPresenter() {
        return new BusinessMenuFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout draws behind the system bars, so the back arrow and phone button get margins
        // equal to the bar heights to stay clear of them; this is redone on each resume.
        setTransparentNavigationWithNoLimitsLayout();
        setMarginTopWithStatusBarHeightSize(ivArrowBack);
        setMarginBottomWithNavigationBarHeightSize(tvCallByPhoneNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromBundle throws if the arguments lack a non-null businessModel, while having no
        // arguments at all leaves businessModel null.
        if (getArguments() != null) {
            businessModel = BusinessMenuFragmentArgs.fromBundle(getArguments()).getBusinessModel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (businessModel != null) {
            businessMenuAdapter = new BusinessMenuAdapter();
            // With no menu images the grid gets no layout manager or adapter and the no-results
            // text shows; otherwise each tapped image passes its URL to showTouchImageScreen.
            if (businessModel.getMenuImageUrls() != null && !businessModel.getMenuImageUrls().isEmpty()) {

                businessMenuAdapter.setMenuImageUrls(businessModel.getMenuImageUrls());
                businessMenuAdapter.setOnBusinessClickListener(this::showTouchImageScreen);
                GridLayoutManager mainContentLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
                rvBusinessMenuList.setLayoutManager(mainContentLayoutManager);
                rvBusinessMenuList.setAdapter(businessMenuAdapter);
            } else {
                tvNoResultsTitle.setVisibility(View.VISIBLE);
            }
            tvMenuTitleFor.setText(getResources().getString(R.string.menu_title_for, businessModel.getCompanyName()));
            // The phone button stays hidden unless the first number exists and is non-empty; its
            // label shows only that first number even when there are more.
            if (businessModel.getPhoneNumber() != null && !businessModel.getPhoneNumber().isEmpty()
                    && !((String) businessModel.getPhoneNumber().get(0)).isEmpty()) {

                tvCallByPhoneNumber.setText(getResources().getString(R.string.call_by_phone_number, businessModel.getPhoneNumber().get(0)));
                tvCallByPhoneNumber.setVisibility(View.VISIBLE);
            }

        } else {
            // Without a model only the no-results text remains visible.
            tvNoResultsTitle.setVisibility(View.VISIBLE);
            rvBusinessMenuList.setVisibility(View.GONE);
            tvCallByPhoneNumber.setVisibility(View.GONE);
            tvMenuTitleFor.setVisibility(View.GONE);
        }
    }

    private void showTouchImageScreen(String imageUrlToShow) {
        Intent showImageScreen = new Intent(getActivity(), TouchImageActivity.class);
        // TouchImageActivity reads the URL under this key.
        showImageScreen.putExtra("image_key", imageUrlToShow);
        startActivity(showImageScreen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_menu;
    }

    @Override
    public void showProgress() {
        pbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbProgress.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_arrow_back, R.id.tv_call_by_phone_number})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.tv_call_by_phone_number:
                showCallByPhoneNumberDialog();
                break;
        }
    }

    /**
     * One number dials at once; with several, index i from the dialog picks from the same list it
     * was built from. Nothing happens if the fragment manager is unavailable.
     */
    private void showCallByPhoneNumberDialog() {
        List<String> phones = businessModel.getPhoneNumber();
        if (phones != null && !phones.isEmpty()) {
            if (1 == phones.size()) {
                doPhoneCall(phones.get(0));
            } else if (getFragmentManager() != null) {
                ChooseLocationDialog phoneChooseDialog = ChooseLocationDialog.newInstance(phones, 0);
                phoneChooseDialog.setCancelable(true);
                phoneChooseDialog.setClickListener((dialog, i) -> {
                    doPhoneCall(phones.get(i));
                    phoneChooseDialog.dismiss();
                });
                phoneChooseDialog.show(getFragmentManager(), PHONE_CHOOSER_DIALOG);
            }
        }
    }

    private void doPhoneCall(String number) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }
}
