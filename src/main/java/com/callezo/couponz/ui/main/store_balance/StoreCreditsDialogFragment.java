/*
 * Shows a list of store credit entries in a dialog, each row with its expiry and amount.
 * newInstance puts the list into the arguments under CREDITS. onCreateDialog reads it back into
 * the inner StoreCreditsAdapter, wires the close control to dismiss, and sets the list width from
 * the screen width.
 */
package com.callezo.couponz.ui.main.store_balance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.StoreCreditResponse;

import java.util.ArrayList;

public class StoreCreditsDialogFragment extends DialogFragment {


    public static StoreCreditsDialogFragment newInstance(ArrayList<StoreCreditResponse> credits) {
        StoreCreditsDialogFragment fragment = new StoreCreditsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CREDITS, credits);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String CREDITS = "CREDITS";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built directly with the transparent style, and the inflated layout becomes
        // its whole content.
        Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_store_credits_dialog, null);
        view.findViewById(R.id.transaction_close).setOnTouchListener(new Utils.DrawableBackgroundSelector());
        view.findViewById(R.id.transaction_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new StoreCreditsAdapter(getContext(), (ArrayList<StoreCreditResponse>) getArguments().getSerializable(CREDITS)));
        // The list width is 85 percent of the display width, so a 1080 pixel wide screen gives
        // (int)(1080 * 0.85) = 918. It is set before setContentView, so the first layout already
        // uses it.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        int width = size.x;
        float multi = 0.85f;
        int needWidth = (int) (width * multi);
        listView.getLayoutParams().width = needWidth;
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * This is an inner class, so getString in getView resolves through the enclosing fragment,
     * which must still be attached when rows are bound.
     */
    public class StoreCreditsAdapter extends BaseAdapter {
        protected Context mContext;
        ArrayList<StoreCreditResponse> mCredits;

        protected LayoutInflater mInflater;

        public StoreCreditsAdapter(Context pContext, ArrayList<StoreCreditResponse> credits) {
            mContext = pContext;
            mCredits = credits;
            mInflater = (LayoutInflater) pContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mCredits.size();
        }

        @Override
        public StoreCreditResponse getItem(int position) {
            return mCredits.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;
            // A recycled row view is reused as is, and credit_item is inflated only when there is
            // none. Both texts are overwritten on every call, so a reused row never shows stale
            // data.
            if (convertView == null) {
                v = mInflater.inflate(R.layout.credit_item, parent, false);
            } else {
                v = (View) convertView;
            }

            StoreCreditResponse myEntry = (StoreCreditResponse) getItem(position);

            ((TextView) v.findViewById(R.id.expire_date)).setText(getString(R.string.expires_on) + " " + myEntry.getExpirationToPrint());
            ((TextView) v.findViewById(R.id.amount)).setText(myEntry.getAmountToPrint());

            return v;
        }
    }
}
