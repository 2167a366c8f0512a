/*
 * Gives responses an id used for equality and an appearance order used for sorting through
 * CustomComparator.
 */
package com.callezo.couponz.network.response;

import java.util.Comparator;

public class SortableResponse extends EpoxyResponse {

    public int id;

    private int appearance_order;

    public int getAppearance_order() {
        return appearance_order;
    }

    public static class CustomComparator implements Comparator<SortableResponse> {
        @Override
        public int compare(SortableResponse o1, SortableResponse o2) {
            // Ascending order; subclasses that override getAppearance_order, such as
            // LoyaltyCardResponse, are sorted by their own value.
            return o1.getAppearance_order() - o2.getAppearance_order();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        final SortableResponse that = (SortableResponse) obj;
        // Only the id decides equality; appearance_order is ignored here.
        return (this.id == that.id);
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(appearance_order).hashCode();
    }

}
