/*
 * Builds the navigation actions that lead away from the stamp-or-price value screen, each pairing
 * a fixed action id with an optional Bundle of arguments. A caller picks an action from one of the
 * static factories, chains setters that record values in that action's private map, and hands the
 * result to navigation, which reads getActionId and getArguments. getArguments copies only the
 * keys that were set into a new Bundle, choosing putParcelable or putSerializable for object
 * types. The home-screen action carries no arguments and uses a plain ActionOnlyNavDirections,
 * while the two go-to actions delegate to QrCodeGraphDirections.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_stamp_or_price;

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

public class QrCodeStampOrPriceValueParentFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only entry points; the outer class
   * keeps no state of its own.
   */
  private QrCodeStampOrPriceValueParentFragmentDirections() {
  }

  /**
   * Each call returns a new instance with an empty argument map, so setters must be chained on the
   * returned object before it is passed to navigation; instances are never shared between calls.
   */
  @NonNull
  public static ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment actionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment(
      ) {
    return new ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment();
  }

  @NonNull
  public static ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment actionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment(
      ) {
    return new ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment();
  }

  @NonNull
  public static ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode actionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode(
      ) {
    return new ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode();
  }

  /**
   * No arguments travel with this action, so an ActionOnlyNavDirections holding just the action id
   * is enough and no dedicated class is needed.
   */
  @NonNull
  public static NavDirections actionQrCodeStampOrPriceValueParentFragmentToHomeFragmentNew(
      ) {
    return new ActionOnlyNavDirections(R.id.action_qrCodeStampOrPriceValueParentFragment_to_homeFragmentNew);
  }

  /**
   * Delegates to the graph-level directions, so the action id and any arguments come from
   * QrCodeGraphDirections rather than from this class.
   */
  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return QrCodeGraphDirections.actionGoToHomeScreen();
  }

  /**
   * Same delegation as actionGoToHomeScreen, but the declared return type is the message-screen
   * action type from NavigationActivityMainDirections instead of plain NavDirections.
   */
  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
    return QrCodeGraphDirections.actionGoToMessageScreen();
  }

  /**
   * Carries up to seven optional values to the manual employee code screen; each is stored under
   * its own key only once its setter runs, and every setter returns this for chaining.
   */
  public static class ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment implements NavDirections {
    /**
     * Holds only the arguments whose setters were called; the presence of a key, not its value,
     * marks an argument as set, which is why getArguments and equals test containsKey. Primitive
     * floats and ints are stored boxed.
     */
    private final HashMap arguments = new HashMap();

    private ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment() {
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setCheckNumber(
        String checkNumber) {
      // Setters overwrite any earlier value for the same key, so the last call wins; chaining
      // works because each returns this, as in setPriceValue(12.5f).setStampsAmount(3).
      this.arguments.put("checkNumber", checkNumber);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setBaseCard(
        BaseCard baseCard) {
      this.arguments.put("baseCard", baseCard);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setPriceValue(
        float priceValue) {
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setStampsAmount(
        int stampsAmount) {
      this.arguments.put("stampsAmount", stampsAmount);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setBusinessModel(
        BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setMessageModel(
        MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment setMessageStoreCreditAmount(
        float messageStoreCreditAmount) {
      this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to the returned Bundle never reach this
      // object. Keys that were never set stay absent from it instead of being written with
      // defaults.
      Bundle __result = new Bundle();
      if (arguments.containsKey("checkNumber")) {
        String checkNumber = (String) arguments.get("checkNumber");
        // A null check number is still written, because the key itself was set.
        __result.putString("checkNumber", checkNumber);
      }
      if (arguments.containsKey("baseCard")) {
        BaseCard baseCard = (BaseCard) arguments.get("baseCard");
        // The branch is chosen from the declared class BaseCard, not from the runtime object, so
        // every call takes the same path. A null value goes to putParcelable in any case, which
        // keeps a set-but-null argument in the Bundle instead of reaching the exception below.
        if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
          __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
        } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
          __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
        } else {
          // Reached only when BaseCard implements neither interface and the value is non-null; the
          // exception then surfaces whenever getArguments is called.
          throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("priceValue")) {
        // Casts the boxed Float stored by setPriceValue back to a primitive; the containsKey check
        // above ensures a value is present.
        float priceValue = (float) arguments.get("priceValue");
        __result.putFloat("priceValue", priceValue);
      }
      if (arguments.containsKey("stampsAmount")) {
        int stampsAmount = (int) arguments.get("stampsAmount");
        __result.putInt("stampsAmount", stampsAmount);
      }
      if (arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
        // Same class-level choice as for baseCard: if BusinessModel implemented both interfaces,
        // Parcelable would win because that check runs first.
        if (Parcelable.class.isAssignableFrom(BusinessModel.class) || businessModel == null) {
          __result.putParcelable("businessModel", (Parcelable) Parcelable.class.cast(businessModel));
        } else if (Serializable.class.isAssignableFrom(BusinessModel.class)) {
          __result.putSerializable("businessModel", (Serializable) Serializable.class.cast(businessModel));
        } else {
          throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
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

    @SuppressWarnings("unchecked")
    public String getCheckNumber() {
      return (String) arguments.get("checkNumber");
    }

    @SuppressWarnings("unchecked")
    public BaseCard getBaseCard() {
      return (BaseCard) arguments.get("baseCard");
    }

    /**
     * The cast unboxes the stored Float, so this getter needs setPriceValue to have run first; the
     * object getters instead return null for an unset key.
     */
    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      return (float) arguments.get("priceValue");
    }

    @SuppressWarnings("unchecked")
    public int getStampsAmount() {
      return (int) arguments.get("stampsAmount");
    }

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
      return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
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
      ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment that = (ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment) object;
      if (arguments.containsKey("checkNumber") != that.arguments.containsKey("checkNumber")) {
        return false;
      }
      if (getCheckNumber() != null ? !getCheckNumber().equals(that.getCheckNumber()) : that.getCheckNumber() != null) {
        return false;
      }
      if (arguments.containsKey("baseCard") != that.arguments.containsKey("baseCard")) {
        return false;
      }
      if (getBaseCard() != null ? !getBaseCard().equals(that.getBaseCard()) : that.getBaseCard() != null) {
        return false;
      }
      if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
        return false;
      }
      // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f:
      // Float.compare(0.0f, -0.0f) returns 1, so those two price values make the actions unequal,
      // which matches the floatToIntBits used in hashCode.
      if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
        return false;
      }
      if (arguments.containsKey("stampsAmount") != that.arguments.containsKey("stampsAmount")) {
        return false;
      }
      if (getStampsAmount() != that.getStampsAmount()) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCheckNumber() != null ? getCheckNumber().hashCode() : 0);
      result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
      // floatToIntBits yields the raw IEEE 754 bit pattern, so a price of 1.0f adds 1065353216
      // (0x3F800000) at this step.
      result = 31 * result + Float.floatToIntBits(getPriceValue());
      result = 31 * result + getStampsAmount();
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      result = 31 * result + Float.floatToIntBits(getMessageStoreCreditAmount());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every argument through its getter and puts the action id first, giving a one-line
      // summary for logs.
      return "ActionQrCodeStampOrPriceValueParentFragmentToManuallyEnterEmployeeCodeFragment(actionId=" + getActionId() + "){"
        + "checkNumber=" + getCheckNumber()
        + ", baseCard=" + getBaseCard()
        + ", priceValue=" + getPriceValue()
        + ", stampsAmount=" + getStampsAmount()
        + ", businessModel=" + getBusinessModel()
        + ", messageModel=" + getMessageModel()
        + ", messageStoreCreditAmount=" + getMessageStoreCreditAmount()
        + "}";
    }

    @Override
    public int getActionId() {
      // The fixed action id comes from the app's R class; navigation uses it to find the
      // destination, and it takes part in equals and hashCode.
      return R.id.action_qrCodeStampOrPriceValueParentFragment_to_manuallyEnterEmployeeCodeFragment;
    }
  }

  /**
   * Carries one optional business model to the review screen, using the same map-and-Bundle scheme
   * as the employee code action.
   */
  public static class ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment() {
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment setBusinessModel(
        BusinessModel businessModel) {
      this.arguments.put("businessModel", businessModel);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Only businessModel can appear here, so an action whose setter was never called produces an
      // empty Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("businessModel")) {
        BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
        // Parcelable is tried first and null always takes that branch, so the Serializable path
        // and the exception apply only to a non-null value whose class lacks Parcelable.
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

    @SuppressWarnings("unchecked")
    public BusinessModel getBusinessModel() {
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
      ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment that = (ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment) object;
      // Set and unset must match before the values are compared, so a model set to null differs
      // from a model never set.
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
      // With businessModel unset or null: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 +
      // actionId.
      int result = 1;
      result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQrCodeStampOrPriceValueParentFragmentToWriteReviewFragment(actionId=" + getActionId() + "){"
        + "businessModel=" + getBusinessModel()
        + "}";
    }

    @Override
    public int getActionId() {
      // Constant for every instance, so two instances of this class never differ by action id.
      return R.id.action_qrCodeStampOrPriceValueParentFragment_to_writeReviewFragment;
    }
  }

  /**
   * Carries an optional message model and an optional integer message id to the message screen
   * reached from the QR flow.
   */
  public static class ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode() {
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode setMessageModel(
        MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    @NonNull
    public ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode setMessageId(
        int messageId) {
      // Stored as a boxed Integer; getMessageId unboxes it, so that getter needs setMessageId to
      // have run first.
      this.arguments.put("messageId", messageId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes the message model through the Parcelable-or-Serializable choice, then messageId
      // with putInt, each only if its key was set.
      Bundle __result = new Bundle();
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
        } else {
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageId")) {
        // The containsKey check above guarantees the boxed Integer is present before it is unboxed
        // here.
        int messageId = (int) arguments.get("messageId");
        __result.putInt("messageId", messageId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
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
      ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode that = (ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode) object;
      if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
        return false;
      }
      if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageId") != that.arguments.containsKey("messageId")) {
        return false;
      }
      // Plain != is enough for ints, unlike the float arguments of the employee code action, which
      // need Float.compare.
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
      // Adds the model hash, or 0 for null, then the raw message id, then the action id, each step
      // multiplied by 31; a message id of 5 with a null model gives (31 + 5) * 31 + actionId =
      // 1116 + actionId.
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      result = 31 * result + getMessageId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQrCodeStampOrPriceValueParentFragmentToMessageFragmentFromQrCode(actionId=" + getActionId() + "){"
        + "messageModel=" + getMessageModel()
        + ", messageId=" + getMessageId()
        + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for the action to the message screen from the QR flow; it appears in toString and
      // takes part in equals and hashCode.
      return R.id.action_qrCodeStampOrPriceValueParentFragment_to_messageFragmentFromQrCode;
    }
  }
}
