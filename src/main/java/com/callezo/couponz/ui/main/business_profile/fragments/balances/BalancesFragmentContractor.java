/*
 * Defines the two sides of the balances screen. The view receives ready-made strings for the store
 * credit and gift card cards. The presenter holds the business model, loads both balances by
 * business id, and keeps the lists that the redeem dialogs read.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.util.List;

public interface BalancesFragmentContractor {

    interface View extends BaseView<Presenter> {

        void updateStoreCredits(String value, String expirationDate);

        void updateStoreGiftCards(String value, String email);

    }

    interface Presenter extends BasePresenter{

        List<StoreCreditResponse> getStoreGiftCardList();

        List<StoreCreditResponse> getStoreCreditList();

        void loadStoreCreditsData(int businessId);

        void loadStoreGiftCardsData(int businessId);

        BusinessModel getBusinessModel();

        void setBusinessModel(BusinessModel businessModel);
    }
}
