/*
 * Connects the views of an inflated home layout to a HomeFragmentNew's fields, sends their clicks
 * to its onButtonClicked method, and undoes both steps in unbind. The constructor finds each view
 * by id under source and casts it to the field's type. It stores the view on the target and, for
 * clickable views, also keeps its own reference so the listener can be detached later. Every click
 * goes to the same handler, which has to tell the views apart using the View it receives. unbind
 * may be called only once, and a second call throws.
 */
package com.callezo.couponz.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.SearchBarEditText;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what makes a repeated unbind fail instead of running
   * twice.
   */
  private HomeFragmentNew target;

  /**
   * Each clickable view is held here as well as on the fragment, because unbind nulls the fragment
   * fields before it removes the listeners.
   */
  private View view7f0a02ff;

  private View view7f0a049b;

  private View view7f0a0303;

  private View view7f0a05a8;

  private View view7f0a059a;

  private View view7f0a0627;

  private View view7f0a05c5;

  private View view7f0a02f9;

  private View view7f0a0628;

  private View view7f0a05d2;

  private View view7f0a02fd;

  private View view7f0a0629;

  private View view7f0a02d3;

  /**
   * findRequiredView throws if the id is missing under source, and castView throws if the view has
   * the wrong type. The quoted description only appears in that error message. If a lookup fails
   * partway through, the fields set before it stay assigned on the target.
   */
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_nav_menu, "field 'navMenu' and method 'onButtonClicked'");
    target.navMenu = Utils.castView(view, R.id.iv_nav_menu, "field 'navMenu'", ImageView.class);
    view7f0a02ff = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another one, so a
    // double tap does not run onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, such as the city label or the QR icon, so that a single handler
        // can branch on its id.
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbet_search_bar, "field 'searchBar' and method 'onButtonClicked'");
    target.searchBar = Utils.castView(view, R.id.sbet_search_bar, "field 'searchBar'", SearchBarEditText.class);
    view7f0a049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'qrCode' and method 'onButtonClicked'");
    target.qrCode = Utils.castView(view, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
    view7f0a0303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'onButtonClicked'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    view7f0a05a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step and need no reference kept
    // here.
    target.tvHelloTitle = Utils.findRequiredViewAsType(source, R.id.tv_hello_title, "field 'tvHelloTitle'", TextView.class);
    target.tvTitleBelowHelloTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_below_hello_title, "field 'tvTitleBelowHelloTitle'", TextView.class);
    target.flContainerCards = Utils.findRequiredViewAsType(source, R.id.fl_container_cards, "field 'flContainerCards'", FrameLayout.class);
    target.vpCardViewPager = Utils.findRequiredViewAsType(source, R.id.vp_card_view_pager, "field 'vpCardViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_categories_title, "field 'tvCategoriesTitle' and method 'onButtonClicked'");
    target.tvCategoriesTitle = Utils.castView(view, R.id.tv_categories_title, "field 'tvCategoriesTitle'", TextView.class);
    view7f0a059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_categories, "field 'tvCategoriesViewMore' and method 'onButtonClicked'");
    target.tvCategoriesViewMore = Utils.castView(view, R.id.tv_view_more_categories, "field 'tvCategoriesViewMore'", TextView.class);
    view7f0a0627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategoryList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_latest_reviews_title, "field 'tvLatestReviewsTitle' and method 'onButtonClicked'");
    target.tvLatestReviewsTitle = Utils.castView(view, R.id.tv_latest_reviews_title, "field 'tvLatestReviewsTitle'", TextView.class);
    view7f0a05c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_latest_reviews_question_mark, "field 'ivLatestReviewsQuestionMark' and method 'onButtonClicked'");
    target.ivLatestReviewsQuestionMark = Utils.castView(view, R.id.iv_latest_reviews_question_mark, "field 'ivLatestReviewsQuestionMark'", ImageView.class);
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_latest_reviews, "field 'tvLatestReviewsViewMore' and method 'onButtonClicked'");
    target.tvLatestReviewsViewMore = Utils.castView(view, R.id.tv_view_more_latest_reviews, "field 'tvLatestReviewsViewMore'", TextView.class);
    view7f0a0628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.rvLatestReviewList = Utils.findRequiredViewAsType(source, R.id.rv_latest_review_list, "field 'rvLatestReviewList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_messages_title, "field 'tvMessagesTitle' and method 'onButtonClicked'");
    target.tvMessagesTitle = Utils.castView(view, R.id.tv_messages_title, "field 'tvMessagesTitle'", TextView.class);
    view7f0a05d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_messages_question_mark, "field 'ivMessagesQuestionMark' and method 'onButtonClicked'");
    target.ivMessagesQuestionMark = Utils.castView(view, R.id.iv_messages_question_mark, "field 'ivMessagesQuestionMark'", ImageView.class);
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_messages, "field 'tvMessagesViewMore' and method 'onButtonClicked'");
    target.tvMessagesViewMore = Utils.castView(view, R.id.tv_view_more_messages, "field 'tvMessagesViewMore'", TextView.class);
    view7f0a0629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    // This view is bound only for its click and has no field on the fragment, so view7f0a02d3 is
    // its only reference in this class.
    view = Utils.findRequiredView(source, R.id.iv_alter_push_notification, "method 'onButtonClicked'");
    view7f0a02d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding views that belong to a destroyed
    // layout.
    target.navMenu = null;
    target.searchBar = null;
    target.qrCode = null;
    target.tvCurrentCity = null;
    target.tvHelloTitle = null;
    target.tvTitleBelowHelloTitle = null;
    target.flContainerCards = null;
    target.vpCardViewPager = null;
    target.tvCategoriesTitle = null;
    target.tvCategoriesViewMore = null;
    target.rvCategoryList = null;
    target.tvLatestReviewsTitle = null;
    target.ivLatestReviewsQuestionMark = null;
    target.tvLatestReviewsViewMore = null;
    target.rvLatestReviewList = null;
    target.tvMessagesTitle = null;
    target.ivMessagesQuestionMark = null;
    target.tvMessagesViewMore = null;
    target.rvMessageList = null;

    // Each listener captures target, so removing it drops the view's path back to the fragment.
    // For example, the push-notification icon is released only through these two lines.
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
    view7f0a049b.setOnClickListener(null);
    view7f0a049b = null;
    view7f0a0303.setOnClickListener(null);
    view7f0a0303 = null;
    view7f0a05a8.setOnClickListener(null);
    view7f0a05a8 = null;
    view7f0a059a.setOnClickListener(null);
    view7f0a059a = null;
    view7f0a0627.setOnClickListener(null);
    view7f0a0627 = null;
    view7f0a05c5.setOnClickListener(null);
    view7f0a05c5 = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a0628.setOnClickListener(null);
    view7f0a0628 = null;
    view7f0a05d2.setOnClickListener(null);
    view7f0a05d2 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
    view7f0a0629.setOnClickListener(null);
    view7f0a0629 = null;
    view7f0a02d3.setOnClickListener(null);
    view7f0a02d3 = null;
  }
}
