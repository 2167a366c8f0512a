/*
 * Presenter that fetches store details and loyalty cards from the remote API on the io scheduler
 * and delivers the results to the view on the main thread, adding each subscription to the
 * inherited disposables. The first loaded BusinessModel is cached, so later profile loads reuse it
 * without a request. Loyalty card responses are expanded into one entry per progress item, sorted
 * and mapped to BaseCard items. A card tap is checked against the card type and the user's
 * confirmation state, and then either sends the user to registration or navigates to the QR code
 * screen.
 */
package com.callezo.couponz.ui.main.business_profile;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.SortableResponse;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.model.CardModel;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.PunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemCreditPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RedeemPunchCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.RewardCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.business_profile.model.LoyaltyCardResponsesToBaseCardDataMapper;
import com.callezo.couponz.ui.main.business_profile.model.StoreInfoResponseToBusinessModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("Convert2MethodRef")
public class BusinessProfileFragmentPresenter extends RxPresenter implements BusinessProfileFragmentContractor.Presenter {

	private BusinessProfileFragmentContractor.View view;
	/**
	 * Null until the first non-null profile arrives; from then on it also supplies getStoreId.
	 */
	private BusinessModel businessModel;

	public BusinessProfileFragmentPresenter(BusinessProfileFragmentContractor.View view) {
		this.view = view;
	}

	@Override
	public boolean isUserConfirmed() {
		// With no stored user the method returns false, which routes redeem taps to registration.
		UserEntity userEntity = PreferencesHelper.restoreUserEntity();
		if (userEntity != null) {
			return Utils.isUserConfirmed(userEntity.getPhoneNumber(), userEntity.isPhoneExistsConfirmed(),
					userEntity.getEmail(), userEntity.isEmailExistsConfirmed());
		}

		return false;
	}

	@Override
	public int getStoreId() {
		// Returns 0 until a profile has been loaded.
		return businessModel == null ? 0 : businessModel.getId();
	}

	@Override
	public void loadBusinessProfile(int storeId) {

		// Once a model is cached, the storeId argument is not consulted and the cached model is
		// pushed to the view right away.
		if (businessModel == null) {
			disposables.add(
					EpoxyApiService.getInstance().getStoresApi().getStoreInfo(storeId)
							.map(storeInfoResponse -> new StoreInfoResponseToBusinessModelDataMapper().transform(storeInfoResponse))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeWith(new VariableObserver<BusinessModel>(view) {
								@Override
								protected void onStart() {
									view.showProgress();
								}

								@Override
								public void onNext(BusinessModel businessModel) {
									if (businessModel != null) {
										BusinessProfileFragmentPresenter.this.businessModel = businessModel;
										view.updateModelData(businessModel);
									}
								}

								@Override
								public void onError(Throwable e) {
									// Progress is hidden here as well, because an Rx stream that
									// ends in an error never calls onComplete.
									super.onError(e);
									view.hideProgress();
								}

								@Override
								public void onComplete() {
									view.hideProgress();
								}
							}));
		} else {
			view.updateModelData(businessModel);
		}
	}

