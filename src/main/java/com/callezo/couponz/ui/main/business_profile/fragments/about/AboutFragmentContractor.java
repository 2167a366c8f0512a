/*
 * Contract between the about tab and its presenter: the presenter keeps the business model and
 * changes push settings, and the view shows the switch state.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

public interface AboutFragmentContractor {
	interface Presenter extends BasePresenter {
		BusinessModel getBusinessModel();

		void setBusinessModel(BusinessModel businessModel);

		void setPushNotifications(boolean on);
	}

	interface View extends BaseView<Presenter> {
		void setSwitchOn(boolean on);
	}
}
