/*
 * Keeps the ReferralModel for the no-active-referral screen and forwards its fields to the view on
 * request: initData sends the company and store names, and showDisclaimerDialog sends the
 * disclaimer title and description. Both do nothing until setModel has been given a non-null
 * model.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;

public class NoActiveReferralFragmentPresenter extends RxPresenter
    implements NoActiveReferralFragmentContractor.Presenter {

  private NoActiveReferralFragmentContractor.View view;
  /**
   * Null until setModel runs.
   */
  private ReferralModel referralModel;

  public NoActiveReferralFragmentPresenter(NoActiveReferralFragmentContractor.View view) {
    this.view = view;
  }

  @Override
  public void setModel(ReferralModel referralModel) {
    this.referralModel = referralModel;
  }

  @Override
  public void initData() {
    if (referralModel != null) {
      view.setDescriptionData(referralModel.getCompanyName(), referralModel.getStoreName());
    }
  }

  @Override
  public void showDisclaimerDialog() {
    if (referralModel != null) {
      view.showDisclaimerDialog(referralModel.getDisclaimerTitle(), referralModel.getDisclaimerDescription());
    }
  }
}
