/*
 * Shows a loyalty card as a grid of numbered stamp cells that the user taps to choose how many to
 * add. bindView computes the selected count from earlier and current progress, and
 * makeEntitiesFromProgress turns it into rows of four CellEntity values wrapped in ItemEntity.
 * ItemsAdapter draws one row per list item. A tap rebuilds the rows with the tapped number as the
 * new selection, and every rebuild writes the card's currentProgress, so the card object is state
 * shared with the rest of the screen.
 */
package com.callezo.couponz.ui.loyalty_cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.network.response.LoyaltyCardResponse;

import java.util.ArrayList;

public class LoyaltyCardItemsFragment extends LoyaltyParentFragment {

    @BindView(R.id.list_of_items)
    ListView itemsListView;

    public LoyaltyCardItemsFragment() {

    }

    public static LoyaltyParentFragment newInstance(LoyaltyCardResponse card) {
        return setupFragment(new LoyaltyCardItemsFragment(), card);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupNameAndDescription();

        return view;
    }

    @Override
    void bindView(LinearLayout mainContainer, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.loyalty_card_items, null);
        mainContainer.addView(v);
        v = inflater.inflate(R.layout.loyalty_bottom_button, null);
        mainContainer.addView(v);

        ButterKnife.bind(this, mainContainer);
        // Prepaid membership cards, recognised by their type string, show member status and member
        // button text. Other cards show full-card or thank-you status.
        if (loyaltyCard.actable_type.equals("MembershipPrepaid")) {
            statusTextView.setText(getString(R.string.member));
            bottomButtonText.setText(getString(R.string.use_member_credit));
        }else statusTextView.setText(getString(loyaltyCard.isFull() ? R.string.full_card : R.string.thank_you));

        // oldSelected counts items already passed on the card. selected adds the current unsaved
        // progress on top, and total is the card's item amount.
        int oldSelected = loyaltyCard.getPassedItemsCount();
        int selected = loyaltyCard.getCurrentProgressInt() + oldSelected;
        int total = loyaltyCard.card.amount;

        ArrayList<ItemEntity> items = makeEntitiesFromProgress(selected, oldSelected, total);
        ItemsAdapter itemsAdapter = new ItemsAdapter(getActivity(), items, oldSelected, total);
        itemsListView.setAdapter(itemsAdapter);
        setButtonEnable(true);

