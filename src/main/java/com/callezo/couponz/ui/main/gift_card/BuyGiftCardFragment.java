/*
 * Collects a gift card order (recipient e-mail, recipient name, message, amount, send date and
 * store), validates it, and passes it with the chosen store to CreditCardFragment. The recipient
 * field has three modes, picked from a hidden chooser panel: the user's own stored e-mail, an
 * address-book contact whose e-mail comes back through onActivityResult, or a typed e-mail. The
 * field's input type records the active mode, and both the touch listener and onClick read it to
 * decide whether tapping the field reopens the chooser. With a StoreInfoAdapter argument the store
 * is fixed and the business picker is hidden. Otherwise BusinessLocationCitySelector supplies the
 * store once initWidgets gives it the store list.
 */
package com.callezo.couponz.ui.main.gift_card;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.OnOneOffClickListener;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.ui.shared.dialogs.PhoneDialogFragment;
import com.callezo.couponz.ui.shared.model.GiftCardParams;
import com.callezo.couponz.view.AmountLayout;
import com.callezo.couponz.view.BusinessLocationCitySelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BuyGiftCardFragment extends BasicFragment implements View.OnClickListener, BasicFragment.UpdatableFragment
{

    /**
     * Bundle key under which newInstance(StoreInfoAdapter) stores the fixed store and onCreateView
     * reads it back.
     */
    public static final String STORE_INFO = "store_info";
    private static final String TAG = "BuyGiftCardFragment";
    /**
     * Matched in onActivityResult so that only the contact-pick result fills the recipient field.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 1000;
    public static final int MAX_AMOUNT = 10000;
    /** The recipient field's input type while an e-mail address is typed by hand. */
    private static final int TYPED_EMAIL_INPUT = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    private EditText sendToEdit;
    private EditText messageEdit;
    private EditText recipientEditText;
    private AmountLayout amountLayout;
    /**
     * Chosen send date. onCreateView sets it to now only when null, so a date picked earlier
     * survives the view being recreated while the fragment instance lives.
     */
    private Calendar sendOnCalendar;
    private View sendGiftView;
    private TextView sendOnText;
    private View infoButton;
    BusinessLocationCitySelector businessLocationSelector;
    private ImageView addRecipientImage;
    private StoreInfoAdapter storeInfoAdapter;
    /**
     * Set true once the user confirms sending without a recipient name. Nothing here sets it back
     * to false, so the warning shows at most once per fragment instance.
     */
    private boolean skipEmptyData = false;
    View businessLayout;
    private View businessInfoLayout;
    TextView sendGift2;
    TextView sendGift4;

    /**
     * Handles the three chooser options. Each sets the field's hint, input type and icon, then
     * hides the chooser panel.
     */
    private View.OnClickListener onExpandedClickListener = new OnOneOffClickListener()
    {
        @Override
        public void onOneClick(View v)
        {
            switch (v.getId())
            {
                case R.id.send_gift_expanded_you:
                    // TYPE_NULL keeps the keyboard from editing the stored address, and it makes
                    // the touch listener keep reopening the chooser instead of focusing the field.
                    UserInfoResponse userInfo = PreferencesHelper.restoreUserInfo();
                    recipientEditText.setText(userInfo.email);
                    recipientEditText.setHint(R.string.you);
                    recipientEditText.setSelection(recipientEditText.getText().length());
                    recipientEditText.setInputType(InputType.TYPE_NULL);
                    addRecipientImage.setImageResource(R.drawable.icon_you);
                    break;
                case R.id.send_gift_expanded_address_book:
                    recipientEditText.setHint(R.string.address_book);
                    recipientEditText.setInputType(InputType.TYPE_NULL);
                    addRecipientImage.setImageResource(R.drawable.icon_addressbook);


                    // Asking for the e-mail content type makes the returned URI point at an e-mail
                    // data row, which onActivityResult reads through the Email.DATA column.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
                    startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
                    break;
                case R.id.send_gift_expanded_email:
                    // The touch check and onClick compare the input type to this same value, or the
                    // chooser would open over the email field.
                    recipientEditText.setInputType(TYPED_EMAIL_INPUT);
                    recipientEditText.setHint(R.string.email);
                    // Clears any address left over from the "you" or address-book mode, so the
                    // user starts typing into an empty field.
                    recipientEditText.setText("");
                    addRecipientImage.setImageResource(R.drawable.expanded_email);
                    break;
            }
            expandedLayout.setVisibility(View.GONE);
        }
    };
    private View expandedLayout;


    /**
     * No store argument, so the user must pick business and location through the selector.
     */
    public static BuyGiftCardFragment newInstance ()
    {
        return new BuyGiftCardFragment();
    }

    /**
     * The adapter is put into the arguments bundle as a Serializable, so the fragment can read it
     * back in onCreateView.
     */
    public static BuyGiftCardFragment newInstance (StoreInfoAdapter storeInfoAdapter)
    {
        BuyGiftCardFragment result = new BuyGiftCardFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(STORE_INFO, storeInfoAdapter);
        result.setArguments(arguments);
        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_send_gift_card, container, false);

        // Without this key, storeInfoAdapter stays null and the selector path is used throughout.
        if (getArguments() != null && getArguments().containsKey(STORE_INFO))
            storeInfoAdapter = (StoreInfoAdapter) getArguments().getSerializable(STORE_INFO);

        sendToEdit = (EditText) root.findViewById(R.id.send_gift_to_edit);
        messageEdit = (EditText) root.findViewById(R.id.send_gift_message_edit);


        sendOnText = (TextView) root.findViewById(R.id.send_gift_send_on);
        sendOnText.setOnClickListener(this);

        amountLayout = (AmountLayout) root.findViewById(R.id.send_gift_amount_layout);
        recipientEditText = (EditText) root.findViewById(R.id.send_gift_add_recipient);
        recipientEditText.setOnClickListener(this);
        // Outside typed-email mode, a finger-down shows the chooser and hides the keyboard, and
        // returning true consumes the event so the field never takes focus. In typed-email mode
        // the event goes to the field's normal touch handling.
        recipientEditText.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (recipientEditText.getInputType() != TYPED_EMAIL_INPUT && event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    expandedLayout.setVisibility(View.VISIBLE);
                    hideActiveKeyboard();
                    return true;
                }
                return v.onTouchEvent(event);
            }
        });
        addRecipientImage = (ImageView) root.findViewById(R.id.send_gift_add_recipient_icon);
        addRecipientImage.setOnClickListener(this);
        expandedLayout = root.findViewById(R.id.send_gift_expanded_layout);
        expandedLayout.findViewById(R.id.send_gift_expanded_you).setOnClickListener(onExpandedClickListener);
        expandedLayout.findViewById(R.id.send_gift_expanded_address_book).setOnClickListener(onExpandedClickListener);
        expandedLayout.findViewById(R.id.send_gift_expanded_email).setOnClickListener(onExpandedClickListener);

        ((MainActivity) getActivity()).editTextToManage.add(recipientEditText);
        ((MainActivity) getActivity()).editTextToManage.add(sendToEdit);
        ((MainActivity) getActivity()).editTextToManage.add(messageEdit);
        ((MainActivity) getActivity()).editTextToManage.add(amountLayout.amountEdit);
        ((MainActivity) getActivity()).editTextToManage.add((EditText) root.findViewById(R.id.possible_cities));
        ((MainActivity) getActivity()).editTextToManage.add((EditText) root.findViewById(R.id.possible_business));
        ((MainActivity) getActivity()).editTextToManage.add((EditText) root.findViewById(R.id.possible_stores));


        businessLocationSelector = new BusinessLocationCitySelector(root);

        sendGiftView = root.findViewById(R.id.send_gift_layout);
        sendGiftView.setOnClickListener(this);
        sendGiftView.setOnTouchListener(new Utils.DrawableBackgroundSelector());

        businessLayout = root.findViewById(R.id.send_gift_choose_business_layout);
        businessInfoLayout = root.findViewById(R.id.business_info_layout);

        // Fixed store: the business chooser is hidden, the two labels are set to "2" and "3", and
        // the store's company name, name and logo are shown instead.
        if (storeInfoAdapter != null)
        {
            businessLayout.setVisibility(View.GONE);
            sendGift2 = (TextView) root.findViewById(R.id.send_gift_2);
            sendGift4 = (TextView) root.findViewById(R.id.send_gift_4);
            sendGift2.setText("2");
            sendGift4.setText("3");
            fillBusiness(root, storeInfoAdapter.company_name, storeInfoAdapter.name, storeInfoAdapter.logoUrl, 0);
        }
        else businessInfoLayout.setVisibility(View.GONE);

        infoButton = root.findViewById(R.id.send_gift_info);
        infoButton.setOnTouchListener(new Utils.DrawableBackgroundSelector());
        infoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PhoneDialogFragment infoDialogFragment = PhoneDialogFragment.newInstance(getString(R.string.gift_popup_title),
                        getString(R.string.gift_popup_body), "800-555-0100");
                infoDialogFragment.show(getFragmentManager(), "info_dialog");
            }
        });

        // Locale.US matches the calendar created in the date-picker callback.
        if (sendOnCalendar == null) sendOnCalendar = Calendar.getInstance(Locale.US);
        sendOnText.setText(Utils.formatDateToDisplay(sendOnCalendar));


        return root;
    }


    /**
     * Closes the progress dialog and gives the selector its store list. Until this runs, the
     * selector has nothing to choose in selector mode.
     */
    public void initWidgets(ArrayList<StoreInfoAdapter> stores)
    {
        dismissProgressDialog();
        businessLocationSelector.init(getActivity(), this, stores);
    }

    /**
     * Runs the checks in order. It shows the first failure in a dialog and returns null, or
     * returns filled GiftCardParams when all pass. For example, an empty recipient shows "Choose
     * recipient" and no later check runs.
     */
    protected GiftCardParams validInputValues()
    {
        String recipient = recipientEditText.getText().toString().trim();
        String name = sendToEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();

        if (recipient.isEmpty())
        {
            showErrorDialog("Choose recipient");
            return null;
        }

        // Basic email format check only.
        if (!Patterns.EMAIL_ADDRESS.matcher(recipient).matches())
        {
            showErrorDialog("Enter valid email for recipient");
            return null;
        }

        // The business and location checks apply only in selector mode, because a fixed store
        // already supplies the store id.
        if (storeInfoAdapter == null)
        {
            if (!businessLocationSelector.haveSelectedBusiness())
            {
                showErrorDialog(getString(R.string.choose_a_business));
                return null;
            }
            if (!businessLocationSelector.haveSelectedStore())
            {
                showErrorDialog(getString(R.string.select_a_location));
                return null;
            }
        }


        // A zero amount counts as not chosen.
        if (amountLayout.getCurrentAmountDouble() == 0)
        {
            showErrorDialog("Choose amount");
            return null;
        }

        // An empty name is not an error. It asks for confirmation, and Yes sets skipEmptyData and
        // clicks the send view again, which re-enters onClick and this method, and this time the
        // name check is skipped. Null is returned meanwhile, so nothing is sent from the first
        // click.
        if (name.isEmpty() && !skipEmptyData)
        {
            final InfoDialogFragment dialogFragment = InfoDialogFragment.newInstanceWithYesNoLayout(getString(R.string.wait),
                    getString(R.string.send_gift_warning_message));
            dialogFragment.show(getFragmentManager(), "info_dialog");
            dialogFragment.setYesClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    skipEmptyData = true;
                    dialogFragment.dismiss();
                    sendGiftView.performClick();
                }
            });
            return null;
        }
        // Fallback for a date that was never set, such as a call made before onCreateView.
        if (sendOnCalendar == null) sendOnCalendar = Calendar.getInstance();

        GiftCardParams result = new GiftCardParams();
        result.setRecipient(recipient);
        result.setAmount(amountLayout.getCurrentAmountDouble());
        result.setName(name);


        // Same source choice as onClick: the fixed store when present, otherwise the selector's
        // selected store.
        if (storeInfoAdapter != null)
            result.setStoreId(storeInfoAdapter.id);
        else
            result.setStoreId(businessLocationSelector.getSelectedStore().id);

        result.setMessage(message);
        // Start date in whole seconds since the epoch. Integer division drops the milliseconds:
        // for example, 1,234,567 ms becomes 1,234 s.
        result.setStartDate(sendOnCalendar.getTimeInMillis() / 1000);

        return result;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Send action: after validation succeeds, it opens the payment screen with the params,
            // the store, and a flag saying whether the store was fixed.
            case R.id.send_gift_layout:
                GiftCardParams giftCardParams = validInputValues();
                if (giftCardParams != null)
                {
                    StoreInfoAdapter storeInfo = storeInfoAdapter;
                    if (storeInfo == null)
                        storeInfo = businessLocationSelector.getSelectedStore();
                    CreditCardFragment creditCardFragment = CreditCardFragment.newInstance(giftCardParams, storeInfo, storeInfoAdapter != null);
                    // Clears focus on the recipient field before the fragment is replaced.
                    recipientEditText.clearFocus();
                    replaceContent(creditCardFragment, true);
                }
                break;
            case R.id.send_gift_send_on:
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
                    {
                        Calendar chosenDate = Calendar.getInstance(Locale.US);
                        chosenDate.set(Calendar.YEAR, year);
                        chosenDate.set(Calendar.MONTH, monthOfYear);
                        chosenDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        sendOnCalendar.set(Calendar.YEAR, year);
                        sendOnCalendar.set(Calendar.MONTH, monthOfYear);
                        sendOnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        sendOnText.setText(Utils.formatDateToDisplay(sendOnCalendar));
                    }
                }, sendOnCalendar.get(Calendar.YEAR), sendOnCalendar.get(Calendar.MONTH), sendOnCalendar.get(Calendar.DAY_OF_MONTH));
                // Selectable dates run from today up to five years ahead.
                datePickerDialog.setMinDate(Calendar.getInstance());
                Calendar max = Calendar.getInstance();
                max.add(Calendar.YEAR, 5);
                datePickerDialog.setMaxDate(max);
                datePickerDialog.show(getActivity().getFragmentManager(), "date_dialog");
                break;
            // The icon shows the chooser. There is no break, so control continues into the field
            // case below.
            case R.id.send_gift_add_recipient_icon:
                expandedLayout.setVisibility(View.VISIBLE);
            case R.id.send_gift_add_recipient:
                // A tap on the field reopens the chooser unless the field is in typed-email mode.
                if (recipientEditText.getInputType() != TYPED_EMAIL_INPUT)
                    expandedLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled. Other results and cancellations leave the
        // field unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_CONTACT)
        {
            Uri uri = data.getData();
            Cursor c = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst())
            {
                // The first row's Email.DATA column holds the picked e-mail address, which becomes
                // the recipient. The cursor is moved to the end so further typing appends.
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
                recipientEditText.setText(id);
                recipientEditText.setSelection(recipientEditText.getText().length());
            }
            // The cursor is closed whether or not a row was found.
            if (c != null) c.close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On each resume, re-adds the selector's business and store fields to MainActivity's
     * editTextToManage list.
     */
    @Override
    public void onResumeFragment()
    {
        ((MainActivity) getActivity()).editTextToManage.add(businessLocationSelector.getPossibleBusiness());
        ((MainActivity) getActivity()).editTextToManage.add(businessLocationSelector.getPossibleStores());
    }
}
