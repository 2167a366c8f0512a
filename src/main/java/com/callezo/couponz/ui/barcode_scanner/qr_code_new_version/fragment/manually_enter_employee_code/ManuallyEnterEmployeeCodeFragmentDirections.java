/*
 * Builds the navigation requests that the manual employee code screen hands to the Android
 * Navigation component. Each static factory returns a NavDirections that pairs an action id from
 * R.id with an argument Bundle. The three nested action classes collect optional arguments through
 * chained setters into a private map. Their getArguments copies only the keys that were set into a
 * Bundle under the same names. Actions without arguments use ActionOnlyNavDirections, and two
 * global actions are forwarded from QrCodeGraphDirections; the Bundle reflects the map at the
 * moment getArguments is called, so setters must run first.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.manually_enter_employee_code;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.QrCodeGraphDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Groups the factories for every action leaving this destination; callers never create it, since
 * its only constructor is private.
 */
public class ManuallyEnterEmployeeCodeFragmentDirections {
  private ManuallyEnterEmployeeCodeFragmentDirections() {
  }

  /**
   * Returns a new action with an empty argument map, so none of its seven arguments is present
   * until a setter stores it, and getArguments on it alone yields an empty Bundle.
   */
  public static ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment actionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment(
      ) {
    return new ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment();
  }

  /**
   * Starts with no businessModel key, so the review screen receives an empty Bundle unless
   * setBusinessModel is chained on the result.
   */
  public static ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment actionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment(
      ) {
    return new ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment();
  }

  /**
   * Both messageModel and messageId start absent; each must be set on the returned object to reach
   * the Bundle.
   */
  public static ActionManuallyEnterEmployeeCodeFragmentToMessageFragment actionManuallyEnterEmployeeCodeFragmentToMessageFragment(
      ) {
    return new ActionManuallyEnterEmployeeCodeFragmentToMessageFragment();
  }

  /**
   * This action takes no arguments, so ActionOnlyNavDirections supplies just the id and an empty
   * Bundle.
   */
  public static NavDirections actionManuallyEnterEmployeeCodeFragmentToHomeFragmentNew() {
    return new ActionOnlyNavDirections(R.id.action_manuallyEnterEmployeeCodeFragment_to_homeFragmentNew);
  }

  /**
   * Forwards to the graph-level factory; the returned object and its id come from
   * QrCodeGraphDirections, not from this class.
   */
  public static NavDirections actionGoToHomeScreen() {
    return QrCodeGraphDirections.actionGoToHomeScreen();
  }

