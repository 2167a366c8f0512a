/*
 * Binds AboutFragment's widget fields to the views found under a source view and wires their
 * events to fragment callbacks. Each of the six editable fields gets a TextWatcher that forwards
 * only afterTextChanged. Each of the four tappable views gets a debounced click listener, and all
 * four call the same onButtonClick. Views that carry listeners are held in fields, each editable
 * one paired with its watcher instance, so unbind can detach exactly those listeners. The
 * constructor does all the wiring; unbind undoes it and may run only once.
 */
package com.callezo.couponz.ui.profile.user_profile.fragments.about;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is the marker that
   * bindings were already cleared.
   */
  private AboutFragment target;

  /**
   * Each listener-bearing view is kept as a plain View, paired with the TextWatcher attached to
   * it. removeTextChangedListener needs the same instance that was added.
   */
  private View view2131297177;

  private TextWatcher view2131297177TextWatcher;

  private View view2131297006;

  private TextWatcher view2131297006TextWatcher;

  private View view2131296994;

  private TextWatcher view2131296994TextWatcher;

  /**
   * Click-only views need no watcher field, because setting their listener to null is enough to
   * detach it.
   */
  private View view2131297970;

  private View view2131297519;

  private View view2131296997;

  private TextWatcher view2131296997TextWatcher;

  private View view2131297494;

  private View view2131297055;

  private TextWatcher view2131297055TextWatcher;

  private View view2131296766;

  private TextWatcher view2131296766TextWatcher;

  private View view2131297781;

  /**
   * source is the root searched for every view. Every lookup is required, so a layout missing any
   * of these views fails here rather than leaving a null field.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException mentioning the description string when the id
    // is absent, and castView throws if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_icon_fist_name, "field 'ivIconFistName'");
    target.ivIconFistName = Utils.castView(view, R.id.iv_icon_fist_name, "field 'ivIconFistName'", ImageView.class);
    // The view found here fills both the fragment field and the listener field, so unbind later
    // detaches the watcher from this exact widget.
    view = Utils.findRequiredView(source, R.id.et_fist_name, "field 'etFistName' and method 'onFirstNameTextChanged'");
    target.etFistName = Utils.castView(view, R.id.et_fist_name, "field 'etFistName'", EditText.class);
    view2131297177 = view;
    // Only afterTextChanged reaches the fragment, passing the whole current Editable; before and
    // during changes nothing is forwarded. The cast to TextView just after this is what exposes
    // addTextChangedListener.
    view2131297177TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFirstNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297177TextWatcher);
    // Icon views are only assigned, with no listeners, so unbind just nulls their fragment fields.
    view = Utils.findRequiredView(source, R.id.iv_icon_last_name, "field 'ivIconLastName'");
    target.ivIconLastName = Utils.castView(view, R.id.iv_icon_last_name, "field 'ivIconLastName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName' and method 'onLastNameTextChanged'");
    target.etLastName = Utils.castView(view, R.id.et_last_name, "field 'etLastName'", EditText.class);
    view2131297006 = view;
    view2131297006TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onLastNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297006TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_icon_email, "field 'ivIconEmail'");
    target.ivIconEmail = Utils.castView(view, R.id.iv_icon_email, "field 'ivIconEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onEmailTextChanged'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    view2131296994 = view;
    view2131296994TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296994TextWatcher);
    // The reconfirm-email text view acts as a button and is wired to click handling, not text
    // changes.
    view = Utils.findRequiredView(source, R.id.tv_reconfirm_email, "field 'tvConfirmEmail' and method 'onButtonClick'");
    target.tvConfirmEmail = Utils.castView(view, R.id.tv_reconfirm_email, "field 'tvConfirmEmail'", TextView.class);
    view2131297970 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the current one, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call onButtonClick with the tapped view, and that argument is
        // the only way the fragment tells them apart.
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_phone, "field 'ivIconPhone'");
    target.ivIconPhone = Utils.castView(view, R.id.iv_icon_phone, "field 'ivIconPhone'", ImageView.class);
    // The phone number widget is an EmailOrPhoneNumberView with no listener wired here, so its
    // edits are not forwarded by this binding.
    view = Utils.findRequiredView(source, R.id.epnv_phone_number, "field 'epnvPhoneNumber'");
    target.epnvPhoneNumber = Utils.castView(view, R.id.epnv_phone_number, "field 'epnvPhoneNumber'", EmailOrPhoneNumberView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_calendar, "field 'ivIconCalendar'");
    target.ivIconCalendar = Utils.castView(view, R.id.iv_icon_calendar, "field 'ivIconCalendar'", ImageView.class);
    // The date of birth is shown in a TextView that is tapped rather than typed into.
    view = Utils.findRequiredView(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth' and method 'onButtonClick'");
    target.tvDateOfBirth = Utils.castView(view, R.id.tv_date_of_birth, "field 'tvDateOfBirth'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_zip_code, "field 'ivIconZipCode'");
    target.ivIconZipCode = Utils.castView(view, R.id.iv_icon_zip_code, "field 'ivIconZipCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode' and method 'onZipCodeTextChanged'");
    target.etZipCode = Utils.castView(view, R.id.et_zip_code, "field 'etZipCode'", EditText.class);
    view2131296997 = view;
    view2131296997TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onZipCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296997TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_icon_gender, "field 'ivIconGender'");
    target.ivIconGender = Utils.castView(view, R.id.iv_icon_gender, "field 'ivIconGender'", ImageView.class);
    // Gender, like the date of birth, is a tappable TextView routed to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onButtonClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_new_password_lock, "field 'ivIconNewPasswordLock'");
    target.ivIconNewPasswordLock = Utils.castView(view, R.id.iv_icon_new_password_lock, "field 'ivIconNewPasswordLock'", ImageView.class);
    // The new-password and confirm-password fields each get their own watcher and call separate
    // fragment methods, so the fragment sees the two inputs independently.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onNewPasswordTextChanged'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view2131297055 = view;
    view2131297055TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPasswordTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297055TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_icon_confirm_new_password_lock, "field 'ivIconConfirmNewPasswordLock'");
    target.ivIconConfirmNewPasswordLock = Utils.castView(view, R.id.iv_icon_confirm_new_password_lock, "field 'ivIconConfirmNewPasswordLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword' and method 'onConfirmNewPasswordTextChanged'");
    target.etConfirmNewPassword = Utils.castView(view, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    view2131296766 = view;
    view2131296766TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onConfirmNewPasswordTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296766TextWatcher);
    // The update-profile text view is the fourth click target sharing onButtonClick.
    view = Utils.findRequiredView(source, R.id.tv_update_profile, "field 'tvUpdateProfile' and method 'onButtonClick'");
    target.tvUpdateProfile = Utils.castView(view, R.id.tv_update_profile, "field 'tvUpdateProfile'", TextView.class);
    view2131297781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * target is read into a local and cleared first, so a second call throws "Bindings already
   * cleared." instead of touching views again.
   */
  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fragment fields are nulled so the fragment holds no view references after
    // unbinding.
    target.ivIconFistName = null;
    target.etFistName = null;
    target.ivIconLastName = null;
    target.etLastName = null;
    target.ivIconEmail = null;
    target.etEmail = null;
    target.tvConfirmEmail = null;
    target.ivIconPhone = null;
    target.epnvPhoneNumber = null;
    target.ivIconCalendar = null;
    target.tvDateOfBirth = null;
    target.ivIconZipCode = null;
    target.etZipCode = null;
    target.ivIconGender = null;
    target.tvGender = null;
    target.ivIconNewPasswordLock = null;
    target.etNewPassword = null;
    target.ivIconConfirmNewPasswordLock = null;
    target.etConfirmNewPassword = null;
    target.tvUpdateProfile = null;

    ((TextView) view2131297177).removeTextChangedListener(view2131297177TextWatcher);
    // The watcher has just been removed from its view through the same TextView cast, so both
    // references can be dropped; skipping the removal would leave the widget calling back into the
    // fragment.
    view2131297177TextWatcher = null;
    view2131297177 = null;
    ((TextView) view2131297006).removeTextChangedListener(view2131297006TextWatcher);
    view2131297006TextWatcher = null;
    view2131297006 = null;
    ((TextView) view2131296994).removeTextChangedListener(view2131296994TextWatcher);
    view2131296994TextWatcher = null;
    view2131296994 = null;
    // Click views only need their listener cleared before the stored reference is dropped.
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    ((TextView) view2131296997).removeTextChangedListener(view2131296997TextWatcher);
    view2131296997TextWatcher = null;
    view2131296997 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    ((TextView) view2131297055).removeTextChangedListener(view2131297055TextWatcher);
    view2131297055TextWatcher = null;
    view2131297055 = null;
    ((TextView) view2131296766).removeTextChangedListener(view2131296766TextWatcher);
    view2131296766TextWatcher = null;
    view2131296766 = null;
    view2131297781.setOnClickListener(null);
    view2131297781 = null;
  }
}
