/*
 * Wires TellYourFriendFragment to its layout with ButterKnife: the constructor looks up six views
 * by id and stores them in the fragment's fields, then attaches click listeners to four views that
 * all forward to the fragment's onButtonClicked. References to the clickable views are kept here
 * so unbind can detach their listeners. The constructor must run on the UI thread after the layout
 * exists, and unbind may be called only once.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.view.EmailOrPhoneNumberView;

public class TellYourFriendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TellYourFriendFragment target;

  private View ivImageView;

  private View ivArrowBackView;

  private View ivQuestionMarkView;

  private View tvSubmitReviewView;

  @UiThread
  public TellYourFriendFragment_ViewBinding(final TellYourFriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the member in that error message.
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_description_title, "field 'tvDescriptionTitle'", TextView.class);
    // The image view is both a bound field and a click source, so it is looked up once and the
    // same view is used for the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onButtonClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap does not run onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    target.tvActionDescription = Utils.findRequiredViewAsType(source, R.id.tv_action_description, "field 'tvActionDescription'", TextView.class);
    target.etRecipientName = Utils.findRequiredViewAsType(source, R.id.et_recipient_name, "field 'etRecipientName'", EditText.class);
    target.epnvRecipientEmailOrPhoneNumber = Utils.findRequiredViewAsType(source, R.id.epnv_email_or_phone_number, "field 'epnvRecipientEmailOrPhoneNumber'", EmailOrPhoneNumberView.class);
    // These views are only click sources and the fragment keeps no field for them, so the
    // reference is held here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClicked'");
    ivArrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_mark, "method 'onButtonClicked'");
    ivQuestionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_review, "method 'onButtonClicked'");
    tvSubmitReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TellYourFriendFragment target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescriptionTitle = null;
    target.ivImage = null;
    target.tvActionTitle = null;
    target.tvActionDescription = null;
    target.etRecipientName = null;
    target.epnvRecipientEmailOrPhoneNumber = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivQuestionMarkView.setOnClickListener(null);
    ivQuestionMarkView = null;
    tvSubmitReviewView.setOnClickListener(null);
    tvSubmitReviewView = null;
  }
}
