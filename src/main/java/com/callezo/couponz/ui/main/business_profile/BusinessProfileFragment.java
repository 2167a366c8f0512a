/*
 * Shows a store's profile screen: a collapsing header with logo, names, rating and an
 * auto-advancing image slider, tabbed sub-pages, swipeable loyalty cards and a bottom menu. The
 * store id argument is handed to the presenter, which loads the profile and the cards and calls
 * back through updateModelData, updateLoyaltyCardsData and the navigate methods. The shared state
 * is businessModelData: the header observer, the card adapter, the bottom menu and every card tap
 * read it, and most of them do nothing until it holds a value. Several size and margin tweaks run
 * in global layout listeners that remove themselves after they apply.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.business_profile.adapter.PagerAdapter;
import com.callezo.couponz.ui.main.business_profile.adapter.SlideAdapter;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardAdapter;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.SlidePageTransformer;
import com.callezo.couponz.ui.main.business_profile.fragments.about.SlidingTimer;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;
import com.callezo.couponz.ui.main.touch_image.TouchImageActivity;
import com.callezo.couponz.ui.shared.dialogs.AddCreditDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.OkInfoDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import timber.log.Timber;

public class BusinessProfileFragment extends BaseFragment<BusinessProfileFragmentContractor.Presenter> implements BusinessProfileFragmentContractor.View{

    /**
     * Tag used when showing the add-credit dialog on the fragment manager.
     */
    private static final String ADD_CREDIT_DIALOG = "add_credit_dialog";
    private static final String STAMP_DIALOG = "stamp_dialog";
    /**
     * Tag used when showing the info dialog that card info taps open.
     */
    private static final String OK_INFO_DIALOG = "ok_info_dialog";

    /**
     * Milliseconds used as both the first delay and the period of the slider timer, so a new image
     * shows every two seconds.
     */
    private static final long TIMER_DELAY = 2000;

    /**
     * Created in onCreate rather than with the view, so the values outlive a view rebuild and the
     * new view's observers receive the last value again.
     */
    public MutableLiveData<BusinessModel> businessModelData;
    /**
     * Image URLs for the header slider. Each non-empty list gets a new SlideAdapter and a new
     * timer, and empty or null lists are ignored.
     */
    public MutableLiveData<List<String>> slidingImagesData;

    /**
     * Rebuilt on each loyalty card update. initCollapseToolbarContent passes the business model to
     * it only when it already exists.
     */
    private CardAdapter cardAdapter;
    private PagerAdapter pagerAdapter;

    /**
     * Read once in onViewCreated. It sets the largest divider height and the top margin of the
     * background image.
     */
    private int statusBarHeight;
    /**
     * Null until the first image list arrives, so onResume starts a slider only after images have
     * been shown once.
     */
    private Timer slidingTimer;

    @BindView(R.id.abl_app_bar_layout)
    AppBarLayout ablAppBarLayout;
    @BindView(R.id.cl_activity_main_container)
    CoordinatorLayout clActivityMainContainer;
    @BindView(R.id.bnv_bottom_nav_menu)
    BottomNavigationView bnvBottomNavMenu;
    @BindView(R.id.ctl_collapsing_toolbar)
    CollapsingToolbarLayout ctlCollapsingToolbar;
    @BindView(R.id.vp_sliding_view_pager)
    ViewPager vpSlidingViewPager;
    @BindView(R.id.vp_cards_view_pager)
    ViewPager2 vpCardsViewPager;
    @BindView(R.id.tl_page_tabs)
    TabLayout tlPageTabs;
    @BindView(R.id.vp_fragments_view_pager)
    ViewPager vpFragmentsViewPager;
    @BindView(R.id.v_divider_status_bar)
    View vDividerStatusBar;
    @BindView(R.id.nsv_nested_scroll_view)
    NestedScrollView nsvNestedScrollView;
    @BindView(R.id.iv_background_image)
    ImageView ivBackgroundImage;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rb_rating)
    RatingBar rbRating;
    @BindView(R.id.tv_review_count)
    TextView tvReviewCount;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @Override
    public BusinessProfileFragmentContractor.Presenter createPresenter() {
        return new BusinessProfileFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null && getActivity() instanceof MainActivityNew) {
            ((MainActivityNew) getActivity()).lockNavigationMenu();
        }
        initNestedScrollViewParams();
        // A timer cancelled in onPause cannot be reused, so the slider gets a new one here.
        if(slidingTimer != null) {
            restartSlidingTimer();
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, so the slider gets a new one, and the previous one
     * is cancelled. onPause cancels it.
     */
    private void restartSlidingTimer() {
        if(slidingTimer != null) {
            slidingTimer.cancel();
        }
        slidingTimer = new Timer();
        slidingTimer.scheduleAtFixedRate(new SlidingTimer(vpSlidingViewPager), TIMER_DELAY, TIMER_DELAY);
    }

    /**
     * Waits for a layout pass and then gives the scroll view a bottom margin equal to the bottom
     * menu's layout height, so the last content is not hidden under the menu. The listener removes
     * itself, so the margin is set once per resume.
     */
    private void initNestedScrollViewParams() {
        nsvNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener can fire after the view binding is gone, so a null scroll view
                // skips the work.
                if(nsvNestedScrollView != null) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) nsvNestedScrollView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0,
                            bnvBottomNavMenu.getLayoutParams().height);
                    nsvNestedScrollView.setLayoutParams(layoutParams);
                    nsvNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void setActivityMainContainerPaddingBottom(boolean hasPadding){
        int navigationBarHeight = Utils.getNavigationBarHeight(getActivity());
        if(hasPadding){
            if(navigationBarHeight != 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clActivityMainContainer.getLayoutParams();
                layoutParams.setMargins(0,0,0, navigationBarHeight);
                clActivityMainContainer.setLayoutParams(layoutParams);
            }
        }else{
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clActivityMainContainer.getLayoutParams();
            layoutParams.setMargins(0,0,0, 0);
            clActivityMainContainer.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessModelData = new MutableLiveData<>();
        slidingImagesData = new MutableLiveData<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager());
        vpFragmentsViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current tab alive, so switching tabs does
        // not rebuild the child fragments.
        vpFragmentsViewPager.setOffscreenPageLimit(3);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ablAppBarLayout != null) {
                // Each change of the app bar offset resizes the status bar divider through
                // calculateDividerHeight.
                ablAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                        calculateDividerHeight(appBarLayout, verticalOffset));
            }
        }

        tlPageTabs.setupWithViewPager(vpFragmentsViewPager);
        // Bound to the view's lifecycle, so updates are delivered only while the view is
        // started.
        businessModelData.observe(getViewLifecycleOwner(), businessModel -> initCollapseToolbarContent(businessModel));

        // The click listener reads the pager's current item when the tap happens, so it opens
        // whichever slide is shown at that moment.
        slidingImagesData.observe(getViewLifecycleOwner(), imageUrls -> {
            if(imageUrls != null && !imageUrls.isEmpty()) {
                SlideAdapter slideAdapter = new SlideAdapter(imageUrls);
                slideAdapter.setImageClickListener( () ->
                        showTouchImageScreen(slideAdapter.getImageUrl(vpSlidingViewPager.getCurrentItem())));
                vpSlidingViewPager.setAdapter(slideAdapter);
                // Each image list gets a new timer.
                restartSlidingTimer();
            }
        });

        statusBarHeight = Utils.getStatusBarHeight(getActivity());

        initBackgroundImageSize();

        // Returns false, which leaves the item unselected, when the view is gone or the profile
        // has not loaded, because every destination needs the business model.
        bnvBottomNavMenu.setOnNavigationItemSelectedListener(menuItem -> {
            if(getView() != null && businessModelData.getValue() != null){
                switch (menuItem.getItemId()){
                    case R.id.nav_send_review:
                        Navigation.findNavController(getView()).navigate(BusinessProfileFragmentDirections
                                .actionBusinessProfileFragmentToWriteReviewFragment().setBusinessModel(businessModelData.getValue()));
                        return true;
                    case R.id.nav_view_menu:
                        Navigation.findNavController(getView()).navigate(BusinessProfileFragmentDirections
                                .actionBusinessProfileFragmentToBusinessMenuFragment(businessModelData.getValue()));
                        return true;
                    case R.id.nav_buy_a_gift_card:
                        // Unconfirmed users are sent to complete their registration instead of the
                        // gift card screen. The item still counts as handled.
                        if(presenter.isUserConfirmed()) {
                            Navigation.findNavController(getView()).navigate(BusinessProfileFragmentDirections
                                    .actionBusinessProfileFragmentToSendAGiftCardFragment(businessModelData.getValue()));
                        }else{
                            navigateToCompleteRegistrationScreen();
                        }
                        return true;
                }
            }
            return false;
        });

        // Without arguments nothing is loaded, and the screen stays as laid out.
        if(getArguments() != null) {
            int storeId = BusinessProfileFragmentArgs.fromBundle(getArguments()).getStoreId();
            presenter.loadBusinessProfile(storeId);
            presenter.loadLoyaltyCards(storeId);
        }
    }

    /**
     * Opens the tapped slide full screen. The URL goes in the "image_key" extra.
     */
    public void showTouchImageScreen(String imageUrlToShow) {
        Intent intent = new Intent(getActivity(), TouchImageActivity.class);
        intent.putExtra("image_key", imageUrlToShow);
        startActivity(intent);
    }

    // Grows the status bar divider as the app bar collapses
    private void calculateDividerHeight(AppBarLayout appBarLayout, int verticalOffset) {
        if(vDividerStatusBar != null) {
            // Example: offset -150 with a scroll range of 300 gives 0.5, and a 60 px status bar
            // then gives a 30 px divider. A fully collapsed bar gives 1.0, the full status bar
            // height.
            double percent = getPercentIndex(verticalOffset, appBarLayout.getTotalScrollRange());
            double height = statusBarHeight * percent;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vDividerStatusBar.getLayoutParams();
            layoutParams.height = (int) height;
            vDividerStatusBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * The offset is the app bar's negative collapse distance, so its absolute value is divided by
     * the total scroll range to get the collapsed fraction.
     */
    private double getPercentIndex(int verticalOffset, int totalScrollRange) {
        if(totalScrollRange == 0) { return Math.abs(verticalOffset)*1.0f; }
        return Math.abs(verticalOffset)*1.0f / totalScrollRange;
    }

    /**
     * Runs on every new business model value. It fills the header views, passes the model to any
     * existing card adapter and picks a fallback background.
     */
    private void initCollapseToolbarContent(BusinessModel businessModel) {
        Glide.with(ivCompanyLogo)
                .load(businessModel.getCompanyLogo())
                .circleCrop()
                .into(ivCompanyLogo);
        tvCompanyName.setText(businessModel.getCompanyName());
        tvStoreName.setText(businessModel.getStoreName());
        rbRating.setRating(businessModel.getRating());
        tvReviewCount.setText(transformReviewCount(businessModel.getReviewCount()));

        if(cardAdapter != null) {
            cardAdapter.setBusinessModel(businessModel);
        }

        initBackgroundImageIfNeeded(businessModel);
    }

    /**
     * Counts under 1000 are shown in brackets as they are. Larger counts are cut to whole
     * thousands by integer division, so 2500 becomes 2 in the plus_count_k string.
     */
    private String transformReviewCount(int reviewCount) {
        if(reviewCount == 0){
            return getResources().getString(R.string.reviews_count_in_brackets, 0);
        }else if(reviewCount < 1000){
            return getResources().getString(R.string.reviews_count_in_brackets, reviewCount);
        }else{
            int result = reviewCount / 1000;
            return getResources().getString(R.string.plus_count_k, result);
        }
    }

    /**
     * The default background is loaded only when the model has no slides. Otherwise the image
     * slider fills the header.
     */
    private void initBackgroundImageIfNeeded(BusinessModel businessModel) {
        if(businessModel.getSlides() == null || businessModel.getSlides().isEmpty()){
            Glide.with(ivBackgroundImage)
                    .load(businessModel.getDefaultLogoBackground())
                    .centerCrop()
                    .into(ivBackgroundImage);
        }
    }

    /**
     * Sizes the header background from the window width once that width is known, then moves the
     * toolbar icons below the status bar.
     */
    private void initBackgroundImageSize(){
        ivBackgroundImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The window decor view's width is read into width. It stays 0 until the window
                // has been laid out.
                int width = 0;
                if(getActivity() != null && getActivity().getWindow() != null) {
                    width = getActivity().getWindow().getDecorView().getWidth();
                }
                // A zero width means the window is not laid out yet. The listener then stays
                // registered and tries again on the next pass.
                if(width != 0){
                    initToolbarNavigationIcon();
                    // The height comes from 1.4 times the width passed through
                    // Utils.convertPixelsToDp, for example 1080 becomes 1512 before conversion.
                    // The top margin keeps the image below the status bar.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, Utils.convertPixelsToDp(getActivity(), (int)(width*1.4)));
                    layoutParams.setMargins(0, statusBarHeight, 0, 0);
                    ivBackgroundImage.setLayoutParams(layoutParams);
                    ablAppBarLayout.offsetTopAndBottom(ivBackgroundImage.getHeight());
                    // Removed only after a non-zero width has been handled, so the sizing runs
                    // once.
                    ivBackgroundImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Pins the back arrow to the parent's top start and the share icon to its top end, each pushed
     * down by the status bar height. 0 is ConstraintLayout's parent id.
     */
    private void initToolbarNavigationIcon() {
        int statusBarHeight = Utils.getStatusBarHeight(getActivity());

        ConstraintLayout.LayoutParams backLayoutParams = (ConstraintLayout.LayoutParams) ivArrowBack.getLayoutParams();
        backLayoutParams.setMargins(backLayoutParams.getMarginStart(), statusBarHeight, backLayoutParams.getMarginEnd(), 0);
        backLayoutParams.startToStart = 0;
        backLayoutParams.topToTop = 0;

        ConstraintLayout.LayoutParams shareLayoutParams = (ConstraintLayout.LayoutParams) ivShare.getLayoutParams();
        shareLayoutParams.setMargins(shareLayoutParams.getMarginStart(), statusBarHeight, shareLayoutParams.getMarginEnd(), 0);
        shareLayoutParams.endToEnd = 0;
        shareLayoutParams.topToTop = 0;

        ivArrowBack.setLayoutParams(backLayoutParams);
        ivShare.setLayoutParams(shareLayoutParams);
    }

    /**
     * One ButterKnife click handler serves both header icons and sorts them by view id.
     */
    @OnClick({R.id.iv_arrow_back, R.id.iv_share})
    public void onButtonClick(View view){
        switch (view.getId()){
            case R.id.iv_arrow_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                navigateToTellYourFriendScreen();
                break;
        }
    }

    /**
     * The share target is given the presenter's store id, not a value from the business model.
     */
    private void navigateToTellYourFriendScreen() {
        navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToTellYourFriendGraph()
        .setStoreId(presenter.getStoreId()));
    }

    @Override
    public void setCardListVisibility(boolean visible) {
        // Does nothing when the card pager binding is null.
        if(vpCardsViewPager != null) {
            if (visible) {
                vpCardsViewPager.setVisibility(View.VISIBLE);
            } else {
                vpCardsViewPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void navigateToCompleteRegistrationScreen() {
        navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToCompleteRegistrationFragment());
    }

    @Override
    public void updateModelData(BusinessModel business) {
        businessModelData.setValue(business);
        if(!business.isPaid()) {
            initLoggedOutCard();
        }
    }

    /**
     * Shows one LOGGED_OUT card in place of loyalty cards, disables the gift card menu item and
     * fixes the card pager's height for that card.
     */
    private void initLoggedOutCard() {
        BaseCard loggedOutCard = new BaseCard();
        loggedOutCard.setCardViewType(CardViewType.LOGGED_OUT);
        List<BaseCard> cardList = new ArrayList<>();
        cardList.add(loggedOutCard);
        updateLoyaltyCardsData(cardList);
        bnvBottomNavMenu.getMenu().findItem(R.id.nav_buy_a_gift_card).setEnabled(false);
        setViewPagerHeightAccordingToLoggedOutCardBackgroundHeight();
    }

    /**
     * Sets the card pager height to 230 dp converted to pixels after the next layout pass. The
     * listener then removes itself.
     */
    private void setViewPagerHeightAccordingToLoggedOutCardBackgroundHeight() {
        if (vpCardsViewPager != null) {
            vpCardsViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = (int) Utils.convertDpToPixel(getContext(), 230f);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpCardsViewPager.getLayoutParams();
                    layoutParams.height = height;
                    vpCardsViewPager.setLayoutParams(layoutParams);
                    vpCardsViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void updateLoyaltyCardsData(List<BaseCard> loyaltyCards) {
        cardAdapter = new CardAdapter(getFragmentManager());
        cardAdapter.setCardList(loyaltyCards);
        cardAdapter.setInfoClickListener((title, message) -> showOkInfoDialog(title, message));
        cardAdapter.setBusinessModel(businessModelData.getValue());

        // Receipt businesses open the receipt scanner with the card and credit. Other businesses
        // first ask for an amount in AddCreditDialogFragment and then let the presenter convert
        // the card.
        cardAdapter.setCreditCardClickListener( (deferredCredit, card) -> {
            BusinessModel businessModel = businessModelData.getValue();
            FragmentManager fm = getFragmentManager();
            // Without a fragment manager the dialog cannot be shown, and without a model neither
            // branch has its data, so the tap is ignored.
            if(fm != null && businessModel != null) {
                if(businessModel.isReceipt()) {
                    navigateToScanReceiptScreen(card, businessModelData.getValue() ,deferredCredit);
                }else{
                    AddCreditDialogFragment.newInstance(deferredCredit)
                            .setCreditClickListener(credit ->
                                    presenter.convertCardAndNavigateToQrCodeScreen(businessModelData.getValue().getId(), businessModelData.getValue().getCompanyName(), credit, card))
                            .show(fm, ADD_CREDIT_DIALOG);
                }
            }
        });

        // The second argument is the stamp or credit value sent on. Plain punch, credit punch and
        // redeem punch taps send 0, while reward and redeem-credit-punch taps send the card's
        // reward.
        cardAdapter.setCreditPunchCardClickListener(card -> convertCardAndNavigateToQrCodeScreen(card, 0));
        cardAdapter.setPunchCardClickListener(card -> convertCardAndNavigateToQrCodeScreen(card, 0));
        cardAdapter.setRewardCardClickListener(card -> convertCardAndNavigateToQrCodeScreen(card, card.getReward()));
        cardAdapter.setRedeemPunchCardClickListener(card -> convertCardAndNavigateToQrCodeScreen(card, 0));
        cardAdapter.setRedeemCreditPunchCardClickListener(card -> convertCardAndNavigateToQrCodeScreen(card, card.getReward()));
        cardAdapter.setVerifyNowClickListener(this::sendEmail);

        if (vpCardsViewPager != null) {
            vpCardsViewPager.setAdapter(cardAdapter);
            // Keeps one card on each side attached, so neighbouring cards can show at the edges
            // under the slide transformer.
            vpCardsViewPager.setOffscreenPageLimit(1);
            vpCardsViewPager.setPageTransformer(new SlidePageTransformer(getContext()));
        }
    }

    /** Taps before the profile has loaded do nothing, as the business model is still missing. */
    private void convertCardAndNavigateToQrCodeScreen(BaseCard card, float stamp) {
        BusinessModel businessModel = businessModelData.getValue();
        if(businessModel != null) {
            presenter.convertCardAndNavigateToQrCodeScreen(businessModel.getId(), businessModel.getCompanyName(), stamp, card);
        }
    }

    /**
     * Skipped when there is no fragment manager to show the dialog on.
     */
    private void showOkInfoDialog(String title, String message) {
        if(getFragmentManager() != null) {
            OkInfoDialogFragment.newInstance(title, message)
                    .show(getFragmentManager(), OK_INFO_DIALOG);
        }
    }

    /**
     * Opens a chooser for any app that handles plain-text ACTION_SEND, with the address from a
     * string resource in EXTRA_EMAIL.
     */
    private void sendEmail() {
        String email = getResources().getString(R.string.verify_at_epoxyapp_com);
        Intent sendEmailIntent = new Intent(Intent.ACTION_SEND);
        sendEmailIntent.setType("text/plain");
        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActivity(Intent.createChooser(sendEmailIntent, "Send Email"));
    }

    @Override
    public void showProgress() {
        ablAppBarLayout.setVisibility(View.GONE);
        nsvNestedScrollView.setVisibility(View.GONE);
        pbProgress.setVisibility(View.VISIBLE);
        bnvBottomNavMenu.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        ablAppBarLayout.setVisibility(View.VISIBLE);
        nsvNestedScrollView.setVisibility(View.VISIBLE);
        pbProgress.setVisibility(View.GONE);
        bnvBottomNavMenu.setVisibility(View.VISIBLE);

        setDotIconBetweenTabs();
    }

    @Override
    public void navigateToQrCodeScreen(BaseCard card, float deferredCredit, int checkedStampAmount) {
        // NavController.navigate throws IllegalArgumentException when the action is not known from
        // the current destination. The error is logged and the screen stays put.
        try {
            navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment()
                    .setBaseCard(card).setPriceValue(deferredCredit).setBusinessModel(businessModelData.getValue())
                    .setStampsAmount(checkedStampAmount));
        }catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    @Override
    public void navigateToScanReceiptScreen(BaseCard card, BusinessModel businessModel, float deferredCredit) {
        try {
            navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToScanReceiptFragment()
            .setBaseCard(card).setBusinessModel(businessModel).setBalanceValue(deferredCredit));
        }catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    /**
     * Draws a dot between the tabs by turning on middle dividers in the tab strip's inner
     * LinearLayout. Example: a 48 px strip and an 8 px dot give 20 px of padding, which centres
     * the dot vertically.
     */
    private void setDotIconBetweenTabs() {
        tlPageTabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View child = tlPageTabs.getChildAt(0);
                if (child instanceof LinearLayout) {
                    LinearLayout vg = (LinearLayout) child;

                    vg.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    if(getActivity() != null){
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_dot);
                        if (drawable != null) {
                            int middleVerticalPadding = (tlPageTabs.getMeasuredHeight() - drawable.getMinimumHeight())/2;
                            vg.setDividerDrawable(drawable);
                            vg.setDividerPadding(middleVerticalPadding);
                        }
                    }
                }
                // Removed whether or not the dot was set, so this runs on one layout pass only.
                tlPageTabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if(slidingTimer != null){
            slidingTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Calls the base class reset of the transparent navigation layout as the fragment is
        // destroyed.
        super.onDestroy();
        resetTransparentNavigationWithNoLimitsLayout();
    }
}
