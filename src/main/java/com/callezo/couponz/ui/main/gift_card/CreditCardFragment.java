/*
 * Takes card details for the gift card described by the arguments, requests it through
 * EpoxyApi.createGiftCard, and confirms with a dialog. newInstance packs the params, store and
 * preset flag into the arguments, and onCreateView reads them back to fill the summary and wire
 * the pay button. pay checks the three card fields, shows progress and sends the request with the
 * stored user's email. On success it shows a dialog whose close calls onCloseActions.
 */
package com.callezo.couponz.ui.main.gift_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.GiftCardResponse;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.model.GiftCardParams;

import java.util.Locale;

import retrofit.client.Response;

/**
 * Payment step of BuyGiftCardFragment: shows the gift card, takes the card details and sends the
 * purchase (POST /gift_cards). On success the buying screens close.
 */
public class CreditCardFragment extends BasicFragment implements InfoDialogFragment.OnCloseDialogListener {

    /**
     * Argument keys written by newInstance; getParams and onCreateView read PARAMS and STORE back
     * under the same names.
     */
    private static final String PARAMS = "params";
    private static final String STORE = "store";
    private static final String STORE_PRESET = "store_preset";

    /**
     * Looked up in onCreateView and read by pay, so pay can only run once the view exists.
     */
    private EditText cardNumber;
    private EditText cardExpiry;
    private EditText cardCvc;

    /**
     * Instances must come from here, because getParams and onCreateView call getArguments without
     * a null check. Both objects go in through putSerializable, so their types must be
     * Serializable.
     */
    public static CreditCardFragment newInstance(GiftCardParams params, StoreInfoAdapter store, boolean storePreset) {
        CreditCardFragment fragment = new CreditCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAMS, params);
        args.putSerializable(STORE, store);
        args.putBoolean(STORE_PRESET, storePreset);
        fragment.setArguments(args);
        return fragment;
    }

    private GiftCardParams getParams() {
        return (GiftCardParams) getArguments().getSerializable(PARAMS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_card, container, false);
        GiftCardParams params = getParams();
        // The store may be absent from the arguments, and the name line then shows empty text.
        // Locale.US in the amount line keeps a dot as the decimal separator, so 25.5 shows as
        // $25.50 on any device.
        StoreInfoAdapter store = (StoreInfoAdapter) getArguments().getSerializable(STORE);
        ((TextView) root.findViewById(R.id.credit_card_store)).setText(store == null ? "" : store.name);
        ((TextView) root.findViewById(R.id.credit_card_amount)).setText(String.format(Locale.US, "$%.2f", params.getAmount()));
        ((TextView) root.findViewById(R.id.credit_card_recipient)).setText(params.getRecipient());
        cardNumber = root.findViewById(R.id.credit_card_number);
        cardExpiry = root.findViewById(R.id.credit_card_expiry);
        cardCvc = root.findViewById(R.id.credit_card_cvc);
        root.findViewById(R.id.credit_card_pay).setOnClickListener(v -> pay());
        return root;
    }

    private void pay() {
        hideActiveKeyboard();
        // Trimmed values are tested, so a field holding only spaces counts as empty; any empty
        // field stops here with an error dialog and no request.
        if (cardNumber.getText().toString().trim().isEmpty() || cardExpiry.getText().toString().trim().isEmpty()
                || cardCvc.getText().toString().trim().isEmpty()) {
            showErrorDialog(R.string.credit_card_incomplete);
            return;
        }
        GiftCardParams params = getParams();
        // With no stored user, the request goes with a null email.
        UserInfoResponse user = PreferencesHelper.restoreUserInfo();
        showProgressDialog();
        // No card tokenizer is part of the app: the purchase goes without a card token.
        EpoxyApi.createGiftCard(params.getRecipient(), params.getName(), params.getStoreId(), params.getAmount(), null,
                user == null ? null : user.email, params.getMessage(), params.getStartDate(),
                new BasicCallback<GiftCardResponse>(true) {
                    @Override
                    public void success(GiftCardResponse giftCardResponse, Response response) {
                        dismissProgressDialog();
                        InfoDialogFragment dialog = InfoDialogFragment.newInstanceWithLabel(null, getString(R.string.gift_card_sent));
                        // Registering this fragment makes closing the confirmation run
                        // onCloseActions.
                        dialog.setOnCloseDialogListener(CreditCardFragment.this);
                        dialog.show(getFragmentManager(), "InfoDialog");
                    }
                });
    }

    /** Closes this screen and the gift-card form. */
    @Override
    public void onCloseActions() {
        // Each popBackStack call removes one back-stack entry, so two are made. The null check
        // skips both once the fragment has left its activity.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
