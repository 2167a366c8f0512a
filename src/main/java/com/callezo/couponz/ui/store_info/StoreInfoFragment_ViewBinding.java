/*
 * Connects StoreInfoFragment's view fields to views in its layout through Butter Knife's lookup
 * helpers, and clears them again. The constructor finds each id inside the source view and stores
 * the result on the target fragment; the AsType variant also checks the view's class. unbind drops
 * the fragment's references to those views and releases the fragment itself, and it may succeed
 * only once per instance.
 */
package com.callezo.couponz.ui.store_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.callezo.couponz.R;
import com.callezo.couponz.view.PagerContainer;
import com.callezo.couponz.view.TestScrollVIew;

/**
 * Keeps the fragment only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class StoreInfoFragment_ViewBinding implements Unbinder {
  private StoreInfoFragment target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source, so every
   * listed id must exist in the fragment's layout. The typed lookups also fail when a view has the
   * wrong class.
   */
  public StoreInfoFragment_ViewBinding(StoreInfoFragment target, View source) {
    this.target = target;

    // Fields bound with findRequiredView stay plain View, as with progressView, noImagesText,
    // storeInfoRatingContainer, noImages, header and phonesView.
    target.progressView = Utils.findRequiredView(source, R.id.progress_wheel, "field 'progressView'");
    target.imagesPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'imagesPager'", ViewPager.class);
    target.noImagesText = Utils.findRequiredView(source, R.id.no_images_label, "field 'noImagesText'");
    target.marketPhoto = Utils.findRequiredViewAsType(source, R.id.market_photo, "field 'marketPhoto'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeSmallName = Utils.findRequiredViewAsType(source, R.id.store_small_name, "field 'storeSmallName'", TextView.class);
    target.storeInfoRating = Utils.findRequiredViewAsType(source, R.id.store_info_info_rating, "field 'storeInfoRating'", RatingBar.class);
    target.storeInfoRatingContainer = Utils.findRequiredView(source, R.id.store_info_info_rating_container, "field 'storeInfoRatingContainer'");
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", PagerContainer.class);
    // Two separate ViewPager fields come from different ids: pager for imagesPager and view_pager
    // for loyaltyCardsViewPager.
    target.loyaltyCardsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'loyaltyCardsViewPager'", ViewPager.class);
    target.reviewsTv = Utils.findRequiredViewAsType(source, R.id.reviews_textview, "field 'reviewsTv'", TextView.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount_text, "field 'balanceAmount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance_view_container, "field 'balance'", LinearLayout.class);
    target.tellAFriend = Utils.findRequiredViewAsType(source, R.id.tell_a_friend_view_container, "field 'tellAFriend'", LinearLayout.class);
    target.buyGift = Utils.findRequiredViewAsType(source, R.id.buy_a_gift_view_container, "field 'buyGift'", LinearLayout.class);
    target.emailViewContainer = Utils.findRequiredViewAsType(source, R.id.email_view_container, "field 'emailViewContainer'", LinearLayout.class);
    target.writeAReview = Utils.findRequiredViewAsType(source, R.id.write_a_review_view_container, "field 'writeAReview'", LinearLayout.class);
    target.noImages = Utils.findRequiredView(source, R.id.no_images_pic, "field 'noImages'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.find_store_mapview, "field 'mapView'", MapView.class);
    target.phonesContainer = Utils.findRequiredViewAsType(source, R.id.phone_numbers_container, "field 'phonesContainer'", LinearLayout.class);
    target.phonesView = Utils.findRequiredView(source, R.id.phone_view_container, "field 'phonesView'");
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info_container, "field 'moreInfo'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", TestScrollVIew.class);
  }

  @Override
  public void unbind() {
    StoreInfoFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this instance no longer holds the fragment.
    this.target = null;

    // After nulling, the fragment keeps no reference to views from the unbound layout, and any
    // later access to these fields sees null.
    target.progressView = null;
    target.imagesPager = null;
    target.noImagesText = null;
    target.marketPhoto = null;
    target.storeName = null;
    target.storeSmallName = null;
    target.storeInfoRating = null;
    target.storeInfoRatingContainer = null;
    target.pagerContainer = null;
    target.loyaltyCardsViewPager = null;
    target.reviewsTv = null;
    target.balanceAmount = null;
    target.balance = null;
    target.tellAFriend = null;
    target.buyGift = null;
    target.emailViewContainer = null;
    target.writeAReview = null;
    target.noImages = null;
    target.header = null;
    target.mapView = null;
    target.phonesContainer = null;
    target.phonesView = null;
    target.moreInfo = null;
    target.arrow = null;
    target.scrollView = null;
  }
}
