/*
 * Binds NoActiveReferralFragment to its layout with ButterKnife: the description text view goes
 * into the fragment's field, and the back arrow, question mark and OK views each get a click
 * listener that forwards to onButtonClicked. The clickable views are kept here so unbind can
 * detach their listeners; unbind may be called only once.
 */
package com.callezo.couponz.ui.main.tell_your_friend.no_active_referral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class NoActiveReferralFragment_ViewBinding implements Unbinder {
  private NoActiveReferralFragment target;

  private View ivArrowBackView;

  private View ivQuestionMarkView;

  private View tvOkView;

  @UiThread
  public NoActiveReferralFragment_ViewBinding(final NoActiveReferralFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_description is missing from source or is not a TextView.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onButtonClicked'");
    ivArrowBackView = view;
    // A click that arrives right after another is dropped, which guards against running the back
    // action twice on a quick double tap.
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
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onButtonClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoActiveReferralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws at the check above.
    this.target = null;

    target.tvDescription = null;

    // Detaching the listeners stops the views from holding the fragment through the captured
    // target.
    ivArrowBackView.setOnClickListener(null);
    ivArrowBackView = null;
    ivQuestionMarkView.setOnClickListener(null);
    ivQuestionMarkView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
