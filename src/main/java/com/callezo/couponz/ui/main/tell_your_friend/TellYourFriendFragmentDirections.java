/*
 * Builds the navigation actions that lead away from the referral screen. The action to the
 * no-active-referral screen carries a ReferralModel, checks for null both at creation and in its
 * setter, and packs the model into a Bundle only when getArguments is called. The actions to the
 * home and message screens are taken from the directions of the enclosing graph. Equality and
 * hashing use the action id and the carried model, so two actions match when they point to the
 * same destination with equal models.
 */
package com.callezo.couponz.ui.main.tell_your_friend;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.TellYourFriendGraphDirections;
import com.callezo.couponz.ui.main.tell_your_friend.model.ReferralModel;

import java.io.Serializable;
import java.util.HashMap;

public class TellYourFriendFragmentDirections {
  private TellYourFriendFragmentDirections() {
  }

  @NonNull
  public static ActionTellYourFriendFragmentToNoActiveReferralFragment actionTellYourFriendFragmentToNoActiveReferralFragment(
      @NonNull ReferralModel referralModel) {
    // Fails at once if referralModel is null, because the private constructor checks it.
    return new ActionTellYourFriendFragmentToNoActiveReferralFragment(referralModel);
  }

  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    // Passes the call through to the graph-level directions, so this returns whatever action that
    // graph defines for going home.
    return TellYourFriendGraphDirections.actionGoToHomeScreen();
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return TellYourFriendGraphDirections.actionGoToMessageScreen();
  }

  public static class ActionTellYourFriendFragmentToNoActiveReferralFragment implements NavDirections {
    /**
     * Holds the model under the key "referralModel"; getArguments reads this key when it builds
     * the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionTellYourFriendFragmentToNoActiveReferralFragment(
        @NonNull ReferralModel referralModel) {
      // The @NonNull annotation does not stop a null at run time, so this explicit check throws
      // IllegalArgumentException instead.
      if (referralModel == null) {
        throw new IllegalArgumentException("Argument \"referralModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referralModel", referralModel);
    }

    @NonNull
    public ActionTellYourFriendFragmentToNoActiveReferralFragment setReferralModel(
        @NonNull ReferralModel referralModel) {
      if (referralModel == null) {
        throw new IllegalArgumentException("Argument \"referralModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referralModel", referralModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("referralModel")) {
        ReferralModel referralModel = (ReferralModel) arguments.get("referralModel");
        // Parcelable is tried before Serializable, so a model that implements both is stored as a
        // Parcelable. A null model also takes this branch, and the bundle then holds a null value
        // under the key.
        if (Parcelable.class.isAssignableFrom(ReferralModel.class) || referralModel == null) {
          __result.putParcelable("referralModel", (Parcelable) Parcelable.class.cast(referralModel));
        } else if (Serializable.class.isAssignableFrom(ReferralModel.class)) {
          __result.putSerializable("referralModel", (Serializable) Serializable.class.cast(referralModel));
        } else {
          // A model that implements neither interface cannot go into a Bundle, so building the
          // arguments fails with UnsupportedOperationException.
          throw new UnsupportedOperationException(ReferralModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public ReferralModel getReferralModel() {
      return (ReferralModel) arguments.get("referralModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTellYourFriendFragmentToNoActiveReferralFragment that = (ActionTellYourFriendFragmentToNoActiveReferralFragment) object;
      if (arguments.containsKey("referralModel") != that.arguments.containsKey("referralModel")) {
        return false;
      }
      // Compares the models in a null-safe way: two null models count as equal, and one null
      // against a non-null model does not.
      if (getReferralModel() != null ? !getReferralModel().equals(that.getReferralModel()) : that.getReferralModel() != null) {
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
      // Combines the model's hash and the action id in the same 31-multiplier style as equals, so
      // equal actions give equal hashes.
      result = 31 * result + (getReferralModel() != null ? getReferralModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTellYourFriendFragmentToNoActiveReferralFragment(actionId=" + getActionId() + "){"
          + "referralModel=" + getReferralModel()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_tellYourFriendFragment_to_noActiveReferralFragment;
    }
  }
}
