/*
 * Holds the optional storeId navigation argument for the business profile screen in an untyped
 * HashMap. fromBundle copies the key out of a Bundle only when it is present, and toBundle writes
 * it back the same way. The Builder copies a map into a new instance. getStoreId unboxes the
 * stored Integer, so it, hashCode and toString all need storeId to be set, or the unboxing throws
 * NullPointerException.
 */
package com.callezo.couponz.ui.main.business_profile;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BusinessProfileFragmentArgs implements NavArgs {
	private final HashMap arguments = new HashMap();

	@SuppressWarnings("unchecked")
	private BusinessProfileFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	private BusinessProfileFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	public static BusinessProfileFragmentArgs fromBundle(Bundle bundle) {
		BusinessProfileFragmentArgs __result = new BusinessProfileFragmentArgs();
		// Gives the bundle this class's class loader before any values are read from it.
		bundle.setClassLoader(BusinessProfileFragmentArgs.class.getClassLoader());
		// When the key is absent the map stays empty instead of holding a default value.
		if (bundle.containsKey("storeId")) {
			int storeId;
			storeId = bundle.getInt("storeId");
			__result.arguments.put("storeId", storeId);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public int getStoreId() {
		return ((Integer) arguments.get("storeId"));
	}

	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("storeId")) {
			int storeId = ((Integer) arguments.get("storeId"));
			__result.putInt("storeId", storeId);
		}
		return __result;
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
		BusinessProfileFragmentArgs that = (BusinessProfileFragmentArgs) object;
		// Two instances differ when only one of them holds storeId; the values are compared only
		// after presence matches.
		if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
			return false;
		}
		return getStoreId() == that.getStoreId();
	}

	@Override
	public int hashCode() {
		int __result = 1;
		// Standard 31-based hash; for example, storeId 7 gives 31 * 1 + 7 = 38.
		__result = 31 * __result + getStoreId();
		return __result;
	}

	@Override
	public String toString() {
		return "BusinessProfileFragmentArgs{" + "storeId=" + getStoreId() + "}";
	}

	public static class Builder {
		private final HashMap arguments = new HashMap();

		public Builder(BusinessProfileFragmentArgs original) {
			// Copies the entries, so changes made through the builder leave the original instance
			// untouched.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder() {
		}

		public BusinessProfileFragmentArgs build() {
			// The private constructor copies the map with putAll, so later setStoreId calls on
			// this builder do not change args that were already built.
			return new BusinessProfileFragmentArgs(arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder setStoreId(int storeId) {
			this.arguments.put("storeId", storeId);
			return this;
		}

		@SuppressWarnings("unchecked")
		public int getStoreId() {
			return ((Integer) arguments.get("storeId"));
		}
	}
}
