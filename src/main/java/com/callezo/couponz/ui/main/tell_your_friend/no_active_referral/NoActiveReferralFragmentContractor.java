/*
 * Pairs the view and presenter interfaces of the no-active-referral screen: the presenter gets a
 * model through setModel, then initData and showDisclaimerDialog push its texts to the view's two
 * methods.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;

public class NoActiveReferralFragmentContractor {
  interface View extends BaseView<Presenter> {

    void setDescriptionData(String companyName, String storeName);
    void showDisclaimerDialog(String title, String description);
  }

  interface Presenter extends BasePresenter {

    void setModel(ReferralModel referralModel);
    void initData();
    void showDisclaimerDialog();
  }
}
