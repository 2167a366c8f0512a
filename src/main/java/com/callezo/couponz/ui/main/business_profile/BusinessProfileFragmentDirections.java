/*
 * Builds the navigation requests that the business profile screen can issue, each as a
 * NavDirections value that pairs a fixed action id with the arguments set on it. A caller gets an
 * object from one of the static factories and chains setters on it, and each setter stores a value
 * in that object's private map under the argument's name. The navigation library reads the object
 * through getActionId and getArguments, and getArguments copies only the keys that were set into a
 * new Bundle, using putParcelable or putSerializable for model types. equals, hashCode and
 * toString are all built from the same getters, so they read every argument of their class.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Every factory returns a new object, so two calls never share an argument map. Destinations with
 * a required argument take it as a factory parameter; the others start with no arguments set, and
 * two of them need no class of their own.
 */
public class BusinessProfileFragmentDirections {
  /**
   * Private, so this class only holds static factories and is never instantiated.
   */
  private BusinessProfileFragmentDirections() {
  }

  /**
   * The returned object has no storeId entry. setStoreId must run before getStoreId, equals,
   * hashCode or toString, because each of them unboxes the stored value.
   */
  public static ActionBusinessProfileFragmentToStoreMapFragment actionBusinessProfileFragmentToStoreMapFragment() {
    return new ActionBusinessProfileFragmentToStoreMapFragment();
  }

  /**
   * The returned object starts without a businessModel key, so getArguments yields an empty Bundle
   * until setBusinessModel is called.
   */
  public static ActionBusinessProfileFragmentToWriteReviewFragment actionBusinessProfileFragmentToWriteReviewFragment() {
    return new ActionBusinessProfileFragmentToWriteReviewFragment();
  }

  /**
   * businessModel is required and is passed straight to the constructor, which throws
   * IllegalArgumentException on null before any navigation can happen.
   */
  public static ActionBusinessProfileFragmentToSendAGiftCardFragment actionBusinessProfileFragmentToSendAGiftCardFragment(
      BusinessModel businessModel) {
    return new ActionBusinessProfileFragmentToSendAGiftCardFragment(businessModel);
  }

  /**
   * Follows the same rule as the gift card factory: a null businessModel is rejected in the
   * constructor with IllegalArgumentException.
   */
  public static ActionBusinessProfileFragmentToBusinessMenuFragment actionBusinessProfileFragmentToBusinessMenuFragment(
      BusinessModel businessModel) {
    return new ActionBusinessProfileFragmentToBusinessMenuFragment(businessModel);
  }

  /**
   * ActionOnlyNavDirections carries only the action id and an empty argument set, so this action
   * has no typed class and no setters.
   */
  public static NavDirections actionBusinessProfileFragmentToTellYourFriendFragment() {
    return new ActionOnlyNavDirections(R.id.action_businessProfileFragment_to_tellYourFriendFragment);
  }

  /**
   * Neither stampValue nor priceValue is set here, and both getters unbox their value, so each
   * setter must run before its getter or before equals, hashCode or toString.
   */
  public static ActionBusinessProfileFragmentToQrCodeFragment actionBusinessProfileFragmentToQrCodeFragment() {
    return new ActionBusinessProfileFragmentToQrCodeFragment();
  }

  /**
   * All seven arguments start unset. Only the ones the caller sets are written into the Bundle,
   * and the three numeric ones must be set before their getters, equals, hashCode or toString are
   * used.
   */
  public static ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment actionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment(
      ) {
    return new ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment();
  }

  /**
   * Starts with baseCard, businessModel and balanceValue all unset. balanceValue must be set
   * before getBalanceValue, equals, hashCode or toString, because they unbox it.
   */
  public static ActionBusinessProfileFragmentToScanReceiptFragment actionBusinessProfileFragmentToScanReceiptFragment(
      ) {
    return new ActionBusinessProfileFragmentToScanReceiptFragment();
  }

  /**
   * Starts without a businessModel entry, and setBusinessModel accepts null.
   */
  public static ActionBusinessProfileFragmentToBalancesFragment actionBusinessProfileFragmentToBalancesFragment() {
    return new ActionBusinessProfileFragmentToBalancesFragment();
  }

  /**
   * Like the tell-your-friend fragment action, this carries only an action id and passes no
   * arguments.
   */
  public static NavDirections actionBusinessProfileFragmentToCompleteRegistrationFragment() {
    return new ActionOnlyNavDirections(R.id.action_businessProfileFragment_to_completeRegistrationFragment);
  }

