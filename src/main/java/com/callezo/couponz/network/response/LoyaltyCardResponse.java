/*
 * Models one loyalty card from the server: its kind (one of the five type constants in
 * actable_type), the shared card definition, the saved progress, and a pending progress value held
 * as text. Most methods branch on actable_type and on whether progress is null, and isFull,
 * isAmountType and isItemsType combine those checks so the display methods can choose between
 * currency text, plain counts and string resources. Several methods parse currentProgress on
 * demand, and prepareProgress normalises it for item cards. All money values are formatted as US
 * dollars whatever the device locale. Nested types hold the card definition, a progress record
 * with date reformatting, the background url and a progress comparator.
 */
package com.callezo.couponz.network.response;

import android.content.Context;

import com.callezo.couponz.R;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class LoyaltyCardResponse extends SortableResponse {

    public static final String PUNCH_CARD = "PunchCard";
    public static final String MEMBERSHIP = "Membership";
    public static final String MEMBERSHIP_PREPAID = "MembershipPrepaid";
    public static final String CREDIT_CARD = "CreditCard";
    public static final String CREDIT_PUNCH_CARD = "CreditPunchCard";

    /**
     * Compared with the type constants by nearly every method through equals, so it must be set
     * before any of them is called or they throw NullPointerException.
     */
    public String actable_type;

    public CardEntity card;

    public ArrayList<ProgressItem> list_progresses;

    private BackgroundResponse background;

    /**
     * Null means no saved progress; for a prepaid membership that counts as full, for the other
     * types as not full.
     */
    public ProgressItem progress = null;

    /**
     * Progress value kept as text, not yet added to {@link #progress}.
     */
    public String currentProgress = "";

    public LoyaltyCardResponse() {
        card = new CardEntity();
        card.name = "card.name";
        currentProgress = "";
    }

    /**
     * Copies only card, id and actable_type; card is the same object in both copies, so edits to
     * it show in both, while progress stays null and currentProgress stays empty.
     */
    public LoyaltyCardResponse(LoyaltyCardResponse copyObject) {
        this.card = copyObject.card;
        this.id = copyObject.id;
        this.actable_type = copyObject.actable_type;
    }

    /**
     * card.reward is parsed as a float, so "5" gives "$5.00"; text that is not a number throws
     * NumberFormatException.
     */
    public String getCarReward() {
        return NumberFormat.getCurrencyInstance(Locale.US).format(Float.valueOf(card.reward));

    }

    /**
     * Membership and any unrecognised type both fall through to "memberships".
     */
    public String getActivityUrlName() {
        if (actable_type.equals(PUNCH_CARD))
            return "punch_cards";
        else if (actable_type.equals(CREDIT_PUNCH_CARD))
            return "credit_punch_cards";
        else if (actable_type.equals(CREDIT_CARD))
            return "credit_cards";
        else if (actable_type.equals(MEMBERSHIP_PREPAID))
            return "membership_prepaids";
        else
            return "memberships";
    }

    /**
     * A full card shows its reward as currency, or "" if the reward is empty; otherwise cash-style
     * cards show the pending value as currency, and the rest show the raw text.
     */
    public String getCurrentProgressString() {
        if (!isFull()) {
            // An activated prepaid membership counts as an amount type but is sent to the
            // plain-text branch.
            if (isAmountType() && !isMembershipPrepaid()) {
                float progress;
                try {
                    progress = (currentProgress != null && !currentProgress.isEmpty()) ? Float.parseFloat(currentProgress) : 0.0f;
                    return NumberFormat.getCurrencyInstance(Locale.US).format(progress);
                } catch (NumberFormatException e) {
                    // An empty or unparsable value shows as "$0.00" rather than failing.
                    return NumberFormat.getCurrencyInstance(Locale.US).format(0L);
                }

            } else {
                // Strips only a trailing ".0", so "2.0" becomes "2" while "2.5" is unchanged.
                return currentProgress != null ? currentProgress.replaceAll("\\.0$", "") : "";
            }

        } else return !card.reward.isEmpty() ? NumberFormat.getCurrencyInstance(Locale.US).format(Double.valueOf(card.reward)) : "";
    }

    @Override
    public int getAppearance_order() {
        return card.appearance_order;
    }

    /**
     * For a prepaid membership, creating progress here makes isFull false and
     * isActivatedMembershipPrepaid true.
     */
    public void setDefaultDate() {
        if (progress == null) {
            progress = new ProgressItem();
        }
        progress.calendarStartDate = Calendar
                .getInstance(Locale.US);
    }

    public void setStartDate(Calendar start_date) {
        if (progress == null) {
            progress = new ProgressItem(start_date);
        } else {
            progress.calendarStartDate = start_date;
        }
    }

    @SuppressWarnings("unused")
    public boolean isAmountType() {
        // && binds tighter than ||, so a credit punch card counts as an amount type only once it
        // is full, while a credit card always does.
        return actable_type.equals(CREDIT_CARD) || isActivatedMembershipPrepaid() || isFull() && isCreditPunch();
    }

    public boolean isActivatedMembershipPrepaid() {
        return actable_type.equals(MEMBERSHIP_PREPAID) && (this.progress != null);
    }

    public boolean isMembership() {
        return actable_type.equals(MEMBERSHIP);
    }

    public boolean isMembershipPrepaid() {
        return actable_type.equals(MEMBERSHIP_PREPAID);
    }

    public boolean isCreditPunch() {
        return actable_type.equals(CREDIT_PUNCH_CARD);
    }

    @SuppressWarnings("unused")
    public boolean isItemsType() {
        return actable_type.equals(PUNCH_CARD) || actable_type.equals(CREDIT_PUNCH_CARD);
    }

    public int getCurrentProgressInt() {
        if (currentProgress != null && !currentProgress.isEmpty()) {
            // Integer.valueOf throws NumberFormatException on text such as "2.5", which
            // getCurrentProgressDouble accepts.
            return Integer.valueOf(currentProgress);
        } else {
            return 0;
        }
    }

    @SuppressWarnings("unused")
    public double getCurrentProgressDouble() {
        if (currentProgress != null && !currentProgress.isEmpty()) {
            return Double.valueOf(currentProgress);
        } else {
            return 0.0;
        }
    }

    // Defaults the pending item count to one and caps it at what the card still allows.
    public void prepareProgress() {
        if (!isItemsType()) {
            return;
        }
        // Null, empty or zero input becomes "1"; non-numeric text makes parseFloat throw.
        if (currentProgress == null || currentProgress.isEmpty() || Float.parseFloat(currentProgress) == 0) {
            currentProgress = "1";
        } else {
            // Example: amount 10, saved progress 8, pending "5" gives 13 > 10, so pending becomes
            // "2".
            if (progress != null && ((Integer.parseInt(currentProgress) + progress.progress) > card.amount)) {
                currentProgress = String.valueOf((int) (card.amount - progress.progress));
            } else if (Integer.parseInt(currentProgress) > card.amount) {
                currentProgress = String.valueOf(card.amount);
            }
        }
    }

    public String getCardDisclaimer(final Context ctx) {
        final String disclaimer = card.disclaimer;
        if (disclaimer == null || disclaimer.isEmpty()) {
            return ctx.getString(R.string.disclaimer_default_text);
        } else {
            return disclaimer;
        }
    }

    /**
     * Full means, by type: prepaid membership with no progress; membership whose progress has a
     * start_date; any other type with progress at or above card.amount. Without progress,
     * non-prepaid cards are never full.
     */
    public boolean isFull() {
        if (isMembershipPrepaid()) {
            return this.progress == null;
        } else if (this.progress != null) {
            if (isMembership()) {
                return (this.progress.start_date != null);
            } else {
                return this.progress.progress >= card.amount;
            }
        } else {
            return false;
        }
    }

    public boolean needToShowTellFriend() {

        if (isMembership()) {
            return false;
        }

        // Integer division, so an amount of 7 gives a half of 3.
        final int half = card.amount / 2;
        try {
            // True when the pending value carries saved progress across the half mark. Example:
            // half 3, saved 2, pending "1" gives 3 >= 3 with 2 < 3, so true; saved 3 would give
            // false.
            if (this.progress != null && currentProgress != null
                    && Double.parseDouble(currentProgress) + this.progress.progress >= half
                    && this.progress.progress < half) {
                return true;
            } else if (this.progress == null) {
                // With no saved progress, the pending value alone must reach half.
                if (currentProgress != null && Double.parseDouble(currentProgress) >= half) {
                    return true;
                }
            }
        } catch(NumberFormatException e) {
            // Unparsable pending text hides the prompt rather than failing.
            return false;
        }
        return false;

    }

    public String getAmount() {
        // card.amount is an int, so 10 gives "$10.00".
        return NumberFormat.getCurrencyInstance(Locale.US).format(card.amount);
    }

    public String getAmountCount() {
        return String.valueOf(card.amount);
    }

    /**
     * Get static text for loyalty card.
     *
     * @param context context used to resolve string resources
     */
    @SuppressWarnings("unused")
    public String getDescription(Context context) {
        // Checks run in order: membership, then not-full cards by amount or item type, then full
        // cards. Null is returned only for a type outside the five constants that is not full.
        if (isMembership()) {
            return context.getString(R.string.activate_membership);
        } else if (!isFull()) {
            if (isAmountType()) {
                return context.getString(R.string.tv_amount_will_be_added);
            } else if (isItemsType()) {
                return context.getString(R.string.stamps_added);
            } else return null;
        } else if (!isMembershipPrepaid()) {
            return context.getString(R.string.description_for_redeem);
        } else {
            return context.getString(R.string.activate_membership);
        }
    }

    public int getPassedItemsCount() {
        if (progress == null) {
            return 0;
        } else {
            // The float progress is truncated, so 3.7 gives 3.
            return (int) progress.progress;
        }

    }
    @SuppressWarnings("unused")
    public String getPassedItemsStr() {
        // An activated prepaid membership shows the units left as a plain number, e.g. amount 10
        // and progress 3.5 give "7"; other types show saved progress as currency.
        if (isActivatedMembershipPrepaid()) {
            if (progress == null) {
                return "0";
            } else {
                return String.valueOf(card.amount - progress.getIntProgress());
            }
        } else {
            if (progress == null) {
                return  NumberFormat.getCurrencyInstance(Locale.US).format(0L);
            } else {
                return  NumberFormat.getCurrencyInstance(Locale.US).format(progress.progress);
            }
        }
    }

    @SuppressWarnings("unused")
    public String getAmountRemained() {
        if (progress != null) {
            // Example: amount 10 and progress 2.5 give "$7.50"; with no progress the full amount
            // is shown.
            return NumberFormat.getCurrencyInstance(Locale.US).format(card.amount - progress.progress);
        } else {
            return getAmount();
        }
    }

    /**
     * Zero for every type except an activated prepaid membership, which gets its amount minus the
     * truncated progress.
     */
    public int getLocalMax() {
        if (isActivatedMembershipPrepaid()) {
            if (progress == null) {
                return card.amount;
            } else {
                return card.amount - progress.getIntProgress();
            }
        } else {
            return 0;
        }
    }

    public String getCardBackgroundUrl() {
        if (background == null) {
            // Empty string, not null, when no background is set.
            return "";
        } else {
            return background.getUrl();
        }
    }

    public void setCardBackground(BackgroundResponse background) {
        this.background = background;
    }

    /**
     * Sets the card background from a plain url.
     *
     * @param url background image url
     */
    public void setCardBackground(String url) {
        // Wraps the url in a new BackgroundResponse, replacing any previous background.
        BackgroundResponse backgroundResponse = new BackgroundResponse();
        backgroundResponse.setUrl(url);
        this.background = backgroundResponse;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its enclosing
     * LoyaltyCardResponse.
     */
    public class CardEntity implements Serializable {

        public int id;
        public String description;
        public String reward;
        public String name;
        public int amount;
        public int appearance_order;
        public String disclaimer;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o == null || o.getClass() != this.getClass()) {
                return false;
            }
            CardEntity that = (CardEntity) o;
            // Equality uses only id, name and description; reward, amount, appearance_order and
            // disclaimer are ignored.
            return (this.id == that.id) && (this.name.equals(that.name)) &&
                    (this.description.equals(that.description));

        }
    }

    public class ProgressItem implements Serializable {

        /**
         * Stays -1 until the server supplies an id.
         */
        public int id = -1;
        public float progress;
        public String start_date;
        public String end_date;

        /**
         * Set locally by setDefaultDate and setStartDate, apart from the start_date string.
         */
        public Calendar calendarStartDate;

        public ProgressItem() {
        }

        public ProgressItem(Calendar calendarStartDate) {
            this.calendarStartDate = calendarStartDate;
        }


        public int getIntProgress() {
            return (int)progress;
        }

        @Override public String toString() {
            return "{progress=" + progress + '}';
        }

        public String getStartDateStr() {
            return parseDate(start_date);
        }

        public String getEndDateStr() {
            return parseDate(end_date);
        }

        /**
         * Reads a yyyy-MM-dd string and rewrites it as full month name, two-digit day and year, in
         * the device's default locale; text that fails to parse is returned unchanged.
         */
        private String parseDate(String source) {

            String date;

            try {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                Date dt1 = format1.parse(source);
                SimpleDateFormat format2 = new SimpleDateFormat("MMMM dd, yyyy");
                date = format2.format(dt1);


            } catch (ParseException e) {
                return source;
            }

            return date;

        }
    }

    public class BackgroundResponse {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Sorts progress items by descending progress.
     */
    public static class ProgressComparator implements Comparator<ProgressItem> {

        @Override
        public int compare(ProgressItem lhs, ProgressItem rhs) {
            // Descending order; both values are truncated to int before subtracting, so progress
            // 2.7 and 2.2 compare as equal.
            return (int) rhs.progress - (int) lhs.progress;
        }
    }

}
