/*
 * Shows a store's referral offer and lets the user invite a friend by name and by email or phone
 * number. Once the view exists, it reads the store id from the navigation arguments and asks the
 * presenter to load the store info and the referral coupon. The presenter sends results back
 * through the View setters, dialogs and navigation call below. One click handler routes every
 * button, and the invite path checks its input here before the presenter sends it. Closing the
 * thank-you dialog after an invite backs the user out of this screen.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

public class TellYourFriendFragment extends BaseFragment<TellYourFriendFragmentContractor.Presenter>
        implements TellYourFriendFragmentContractor.View {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.epnv_email_or_phone_number)
    EmailOrPhoneNumberView epnvRecipientEmailOrPhoneNumber;
    @BindView(R.id.et_recipient_name)
    EditText etRecipientName;
    @BindView(R.id.tv_description_title)
    TextView tvDescriptionTitle;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_description)
    TextView tvActionDescription;

    @Override
    public TellYourFriendFragmentContractor.Presenter createPresenter() {
        return new TellYourFriendFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the window layout and the white status bar
        // are applied again whenever this screen returns to the front.
        resetTransparentNavigationWithNoLimitsLayout();
        setStatusBarColor(R.color.white);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The input's padding is set before any data loads, so the field is laid out the same
        // whatever the network returns.
        initRecipientEmailOrPhoneNumber();
        // Without arguments neither request runs, so the presenter's model stays null and the
        // question mark, image tap and invite do nothing.
        if (getArguments() != null) {
            presenter.loadStoreInfo(TellYourFriendFragmentArgs.fromBundle(getArguments()).getStoreId());
            presenter.loadStoreReferralCoupon(TellYourFriendFragmentArgs.fromBundle(getArguments()).getStoreId());
        }
    }

    private void initRecipientEmailOrPhoneNumber() {
        // Converts a dimension resource to pixels and uses it for the left and right padding only;
        // the top and bottom padding read from the field are put back unchanged.
        epnvRecipientEmailOrPhoneNumber.getEditText().setGravity(Gravity.START);
        int offset = (int) Utils.convertDpToPixel(getContext(), R.dimen.offset_4dp);
        epnvRecipientEmailOrPhoneNumber.getEditText().setPadding(offset,
                epnvRecipientEmailOrPhoneNumber.getEditText().getPaddingTop(), offset,
                epnvRecipientEmailOrPhoneNumber.getEditText().getPaddingBottom());
    }

    @OnClick({R.id.iv_arrow_back, R.id.tv_submit_review, R.id.iv_question_mark, R.id.iv_image})
    public void onButtonClicked(android.view.View view) {
        // The id R.id.tv_submit_review starts the invite; the other ids either hand off to the
        // presenter, which needs its loaded model, or leave the screen.
        switch (view.getId()) {
            case R.id.tv_submit_review:
                onReferNowClick();
                break;
            case R.id.iv_question_mark:
                presenter.showDisclaimerDialog();
                break;
            case R.id.iv_image:
                presenter.showTouchImageScreen();
                break;
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The name is checked first, so when both fields are blank only the name error shows. Only an
     * empty string fails, and a value of spaces passes through to the presenter.
     */
    private void onReferNowClick() {
        String recipientName = etRecipientName.getText().toString();
        if (recipientName.isEmpty()) {
            showErrorDialog(R.string.name_is_empty);
            return;
        }

        String emailOrPhoneNumber = epnvRecipientEmailOrPhoneNumber.getText();
        if (emailOrPhoneNumber.isEmpty()) {
            showErrorDialog(R.string.phone_number_or_email_is_empty);
            return;
        }

        // The keyboard is hidden before the request starts so it does not cover the loader or the
        // dialog that follows.
        hideActiveKeyboard();
        presenter.inviteFriend(emailOrPhoneNumber, recipientName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tell_your_friend;
    }

    @Override
    public void setDescriptionTitle(String storeName) {
        tvDescriptionTitle.setText(getString(R.string.did_you_enjoy_store, storeName));
    }

    @Override
    public void setImage(String imageUrl) {
        // An empty URL hides the image view instead of loading one. Glide crops to fill first and
        // then rounds the corners with a 24 pixel radius, so the rounding applies to the cropped
        // result.
        if (!imageUrl.isEmpty()) {
            Glide.with(ivImage.getContext())
                    .load(imageUrl)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(24))
                    .into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionTitle(String title) {
        // A null or empty title hides the view, and nothing here makes it visible again on a later
        // call.
        if (title == null || title.isEmpty()) {
            tvActionTitle.setVisibility(View.GONE);
        } else {
            tvActionTitle.setText(title);
        }
    }

    @Override
    public void setActionDescription(String name, int recipientAmount) {
        // Used when sender and recipient get the same amount; the number is turned into text and
        // put into the string resource along with the store name.
        tvActionDescription.setText(getString(R.string.tell_friend_about, name,
                String.valueOf(recipientAmount)));
    }

    @Override
    public void setActionDescription(String name, int senderAmount, int recipientAmount) {
        tvActionDescription.setText(getString(R.string.tell_friend_about_different_amount, name,
                String.valueOf(senderAmount), String.valueOf(recipientAmount)));
    }

    @Override
    public void showDisclaimerDialog(String title, String description) {
        OkInfoDialogFragment.newInstance(title, description).show(getFragmentManager());
    }

    @Override
    public void showTouchImageScreen(String imageUrl) {
        Intent intent = new Intent(getActivity(), TouchImageActivity.class);
        intent.putExtra("image_key", imageUrl);
        startActivity(intent);
    }

    @Override
    public void showThankfulDialog(String storeName) {
        // Passing 0 makes the overload below add no delay text.
        showThankfulDialog(storeName, 0);
    }

    @Override
    public void showThankfulDialog(String storeName, int hoursDelay) {
        String message = getString(R.string.thanks_for_sharing, storeName);


        // Example: a hoursDelay of 1 adds the singular hour string, giving "1 hour"; 3 adds the
        // plural, giving "3 hours". Both are wrapped in the delay start and end strings and added
        // to the thanks message. Any value other than 1, negative ones included, takes the plural.
        if (hoursDelay != 0) {
            String time = hoursDelay + " " + getString(hoursDelay == 1 ? R.string.hour : R.string.hours);
            String delays = " " + getString(R.string.delay_time) + " " + time + " " + getString(R.string.delay_time_end);
            message += delays;
        }

        // When there is no fragment manager, for example after the fragment has been detached, the
        // dialog is skipped and the screen stays open.
        if (getFragmentManager() != null) {
            InfoDialogFragment fragment = InfoDialogFragment.newInstanceWithLabel(null, message);
            // Closing the dialog triggers onBackPressed, so a successful invite ends on the
            // previous screen.
            fragment.setOnCloseDialogListener(this::onBackPressed);
            fragment.show(getFragmentManager(), "infoDialogFragment");
        }
    }

    @Override
    public void navigateToNoActiveReferralScreen(ReferralModel referralModel) {
        navigateTo(TellYourFriendFragmentDirections.actionTellYourFriendFragmentToNoActiveReferralFragment(referralModel));
    }
}
