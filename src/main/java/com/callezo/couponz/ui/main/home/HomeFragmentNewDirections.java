/*
 * Builds the NavDirections objects the home screen hands to the Navigation component. Each static
 * factory returns either an argument-free ActionOnlyNavDirections or a nested builder whose
 * setters fill a private HashMap keyed by argument name. When navigation runs, getArguments copies
 * only the keys that were set into a Bundle, choosing putParcelable or putSerializable for model
 * and Location values by their declared class. Two factories delegate to
 * NavigationActivityMainDirections. In the builders, equals and hashCode combine key presence,
 * argument values and the action id, so two builders with the same settings compare equal.
 */
package com.callezo.couponz.ui.main.home;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.categories.adapter.CategoryModel;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentNewDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private HomeFragmentNewDirections() {
  }

  /**
   * Argument-free actions return ActionOnlyNavDirections, which carries just the action id and an
   * empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionHomeFragmentNewToSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragmentNew_to_searchFragment);
  }

  /**
   * Returns a fresh builder with no arguments set; callers chain setStampValue and setPriceValue
   * before navigating.
   */
  @NonNull
  public static ActionHomeFragmentNewToQrCodeFragment actionHomeFragmentNewToQrCodeFragment() {
    return new ActionHomeFragmentNewToQrCodeFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentNewToCategoriesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragmentNew_to_categoriesFragment);
  }

  @NonNull
  public static ActionHomeFragmentNewToStoresFragment actionHomeFragmentNewToStoresFragment() {
    return new ActionHomeFragmentNewToStoresFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentNewToUserProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragmentNew_to_userProfileFragment);
  }

  @NonNull
  public static ActionHomeFragmentNewToBusinessProfileFragment actionHomeFragmentNewToBusinessProfileFragment(
      ) {
    return new ActionHomeFragmentNewToBusinessProfileFragment();
  }

  @NonNull
  public static ActionHomeFragmentNewToLatestReviewFragment actionHomeFragmentNewToLatestReviewFragment(
      ) {
    return new ActionHomeFragmentNewToLatestReviewFragment();
  }

  @NonNull
  public static ActionHomeFragmentNewToMessageFragment actionHomeFragmentNewToMessageFragment() {
    return new ActionHomeFragmentNewToMessageFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentNewToMessageListFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragmentNew_to_messageListFragment);
  }

  /**
   * This factory and actionGoToMessageScreen delegate to NavigationActivityMainDirections, so
   * their action ids and arguments are defined there rather than here.
   */
  @NonNull
  public static NavDirections actionGoToHomeScreen() {
    return com.callezo.couponz.NavigationActivityMainDirections.actionGoToHomeScreen();
  }

  @NonNull
  public static NavigationActivityMainDirections.ActionGoToMessageScreen actionGoToMessageScreen(
      ) {
    return com.callezo.couponz.NavigationActivityMainDirections.actionGoToMessageScreen();
  }

  /**
   * Builder for the message action. Both arguments are optional at this level and appear in the
   * Bundle only if their setter was called.
   */
  public static class ActionHomeFragmentNewToMessageFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. A key's presence, not its value, marks an
     * argument as set, so setting null still counts as set.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentNewToMessageFragment() {
    }

    @NonNull
    public ActionHomeFragmentNewToMessageFragment setMessageModel(MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    @NonNull
    public ActionHomeFragmentNewToMessageFragment setMessageId(int messageId) {
      this.arguments.put("messageId", messageId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls replace map entries without
      // touching Bundles already returned.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        // Chooses the Bundle method by MessageModel's declared type, not the runtime object. A
        // null value takes the Parcelable branch, since Class.cast accepts null and putParcelable
        // stores it as null.
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __outBundle.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __outBundle.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
        } else {
          // Reached only when MessageModel implements neither interface and the value is non-null,
          // so the failure shows up when the Bundle is built, not in setMessageModel.
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageId")) {
        // The stored Integer is unboxed here; the key check above guarantees the entry exists.
        int messageId = (int) arguments.get("messageId");
        __outBundle.putInt("messageId", messageId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
    public int getMessageId() {
      // Unboxing the null returned for a missing key throws NullPointerException, so this requires
      // setMessageId to have been called. equals, hashCode and toString call this getter too and
      // share that requirement.
      return (int) arguments.get("messageId");
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragmentNew_to_messageFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentNewToMessageFragment that = (ActionHomeFragmentNewToMessageFragment) object;
      // Presence is compared first so that an unset argument differs from one explicitly set to
      // null, which the value check below could not tell apart.
      if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal, otherwise MessageModel.equals decides.
      if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageId") != that.arguments.containsKey("messageId")) {
        return false;
      }
      if (getMessageId() != that.getMessageId()) {
        return false;
      }
      // The action id is a constant per class, so after the getClass check this comparison always
      // matches.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // 31-based hash. With no model, messageId 7 and action id A, the steps give 31*1+0 = 31,
      // then 31*31+7 = 968, then 968*31+A = 30008+A.
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      result = 31 * result + getMessageId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentNewToMessageFragment(actionId=" + getActionId() + "){"
          + "messageModel=" + getMessageModel()
          + ", messageId=" + getMessageId()
          + "}";
    }
  }

  /**
   * Builder for the latest-review action, carrying one optional int reviewId. It follows the same
   * set-then-getArguments pattern as the message builder.
   */
  public static class ActionHomeFragmentNewToLatestReviewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentNewToLatestReviewFragment() {
    }

    @NonNull
    public ActionHomeFragmentNewToLatestReviewFragment setReviewId(int reviewId) {
      this.arguments.put("reviewId", reviewId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("reviewId")) {
        int reviewId = (int) arguments.get("reviewId");
        // Only an explicitly set reviewId reaches the Bundle; otherwise the key is absent.
        __outBundle.putInt("reviewId", reviewId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getReviewId() {
      // Throws NullPointerException on unboxing if setReviewId was never called.
      return (int) arguments.get("reviewId");
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragmentNew_to_latestReviewFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentNewToLatestReviewFragment that = (ActionHomeFragmentNewToLatestReviewFragment) object;
      // Set-versus-unset must match before the values are compared.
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
      // For reviewId 5 and action id A: (31*1+5)*31+A = 1116+A.
      result = 31 * result + getReviewId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentNewToLatestReviewFragment(actionId=" + getActionId() + "){"
          + "reviewId=" + getReviewId()
          + "}";
    }
  }

  /**
   * Builder for the business-profile action, with one optional int storeId and the same
   * map-then-Bundle pattern.
   */
  public static class ActionHomeFragmentNewToBusinessProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentNewToBusinessProfileFragment() {
    }

    @NonNull
    public ActionHomeFragmentNewToBusinessProfileFragment setStoreId(int storeId) {
      this.arguments.put("storeId", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("storeId")) {
        int storeId = (int) arguments.get("storeId");
        __outBundle.putInt("storeId", storeId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getStoreId() {
      // Like the other int getters, this unboxes the stored value and so requires setStoreId to
      // have been called.
      return (int) arguments.get("storeId");
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragmentNew_to_businessProfileFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentNewToBusinessProfileFragment that = (ActionHomeFragmentNewToBusinessProfileFragment) object;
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
      // For storeId 12 and action id A: (31+12)*31+A = 1333+A.
      result = 31 * result + getStoreId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentNewToBusinessProfileFragment(actionId=" + getActionId() + "){"
          + "storeId=" + getStoreId()
          + "}";
    }
  }

  /**
   * Builder for the stores action, with three optional arguments: a category, a city name and a
   * location. Each is written to the Bundle only if it was set.
   */
  public static class ActionHomeFragmentNewToStoresFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentNewToStoresFragment() {
    }

    @NonNull
    public ActionHomeFragmentNewToStoresFragment setCategoryModel(CategoryModel categoryModel) {
      this.arguments.put("categoryModel", categoryModel);
      return this;
    }

    @NonNull
    public ActionHomeFragmentNewToStoresFragment setCityName(String cityName) {
      this.arguments.put("cityName", cityName);
      return this;
    }

    @NonNull
    public ActionHomeFragmentNewToStoresFragment setLocation(Location location) {
      this.arguments.put("location", location);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // The branch is chosen by CategoryModel's declared type, as in the message builder; a null
        // value takes the Parcelable path.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          __outBundle.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __outBundle.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
        } else {
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cityName")) {
        // Bundle.putString accepts null, so a city name set to null is written as a null entry
        // rather than skipped.
        String cityName = (String) arguments.get("cityName");
        __outBundle.putString("cityName", cityName);
      }
      if (arguments.containsKey("location")) {
        Location location = (Location) arguments.get("location");
        // android.location.Location implements Parcelable, so this first branch is the one taken
        // for this argument.
        if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
          __outBundle.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __outBundle.putSerializable("location", (Serializable) Serializable.class.cast(location));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCityName() {
      return (String) arguments.get("cityName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Location getLocation() {
      return (Location) arguments.get("location");
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragmentNew_to_storesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentNewToStoresFragment that = (ActionHomeFragmentNewToStoresFragment) object;
      // Each of the three arguments is checked in turn, first for matching presence and then for
      // null-safe value equality; the first mismatch returns false.
      if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
        return false;
      }
      if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
        return false;
      }
      if (arguments.containsKey("cityName") != that.arguments.containsKey("cityName")) {
        return false;
      }
      if (getCityName() != null ? !getCityName().equals(that.getCityName()) : that.getCityName() != null) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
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
      // Unset or null object arguments contribute 0. With all three unset, the steps give 31, 961
      // and 29791, and then 923521+A for action id A.
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + (getCityName() != null ? getCityName().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentNewToStoresFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + ", cityName=" + getCityName()
          + ", location=" + getLocation()
          + "}";
    }
  }

  /**
   * Builder for the QR-code action, with an optional int stampValue and an optional float
   * priceValue.
   */
  public static class ActionHomeFragmentNewToQrCodeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentNewToQrCodeFragment() {
    }

    @NonNull
    public ActionHomeFragmentNewToQrCodeFragment setStampValue(int stampValue) {
      this.arguments.put("stampValue", stampValue);
      return this;
    }

    @NonNull
    public ActionHomeFragmentNewToQrCodeFragment setPriceValue(float priceValue) {
      // The float is autoboxed to Float in the raw map, and getPriceValue and getArguments unbox
      // it again.
      this.arguments.put("priceValue", priceValue);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("stampValue")) {
        int stampValue = (int) arguments.get("stampValue");
        __outBundle.putInt("stampValue", stampValue);
      }
      if (arguments.containsKey("priceValue")) {
        // Casting the map value to float unboxes the Float stored by setPriceValue.
        float priceValue = (float) arguments.get("priceValue");
        __outBundle.putFloat("priceValue", priceValue);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getStampValue() {
      return (int) arguments.get("stampValue");
    }

    @SuppressWarnings("unchecked")
    public float getPriceValue() {
      return (float) arguments.get("priceValue");
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragmentNew_to_qrCodeFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentNewToQrCodeFragment that = (ActionHomeFragmentNewToQrCodeFragment) object;
      if (arguments.containsKey("stampValue") != that.arguments.containsKey("stampValue")) {
        return false;
      }
      if (getStampValue() != that.getStampValue()) {
        return false;
      }
      if (arguments.containsKey("priceValue") != that.arguments.containsKey("priceValue")) {
        return false;
      }
      // Float.compare is used rather than != so that NaN equals NaN and 0.0f differs from -0.0f,
      // matching floatToIntBits in hashCode.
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
      result = 31 * result + getStampValue();
      // floatToIntBits turns the price into an int that follows the same equality rules as
      // Float.compare, which keeps hashCode consistent with equals.
      result = 31 * result + Float.floatToIntBits(getPriceValue());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads both values through their getters, so it requires stampValue and priceValue to have
      // been set.
      return "ActionHomeFragmentNewToQrCodeFragment(actionId=" + getActionId() + "){"
          + "stampValue=" + getStampValue()
          + ", priceValue=" + getPriceValue()
          + "}";
    }
  }
}
