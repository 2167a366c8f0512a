/*
 * Wires the about tab's layout to AboutFragment. The constructor looks up each view by id and
 * stores it in the fragment's field. Every icon and contact text gets a debounced listener that
 * calls the same onButtonClicked with the clicked view. Views that carry a listener are also kept
 * here, so unbind can detach those listeners after nulling the fragment's fields. A lookup with a
 * missing id or a wrong view type throws at bind time and names the field. The fragment must call
 * unbind only once, because a second call throws.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.callezo.couponz.R;
import com.google.android.gms.maps.MapView;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; its null value marks the binding as already released.
   */
  private AboutFragment target;

  /**
   * Each of these fields mirrors one clickable view, so unbind can remove its listener without
   * going through the fragment, whose fields are already null by then.
   */
  private View ivMoneyBagView;

  private View tvCreditsView;

  private View ivPhoneView;

  private View tvPhoneNumbersView;

  private View ivPinView;

  private View tvAddressView;

  private View ivEnvelopeView;

  private View tvEmailAddressView;

  private View ivWebGlobeView;

  private View tvWebAddressView;

  private View ivInstagramView;

  private View ivTwitterView;

  private View ivFacebookView;

  private View ivYoutubeView;

  /**
   * The fourteen clickable views are the ones whose handlers are attached below; text and divider
   * views without a handler are only looked up.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, then cast and stored, then given its listener.
    View view;
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvIntroductionDescription = Utils.findRequiredViewAsType(source, R.id.tv_introduction_description, "field 'tvIntroductionDescription'", TextView.class);
    // findRequiredView and castView are split so the same View object serves as the field value
    // and the listener target.
    view = Utils.findRequiredView(source, R.id.tv_credits, "field 'tvCredits' and method 'onButtonClicked'");
    target.tvCredits = Utils.castView(view, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    tvCreditsView = view;
    // Debouncing drops a repeat click that arrives before the first one has been handled, so a
    // double tap does not run onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; since all fourteen buttons share this method, onButtonClicked
        // has to tell them apart from it.
        target.onButtonClicked(p0);
      }
    });
    // Phone numbers text gets the same shared handler as the credits text.
    view = Utils.findRequiredView(source, R.id.tv_phone_numbers, "field 'tvPhoneNumbers' and method 'onButtonClicked'");
    target.tvPhoneNumbers = Utils.castView(view, R.id.tv_phone_numbers, "field 'tvPhoneNumbers'", TextView.class);
    tvPhoneNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Address text, tied to the same handler; the pin icon further down is too.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onButtonClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Email text; its envelope icon is bound later with the same handler.
    view = Utils.findRequiredView(source, R.id.tv_email_address, "field 'tvEmailAddress' and method 'onButtonClicked'");
    target.tvEmailAddress = Utils.castView(view, R.id.tv_email_address, "field 'tvEmailAddress'", TextView.class);
    tvEmailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Web address text; the globe icon bound later shares the handler.
    view = Utils.findRequiredView(source, R.id.tv_web_address, "field 'tvWebAddress' and method 'onButtonClicked'");
    target.tvWebAddress = Utils.castView(view, R.id.tv_web_address, "field 'tvWebAddress'", TextView.class);
    tvWebAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Working hours: looked up only, with no click handler.
    target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours, "field 'tvWorkingHours'", TextView.class);
    // The map view is only bound here; nothing in this class forwards lifecycle calls to it.
    target.mvMapView = Utils.findRequiredViewAsType(source, R.id.mv_map_view, "field 'mvMapView'", MapView.class);
    // Four social icons follow in a row, each with the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_instagram, "field 'ivInstagram' and method 'onButtonClicked'");
    target.ivInstagram = Utils.castView(view, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    ivInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'ivTwitter' and method 'onButtonClicked'");
    target.ivTwitter = Utils.castView(view, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    ivTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onButtonClicked'");
    target.ivFacebook = Utils.castView(view, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // YouTube icon, last of the social row.
    view = Utils.findRequiredView(source, R.id.iv_youtube, "field 'ivYoutube' and method 'onButtonClicked'");
    target.ivYoutube = Utils.castView(view, R.id.iv_youtube, "field 'ivYoutube'", ImageView.class);
    ivYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Plain lookup of the business images list.
    target.rvBusinessImages = Utils.findRequiredViewAsType(source, R.id.rv_business_images, "field 'rvBusinessImages'", RecyclerView.class);
    target.tvSocial = Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tvSocial'", TextView.class);
    // The switch gets no listener here, so any toggle handling is set up by the fragment itself.
    target.sSwitchNotifications = Utils.findRequiredViewAsType(source, R.id.s_switch_notifications, "field 'sSwitchNotifications'", Switch.class);
    target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.tv_notifications, "field 'tvNotifications'", TextView.class);
    target.ivBell = Utils.findRequiredViewAsType(source, R.id.iv_bell, "field 'ivBell'", ImageView.class);
    // Pin icon next to the address. It and its divider are bound as a pair, as are the globe,
    // phone and envelope icons below.
    view = Utils.findRequiredView(source, R.id.iv_pin, "field 'ivPin' and method 'onButtonClicked'");
    target.ivPin = Utils.castView(view, R.id.iv_pin, "field 'ivPin'", ImageView.class);
    ivPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Divider views are typed as plain View, so any view class in the layout passes the cast.
    target.vDividerPin = Utils.findRequiredViewAsType(source, R.id.v_divider_pin, "field 'vDividerPin'", View.class);
    // Globe icon, paired with vDividerWebAddress.
    view = Utils.findRequiredView(source, R.id.iv_web_globe, "field 'ivWebGlobe' and method 'onButtonClicked'");
    target.ivWebGlobe = Utils.castView(view, R.id.iv_web_globe, "field 'ivWebGlobe'", ImageView.class);
    ivWebGlobeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.vDividerWebAddress = Utils.findRequiredViewAsType(source, R.id.v_divider_web_address, "field 'vDividerWebAddress'", View.class);
    // Phone icon, paired with vDividerPhone.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onButtonClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.vDividerPhone = Utils.findRequiredViewAsType(source, R.id.v_divider_phone, "field 'vDividerPhone'", View.class);
    // Envelope icon, paired with vDividerEnvelope.
    view = Utils.findRequiredView(source, R.id.iv_envelope, "field 'ivEnvelope' and method 'onButtonClicked'");
    target.ivEnvelope = Utils.castView(view, R.id.iv_envelope, "field 'ivEnvelope'", ImageView.class);
    ivEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.vDividerEnvelope = Utils.findRequiredViewAsType(source, R.id.v_divider_envelope, "field 'vDividerEnvelope'", View.class);
    // Hours and gift card texts: lookup only.
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvGiftCardsAndStoreCredits = Utils.findRequiredViewAsType(source, R.id.tv_gift_cards_and_store_credits, "field 'tvGiftCardsAndStoreCredits'", TextView.class);
    // Money bag icon, the last clickable view; unbind releases it first.
    view = Utils.findRequiredView(source, R.id.iv_money_bag, "field 'ivMoneyBag' and method 'onButtonClicked'");
    target.ivMoneyBag = Utils.castView(view, R.id.iv_money_bag, "field 'ivMoneyBag'", ImageView.class);
    ivMoneyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Clears in two passes: first every fragment field, then each stored clickable view's listener.
   */
  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Guards against a second call; the fragment must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call fails at the check above even if clearing stops
    // midway.
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them after unbind
    // throws NullPointerException.
    target.tvIntroduction = null;
    target.tvIntroductionDescription = null;
    target.tvCredits = null;
    target.tvPhoneNumbers = null;
    target.tvAddress = null;
    target.tvEmailAddress = null;
    target.tvWebAddress = null;
    target.tvWorkingHours = null;
    // Dropping the map reference does not itself stop or destroy the map.
    target.mvMapView = null;
    target.ivInstagram = null;
    target.ivTwitter = null;
    target.ivFacebook = null;
    target.ivYoutube = null;
    target.rvBusinessImages = null;
    target.tvSocial = null;
    target.sSwitchNotifications = null;
    target.tvNotifications = null;
    target.ivBell = null;
    target.ivPin = null;
    target.vDividerPin = null;
    target.ivWebGlobe = null;
    target.vDividerWebAddress = null;
    target.ivPhone = null;
    target.vDividerPhone = null;
    target.ivEnvelope = null;
    target.vDividerEnvelope = null;
    target.tvHours = null;
    target.tvGiftCardsAndStoreCredits = null;
    target.ivMoneyBag = null;

    // Detaching the listener breaks the view's reference to the anonymous listener, which holds
    // the fragment.
    ivMoneyBagView.setOnClickListener(null);
    ivMoneyBagView = null;
    tvCreditsView.setOnClickListener(null);
    tvCreditsView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvPhoneNumbersView.setOnClickListener(null);
    tvPhoneNumbersView = null;
    ivPinView.setOnClickListener(null);
    ivPinView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivEnvelopeView.setOnClickListener(null);
    ivEnvelopeView = null;
    tvEmailAddressView.setOnClickListener(null);
    tvEmailAddressView = null;
    ivWebGlobeView.setOnClickListener(null);
    ivWebGlobeView = null;
    tvWebAddressView.setOnClickListener(null);
    tvWebAddressView = null;
    ivInstagramView.setOnClickListener(null);
    ivInstagramView = null;
    ivTwitterView.setOnClickListener(null);
    ivTwitterView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivYoutubeView.setOnClickListener(null);
    // Last of the fourteen; the order here differs from the bind order, but every stored view is
    // covered.
    ivYoutubeView = null;
  }
}
