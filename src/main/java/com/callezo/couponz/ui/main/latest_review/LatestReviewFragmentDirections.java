/*
 * Provides typed navigation actions leaving the review screen: one local action to the business
 * profile carrying a storeId, and two global actions forwarded to
 * NavigationActivityMainDirections. The local action keeps its argument in a HashMap until the
 * navigation component reads getArguments and getActionId.
 */
package com.callezo.couponz.ui.main.latest_review;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;

import java.util.HashMap;

public class LatestReviewFragmentDirections {
    private LatestReviewFragmentDirections() {
    }

    /**
     * Returns a new action with no storeId; call setStoreId before navigating, or the bundle will
     * lack that key.
     */
    public static ActionLatestReviewFragmentToBusinessProfileFragment actionLatestReviewFragmentToBusinessProfileFragment() {
        return new ActionLatestReviewFragmentToBusinessProfileFragment();
    }

    public static NavDirections actionGoToHomeScreen() {
        // Forwards to the activity-level action, so callers here need not reference
        // NavigationActivityMainDirections.
        return NavigationActivityMainDirections.actionGoToHomeScreen();
    }

    public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
        return NavigationActivityMainDirections.actionGoToMessageScreen();
    }

    public static class ActionLatestReviewFragmentToBusinessProfileFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLatestReviewFragmentToBusinessProfileFragment() {
        }

        @NonNull
        public ActionLatestReviewFragmentToBusinessProfileFragment setStoreId(int storeId) {
            this.arguments.put("storeId", storeId);
            return this;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // storeId is written only when set, so an action that was never given one produces an
            // empty Bundle.
            if (arguments.containsKey("storeId")) {
                int storeId = (int) arguments.get("storeId");
                __result.putInt("storeId", storeId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_latestReviewFragment_to_businessProfileFragment;
        }

        public int getStoreId() {
            // Unboxes the stored value; if setStoreId was never called, this throws
            // NullPointerException.
            return (int) arguments.get("storeId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLatestReviewFragmentToBusinessProfileFragment that = (ActionLatestReviewFragmentToBusinessProfileFragment) object;
            // Checks that storeId is present in both or in neither before comparing its value and
            // the action id.
            if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
                return false;
            }
            if (getStoreId() != that.getStoreId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: storeId 7 gives 31 * 1 + 7 = 38, then 31 * 38 + actionId = 1178 + actionId.
            result = 31 * result + getStoreId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLatestReviewFragmentToBusinessProfileFragment(actionId=" + getActionId() + "){"
                    + "storeId=" + getStoreId()
                    + "}";
        }
    }
}
