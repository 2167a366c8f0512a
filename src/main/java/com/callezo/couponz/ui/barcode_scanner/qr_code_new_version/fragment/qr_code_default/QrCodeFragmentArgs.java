/*
 * Carries this fragment's navigation arguments, converting between a Bundle and a map keyed by
 * argument name. fromBundle and toBundle copy only the keys present, so an absent key stays absent
 * through a round trip. The Builder makes a modified copy of an existing set of arguments. equals
 * checks presence as well as value, while the getters, hashCode and toString see only values.
 */
package com.callezo.couponz.ui.barcode_scanner.qr_code_new_version.fragment.qr_code_default;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the optional int stampValue and float priceValue. A key never set stays absent from the
 * map, and its getter gives the navigation graph's default, 0.
 */
public class QrCodeFragmentArgs implements NavArgs {
    /**
     * An untyped map holding boxed Integer and Float values, which the getters' casts unbox.
     */
    private final HashMap arguments = new HashMap();

    private QrCodeFragmentArgs() {
    }

    /**
     * Copies the builder's map, so later Builder setter calls do not reach an args object already
     * built.
     */
    private QrCodeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static QrCodeFragmentArgs fromBundle(Bundle bundle) {
        QrCodeFragmentArgs __result = new QrCodeFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(QrCodeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("stampValue")) {
            int stampValue;
            stampValue = bundle.getInt("stampValue");
            __result.arguments.put("stampValue", stampValue);
        }
        if (bundle.containsKey("priceValue")) {
            float priceValue;
            priceValue = bundle.getFloat("priceValue");
            __result.arguments.put("priceValue", priceValue);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getStampValue() {
        return arguments.containsKey("stampValue") ? (int) arguments.get("stampValue") : 0;
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
        return arguments.containsKey("priceValue") ? (float) arguments.get("priceValue") : 0f;
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("stampValue")) {
            int stampValue = (int) arguments.get("stampValue");
            __result.putInt("stampValue", stampValue);
        }
        if (arguments.containsKey("priceValue")) {
            float priceValue = (float) arguments.get("priceValue");
            __result.putFloat("priceValue", priceValue);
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
        QrCodeFragmentArgs that = (QrCodeFragmentArgs) object;
        // Presence counts: args built with setStampValue(0) differ from args with no stampValue,
        // even though both getters return 0.
        if (arguments.containsKey("stampValue") != that.arguments.containsKey("stampValue")) {
            return false;
        }
        if (getStampValue() != that.getStampValue()) {
            return false;
        }
        if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
            return false;
        }
        // Float.compare treats two NaN values as equal and 0.0f and -0.0f as different, unlike ==.
        if (Float.compare(that.getPriceValue(), getPriceValue()) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from getter values, so the two args in the equals example share a hash, and equal
        // objects always get equal hashes.
        int result = 1;
        result = 31 * result + getStampValue();
        result = 31 * result + Float.floatToIntBits(getPriceValue());
        return result;
    }

    @Override
    public String toString() {
        return "QrCodeFragmentArgs{"
                + "stampValue=" + getStampValue()
                + ", priceValue=" + getPriceValue()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of the original's map, leaving the original unchanged.
         */
        public Builder(QrCodeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public QrCodeFragmentArgs build() {
            QrCodeFragmentArgs result = new QrCodeFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public Builder setStampValue(int stampValue) {
            // Putting any value, even 0, makes the key present, so toBundle will write it.
            this.arguments.put("stampValue", stampValue);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setPriceValue(float priceValue) {
            this.arguments.put("priceValue", priceValue);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getStampValue() {
            return arguments.containsKey("stampValue") ? (int) arguments.get("stampValue") : 0;
        }

        @SuppressWarnings("unchecked")
        public float getPriceValue() {
            return arguments.containsKey("priceValue") ? (float) arguments.get("priceValue") : 0f;
        }
    }
}
