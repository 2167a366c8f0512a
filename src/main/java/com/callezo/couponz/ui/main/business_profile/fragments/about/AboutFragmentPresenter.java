/*
 * Keeps the business model the about tab last received and sends push-notification changes for
 * that business to the stores API. The request runs on the io scheduler, its response is mapped to
 * a BusinessModel, and the result is delivered on the main thread, where the switch is set from
 * the server's answer. Each subscription is added to disposables.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.base.rx.VariableObserver;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.business_profile.model.StoreInfoResponseToBusinessModelDataMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutFragmentPresenter extends RxPresenter implements AboutFragmentContractor.Presenter {
	private AboutFragmentContractor.View view;
	private BusinessModel businessModel;

	public AboutFragmentPresenter(AboutFragmentContractor.View view) {
		this.view = view;

	}

	@Override
	public BusinessModel getBusinessModel() {
		return businessModel;
	}

	@Override
	public void setBusinessModel(BusinessModel businessModel) {
		this.businessModel = businessModel;
	}

	@Override
	public void setPushNotifications(boolean on) {
		// Nothing is sent before a model has arrived, because the request needs its id.
		if (businessModel != null) {
			disposables.add(EpoxyApiService.getInstance().getStoresApi()
					.setPushNotifications(businessModel.getId(), on)
					.map(response -> new StoreInfoResponseToBusinessModelDataMapper().transform(response))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new VariableObserver<BusinessModel>() {
						@Override
						public void onNext(BusinessModel businessModel) {
							if (businessModel != null) {
								businessModel.isGetPush();
								AboutFragmentPresenter.this.view.setSwitchOn(businessModel.isGetPush());
							}
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// On failure the switch goes back to its state before the toggle.
							// setSwitchOn detaches the listener, so this reset does not send a new
							// request.
							AboutFragmentPresenter.this.view.setSwitchOn(!on);
						}
					}));
		}
	}

}
