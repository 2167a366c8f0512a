/*
 * Shows a dialog with a five-column grid of numbered stamps and reports how many the user has
 * picked. newInstance puts the counts of all, disabled and already-checked stamps into the
 * fragment arguments. onViewCreated reads them back, builds the stamp models, pre-checks some of
 * them and hands them to StampAdapter. Stamp clicks come back through the adapter's listener and
 * update stampCheckedAmount, which the OK button passes to the StampDialogListener before closing.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.stamp;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.stamp.recycler.StampAdapter;
import com.callezo.couponz.ui.shared.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class StampDialogFragment extends BaseDialogFragment {

    private static final String STAMP_CHECKED_AMOUNT = "stamp_checked_amount";
    private static final String STAMP_ALL_AMOUNT = "stamp_all_amount";
    private static final String STAMP_DISABLED_AMOUNT = "stamp_disabled_amount";

    @BindView(R.id.rl_stamp_dialog_container)
    RelativeLayout rlStampDialogContainer;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rv_stamp_list)
    RecyclerView rvStampList;

    private StampDialogListener stampDialogListener;
    private StampAdapter stampAdapter;
    /**
     * These two are kept as fields because the click listener and
     * setPreviouslyCheckedStampsIfNeeded read them after the arguments are parsed; both stay 0
     * when there are no arguments.
     */
    private int stampDisabledAmount;
    private int stampCheckedAmount;

    public static StampDialogFragment newInstance(int stampAllAmount,
                                                  int stampDisabledAmount,
                                                  int checkedStampAmount) {
        StampDialogFragment fragment = new StampDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(STAMP_ALL_AMOUNT, stampAllAmount);
        bundle.putInt(STAMP_DISABLED_AMOUNT, stampDisabledAmount);
        bundle.putInt(STAMP_CHECKED_AMOUNT, checkedStampAmount);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Set a listener for the OK button click.
     *
     * @param stampDialogListener a stamp dialog click listener.
     */
    public StampDialogFragment setStampDialogListener(final StampDialogListener stampDialogListener) {
        this.stampDialogListener = stampDialogListener;
        // Returning the fragment lets this call be chained onto newInstance.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stamp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stampAdapter = new StampAdapter();

        if (getArguments() != null) {
            int stampAllAmount = getArguments().getInt(STAMP_ALL_AMOUNT, 0);
            stampDisabledAmount = getArguments().getInt(STAMP_DISABLED_AMOUNT, 0);
            stampCheckedAmount = getArguments().getInt(STAMP_CHECKED_AMOUNT, 0);

            List<StampModel> stampModelList = new ArrayList<>();
            // Numbers run from 1 to stampAllAmount - 1, and i > stampDisabledAmount is passed as
            // the second constructor argument. With 10 stamps and 3 disabled, stamps 1 to 3 get
            // false and 4 to 9 get true; if stampAllAmount is 0 or 1 the loop adds nothing.
            for (int i = 1; i < stampAllAmount; i++) {
                stampModelList.add(new StampModel(i, i > stampDisabledAmount, false, false));
            }

            // The stamp numbered stampAllAmount is added on its own with different flags, so the
            // list is never empty and it is the adapter's last item.
            stampModelList.add(new StampModel(stampAllAmount, false, false, true));

            setPreviouslyCheckedStampsIfNeeded(stampModelList);

            stampAdapter.setStampModelList(stampModelList);
        }

        // This is set before the adapter is attached, so the first bind already installs click
        // handlers. The clicked number minus the disabled count gives the new amount; clicking
        // stamp 6 with 3 disabled stores 3.
        stampAdapter.setStampClickListener(clickedNumber -> stampCheckedAmount = clickedNumber - stampDisabledAmount);

        rvStampList.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        rvStampList.setAdapter(stampAdapter);
    }

    /**
     * Checks the first stampCheckedAmount models that report isEnabled, in list order, counting
     * down a local copy so the field keeps its value. If fewer models are enabled, it stops at the
     * end of the list.
     */
    private void setPreviouslyCheckedStampsIfNeeded(List<StampModel> stampModelList) {
        int previouslyCheckedAmount = stampCheckedAmount;

        if (previouslyCheckedAmount != 0) {
            for (int i = 0; i < stampModelList.size() && previouslyCheckedAmount != 0; i++) {
                if (stampModelList.get(i).isEnabled()) {
                    stampModelList.get(i).setChecked(true);
                    previouslyCheckedAmount--;
                }
            }
        }
    }

    @OnClick(R.id.tv_ok)
    public void onOkClicked(View view) {
        // With no listener set, the tap is ignored and the dialog stays open.
        if (stampDialogListener != null) {
            stampDialogListener.onOkClicked(stampCheckedAmount);
            dismiss();
        }
    }

    public interface StampDialogListener {
        void onOkClicked(int checkedStampAmount);
    }

}