        // This runs last, so a full card's redeem text replaces the member button text set above.
        if (loyaltyCard.isFull())
            bottomButtonText.setText(R.string.redeem_card);
    }

    /**
     * Builds total plus one cells, numbered from 1 and grouped four per row, and the extra final
     * cell is always selected and new. Otherwise the first selected cells are marked selected, and
     * every cell after oldSelected is new. Example: total 5, oldSelected 2 and selected 3 give
     * rows 1–4 and 5–6. Cells 1–3 are selected, cells 1–2 are not new, cells 4–5 are unselected,
     * and cell 6 is selected and new.
     */
    private ArrayList<ItemEntity> makeEntitiesFromProgress(int selected, int oldSelected, int total) {
        int totalTmp = total + 1;

        // Stores only the newly chosen part as progress; for example, selected 3 and oldSelected 2
        // store "1".
        loyaltyCard.currentProgress = String.valueOf(selected - oldSelected);

        final int COUNT_IN_ROW = 4;
        int index = 1;
        int item = 0;
        ArrayList<ItemEntity> tempItems = new ArrayList<>();
        ArrayList<CellEntity> tempCells;

        while (totalTmp > 0) {
            tempCells = new ArrayList<>();
            for (int cellIndexInRow = 0; cellIndexInRow < COUNT_IN_ROW && totalTmp > 0; cellIndexInRow ++) {
                // totalTmp reaches 1 only on the extra final cell.
                if (totalTmp != 1) {
                    tempCells.add(new CellEntity(selected > 0, index > oldSelected, item * COUNT_IN_ROW + (cellIndexInRow + 1)));
                } else {
                    tempCells.add(new CellEntity(true, true, item * COUNT_IN_ROW + (cellIndexInRow + 1)));
                }
                totalTmp--;
                selected--;
                index++;
            }
            tempItems.add(new ItemEntity(tempCells));
            item ++;
        }
        return tempItems;
    }

    public class CellEntity {
        boolean isSelected;
        boolean isNew = false;
        int number;

        public CellEntity(boolean isSelected, boolean isNew, int number) {
            this.isSelected = isSelected;
            this.isNew = isNew;
            this.number = number;
        }
    }

    public class ItemEntity {
        ArrayList<CellEntity> cells;

        public ItemEntity(ArrayList<CellEntity> cells) {
            this.cells = cells;
        }
    }

    /**
     * Binds each row of CellEntity values to a reused row view with four cell slots. It keeps its
     * own copy of the row list so that a tap can replace it.
     */
    public class ItemsAdapter extends BaseAdapter {
        /**
         * Must match the four-per-row grouping in makeEntitiesFromProgress and the four item slots
         * of the row layout.
         */
        private final int COUNT_IN_ROW = 4;

        private LayoutInflater mInflater;
        private ArrayList<ItemEntity> items = new ArrayList<>();
        private int oldSelectedCount, totalCount;
        private Context context;

        public ItemsAdapter(Context context, ArrayList<ItemEntity> items, int oldSelectedCount, int totalCount) {
            this.mInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items.addAll(items);
            this.context=context;
            this.oldSelectedCount = oldSelectedCount;
            this.totalCount = totalCount;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ItemEntity getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.loyalty_card_item_view, parent, false);
            }

            ItemEntity entity = getItem(position);
            for (int i = 0; i < COUNT_IN_ROW; i ++) {
                // Slot views are found by resource names built from the slot number, such as
                // item1_container, item1_tv and item1_img.
                View mainView = convertView.findViewById(context.getResources().getIdentifier("item" + (i + 1) + "_container", "id", context.getPackageName()));
                TextView numberText = (TextView) convertView.findViewById(context.getResources().getIdentifier("item" + (i + 1) + "_tv", "id", context.getPackageName()));
                ImageView imageView = (ImageView) convertView.findViewById(context.getResources().getIdentifier("item" + (i + 1) + "_img", "id", context.getPackageName()));

                if (entity.cells.size() > i) {
                    CellEntity tempCell = entity.cells.get(i);
                    if (tempCell.isSelected) {
                        imageView.setVisibility(View.VISIBLE);
                        mainView.setVisibility(View.GONE);
                        // The last cell of the last row, which is the extra cell, gets the green
                        // check. Other selected cells are blue when they are new or the card is
                        // full, and gray otherwise.
                        if ((position + 1) == items.size() && entity.cells.size() == (i + 1))
                            imageView.setImageResource(R.drawable.check_green);
                        else
                            imageView.setImageResource(
                                    loyaltyCard.isFull() ? R.drawable.check_blue : (tempCell.isNew ? R.drawable.check_blue : R.drawable.check_gray));

                        imageView.setTag(tempCell.number);
                        // Only new cells on a card that is not full react to taps; earlier passed
                        // items and all cells on a full card stay fixed.
                        imageView.setOnClickListener(tempCell.isNew && !loyaltyCard.isFull() ?selectDeselectListener : null);
                    } else {
                        imageView.setVisibility(View.GONE);
                        mainView.setVisibility(View.VISIBLE);
                        numberText.setVisibility(View.VISIBLE);
                        numberText.setText(String.valueOf(tempCell.number));

                        numberText.setTag(tempCell.number);
                        numberText.setOnClickListener(loyaltyCard.isFull() ? null : selectDeselectListener);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the cells of a
                    // short last row keep their positions.
                    mainView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Tapping the extra final cell, numbered total plus one, is capped to total, so it selects
         * every cell.
         */
        View.OnClickListener selectDeselectListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the tapped cell's number. Rebuilding with it, capped at the card
                // size, as selected marks cells up to it and updates the card's progress.
                items = makeEntitiesFromProgress(Math.min((Integer) v.getTag(), totalCount), oldSelectedCount, totalCount);
                notifyDataSetChanged();
            }
        };
    }
}
