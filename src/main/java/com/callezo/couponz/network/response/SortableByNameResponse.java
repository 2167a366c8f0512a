/*
 * Orders and compares responses by name, ignoring case.
 */
package com.callezo.couponz.network.response;

import java.util.Comparator;

public class SortableByNameResponse extends EpoxyResponse {

    public String name;

    public static class CustomComparator implements Comparator<SortableByNameResponse> {
        @Override
        public int compare(SortableByNameResponse o1, SortableByNameResponse o2) {
            // Both names are lower-cased first, so "apple" sorts before "Banana"; a null name
            // throws NullPointerException.
            return o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Unless both refer to the same object, a null name on either side makes the two unequal.
        if ((obj == null) || (obj.getClass() != this.getClass())
                || name == null) {
            return false;
        }
        final SortableByNameResponse that = (SortableByNameResponse) obj;
        // Example: "Cafe" and "cafe" are equal, and hashCode agrees because it hashes the
        // lower-cased name.
        return ((that.name != null) && (name.toLowerCase().equals(that.name.toLowerCase())));
    }

    @Override
    public int hashCode() {
        return name.toLowerCase().hashCode();
    }
}
