/*
 * Shows the landing screen for signed-out users and routes taps to four destinations: promo-code
 * scanning, a chat session for receipts, sign-in, and account creation. onCreate binds the views
 * with ButterKnife and then fills the receipt prompt from an HTML string resource. All four click
 * targets share one handler, which picks the action by view id.
 */
package com.callezo.couponz.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.activity.QrCodeActivity;
import com.callezo.couponz.ui.shared.BasicActivityNew;

public class EntryActivity extends BasicActivityNew {

    /**
     * Builds a plain intent with no extras for opening this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, EntryActivity.class);
    }
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.tv_have_a_receipt)
    TextView haveAReceipt;

    @BindView(R.id.tv_sign_in)
    TextView signIn;

    @BindView(R.id.ll_promo_code)
    LinearLayout promoCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the next line, because haveAReceipt stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);

        // The string resource contains HTML markup, so it goes through Html.fromHtml to be shown
        // as styled text.
        haveAReceipt.setText(Html.fromHtml(getResources().getString(R.string.have_a_receipt_upload_it_here)));
    }


    @OnClick({R.id.ll_promo_code, R.id.tv_have_a_receipt, R.id.tv_sign_in, R.id.tv_create_account})
    public void onButtonClick(View view) {
        // Each id listed in @OnClick has its own case; a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_promo_code: {
                startActivity(QrCodeActivity.getIntent(this, null));
                break;
            }
            case R.id.tv_have_a_receipt: {
                Utils.startZopimChatActivity(this);
                break;
            }
            case R.id.tv_sign_in: {
                startActivity(SignInActivityNew.getIntent(this));
                break;
            }
            case R.id.tv_create_account: {
                startActivity(SignUpActivityNew.getIntent(this));
                break;
            }
        }
    }
}
