/*
 * Shows the screen for a store with no active referral: the ReferralModel from the navigation
 * arguments goes to the presenter in onCreate, and once the view exists initData has the presenter
 * push the company and store names back into the description text. The back arrow and OK button
 * leave the screen, and the question mark asks the presenter for the disclaimer, which it returns
 * through showDisclaimerDialog.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;

public class NoActiveReferralFragment extends BaseFragment<NoActiveReferralFragmentContractor.Presenter>
    implements NoActiveReferralFragmentContractor.View {

  @BindView(R.id.tv_description) TextView tvDescription;
  
  @Override
  public NoActiveReferralFragmentContractor.Presenter createPresenter() {
    return new NoActiveReferralFragmentPresenter(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments the presenter gets no model, and initData and the disclaimer then do
    // nothing; with arguments, fromBundle throws if referralModel is missing or null.
    if (getArguments() != null) {
      NoActiveReferralFragmentArgs noActiveReferralFragmentArgs = NoActiveReferralFragmentArgs.fromBundle(getArguments());
      presenter.setModel(noActiveReferralFragmentArgs.getReferralModel());
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the view is created because it ends in a write to tvDescription.
    presenter.initData();
  }

  @OnClick({ R.id.iv_arrow_back, R.id.iv_question_mark, R.id.tv_ok })
  public void onButtonClicked(View view) {
    // Ids not listed here fall through with no effect.
    switch (view.getId()) {
      case R.id.iv_arrow_back:
      case R.id.tv_ok:
        onBackPressed();
        break;
      case R.id.iv_question_mark:
        presenter.showDisclaimerDialog();
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_no_active_referral;
  }

  @Override
  public void setDescriptionData(String companyName, String storeName) {
    // Null names become empty so the formatted text never shows the word null; company fills the
    // first placeholder and store the second.
    tvDescription.setText(getString(R.string.we_apologize_but,
                                    companyName != null ? companyName : "",
                                    storeName != null ? storeName : ""));
  }

  @Override
  public void showDisclaimerDialog(String title, String description) {
    OkInfoDialogFragment okInfoDialogFragment = OkInfoDialogFragment.newInstance(title, description);
    okInfoDialogFragment.show(getFragmentManager());
  }
}
