/*
 * Binds the QR code fragment's layout into its fields and wires its click and keyboard actions,
 * then undoes all of it in unbind. The constructor first lets the base binding handle the
 * inherited views. It then looks up each required view by id and casts where a typed field is
 * needed. Views that carry listeners are kept in local fields so unbind can detach those
 * listeners. Four different buttons route to the same onButtonClicked, which must tell them apart
 * by the View passed in.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.BaseQrCodeFragment_ViewBinding;

public class QrCodeFragment_ViewBinding extends BaseQrCodeFragment_ViewBinding {
    /**
     * Cleared in unbind, and a null value marks the binding as already released.
     */
    private QrCodeFragment target;

    /**
     * These views are kept only so their listeners can be removed in unbind.
     */
    private View promoCodeView;
    private View btnClickHereToScanPromoCodeView;
    private View tvEnableCameraView;
    private View tvContinueView;
    private View tvEnterCodeManuallyView;

    public QrCodeFragment_ViewBinding(final QrCodeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.dottedRectangle = Utils.findRequiredView(source, R.id.v_dotted_rectangle, "field 'dottedRectangle'");
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in the message. castView throws likewise if the view is not
        // an EditText.
        view = Utils.findRequiredView(source, R.id.et_promo_code, "field 'promoCode' and method 'promoCodeEditorAction'");
        target.promoCode = Utils.castView(view, R.id.et_promo_code, "field 'promoCode'", EditText.class);
        promoCodeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The returned boolean tells the TextView whether the editor action was consumed.
                // p1 is the action id, and p2 is the key event, which Android passes as null when
                // the action does not come from an enter key.
                return target.promoCodeEditorAction(p1, p2);
            }
        });
        target.groupCameraIsEnabled = Utils.findRequiredViewAsType(source, R.id.group_camera_is_enabled, "field 'groupCameraIsEnabled'", Group.class);
        target.groupClickHereToScanPromoCodeAndTextBelow = Utils.findRequiredViewAsType(source, R.id.group_click_here_to_scan_promo_code_and_text_below, "field 'groupClickHereToScanPromoCodeAndTextBelow'", Group.class);
        target.groupEnableCameraButton = Utils.findRequiredViewAsType(source, R.id.group_enable_camera_button, "field 'groupEnableCameraButton'", Group.class);
        target.groupTypePromoCodeManually = Utils.findRequiredViewAsType(source, R.id.group_type_promo_code_manually, "field 'groupTypePromoCodeManually'", Group.class);
        target.groupGreenCheckBoxes = Utils.findRequiredViewAsType(source, R.id.group_green_check_boxes, "field 'groupGreenCheckBoxes'", Group.class);
        view = Utils.findRequiredView(source, R.id.btn_click_here_to_scan_promo_code, "method 'onButtonClicked'");
        btnClickHereToScanPromoCodeView = view;
        // ButterKnife's debouncing listener ignores further taps until the first click has been
        // handled, so a quick double tap produces a single onButtonClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enable_camera, "method 'onButtonClicked'");
        tvEnableCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onButtonClicked'");
        tvContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter_code_manually, "method 'onButtonClicked'");
        tvEnterCodeManuallyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything else, so a second unbind
        // throws instead of touching the views again.
        QrCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dottedRectangle = null;
        target.promoCode = null;
        target.groupCameraIsEnabled = null;
        target.groupClickHereToScanPromoCodeAndTextBelow = null;
        target.groupEnableCameraButton = null;
        target.groupTypePromoCodeManually = null;
        target.groupGreenCheckBoxes = null;

        ((TextView) promoCodeView).setOnEditorActionListener(null);
        promoCodeView = null;
        btnClickHereToScanPromoCodeView.setOnClickListener(null);
        btnClickHereToScanPromoCodeView = null;
        tvEnableCameraView.setOnClickListener(null);
        tvEnableCameraView = null;
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
        tvEnterCodeManuallyView.setOnClickListener(null);
        tvEnterCodeManuallyView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
