/*
 * Declares the view and presenter pair for the business profile screen. The presenter loads store
 * details and loyalty cards by store id and turns a card tap into navigation. The view shows the
 * results, the progress state and the card list's visibility, and it carries out the navigation
 * targets the presenter chooses.
 */
package com.callezo.couponz.ui.main.business_profile;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.util.List;

public interface BusinessProfileFragmentContractor {

	interface View extends BaseView<Presenter> {

		void updateModelData(BusinessModel model);

		void updateLoyaltyCardsData(List<BaseCard> cards);

		/**
		 * stamp and checkedStampAmount are passed through from the presenter unchanged.
		 */
		void navigateToQrCodeScreen(BaseCard card, float stamp, int checkedStampAmount);

		void navigateToScanReceiptScreen(BaseCard card, BusinessModel businessModel, float stamp);

		void navigateToCompleteRegistrationScreen();

		void showProgress();

		void hideProgress();

		void setCardListVisibility(boolean isVisible);
	}

	interface Presenter extends BasePresenter {

		/**
		 * Tells whether the user stored in preferences passes the confirmation check; redeem
		 * actions are gated on this.
		 */
		boolean isUserConfirmed();

		void loadBusinessProfile(int storeId);

		void loadLoyaltyCards(int storeId);

		int getStoreId();

		void convertCardAndNavigateToQrCodeScreen(int storeId, String companyName, float stamp, BaseCard card);
	}

}
