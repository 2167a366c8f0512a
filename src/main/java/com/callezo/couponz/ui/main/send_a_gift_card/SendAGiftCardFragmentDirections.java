/*
 * Builds the navigation actions available from the send screen. Two static methods delegate to the
 * global actions in NavigationActivityMainDirections. The third creates the action to the confirm
 * screen, which carries a business model and a gift card model. That action stores both models in
 * a map and rejects nulls in its constructor and setters. It turns them into a Bundle in
 * getArguments, and compares and hashes by both values plus its action id.
 */
package com.callezo.couponz.ui.main.send_a_gift_card;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

public class SendAGiftCardFragmentDirections {
  /**
   * Private so that only the static factory methods are used.
   */
  private SendAGiftCardFragmentDirections() {
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen(
      ) {
    // Returns the shared action from the main directions class unchanged, so the send screen
    // reuses it.
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  /**
   * Called by the send screen's purchase step after its checks pass; both arguments must be
   * non-null.
   */
  @NonNull
  public static ActionSendAGiftCardFragmentToGiftCardConfirmFragment actionSendAGiftCardFragmentToGiftCardConfirmFragment(
      @NonNull BusinessModel businessModel, @NonNull GiftCardModel giftCardModel) {
    return new ActionSendAGiftCardFragmentToGiftCardConfirmFragment(businessModel, giftCardModel);
  }

  public static class ActionSendAGiftCardFragmentToGiftCardConfirmFragment implements NavDirections {
    /**
     * Keyed by argument name, and it holds both models once the constructor returns.
     */
    private final HashMap arguments = new HashMap();

    private ActionSendAGiftCardFragmentToGiftCardConfirmFragment(
        @NonNull BusinessModel businessModel, @NonNull GiftCardModel giftCardModel) {
      // Each argument is checked just before it is stored, so a null businessModel throws before
      // giftCardModel is looked at.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      if (giftCardModel == null) {
        throw new IllegalArgumentException("Argument \"giftCardModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("giftCardModel", giftCardModel);
    }

    /**
     * Setters replace a value in place and return this, so calls can be chained.
     */
    @NonNull
    public ActionSendAGiftCardFragmentToGiftCardConfirmFragment setBusinessModel(
        @NonNull BusinessModel businessModel) {
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public ActionSendAGiftCardFragmentToGiftCardConfirmFragment setGiftCardModel(
        @NonNull GiftCardModel giftCardModel) {
      if (giftCardModel == null) {
        throw new IllegalArgumentException("Argument \"giftCardModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("giftCardModel", giftCardModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call. Each model goes in as a Parcelable when its class is
      // Parcelable or its value is null, and otherwise as a Serializable. GiftCardModel implements
      // Parcelable, so it is always written with putParcelable.
      Bundle __result = new Bundle();
      if (arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("giftCardModel")) {
        GiftCardModel giftCardModel = (GiftCardModel) arguments.get("giftCardModel");
        if (Parcelable.class.isAssignableFrom(GiftCardModel.class) || giftCardModel == null) {
          __result.putParcelable("giftCardModel", (Parcelable) Parcelable.class.cast(giftCardModel));
        } else if (Serializable.class.isAssignableFrom(GiftCardModel.class)) {
          __result.putSerializable("giftCardModel", (Serializable) Serializable.class.cast(giftCardModel));
        } else {
          throw new UnsupportedOperationException(GiftCardModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GiftCardModel getGiftCardModel() {
      return (GiftCardModel) arguments.get("giftCardModel");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Compares the presence and equality of both models first, then the action id.
      ActionSendAGiftCardFragmentToGiftCardConfirmFragment that = (ActionSendAGiftCardFragmentToGiftCardConfirmFragment) object;
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
        return false;
      }
      if (arguments.containsKey("giftCardModel") != that.arguments.containsKey("giftCardModel")) {
        return false;
      }
      if (getGiftCardModel() != null ? !getGiftCardModel().equals(that.getGiftCardModel()) : that.getGiftCardModel() != null) {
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
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + (getGiftCardModel() != null ? getGiftCardModel().hashCode() : 0);
      // The action id is mixed in last, matching the final check in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSendAGiftCardFragmentToGiftCardConfirmFragment(actionId=" + getActionId() + "){"
          + "businessModel=" + getBusinessModel()
          + ", giftCardModel=" + getGiftCardModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation action to the confirm screen, taken from the app's resources.
      return R.id.action_sendAGiftCardFragment_to_giftCardConfirmFragment;
    }
  }
}
