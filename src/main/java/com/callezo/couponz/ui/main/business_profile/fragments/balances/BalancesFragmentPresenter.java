/*
 * Loads a store's credit and gift-card balances from the cards API and pushes the first entry of
 * each to the view as a printable amount plus a reformatted expiration date. Each load runs the
 * request on the IO scheduler, delivers results on the Android main thread, and adds the
 * subscription to the inherited disposables so it can be released with the presenter. The two
 * lists start empty and are replaced wholesale by each non-empty response, so the getters return
 * whatever the last successful load stored.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BalancesFragmentPresenter extends RxPresenter
        implements BalancesFragmentContractor.Presenter {
    /**
     * Expiration strings from the API are parsed with this pattern, and formatExpirationDate
     * rewrites them in the slash-separated pattern below, keeping the year, month and day order.
     */
    private static final String INPUT_DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String OUTPUT_DATE_FORMAT_PATTERN = "yyyy/MM/dd";

    private BalancesFragmentContractor.View view;
    private BusinessModel businessModel;
    /**
     * Both lists start as empty ArrayLists rather than null, so callers of the getters can iterate
     * them before any load has finished.
     */
    private List<StoreCreditResponse> storeCreditsDataList;
    private List<StoreCreditResponse> storeGiftCardsDataList;

    public BalancesFragmentPresenter(BalancesFragmentContractor.View view) {
        super();
        this.view = view;
        this.storeCreditsDataList = new ArrayList<>();
        this.storeGiftCardsDataList = new ArrayList<>();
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
    public List<StoreCreditResponse> getStoreCreditList() {
        return storeCreditsDataList;
    }

    @Override
    public List<StoreCreditResponse> getStoreGiftCardList() {
        return storeGiftCardsDataList;
    }

    @Override
    public void loadStoreCreditsData(int storeId) {
        // onStart shows a loading indicator that the user cannot dismiss, and both onError and
        // onComplete hide it, so it stays up until the stream ends either way.
        disposables.add(EpoxyApiService.getInstance().getCardsApi().getStoreCredits(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<StoreCreditResponse>>() {
                    @Override
                    protected void onStart() {
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(List<StoreCreditResponse> responseList) {
                        // A null or empty response leaves both the stored list and the view
                        // unchanged. Only the first element's amount and date are shown, although
                        // the whole list is kept.
                        if (responseList != null && !responseList.isEmpty()) {
                            storeCreditsDataList = responseList;
                            String formattedExpDate =
                                    formatExpirationDate(responseList.get(0).expiration);
                            view.updateStoreCredits(responseList.get(0).getAmountToPrint(),
                                    formattedExpDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }

    /**
     * Returns an empty string when the input is null (caught as NullPointerException) or fails to
     * parse, so the view is given a non-null string in every case. Locale.US keeps the digits
     * ASCII whatever the device locale is.
     */
    private String formatExpirationDate(String inputDate) {
        SimpleDateFormat inputDateFormat =
                new SimpleDateFormat(INPUT_DATE_FORMAT_PATTERN, Locale.US);
        SimpleDateFormat outputDateFormat =
                new SimpleDateFormat(OUTPUT_DATE_FORMAT_PATTERN, Locale.US);
        Date date = null;

        try {
            // parse(String) reads from the start of the text and does not have to consume all of
            // it, so trailing text after the day, such as a time part, is ignored.
            date = inputDateFormat.parse(inputDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            outputDateFormat = new SimpleDateFormat(OUTPUT_DATE_FORMAT_PATTERN, Locale.US);
        }
        return date != null ? outputDateFormat.format(date) : "";
    }

    @Override
    public void loadStoreGiftCardsData(int storeId) {
        // Mirrors loadStoreCreditsData but calls the gift-card endpoint and writes to
        // storeGiftCardsDataList and updateStoreGiftCards. Both loads drive the same show and hide
        // calls for the loading indicator.
        disposables.add(EpoxyApiService.getInstance().getCardsApi().getStoreGiftCards(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<StoreCreditResponse>>() {
                    @Override
                    protected void onStart() {
                        view.showNonCancelableLoading();
                    }

                    @Override
                    public void onNext(List<StoreCreditResponse> responseList) {
                        if (responseList != null && !responseList.isEmpty()) {
                            storeGiftCardsDataList = responseList;
                            String formattedExpDate =
                                    formatExpirationDate(responseList.get(0).expiration);
                            view.updateStoreGiftCards(responseList.get(0).getAmountToPrint(),
                                    formattedExpDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideNonCancelableLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideNonCancelableLoading();
                    }
                }));
    }

}
