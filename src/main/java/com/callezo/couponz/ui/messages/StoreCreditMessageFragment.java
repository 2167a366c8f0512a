/*
 * Shows a store credit or gift message with its amount and expiry date, and opens
 * RedeemBalanceFragment from either redeem view. Unlike MessagePromoFragment, the credit section
 * is wired whatever the amount, and there is no barcode step.
 */
package com.callezo.couponz.ui.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.store_balance.RedeemBalanceFragment;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.model.Message;

public class StoreCreditMessageFragment extends MessageParentFragment {

    public static MessageParentFragment newInstance(final Message msg) {
        return setupFragment(msg, new StoreCreditMessageFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_store_credit, container, false);

        if (message != null) {
            setupCommonViews(view);

            ((TextView) view.findViewById(R.id.balance_amount_text)).setText(message.getAmountStr());
            ((TextView) view.findViewById(R.id.message_description)).setText(getString(R.string.expires_on) + " " + message.getExpireDateStr());
            // Gift messages change only the redeem label to the gift_card string; the layout and
            // redeem target stay the same.
            if (message.isGiftMessage()) {
                ((TextView)view.findViewById(R.id.redeem_text)).setText(R.string.gift_card);
            }

            view.findViewById(R.id.redeem_credit).setOnTouchListener(new Utils.DrawableBackgroundSelector());
            // Both views share one listener, so either tap opens the same screen.
            view.findViewById(R.id.redeem_credit).setOnClickListener(redeemClickListener);
            view.findViewById(R.id.balance_redeem_store_credit).setOnClickListener(redeemClickListener);
        }

        return view;
    }

    /**
     * Replaces the content with a RedeemBalanceFragment built from the message's store info, id
     * and amount, read at click time from the message that setupFragment attached.
     */
    View.OnClickListener redeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final RedeemBalanceFragment fragment = RedeemBalanceFragment.newInstance(new StoreInfoAdapter(message), message.id, true, message.getAmount());
            replaceContent(fragment, true);
        }

    };
}
