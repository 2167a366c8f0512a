/*
 * Builds the navigation actions that leave the message screen: one to the business profile with a
 * store id, one to the QR code graph with up to seven arguments, and two that are passed straight
 * through from NavigationActivityMainDirections. Each action object collects its arguments in a
 * raw HashMap through chained setters, and getArguments turns that map into the Bundle the
 * navigation library hands to the destination, writing only the keys that were set. Constructors
 * are private, so instances come only from the static factories. Equality and hash codes cover
 * both the argument values and the resource id from getActionId.
 */
package com.callezo.couponz.ui.main.messages;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class MessageFragmentDirections {
    /**
     * Holds only static factories, so it is never instantiated.
     */
    private MessageFragmentDirections() {
    }

    @NonNull
    public static ActionMessageFragmentToBusinessProfileFragment actionMessageFragmentToBusinessProfileFragment() {
        return new ActionMessageFragmentToBusinessProfileFragment();
    }

    @NonNull
    public static ActionMessageFragmentToQrCodeGraph actionMessageFragmentToQrCodeGraph() {
        return new ActionMessageFragmentToQrCodeGraph();
    }

    /**
     * Returns the action defined in NavigationActivityMainDirections unchanged, so it carries
     * whatever id and arguments that class gives it.
     */
    @NonNull
    public static NavDirections actionGoToHomeScreen() {
        return NavigationActivityMainDirections.actionGoToHomeScreen();
    }

    @NonNull
    public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen() {
        return NavigationActivityMainDirections.actionGoToMessageScreen();
    }

    public static class ActionMessageFragmentToBusinessProfileFragment implements NavDirections {
        /**
         * Holds storeId once setStoreId has been called; until then the map is empty.
         */
        private final HashMap arguments = new HashMap();

        private ActionMessageFragmentToBusinessProfileFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToBusinessProfileFragment setStoreId(int storeId) {
            // Returns this so setters can be chained onto the factory call.
            this.arguments.put("storeId", storeId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Without a prior setStoreId the Bundle comes back empty rather than holding a default
            // 0.
            if (arguments.containsKey("storeId")) {
                int storeId = (int) arguments.get("storeId");
                __result.putInt("storeId", storeId);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getStoreId() {
            // Unboxes the stored Integer, so storeId must have been set before this getter,
            // equals, hashCode or toString is called.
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
            ActionMessageFragmentToBusinessProfileFragment that = (ActionMessageFragmentToBusinessProfileFragment) object;
            // Two actions differ if only one of them has storeId set.
            if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
                return false;
            }
            if (getStoreId() != that.getStoreId()) {
                return false;
            }
            // The action id is a constant in this class, so this step never tells two instances of
            // it apart.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With storeId 5 the running value becomes 31 * 1 + 5 = 36, which is then multiplied
            // by 31 and added to the action id.
            result = 31 * result + getStoreId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMessageFragmentToBusinessProfileFragment(actionId=" + getActionId() + "){"
                    + "storeId=" + getStoreId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of this action in the app's navigation graph; the navigation library
            // uses it to find the destination.
            return R.id.action_messageFragment_to_businessProfileFragment;
        }
    }

    public static class ActionMessageFragmentToQrCodeGraph implements NavDirections {
        /**
         * Each of the seven setters adds one key; getArguments writes only the keys present here.
         */
        private final HashMap arguments = new HashMap();

        private ActionMessageFragmentToQrCodeGraph() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setPriceValue(float priceValue) {
            // Stored as a boxed Float, which getPriceValue and getArguments cast back to float.
            this.arguments.put("priceValue", priceValue);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setStampsAmount(int stampsAmount) {
            this.arguments.put("stampsAmount", stampsAmount);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setBaseCard(BaseCard baseCard) {
            // May be null; getArguments then still writes the key, as a null Parcelable.
            this.arguments.put("baseCard", baseCard);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setCheckNumber(String checkNumber) {
            this.arguments.put("checkNumber", checkNumber);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setBusinessModel(BusinessModel businessModel) {
            this.arguments.put("businessModel", businessModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setMessageModel(MessageModel messageModel) {
            this.arguments.put("messageModel", messageModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMessageFragmentToQrCodeGraph setMessageStoreCreditAmount(float messageStoreCreditAmount) {
            this.arguments.put("messageStoreCreditAmount", messageStoreCreditAmount);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("priceValue")) {
                float priceValue = (float) arguments.get("priceValue");
                __result.putFloat("priceValue", priceValue);
            }
            if (arguments.containsKey("stampsAmount")) {
                int stampsAmount = (int) arguments.get("stampsAmount");
                __result.putInt("stampsAmount", stampsAmount);
            }
            if (arguments.containsKey("baseCard")) {
                BaseCard baseCard = (BaseCard) arguments.get("baseCard");
                // The Parcelable test is made on BaseCard's class, so the choice between
                // parcelling and serializing is the same for every instance; a null value takes
                // the putParcelable branch whatever the class implements.
                if (Parcelable.class.isAssignableFrom(BaseCard.class) || baseCard == null) {
                    __result.putParcelable("baseCard", (Parcelable) Parcelable.class.cast(baseCard));
                } else if (Serializable.class.isAssignableFrom(BaseCard.class)) {
                    __result.putSerializable("baseCard", (Serializable) Serializable.class.cast(baseCard));
                } else {
                    // Reached only when BaseCard implements neither interface, and then for every
                    // non-null card.
                    throw new UnsupportedOperationException(BaseCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("checkNumber")) {
                String checkNumber = (String) arguments.get("checkNumber");
                // A null string is written as it is, so the destination sees the key present with
                // a null value.
                __result.putString("checkNumber", checkNumber);
            }
            if (arguments.containsKey("businessModel")) {
                BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
                // Same choice as for baseCard: Parcelable first, then Serializable, with null
                // going through putParcelable.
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
                // MessageModel follows the same rule, so a null model still puts the key into the
                // Bundle.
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
                // Written only when set, so the destination does not receive a 0 it was never
                // given.
                __result.putFloat("messageStoreCreditAmount", messageStoreCreditAmount);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public float getPriceValue() {
            // Unboxes the stored Float, so priceValue must have been set; equals, hashCode and
            // toString call this as well.
            return (float) arguments.get("priceValue");
        }

        @SuppressWarnings("unchecked")
        public int getStampsAmount() {
            // Unboxes the stored Integer, so stampsAmount must have been set before it is read.
            return (int) arguments.get("stampsAmount");
        }

        @SuppressWarnings("unchecked")
        public BaseCard getBaseCard() {
            // Returns null both when baseCard was never set and when it was set to null; only the
            // map's key tells these cases apart.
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
            ActionMessageFragmentToQrCodeGraph that = (ActionMessageFragmentToQrCodeGraph) object;
            if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches the floatToIntBits values used in hashCode.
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
            // Null-aware comparison: two null cards match, otherwise BaseCard.equals decides.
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
            // Compared the same way as priceValue, for the same agreement with hashCode.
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
            // floatToIntBits feeds the float's bit pattern into the hash, in step with
            // Float.compare in equals; for example 1.0f adds 1065353216 before the next multiply
            // by 31, and any int overflow simply wraps around.
            result = 31 * result + Float.floatToIntBits(getPriceValue());
            result = 31 * result + getStampsAmount();
            result = 31 * result + (getBaseCard() != null ? getBaseCard().hashCode() : 0);
            result = 31 * result + (getCheckNumber() != null ? getCheckNumber().hashCode() : 0);
            result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
            result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
            // The credit amount is hashed the same way as priceValue.
            result = 31 * result + Float.floatToIntBits(getMessageStoreCreditAmount());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMessageFragmentToQrCodeGraph(actionId=" + getActionId() + "){"
                    + "priceValue=" + getPriceValue()
                    + ", stampsAmount=" + getStampsAmount()
                    + ", baseCard=" + getBaseCard()
                    + ", checkNumber=" + getCheckNumber()
                    + ", businessModel=" + getBusinessModel()
                    + ", messageModel=" + getMessageModel()
                    + ", messageStoreCreditAmount=" + getMessageStoreCreditAmount()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the action into the QR code graph; the navigation library resolves it
            // against the app's graph.
            return R.id.action_messageFragment_to_qrCodeGraph;
        }
    }
}