  /**
   * Starts with reviewId unset. Call setReviewId before reading it back or comparing instances.
   */
  public static ActionBusinessProfileFragmentToLatestReviewFragment actionBusinessProfileFragmentToLatestReviewFragment(
      ) {
    return new ActionBusinessProfileFragmentToLatestReviewFragment();
  }

  /**
   * Uses a different action id from actionBusinessProfileFragmentToTellYourFriendFragment and,
   * unlike it, can carry a storeId.
   */
  public static ActionBusinessProfileFragmentToTellYourFriendGraph actionBusinessProfileFragmentToTellYourFriendGraph(
      ) {
    return new ActionBusinessProfileFragmentToTellYourFriendGraph();
  }

  /**
   * Delegates to the activity-level directions, so this screen exposes the same action and the
   * same action id without defining its own.
   */
  public static NavDirections actionGoToHomeScreen() {
    return NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  /**
   * Returns the activity-level typed class unchanged, so any arguments for it are set through that
   * class's own setters.
   */
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  /**
   * Carries an optional int storeId. It can only be built through its factory because the
   * constructor is private.
   */
  public static class ActionBusinessProfileFragmentToTellYourFriendGraph implements NavDirections {
    /**
     * Maps each argument name to its boxed value, and the same name is used as the Bundle key. A
     * key exists only after its setter runs, which is how getArguments and equals tell an unset
     * argument from a set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToTellYourFriendGraph() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToTellYourFriendGraph setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, and this object does not keep a reference to it.
      Bundle __result = new Bundle();
      // An unset storeId is left out of the Bundle entirely instead of being written as 0.
      if (this.arguments.containsKey("storeId")) {
        int storeId = (Integer) this.arguments.get("storeId");
        __result.putInt("storeId", storeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for this class. Since equals has already required the same class, this comparison
      // cannot differ between two instances of it.
      return R.id.action_businessProfileFragment_to_tellYourFriendGraph;
    }

    @SuppressWarnings("unchecked")
    public int getStoreId() {
      // Casting the Object to int unboxes it. If setStoreId was never called, the map returns null
      // and the unboxing throws NullPointerException.
      return (int) this.arguments.get("storeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same runtime class, not just any NavDirections with matching values.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToTellYourFriendGraph that = (ActionBusinessProfileFragmentToTellYourFriendGraph) object;
      // An instance with storeId set never equals one without it, whatever the value.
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
      // With storeId 5, result becomes 31 * 1 + 5 = 36. The next line then gives 31 * 36 +
      // actionId = 1116 + actionId, and int overflow simply wraps.
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For storeId 7 this produces the class name, then (actionId=<id>), then {storeId=7}. It
      // reads storeId, so it needs the value to be set.
      return "ActionBusinessProfileFragmentToTellYourFriendGraph(actionId=" + getActionId() + "){" +
          "storeId=" + getStoreId() +
          "}";
    }
  }

  /**
   * Carries an optional int reviewId and follows the same map and Bundle rules as the storeId
   * action above.
   */
  public static class ActionBusinessProfileFragmentToLatestReviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToLatestReviewFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToLatestReviewFragment setReviewId(int reviewId) {
      // Boxes reviewId into the map, replacing any earlier value, and returns this for chaining.
      this.arguments.put("reviewId", reviewId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // reviewId is copied only when set, so an unset value never reaches the destination as 0.
      if (this.arguments.containsKey("reviewId")) {
        int reviewId = (Integer) this.arguments.get("reviewId");
        __result.putInt("reviewId", reviewId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_latestReviewFragment;
    }

    @SuppressWarnings("unchecked")
    public int getReviewId() {
      // Throws NullPointerException on unboxing when reviewId was never set. equals, hashCode and
      // toString all go through this getter.
      return (int) this.arguments.get("reviewId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToLatestReviewFragment that = (ActionBusinessProfileFragmentToLatestReviewFragment) object;
      // Presence must match before values are compared, so a set reviewId and an unset one are
      // never equal.
      if (arguments.containsKey("reviewId") != that.arguments.containsKey("reviewId")) {
        return false;
      }
      if (getReviewId() != that.getReviewId()) {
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
      // Same 31-multiplier scheme: reviewId 3 gives 34, then 31 * 34 + actionId = 1054 + actionId.
      result = 31 * result + getReviewId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessProfileFragmentToLatestReviewFragment(actionId=" + getActionId() + "){" +
          "reviewId=" + getReviewId() +
          "}";
    }
  }

  /**
   * Carries one optional, nullable businessModel.
   */
  public static class ActionBusinessProfileFragmentToBalancesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToBalancesFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToBalancesFragment setBusinessModel(
        @Nullable BusinessModel businessModel) {
      // null is accepted and stored as a present key with a null value. That differs from never
      // calling the setter, because getArguments then writes an explicit null entry.
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Runs whenever the key exists, including when the stored value is null.
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        // The check looks at the declared class BusinessModel, not at the runtime object. A null
        // value short-circuits into putParcelable, so setBusinessModel(null) ends up as
        // putParcelable("businessModel", null).
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          // If BusinessModel implements neither interface, the failure shows up here when the
          // arguments are built, not when the value is set.
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_balancesFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
      // Returns null both when the argument was never set and when it was set to null. Only the
      // map's key presence tells the two apart.
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToBalancesFragment that = (ActionBusinessProfileFragmentToBalancesFragment) object;
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal, and otherwise the check relies on
      // BusinessModel.equals.
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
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
      // A null businessModel contributes 0, so an unset value and a set-to-null value hash the
      // same, even though equals separates them by key presence.
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessProfileFragmentToBalancesFragment(actionId=" + getActionId() + "){" +
          "businessModel=" + getBusinessModel() +
          "}";
    }
  }

  /**
   * Carries three optional arguments: a nullable BaseCard, a nullable BusinessModel and a float
   * balanceValue.
   */
  public static class ActionBusinessProfileFragmentToScanReceiptFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToScanReceiptFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToScanReceiptFragment setBaseCard(
        @Nullable BaseCard baseCard) {
      // A null baseCard is stored as a present key, and it is later written into the Bundle as a
      // null Parcelable.
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToScanReceiptFragment setBusinessModel(
        @Nullable BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToScanReceiptFragment setBalanceValue(float balanceValue) {
      // The float is autoboxed to Float. A second call replaces the first value.
      this.arguments.put("balanceValue", balanceValue);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is handled separately in a fixed order. If BaseCard cannot be stored, the
      // exception is thrown before businessModel or balanceValue are looked at.
      if (this.arguments.containsKey("baseCard")) {
        BaseCard baseCard = (BaseCard) this.arguments.get("baseCard");
        // As for businessModel, the type test uses the declared BaseCard class, and a null value
        // always takes the putParcelable path.
        if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
          __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
        } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
          __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
        } else {
          throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("balanceValue")) {
        // The key is known to be present here, so unboxing the stored Float cannot hit null.
        float balanceValue = (float) this.arguments.get("balanceValue");
        __result.putFloat("balanceValue", balanceValue);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_scanReceiptFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BaseCard getBaseCard() {
      // Returns null both when baseCard was never set and when it was set to null.
      return (BaseCard) this.arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    public float getBalanceValue() {
      // Throws NullPointerException when balanceValue was never set. equals, hashCode and toString
      // depend on it, so set it before using any of them.
      return (float) this.arguments.get("balanceValue");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToScanReceiptFragment that = (ActionBusinessProfileFragmentToScanReceiptFragment) object;
      // Arguments are compared one at a time in declaration order, and the first mismatch in
      // presence or value returns false.
      if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
        return false;
      }
      if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
        return false;
      }
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
        return false;
      }
      if (arguments.containsKey("balanceValue") != that.arguments.containsKey("balanceValue")) {
        return false;
      }
      // Float.compare is used instead of ==, so NaN equals NaN while 0.0f and -0.0f differ. For
      // example, Float.compare(-0.0f, 0.0f) is -1 even though -0.0f == 0.0f is true.
      if (Float.compare(that.getBalanceValue(), getBalanceValue()) != 0) {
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
      // Terms are folded in declaration order, so swapping the order of these lines changes every
      // hash value.
      result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      // floatToIntBits agrees with Float.compare in equals: 1.0f contributes 1065353216, and -0.0f
      // and 0.0f give different bits.
      result = 31 * result + Float.floatToIntBits(getBalanceValue());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessProfileFragmentToScanReceiptFragment(actionId=" + getActionId() + "){" +
          "baseCard=" + getBaseCard() +
          ", businessModel=" + getBusinessModel() +
          ", balanceValue=" + getBalanceValue() +
          "}";
    }
  }

  /**
   * Carries seven optional arguments. These are a price, a stamp count, a BaseCard, a check number
   * string, a BusinessModel, a MessageModel and a store-credit amount.
   */
  public static class ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setPriceValue(
        float priceValue) {
      // Stored boxed as Float. Any setter may be called in any order, and the Bundle does not
      // depend on that order.
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setStampsAmount(int stampsAmount) {
      // Stored boxed as Integer. Calling the setter again overwrites the earlier value.
      this.arguments.put("stampsAmount", stampsAmount);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setBaseCard(
        @Nullable BaseCard baseCard) {
      // null is allowed, and it becomes a present key whose Bundle entry is null.
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setCheckNumber(
        @Nullable String checkNumber) {
      // null is stored as a present key, and getArguments then writes it with putString as a null
      // string.
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setBusinessModel(
        @Nullable BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setMessageModel(
        @Nullable MessageModel messageModel) {
      // Like the other model setters, null is kept as a present entry instead of removing the key.
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment setMessageStoreCreditAmount(
        float messageStoreCreditAmount) {
      // Stored boxed as Float, under its own key separate from priceValue.
      this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each block below copies one argument only if its key exists, so the Bundle holds exactly
      // the arguments that were set.
      if (this.arguments.containsKey("priceValue")) {
        float priceValue = (float) this.arguments.get("priceValue");
        __result.putFloat("priceValue", priceValue);
      }
      if (this.arguments.containsKey("stampsAmount")) {
        // Casting the Object to int unboxes the stored Integer. This works the same as the
        // (Integer) cast used in the storeId action.
        int stampsAmount = (int) this.arguments.get("stampsAmount");
        __result.putInt("stampsAmount", stampsAmount);
      }
      if (this.arguments.containsKey("baseCard")) {
        BaseCard baseCard = (BaseCard) this.arguments.get("baseCard");
        if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
          __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
        } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
          __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
        } else {
          throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Strings need no Parcelable or Serializable check and go straight through putString.
      if (this.arguments.containsKey("checkNumber")) {
        String checkNumber = (String) this.arguments.get("checkNumber");
        __result.putString("checkNumber", checkNumber);
      }
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // MessageModel gets the same declared-type test as the other models. If it implements
      // neither interface, this call throws UnsupportedOperationException.
      if (this.arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) this.arguments.get("messageModel");
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
        } else {
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Written after all the model arguments, so an exception for an earlier model stops it from
      // being reached.
      if (this.arguments.containsKey("messageStoreCreditAmount")) {
        float messageStoreCreditAmount = (float) this.arguments.get("messageStoreCreditAmount");
        __result.putFloat("messageStoreCreditAmount", messageStoreCreditAmount);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_qrCodeStampOrPriceValueParentFragment;
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      // Unboxes the stored Float, and throws NullPointerException when priceValue was never set.
      return (float) this.arguments.get("priceValue");
    }

    @SuppressWarnings("unchecked")
    public int getStampsAmount() {
      // Unboxes the stored Integer, and throws NullPointerException when stampsAmount was never
      // set.
      return (int) this.arguments.get("stampsAmount");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BaseCard getBaseCard() {
      return (BaseCard) this.arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCheckNumber() {
      // Returns null both for an unset checkNumber and for one set to null.
      return (String) this.arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MessageModel getMessageModel() {
      return (MessageModel) this.arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
    public float getMessageStoreCreditAmount() {
      // Throws NullPointerException on unboxing when messageStoreCreditAmount was never set.
      return (float) this.arguments.get("messageStoreCreditAmount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment that = (ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment) object;
      if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
        return false;
      }
      // Float values are compared with Float.compare, matching the floatToIntBits terms in
      // hashCode.
      if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
        return false;
      }
      if (arguments.containsKey("stampsAmount") != that.arguments.containsKey("stampsAmount")) {
        return false;
      }
      if (getStampsAmount() != that.getStampsAmount()) {
        return false;
      }
      if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
        return false;
      }
      if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
        return false;
      }
      if (arguments.containsKey("checkNumber") != that.arguments.containsKey("checkNumber")) {
        return false;
      }
      // String values are compared with String.equals, so two equal check numbers held in
      // different String objects still match.
      if (getCheckNumber() != null ? !getCheckNumber().equals(that.getCheckNumber()) : that.getCheckNumber() != null) {
        return false;
      }
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
        return false;
      }
      if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageStoreCreditAmount") != that.arguments.containsKey("messageStoreCreditAmount")) {
        return false;
      }
      // Only reached when every earlier argument matched in both presence and value.
      if (Float.compare(that.getMessageStoreCreditAmount(), getMessageStoreCreditAmount()) != 0) {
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
      // Reads all three numeric arguments. The hash therefore needs priceValue, stampsAmount and
      // messageStoreCreditAmount to be set, or unboxing throws.
      result = 31 * result + Float.floatToIntBits(getPriceValue());
      result = 31 * result + getStampsAmount();
      result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
      result = 31 * result + (getCheckNumber() != null ? getCheckNumber().hashCode() : 0);
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      result = 31 * result + Float.floatToIntBits(getMessageStoreCreditAmount());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists all seven arguments in declaration order, with a null model or string printed as
      // null.
      return "ActionBusinessProfileFragmentToQrCodeStampOrPriceValueParentFragment(actionId=" + getActionId() + "){" +
          "priceValue=" + getPriceValue() +
          ", stampsAmount=" + getStampsAmount() +
          ", baseCard=" + getBaseCard() +
          ", checkNumber=" + getCheckNumber() +
          ", businessModel=" + getBusinessModel() +
          ", messageModel=" + getMessageModel() +
          ", messageStoreCreditAmount=" + getMessageStoreCreditAmount() +
          "}";
    }
  }

  /**
   * Carries an optional int stampValue and an optional float priceValue.
   */
  public static class ActionBusinessProfileFragmentToQrCodeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToQrCodeFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeFragment setStampValue(int stampValue) {
      // Boxed to Integer and overwritten on repeat calls.
      this.arguments.put("stampValue", stampValue);
      return this;
    }

    @NonNull
    public ActionBusinessProfileFragmentToQrCodeFragment setPriceValue(float priceValue) {
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // stampValue and priceValue are written independently, so setting just one leaves the other
      // out of the Bundle.
      if (this.arguments.containsKey("stampValue")) {
        int stampValue = (int) this.arguments.get("stampValue");
        __result.putInt("stampValue", stampValue);
      }
      if (this.arguments.containsKey("priceValue")) {
        float priceValue = (float) this.arguments.get("priceValue");
        __result.putFloat("priceValue", priceValue);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_qrCodeFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStampValue() {
      // Unboxing throws NullPointerException if setStampValue was never called.
      return (int) this.arguments.get("stampValue");
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      // Unboxing throws NullPointerException if setPriceValue was never called.
      return (float) this.arguments.get("priceValue");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToQrCodeFragment that = (ActionBusinessProfileFragmentToQrCodeFragment) object;
      // A missing stampValue on only one side makes the instances unequal before any value is
      // read.
      if (arguments.containsKey("stampValue") != that.arguments.containsKey("stampValue")) {
        return false;
      }
      if (getStampValue() != that.getStampValue()) {
        return false;
      }
      if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
        return false;
      }
      // Float.compare treats NaN prices as equal to each other and -0.0f as different from 0.0f.
      if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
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
      // With stampValue 2 and priceValue 1.0f, result is 31 + 2 = 33. The next step gives 31 * 33
      // + 1065353216 = 1065354239, and 31 times that wraps to -1333756959 before actionId is
      // added.
      result = 31 * result + getStampValue();
      result = 31 * result + Float.floatToIntBits(getPriceValue());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads both getters, so it needs stampValue and priceValue set first.
      return "ActionBusinessProfileFragmentToQrCodeFragment(actionId=" + getActionId() + "){" +
          "stampValue=" + getStampValue() +
          ", priceValue=" + getPriceValue() +
          "}";
    }
  }

  /**
   * Carries a required, non-null businessModel that is supplied to the factory.
   */
  public static class ActionBusinessProfileFragmentToBusinessMenuFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToBusinessMenuFragment(
        @NonNull BusinessModel businessModel) {
      // The @NonNull annotation does not stop null at runtime, so this explicit check is what
      // keeps null out of the map.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      // The key is therefore present from construction on, and every instance has a businessModel.
      this.arguments.put("businessModel", businessModel);
    }

    @NonNull
    public ActionBusinessProfileFragmentToBusinessMenuFragment setBusinessModel(
        @NonNull BusinessModel businessModel) {
      // The setter applies the same null rule, so the map never holds null for this key after
      // construction.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for this class, since the constructor puts the key. The null branch below also
      // cannot be taken here.
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_businessMenuFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BusinessModel getBusinessModel() {
      // @NonNull holds because both the constructor and the setter reject null.
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToBusinessMenuFragment that = (ActionBusinessProfileFragmentToBusinessMenuFragment) object;
      // Both sides always hold the key, so this presence check never fails here. The result rests
      // on BusinessModel.equals.
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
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
      // businessModel is never null here, so its own hashCode always contributes. It is followed
      // by the action id.
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints businessModel through its own toString.
      return "ActionBusinessProfileFragmentToBusinessMenuFragment(actionId=" + getActionId() + "){" +
          "businessModel=" + getBusinessModel() +
          "}";
    }
  }

  /**
   * Carries a required, non-null businessModel and follows the same rules as the business menu
   * action.
   */
  public static class ActionBusinessProfileFragmentToSendAGiftCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToSendAGiftCardFragment(
        @NonNull BusinessModel businessModel) {
      // Rejects null with IllegalArgumentException, so a gift card action cannot be built without
      // a model.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
    }

    @NonNull
    public ActionBusinessProfileFragmentToSendAGiftCardFragment setBusinessModel(
        @NonNull BusinessModel businessModel) {
      // Replacing the model keeps the non-null rule, and returns this for chaining.
      if (businessModel == null) {
        throw new IllegalArgumentException("Argument \"businessModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present because of the constructor, so only the Parcelable or
      // Serializable choice varies.
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_sendAGiftCardFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BusinessModel getBusinessModel() {
      // Never null, since every path that stores the value checks it first.
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToSendAGiftCardFragment that = (ActionBusinessProfileFragmentToSendAGiftCardFragment) object;
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      // Equality depends only on BusinessModel.equals, because presence always matches and the
      // action id is fixed.
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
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
      // Uses the same 31-multiplier fold as the other actions: the model's hash, then the action
      // id.
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessProfileFragmentToSendAGiftCardFragment(actionId=" + getActionId() + "){" +
          "businessModel=" + getBusinessModel() +
          "}";
    }
  }

  /**
   * Carries one optional, nullable businessModel and follows the same rules as the balances
   * action.
   */
  public static class ActionBusinessProfileFragmentToWriteReviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToWriteReviewFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToWriteReviewFragment setBusinessModel(
        @Nullable BusinessModel businessModel) {
      // null is stored as a present key, which getArguments writes as a null Parcelable entry.
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Without a setBusinessModel call the Bundle stays empty.
      if (this.arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) this.arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_writeReviewFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
      // Returns null for an unset value and for an explicit null alike.
      return (BusinessModel) this.arguments.get("businessModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToWriteReviewFragment that = (ActionBusinessProfileFragmentToWriteReviewFragment) object;
      // Presence is compared first, so an explicit null and an unset value are not equal even
      // though both getters return null.
      if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
        return false;
      }
      if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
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
      // A null model contributes 0, so the hash is then 31 * 1 + actionId.
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBusinessProfileFragmentToWriteReviewFragment(actionId=" + getActionId() + "){" +
          "businessModel=" + getBusinessModel() +
          "}";
    }
  }

  /**
   * Carries an optional int storeId, with the same unboxing rules as the tell-your-friend graph
   * action.
   */
  public static class ActionBusinessProfileFragmentToStoreMapFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBusinessProfileFragmentToStoreMapFragment() {
    }

    @NonNull
    public ActionBusinessProfileFragmentToStoreMapFragment setStoreId(int storeId) {
      // Boxed to Integer and stored under "storeId". A later call replaces it.
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("storeId")) {
        // Unboxing is safe here because the key is known to be present, and storeId is written
        // only when it was set.
        int storeId = (Integer) this.arguments.get("storeId");
        __result.putInt("storeId", storeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_businessProfileFragment_to_storeMapFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStoreId() {
      // Throws NullPointerException on unboxing when setStoreId was never called.
      return (int) this.arguments.get("storeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBusinessProfileFragmentToStoreMapFragment that = (ActionBusinessProfileFragmentToStoreMapFragment) object;
      // An instance with a storeId never equals one without, even if the other defaults to the
      // same number.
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
      // storeId 10 gives 31 + 10 = 41, then 31 * 41 + actionId = 1271 + actionId.
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Needs storeId set, since getStoreId is called to build the text.
      return "ActionBusinessProfileFragmentToStoreMapFragment(actionId=" + getActionId() + "){" +
          "storeId=" + getStoreId() +
          "}";
    }
  }
}