	@Override
	public void loadLoyaltyCards(int storeId) {
		// The filter drops null or empty responses, so in that case onNext never fires; only
		// onComplete runs and the card list visibility is left as it was.
		disposables.add(
				EpoxyApiService.getInstance().getCardsApi().getLoyaltyCards(storeId)
						.filter(cards -> cards != null && !cards.isEmpty())
						.map(loyaltyCardResponses -> formatCards(loyaltyCardResponses))
						.map(loyaltyCardResponseList -> new LoyaltyCardResponsesToBaseCardDataMapper().transform(loyaltyCardResponseList))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new DisposableObserver<List<BaseCard>>() {
							@Override
							protected void onStart() {
								view.showNonCancelableLoading();
							}

							@Override
							public void onNext(List<BaseCard> cards) {
								// Covers the mapper returning an empty list even though the input
								// was non-empty.
								if (cards != null && !cards.isEmpty()) {
									view.setCardListVisibility(true);
									view.updateLoyaltyCardsData(cards);
								} else {
									view.setCardListVisibility(false);
								}
							}

							@Override
							public void onError(Throwable ex) {
								// On failure the list is hidden and the non-cancelable loading is
								// dismissed, since onComplete will not follow.
								view.setCardListVisibility(false);
								view.hideNonCancelableLoading();
							}

							@Override
							public void onComplete() {
								view.hideNonCancelableLoading();
							}
						}));
	}

	/**
	 * Cards without progresses are kept as they are. A card with N progresses is replaced by N
	 * copies, each holding one progress, and the source response is not added. For example, card A
	 * with 3 progresses and card B with none give 4 entries, which are then sorted together.
	 */
	private List<LoyaltyCardResponse> formatCards(List<LoyaltyCardResponse> loyaltyCardResponses) {
		List<LoyaltyCardResponse> formattedList = new ArrayList<>();

		for (LoyaltyCardResponse response : loyaltyCardResponses) {
			if (response.list_progresses == null || response.list_progresses.size() == 0) {
				formattedList.add(response);
				continue;
			}

			// Split a card with several progresses into one entry per progress
			Collections.sort(response.list_progresses, new LoyaltyCardResponse.ProgressComparator());
			for (LoyaltyCardResponse.ProgressItem progressItem : response.list_progresses) {
				// The copy constructor is followed by explicit assignments of progress, background
				// and card, so each copy carries its own progress item and the parent's card data.
				LoyaltyCardResponse cardResponse = new LoyaltyCardResponse(response);
				cardResponse.progress = progressItem;
				cardResponse.setCardBackground(response.getCardBackgroundUrl());
				cardResponse.card = response.card;
				formattedList.add(cardResponse);
			}

			// The source response's progress list is cleared once it has been split.
			response.list_progresses = null;
		}
		// Sorting happens after expansion, so split entries take their place among the other cards
		// by the comparator's order.
		Collections.sort(formattedList, new SortableResponse.CustomComparator());
		return formattedList;

	}

	@Override
	public void convertCardAndNavigateToQrCodeScreen(int storeId, String companyName, float stamp, BaseCard card) {
		final CardModel.Builder builder = new CardModel.Builder(storeId).setLoyaltyCardId(card.getId())
				.setCardName(card.getName()).setCardViewType(card.getCardViewType())
				.setProgressId(card.getProgressId()).setCompanyName(companyName);
		// Stays 0 unless the card is a punch or credit-punch card.
		int checkedStampAmount = 0;
		switch (card.getCardViewType()) {
			case REWARD_CARD:
				// The redeem types (reward, redeem punch and redeem credit punch) need a confirmed
				// user; otherwise the user is sent to registration and the method returns before
				// storeId is set or any QR navigation happens.
				if (isUserConfirmed()) {
					final RewardCard rewardCard = (RewardCard) card;
					builder.setLoyaltyCardId(0).setRewardCard(true).setType(CardModel.Type.REDEEM)
							.setRewardValue(rewardCard.getReward());
				} else {
					view.navigateToCompleteRegistrationScreen();
					return;
				}
				break;
			case PUNCH_CARD:
				final PunchCard punchCard = (PunchCard) card;
				// Zero checked stamps is raised to 1 on the card itself, so the QR screen always
				// gets at least one stamp; for example, 0 becomes 1 and 3 stays 3.
				if (punchCard.getCheckedStampAmount() == 0) {
					punchCard.setCheckedStampAmount(1);
				}
				builder.setPunchCard(true).setType(CardModel.Type.PUNCH)
						.setProgress(String.valueOf(punchCard.getCheckedStampAmount()));
				checkedStampAmount = punchCard.getCheckedStampAmount();
				break;
			case REDEEM_PUNCH_CARD:
				if (isUserConfirmed()) {
					final RedeemPunchCard redeemPunchCard = (RedeemPunchCard) card;
					builder.setPunchCard(true).setType(CardModel.Type.REDEEM).setRewardCard(true)
							.setRewardValue(redeemPunchCard.getAmount())
							.setProgress(String.valueOf(redeemPunchCard.getAmount()));
				} else {
					view.navigateToCompleteRegistrationScreen();
					return;
				}
				break;
			case CREDIT_CARD:
				// Credit cards take their progress from the stamp argument, not from the card.
				builder.setPunchCard(true).setType(CardModel.Type.PUNCH)
						.setProgress(String.valueOf(stamp));
				break;
			case CREDIT_PUNCH_CARD:
				final CreditPunchCard creditPunchCard = (CreditPunchCard) card;
				if (creditPunchCard.getCheckedStampAmount() == 0) {
					creditPunchCard.setCheckedStampAmount(1);
				}
				builder.setPunchCard(true).setType(CardModel.Type.PUNCH)
						.setProgress(String.valueOf(creditPunchCard.getCheckedStampAmount()));
				checkedStampAmount = creditPunchCard.getCheckedStampAmount();
				break;
			case REDEEM_CREDIT_PUNCH_CARD:
				if (isUserConfirmed()) {
					final RedeemCreditPunchCard redeemCreditPunchCard = (RedeemCreditPunchCard) card;
					builder.setPunchCard(true).setType(CardModel.Type.REDEEM).setRewardCard(true)
							.setRewardValue(redeemCreditPunchCard.getAmount())
							.setProgress(String.valueOf(redeemCreditPunchCard.getAmount()));
				} else {
					view.navigateToCompleteRegistrationScreen();
					return;
				}
				break;
		}

		// Reached only on the paths that did not return, so the store id is written onto the card
		// just before navigating.
		card.setStoreId(storeId);

		view.navigateToQrCodeScreen(card, stamp, checkedStampAmount);
	}

}
