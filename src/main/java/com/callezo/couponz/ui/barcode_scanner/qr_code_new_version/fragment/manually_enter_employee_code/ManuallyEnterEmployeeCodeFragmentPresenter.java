/*
 * Holds what a manual employee-code screen needs and sends the matching activation or redemption
 * request through the base presenter. Callers set the card, message, amounts and check number with
 * the setters first. The init methods and resume then push display values to the view.
 * doActivateOrRedeem uses the message when its type chain is complete; otherwise it uses the card.
 * Each request runs with a QrCodeObserver, which shows a blocking loader on start, hides it on
 * result, completion or error, and then navigates or shows a dialog.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import com.callezo.couponz.R;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.QrCodeActivationBasePresenter;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import io.reactivex.observers.DisposableObserver;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.List;

import timber.log.Timber;

public class ManuallyEnterEmployeeCodeFragmentPresenter extends QrCodeActivationBasePresenter implements ManuallyEnterEmployeeCodeFragmentContractor.Presenter {

	/**
	 * resume treats zero as "not set" for both priceValue and stampValue, so a real zero amount is
	 * never shown there.
	 */
	private float priceValue;
	private int stampValue;
	private BaseCard card;
	private String checkNumber;
	private BusinessModel businessModel;
	private float messageStoreCreditAmount;
	private MessageModel messageModel;
	private ManuallyEnterEmployeeCodeFragmentContractor.View view;

	public ManuallyEnterEmployeeCodeFragmentPresenter(ManuallyEnterEmployeeCodeFragmentContractor.View view) {
		this.view = view;
	}

	@Override
	public void setPriceValue(float priceValue) {
		this.priceValue = priceValue;
	}

	@Override
	public void setStampValue(int stampValue) {
		this.stampValue = stampValue;
	}

	@Override
	public BaseCard getCard() {
		return card;
	}

	@Override
	public void setCard(BaseCard card) {
		this.card = card;
	}

	@Override
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	@Override
	public void setBusinessModel(BusinessModel businessModel) {
		this.businessModel = businessModel;
	}

	@Override
	public void setMessageStoreCreditAmount(float messageStoreCreditAmount) {
		this.messageStoreCreditAmount = messageStoreCreditAmount;
	}

	@Override
	public void setMessageModel(MessageModel messageModel) {
		this.messageModel = messageModel;
	}

	@Override
	public void initCardData() {
		// If the card or its view type is null, the view is left untouched.
		if (null != card && null != card.getCardViewType()) {
			switch (card.getCardViewType()) {
				case CREDIT_CARD:
					view.setPriceValue(priceValue);
					view.setUiWillBeAddedTo(card.getName());
					break;
				case PUNCH_CARD:
				case CREDIT_PUNCH_CARD:
					view.setStampValue(stampValue);
					view.setUiWillBeAddedTo(card.getName());
					break;
				case REWARD_CARD:
					view.setPriceValue(priceValue);
					view.setUiWillBeRedeemedFrom(card.getName());
					break;
				case REDEEM_PUNCH_CARD:
					// For redeem punch cards the card name is put in the value slot, not a number.
					view.setStampOrPriceValue(card.getName());
					view.setUiWillBeRedeemed();
				default:
					break;
			}
		}
	}

	@Override
	public void initMessageData() {
		// A null anywhere in the message, type or message-type chain skips all updates.
		if (null != messageModel && null != messageModel.getTypeMessage() && null != messageModel.getTypeMessage().getMessageType()) {
			switch (messageModel.getTypeMessage().getMessageType()) {
				case LOCATION_CREDIT:
				case STORE_CREDIT:
					view.setPriceValue(messageStoreCreditAmount);
					view.setUiWillBeRedeemedFrom(messageModel.getHeadLine());
					break;
				case COUPON_MESSAGE:
					view.setStampOrPriceValue(messageModel.getHeadLine());
					view.setUiWillBeRedeemed();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void initCheckNumberIfNotEmpty() {
		if (null != checkNumber && !checkNumber.isEmpty()) {
			view.setCheckNumber(checkNumber);
		}
	}

	@Override
	public void doActivateOrRedeem(String employeeCode, String checkNumber) {
		// The card path runs only when this chain has a null. A complete message of any other type
		// matches default, sends nothing and ignores the card.
		if (null != messageModel && null != messageModel.getTypeMessage() && null != messageModel.getTypeMessage().getMessageType()) {
			switch (messageModel.getTypeMessage().getMessageType()) {
				case LOCATION_CREDIT:
				case STORE_CREDIT:
					creditStoreCredits(messageModel.getStoreId(), messageModel.getId(), messageStoreCreditAmount, employeeCode);
					break;
				case COUPON_MESSAGE:
					redeemCoupon(messageModel.getId(), messageModel.getStoreId(), employeeCode);
					break;
				default:
					break;
			}
		} else {
			if (null != card) {
				activateCard(card, employeeCode, checkNumber, priceValue, stampValue);
			}
		}
	}

	private void creditStoreCredits(int storeId, int messageId, float amount, String employeeCode) {
		super.creditStoreCredits(storeId, messageId, amount, employeeCode, new QrCodeObserver<List<StoreCreditResponse>>() {
			@Override
			public void onNext(List<StoreCreditResponse> storeCreditResponses) {
				view.hideNonCancelableLoading();
				// A null or empty list goes home. Otherwise the first response's amount replaces
				// the message amount, so the message screen shows the server's figure.
				if (null != storeCreditResponses && !storeCreditResponses.isEmpty()) {
					messageModel.setAmount(storeCreditResponses.get(0).amount);
					view.navigateToMessageScreen(messageModel);
				} else {
					view.navigateToHomeScreen();
				}
			}
		});
	}

	private void redeemCoupon(int couponId, int merchantId, String employeeCode) {
		// Only onComplete is overridden, so any emitted String is ignored and completion alone
		// drives navigation.
		super.redeemCoupon(couponId, merchantId, employeeCode, new QrCodeObserver<String>() {
			@Override
			public void onComplete() {
				view.hideNonCancelableLoading();
				view.navigateToHomeScreen();
			}
		});
	}

	private void activateCard(BaseCard card, String employeeCode, String check, float priceValue, int stampAmount) {
		super.activateCard(card, employeeCode, check, priceValue, stampAmount, new QrCodeObserver<LoyaltyCardResponse>() {
			@Override
			public void onNext(LoyaltyCardResponse loyaltyCardResponse) {
				view.hideNonCancelableLoading();
				if (null != loyaltyCardResponse) {
					// The review screen gets businessModel only for the three redeem or reward
					// types; other types close the screen. A null response just hides the loader.
					if (CardViewType.REDEEM_PUNCH_CARD == card.getCardViewType()
							|| CardViewType.REDEEM_CREDIT_PUNCH_CARD == card.getCardViewType()
							|| CardViewType.REWARD_CARD == card.getCardViewType()) {
						view.navigateToWriteReviewScreen(businessModel);
					} else {
						view.finishScreen();
					}
				}
			}
		});
	}

	@Override
	public void resume() {
		super.resume();

		if (null != messageModel && null != messageModel.getTypeMessage() && null != messageModel.getTypeMessage().getMessageType()) {
			switch (messageModel.getTypeMessage().getMessageType()) {
				case LOCATION_CREDIT:
				case STORE_CREDIT:
					view.setMessageModelData(messageStoreCreditAmount, messageModel.getHeadLine());
					break;
				case COUPON_MESSAGE:
					view.setMessageModelData(messageModel.getHeadLine());
				default:
					break;
			}
		} else {
			// Price wins over stamps: priceValue 0 with stampValue 3 shows 3 stamps, while
			// priceValue 5 with stampValue 3 shows only the price.
			if (0 != priceValue) {
				view.setPriceValue(priceValue);
			} else if (0 != stampValue) {
				view.setStampValue(stampValue);
			}
		}

	}

	/**
	 * This is a non-static inner class, so every callback reaches the presenter's view field
	 * directly.
	 */
	private class QrCodeObserver<T> extends DisposableObserver<T> {

		@Override
		protected void onStart() {
			// DisposableObserver calls onStart once the subscription begins, so the loader appears
			// before any network result.
			view.showNonCancelableLoading();
		}

		/**
		 * Empty by default; each request overrides only the callback it needs.
		 */
		@Override
		public void onNext(T value) {

		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e);
			//handle app error
			if (e instanceof AppException) {
				// A 404 shows the server's message, or a stock not-found text if that message is
				// null or empty. Other AppException codes show no dialog; they only hide the
				// loader.
				if (HttpURLConnection.HTTP_NOT_FOUND == ((AppException) e).getErrorCode()) {
					if (null != e.getMessage() && !e.getMessage().isEmpty()) {
						view.showErrorDialog(e.getMessage());
					} else {
						view.showErrorDialog(R.string.employee_code_not_found);
					}
				}
			}
			//handle socket timeout exception
			else if (e instanceof SocketTimeoutException) {
				// The cancel action closes the screen; the retry listener is null.
				view.showCancelOrRetryDialog(R.string.error, R.string.we_re_sorry_but_something_went_wrong, (dialog, which) -> view.finishScreen(), null);
			}
			//show poor internet connection
			else {
				view.showErrorDialog(R.string.it_appears_you_have_poor_internet_connection);
			}
			// Runs after every branch, so the loader is hidden whether or not a dialog appears.
			view.hideNonCancelableLoading();
		}

		@Override
		public void onComplete() {
			view.hideNonCancelableLoading();
		}
	}
}
