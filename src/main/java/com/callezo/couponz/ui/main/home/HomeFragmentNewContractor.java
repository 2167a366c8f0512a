/*
 * Declares the contract between a home screen view and its presenter. The presenter loads cities,
 * card tiles, messages, latest reviews and categories, and pushes the results back through the
 * view's update, visibility and loader-hiding methods. The view also exposes getResources to its
 * presenter. Each side is typed to the other through BaseView<Presenter> and BasePresenter, so an
 * implementation of one can call the other without casts.
 */
package com.callezo.couponz.ui.main.home;

import android.content.res.Resources;
import android.location.Location;

import com.callezo.couponz.base.BasePresenter;
import com.callezo.couponz.base.BaseView;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.home.model.card.CardModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.home.model.review.LatestReviewModel;
import com.callezo.couponz.ui.shared.model.LocationCityModel;

import java.util.List;

public interface HomeFragmentNewContractor {

    /**
     * Implemented by the screen. Its methods are the callbacks the presenter drives, and most of
     * them replace a list, toggle a section's visibility or hide a loader.
     */
    interface View extends BaseView<Presenter> {

        void loadData();

        void showChooseLocationDialog(List<LocationCityModel> cityModelInterfaceList, int pos);

        void setCategoriesVisibility(boolean visibility);

        void updateCardList(List<CardModel> tiles);

        void navigateToMessageScreen(MessageModel messageModel);

        void hideMessagesLoader();

        void updateMessages(List<MessageModel> messages);

        void setMessagesVisibility(boolean visibility);

        void hideLatestReviewsLoader();

        void setCityName(String cityName);

        void updateLocation(String cityName, Location location);

        void updateCategories(List<CategoryModel> categories);

        void setCityNameVisibility(boolean visibility);

        void setCardListVisible(boolean visibility);

        void setLatestReviewVisibility(boolean visibility);

        void updateLatestReviews(List<LatestReviewModel> reviews);

        void resetLatestReviews();

        void resetFusedLocation();

        Resources getResources();
    }

    /**
     * Loading entry points come in pairs keyed either by a Location or by the saved city. The two
     * loading queries let the view ask whether messages or latest reviews are still in progress.
     */
    interface Presenter extends BasePresenter {
        void loadCitiesAndData();

        void setCurrentLocation(LocationCityModel locationCityModel);

        void chooseCurrentLocation();

        void loadCardList(Location location);

        void loadMessages();

        /**
         * Overloaded with loadMessages(). Java picks the variant by argument list at compile time,
         * so a caller passing an int always reaches this one.
         */
        void loadMessages(int count);

        void loadReviewsByLocation(Location location);

        void loadReviewsByLocation(int iterator);

        void loadCategoriesBySavedLocation();

        void loadCategoriesByNewLocation(Location location);

        void getCityByCoordinates(Location location);

        boolean isMessagesLoading();

        boolean isLatestReviewsLoading();

    }
}
