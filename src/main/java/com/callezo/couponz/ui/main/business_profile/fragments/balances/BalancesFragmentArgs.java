/*
 * Holds the balances screen's navigation arguments: one optional BusinessModel, stored in a map
 * under the key businessModel. fromBundle reads the model out of the Bundle that the destination
 * receives, and toBundle writes it back. Builder lets a caller set the model before building an
 * instance. Equality looks at the model and also at whether the key is present, while the hash
 * uses the model only.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.balances;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import java.io.Serializable;
import java.util.HashMap;

public class BalancesFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private BalancesFragmentArgs() {
    }

    private BalancesFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static BalancesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BalancesFragmentArgs __result = new BalancesFragmentArgs();
        // The class loader is set before reading so that the Bundle can unmarshal the app's
        // BusinessModel type.
        bundle.setClassLoader(BalancesFragmentArgs.class.getClassLoader());
        // A missing key leaves the map empty, and getBusinessModel then returns null.
        if (bundle.containsKey("businessModel")) {
            // The check is made on the class, not on the value, so every bundle gets the same
            // outcome. It throws only when BusinessModel is neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(BusinessModel.class) || Serializable.class.isAssignableFrom(BusinessModel.class)) {
                BusinessModel businessModel = (BusinessModel) bundle.get("businessModel");
                __result.arguments.put("businessModel", businessModel);
            } else {
                throw new UnsupportedOperationException(BusinessModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BusinessModel getBusinessModel() {
        return (BusinessModel) arguments.get("businessModel");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("businessModel")) {
            BusinessModel businessModel = (BusinessModel) arguments.get("businessModel");
            // A null model is written with putParcelable, so the resulting Bundle keeps the key
            // with a null value, which differs from an absent key.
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BalancesFragmentArgs that = (BalancesFragmentArgs) object;
        // Args that hold the key with a null model are unequal to args without the key, even
        // though both return null from getBusinessModel.
        if (arguments.containsKey("businessModel") != that.arguments.containsKey("businessModel")) {
            return false;
        }
        if (getBusinessModel() != null ? !getBusinessModel().equals(that.getBusinessModel()) : that.getBusinessModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // This is a 31-based hash over the one field. A null model hashes to 31 * 1 + 0 = 31,
        // whether or not the key is present.
        result = 31 * result + (getBusinessModel() != null ? getBusinessModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BalancesFragmentArgs{"
            + "businessModel=" + getBusinessModel()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull BalancesFragmentArgs original) {
            // Copies the original's entries into this Builder's own map, so later setters on the
            // Builder do not change the original.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public BalancesFragmentArgs build() {
            // The private constructor copies the map again, so later setBusinessModel calls on
            // this Builder do not affect the args already built.
            BalancesFragmentArgs result = new BalancesFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setBusinessModel(@Nullable BusinessModel businessModel) {
            // The key is stored even when the model is null, so the built args carry the key, as
            // in toBundle's null case.
            arguments.put("businessModel", businessModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BusinessModel getBusinessModel() {
            return (BusinessModel) arguments.get("businessModel");
        }
    }
}
