/*
 * Base class for the page that shows one loyalty card. setupFragment stores the card in the
 * arguments, and onCreateView reads it back, lets the subclass fill the main container through
 * bindView, then registers the layout work in measureViews. After the first layout pass the status
 * label is positioned and the description area is sized; the bottom panel and card content are
 * shown only once the description has been laid out again. The bottom button either opens an
 * amount dialog or starts the barcode scanner through the activity, with a request code that
 * LoyaltyCardsFragment handles. loyaltyCard is the shared state: LoyaltyCardsFragment reads it,
 * and the amount dialog writes its currentProgress before scanning.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.OnOneOffClickListener;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.ui.barcode_scanner.BarcodeCaptureActivity;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.view.AmountLayout;
import com.callezo.couponz.view.FontTextView;
import com.callezo.couponz.view.SelectionAtEndEditText;

public abstract class LoyaltyParentFragment extends BasicFragment {

    /**
     * Read by LoyaltyCardsFragment.useBarcode from the current page; the amount dialog writes
     * currentProgress here before the scanner starts.
     */
    public LoyaltyCardResponse loyaltyCard;
    @BindView(R.id.card_background)
    View cardBackground;

    @BindView(R.id.loyalty_card_status)
    TextView statusTextView;

    @BindView(R.id.loyalty_card_name)
    FontTextView loyaltyCardName;
    @BindView(R.id.loyalty_card_description)
    TextView cardDescription;
    @BindView(R.id.loyalty_bottom_button)
    View bottomContainer;
    @BindView(R.id.loyalty_bottom_button_text)
    TextView bottomButtonText;
    @BindView(R.id.membership_start_date)
    TextView membershipStartDate;
    @BindView(R.id.info_button)
    View infoButton;
    static final String CARD_ENTITY = "CARD_ENTITY";

    /**
     * Stores the card under CARD_ENTITY, the key onCreateView reads back into loyaltyCard.
     */
    protected static LoyaltyParentFragment setupFragment(LoyaltyParentFragment fragment, LoyaltyCardResponse card) {
        Bundle args = new Bundle();
        args.putSerializable(CARD_ENTITY, card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pan mode is set on the activity's window, so it applies to the whole activity, and
        // it is set before the null-container check.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without a container no view is built, so bindView and the layout listeners never run.
        if (container == null) {
            return null;
        }

        final View rootView = inflater.inflate(R.layout.fragment_loyalty_card, container, false);
        if (getArguments() != null) {
            loyaltyCard = (LoyaltyCardResponse) getArguments().getSerializable(CARD_ENTITY);
        }

        LinearLayout mainContainer = (LinearLayout) rootView.findViewById(R.id.main_container);
        // The subclass fills the container before measureViews registers its listener, so the
        // first layout pass already includes that content.
        bindView(mainContainer, inflater);

        measureViews(rootView);
        return rootView;
    }

    /**
     * Each global layout listener removes itself on its first call, so its work runs once; the
     * version check chooses between the older and newer name of the removal method.
     */
    private void measureViews(final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        calculateLeftMarginForStatusView();
                        calculateDescriptionHeight();

                        dismissProgressDialog();
                    }

                    private void calculateLeftMarginForStatusView() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusTextView.getLayoutParams();
                        // For example, a measured width of 200 and height of 40 give -100 + 40 =
                        // -60. The label is made visible only after this margin is applied.
                        params.leftMargin =
                                -statusTextView.getMeasuredWidth() / 2 + statusTextView
                                        .getMeasuredHeight();
                        statusTextView.setLayoutParams(params);
                        statusTextView.setVisibility(View.VISIBLE);
                    }

                    private void calculateDescriptionHeight() {
                        final View descriptionContainer = rootView.findViewById(R.id.description_container);

                        int completeHeight = cardBackground.getMeasuredHeight();
                        completeHeight += rootView.findViewById(R.id.bottom_panel).getMeasuredHeight();

                        LinearLayout.LayoutParams paramsDescription = (LinearLayout.LayoutParams) descriptionContainer.getLayoutParams();
                        // The description gets 85% of the height the card background and bottom
                        // panel leave free; with a root of 1000, a background of 500 and a panel
                        // of 200, that is (1000 - 700) * 0.85 = 255.
                        paramsDescription.height = (int) ((rootView.getMeasuredHeight() - completeHeight) * 0.85f);
                        descriptionContainer.setLayoutParams(paramsDescription);

                        membershipStartDate.setVisibility(View.GONE);
                        // A full plain membership card hides its bottom button.
                        if (loyaltyCard.isMembership() && loyaltyCard.isFull()) {
                            bottomContainer.setVisibility(View.GONE);
                        }

                        // The panel and content are revealed only after the description container
                        // has been laid out with its new height.
                        descriptionContainer.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    @SuppressWarnings("deprecation")
                                    public void onGlobalLayout() {
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            descriptionContainer.getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(this);
                                        } else {
                                            descriptionContainer.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                        rootView.findViewById(R.id.bottom_panel).setVisibility(View.VISIBLE);
                                        rootView.findViewById(R.id.card_content).setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });

        infoButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        infoButton.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                // Clicks that arrive after the fragment is detached are ignored; the dialog shows
                // the card's disclaimer text.
                if (isDetached()) {
                    return;
                }

                InfoDialogFragment.newInstance(getString(R.string.disclaimer), loyaltyCard.getCardDisclaimer(getContext()))
                        .show(getFragmentManager(), "InfoDialog");
            }
        });

        // Only full cards get the button enabled here, and only those that are not prepaid
        // memberships turn red; amount cards use a different red card background. Nothing in this
        // class attaches the click listener for cards that are not full.
        if (loyaltyCard.isFull()) {
            setButtonEnable(true);
            if (!loyaltyCard.isMembershipPrepaid()) {
                if (loyaltyCard.isAmountType()) {
                    cardBackground.setBackgroundResource(R.drawable.card_bg_red);
                    bottomContainer.setBackgroundResource(R.drawable.loyalty_button_red);
                } else {
                    cardBackground.setBackgroundResource(R.drawable.loyalty_card_red);
                    bottomContainer.setBackgroundResource(R.drawable.loyalty_button_red);
                }
            }
        }
    }

    protected void setupNameAndDescription() {
        if (loyaltyCard != null) {
            cardDescription.setText(loyaltyCard.card.description);
            loyaltyCardName.setText(loyaltyCard.card.name);
        }
    }

    /**
     * Disabling multiplies the button background by grey and removes both listeners; enabling
     * clears the filter and attaches the shared click listener.
     */
    protected void setButtonEnable(boolean enable) {
        if (!enable) {
            bottomContainer.getBackground().setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
        } else {
            bottomContainer.getBackground().setColorFilter(null);
        }

        bottomContainer.setOnClickListener(enable ? bottomButtonClickListener : null);
        bottomContainer.setOnTouchListener(enable ? new Utils.DrawableBackgroundSelector() : null);
    }

    /**
     * Nothing happens when the card is full or a membership and the user still has to complete
     * registration. The scan is started on the activity, not on this fragment, so the result
     * arrives at the activity with SCAN_CODE_REDEEM for a full card and SCAN_CODE otherwise.
     */
    public void startBarcodeScanner() {
        if (!((loyaltyCard.isFull() || loyaltyCard.isMembership()) && PreferencesHelper.restoreUserInfo()
                .needToCompleteRegistration())) {
            loyaltyCard.prepareProgress();
            getActivity().startActivityForResult(
                    BarcodeCaptureActivity.getIntent(getActivity(), loyaltyCard),
                    loyaltyCard.isFull() ? LoyaltyCardsFragment.SCAN_CODE_REDEEM :
                            LoyaltyCardsFragment.SCAN_CODE);
        }
    }

    /**
     * Same as the method above, but the original barcode goes into the scanner intent;
     * LoyaltyCardsFragment uses this after a 404 when a check number came back.
     */
    public void startBarcodeScanner(String originalBarcode) {
        if (!((loyaltyCard.isFull() || loyaltyCard.isMembership()) && PreferencesHelper.restoreUserInfo()
                .needToCompleteRegistration())) {
            loyaltyCard.prepareProgress();
            getActivity().startActivityForResult(
                    BarcodeCaptureActivity.getIntent(getActivity(), loyaltyCard, originalBarcode),
                    loyaltyCard.isFull() ? LoyaltyCardsFragment.SCAN_CODE_REDEEM :
                            LoyaltyCardsFragment.SCAN_CODE);
        }
    }

    abstract void bindView(LinearLayout mainContainer, final LayoutInflater inflater);

    /**
     * An amount card that is not full asks for an amount first; every other case goes straight to
     * the scanner.
     */
    View.OnClickListener bottomButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loyaltyCard.isAmountType() && !loyaltyCard.isFull()) {
                openAmountDialog();
            } else {
                startBarcodeScanner();
            }
        }
    };

    /**
     * An activated prepaid membership asks for a whole number without a currency; every other card
     * asks for a currency amount.
     */
    private void openAmountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AmountLayout amountLayout = (AmountLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.amount_layout, null);
        final boolean isPrepaid = loyaltyCard.isActivatedMembershipPrepaid();
        amountLayout.setCurrency(!isPrepaid);
        amountLayout.setIsInteger(isPrepaid);

        builder.setView(amountLayout).setTitle("  ")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The amount is stored as text in currentProgress, which useBarcode later
                        // passes to EpoxyApi.changeCard, and then the scanner starts.
                        loyaltyCard.currentProgress = String.valueOf(amountLayout.getCurrentAmountDouble());
                        startBarcodeScanner();
                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();

        final AlertDialog dialog = builder.create();
        // These flags are cleared so the amount field can take focus and bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface shownDialog) {
                final SelectionAtEndEditText editView = (SelectionAtEndEditText) dialog.findViewById(
                        R.id.send_gift_amount_edit);
                final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // OK starts disabled when the field parses to zero and is re-checked after every
                // edit, so a zero amount can't be confirmed.
                if (isZero(editView.getText().toString())) {
                    okButton.setEnabled(false);
                }
                editView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (isZero(editable.toString())) {
                            okButton.setEnabled(false);
                        } else {
                            okButton.setEnabled(true);
                        }
                    }
                });

                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Opens the keyboard on the amount field as soon as the dialog appears.
                mgr.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * A leading currency sign is dropped and commas are removed before parsing. For example,
     * "$1,250.00" becomes "1250.00", which parses to 1250.0, and "0" parses to 0.
     */
    private boolean isZero(String s) {
        String cleanString = s.startsWith("$") ? s.substring(1) : s;
        cleanString = cleanString.replaceAll(",", "");
        double amount = Double.valueOf(cleanString);
        return amount == 0;
    }
}