  /**
   * The call goes through QrCodeGraphDirections while the declared return type belongs to
   * NavigationActivityMainDirections, so callers get that class's action type and its setters.
   */
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return QrCodeGraphDirections.actionGoToMessageScreen();
  }

  /**
   * Carries up to seven optional arguments; each setter stores a boxed value under its argument
   * name and returns this so calls chain, for example setStampsAmount(3).setCheckNumber("A1").
   */
  public static class ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; presence of a key, not its value, decides whether
     * getArguments writes it, so a setter called with null still counts as set. Primitives sit
     * here boxed as Float or Integer.
     */
    private final HashMap arguments = new HashMap();

    private ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment() {
    }

    /**
     * A later call replaces the earlier value under the same key.
     */
    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setPriceValue(
        float priceValue) {
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setStampsAmount(
        int stampsAmount) {
      this.arguments.put("stampsAmount", stampsAmount);
      return this;
    }

    /**
     * A null card is accepted and stored; getArguments then writes it as a null Parcelable.
     */
    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setBaseCard(
        BaseCard baseCard) {
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    /**
     * A null string is stored as well, and putString later writes null under the key.
     */
    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setCheckNumber(
        String checkNumber) {
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setBusinessModel(
        BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setMessageModel(
        MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    public ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment setMessageStoreCreditAmount(
        float messageStoreCreditAmount) {
      this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Starts empty, so any argument never set is simply absent from the Bundle rather than
      // written with a zero or null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("priceValue")) {
        // The cast unboxes the Float that setPriceValue stored; the containsKey check above means
        // the entry exists.
        float priceValue = (float) arguments.get("priceValue");
        __result.putFloat("priceValue", priceValue);
      }
      if (arguments.containsKey("stampsAmount")) {
        int stampsAmount = (int) arguments.get("stampsAmount");
        __result.putInt("stampsAmount", stampsAmount);
      }
      if (arguments.containsKey("baseCard")) {
        BaseCard baseCard = (BaseCard) arguments.get("baseCard");
        // The test is on the declared class BaseCard, not the runtime object, so every non-null
        // card takes the same branch; a null card goes to putParcelable regardless, because
        // casting null to Parcelable succeeds.
        if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
          __result.putParcelable("baseCard", Parcelable.class.cast(baseCard));
        } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
          __result.putSerializable("baseCard", Serializable.class.cast(baseCard));
        } else {
          // Reached only for a non-null value whose declared class implements neither interface;
          // the failure shows up when the Bundle is built, not when setBaseCard ran.
          throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("checkNumber")) {
        String checkNumber = (String) arguments.get("checkNumber");
        __result.putString("checkNumber", checkNumber);
      }
      if (arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
        // Same choice as for baseCard: putParcelable when the declared class is Parcelable or the
        // value is null, then putSerializable, otherwise an exception.
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", Serializable.class.cast(messageModel));
        } else {
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageStoreCreditAmount")) {
        float messageStoreCreditAmount = (float) arguments.get("messageStoreCreditAmount");
        __result.putFloat("messageStoreCreditAmount", messageStoreCreditAmount);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this graph action; equals and hashCode both include it.
      return R.id.action_manuallyEnterEmployeeCodeFragment_to_qrCodeStampOrPriceValueParentFragment;
    }

    /**
     * Unboxes the stored Float, so it throws NullPointerException when setPriceValue was never
     * called, because the map returns null for a missing key.
     */
    public float getPriceValue() {
      return (float) arguments.get("priceValue");
    }

    /**
     * Unboxes an Integer, with the same NullPointerException when setStampsAmount was never
     * called.
     */
    public int getStampsAmount() {
      return (int) arguments.get("stampsAmount");
    }

    @SuppressWarnings("unchecked")
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    @SuppressWarnings("unchecked")
    public String getCheckNumber() {
      return (String) arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    public float getMessageStoreCreditAmount() {
      return (float) arguments.get("messageStoreCreditAmount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment that = (ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment) object;
      // Presence is compared before value, so an action with the key set differs from one without
      // it; the value comparison that follows unboxes both sides and so needs priceValue set on
      // both.
      if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
        return false;
      }
      // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which agrees
      // with the floatToIntBits term in hashCode.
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
      // Two nulls match; otherwise BaseCard.equals on this side decides.
      if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
        return false;
      }
      if (arguments.containsKey("checkNumber") != that.arguments.containsKey("checkNumber")) {
        return false;
      }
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
      if (Float.compare(that.getMessageStoreCreditAmount(), getMessageStoreCreditAmount()) != 0) {
        return false;
      }
      // Both objects are of this class and return the same constant, so this check cannot fail
      // here; it mirrors the id term in hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each argument with multiplier 31 in a fixed order; the getters unbox primitives, so
      // priceValue, stampsAmount and messageStoreCreditAmount must all be set before this runs.
      // Equal actions give equal results because the same fields are compared and the float terms
      // agree with Float.compare.
      int result = 1;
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
      // Prints the id and all seven arguments; like hashCode it unboxes the primitive ones, so
      // those must be set, while null objects print as null.
      return "ActionManuallyEnterEmployeeCodeFragmentToQrCodeStampOrPriceValueParentFragment(actionId=" + getActionId() + "){"
          + "priceValue=" + getPriceValue()
          + ", stampsAmount=" + getStampsAmount()
          + ", baseCard=" + getBaseCard()
          + ", checkNumber=" + getCheckNumber()
          + ", businessModel=" + getBusinessModel()
          + ", messageModel=" + getMessageModel()
          + ", messageStoreCreditAmount=" + getMessageStoreCreditAmount()
          + "}";
    }
  }

  /**
   * Action to the review screen with one optional argument, businessModel, stored and converted
   * the same way as in the stamp action.
   */
  public static class ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment() {
    }

    public ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment setBusinessModel(
        BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Only a present key is written, with putParcelable when the declared class is Parcelable or
      // the value is null, otherwise putSerializable or an exception.
      Bundle __result = new Bundle();
      if (arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_manuallyEnterEmployeeCodeFragment_to_writeReviewFragment;
    }

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
      // Null here means either never set or set to null.
      return (BusinessModel) arguments.get("businessModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment that = (ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment) object;
      // An action whose businessModel was set to null differs from one where it was never set,
      // even though both getters return null.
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
      // With no business model the result is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId,
      // the same as with a model set to null, which the hashCode contract allows even though
      // equals tells them apart.
      int result = 1;
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionManuallyEnterEmployeeCodeFragmentToWriteReviewFragment(actionId=" + getActionId() + "){"
          + "businessModel=" + getBusinessModel()
          + "}";
    }
  }

  /**
   * Action to the message screen carrying an optional message object and an int message id.
   */
  public static class ActionManuallyEnterEmployeeCodeFragmentToMessageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionManuallyEnterEmployeeCodeFragmentToMessageFragment() {
    }

    public ActionManuallyEnterEmployeeCodeFragmentToMessageFragment setMessageModel(
        MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    /**
     * Stores the id boxed as an Integer; getArguments later writes it with putInt.
     */
    public ActionManuallyEnterEmployeeCodeFragmentToMessageFragment setMessageId(int messageId) {
      this.arguments.put("messageId", messageId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", Serializable.class.cast(messageModel));
        } else {
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Written only when set, so an unset id leaves no messageId key rather than a zero.
      if (arguments.containsKey("messageId")) {
        int messageId = (int) arguments.get("messageId");
        __result.putInt("messageId", messageId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_manuallyEnterEmployeeCodeFragment_to_messageFragment;
    }

    @SuppressWarnings("unchecked")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    /**
     * Unboxes the stored Integer and throws NullPointerException when setMessageId was never
     * called.
     */
    public int getMessageId() {
      return (int) arguments.get("messageId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManuallyEnterEmployeeCodeFragmentToMessageFragment that = (ActionManuallyEnterEmployeeCodeFragmentToMessageFragment) object;
      if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
        return false;
      }
      if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageId") != that.arguments.containsKey("messageId")) {
        return false;
      }
      // Plain int comparison after the presence check; it needs messageId set on both sides.
      if (getMessageId() != that.getMessageId()) {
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
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      // The id enters the hash as its raw value; with a null model and id 5 the result is 31 * (31
      // * (31 + 0) + 5) + actionId, that is 29946 + actionId.
      result = 31 * result + getMessageId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls getMessageId, so messageId must be set before this is printed.
      return "ActionManuallyEnterEmployeeCodeFragmentToMessageFragment(actionId=" + getActionId() + "){"
          + "messageModel=" + getMessageModel()
          + ", messageId=" + getMessageId()
          + "}";
    }
  }
}
