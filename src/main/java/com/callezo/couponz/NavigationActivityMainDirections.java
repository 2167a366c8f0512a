/*
 * Builds navigation directions for two actions: one carries no arguments, and the other carries an
 * optional message model and message id. The argument-carrying action gathers values into a map
 * through chained setters. getArguments then turns each key that was set into a Bundle entry, so
 * unset keys never reach the Bundle. Both factory methods return a fresh object each call, and the
 * action ids come from R.id.
 */
package com.callezo.couponz;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class NavigationActivityMainDirections {
  private NavigationActivityMainDirections() {
  }

  public static NavDirections actionGoToHomeScreen() {
    return new ActionOnlyNavDirections(R.id.action_go_to_home_screen);
  }

  public static ActionGoToMessageScreen actionGoToMessageScreen() {
    return new ActionGoToMessageScreen();
  }

  public static class ActionGoToMessageScreen implements NavDirections {
    /**
     * Holds only keys whose setter was called, so presence rather than value decides what reaches
     * the Bundle; setMessageModel(null) still adds a messageModel entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionGoToMessageScreen() {
    }

    public ActionGoToMessageScreen setMessageModel(MessageModel messageModel) {
      this.arguments.put("messageModel", messageModel);
      return this;
    }

    public ActionGoToMessageScreen setMessageId(int messageId) {
      this.arguments.put("messageId", messageId);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_go_to_message_screen;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("messageModel")) {
        MessageModel messageModel = (MessageModel) arguments.get("messageModel");
        // A null model always takes the Parcelable path, because casting null succeeds; e.g.
        // setMessageModel(null) yields a Bundle whose messageModel key maps to null. A non-null
        // model goes as Parcelable if MessageModel implements it, otherwise as Serializable,
        // otherwise the method throws.
        if (Parcelable.class.isAssignableFrom(MessageModel.class) || messageModel == null) {
          __result.putParcelable("messageModel", (Parcelable) Parcelable.class.cast(messageModel));
        } else if (Serializable.class.isAssignableFrom(MessageModel.class)) {
          __result.putSerializable("messageModel", (Serializable) Serializable.class.cast(messageModel));
        } else {
          throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("messageId")) {
        __result.putInt("messageId", (int) arguments.get("messageId"));
      }
      return __result;
    }

    public MessageModel getMessageModel() {
      return (MessageModel) arguments.get("messageModel");
    }

    @SuppressWarnings("unchecked")
    public int getMessageId() {
      // Unboxes the stored Integer, so calling this before setMessageId throws
      // NullPointerException.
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
      ActionGoToMessageScreen that = (ActionGoToMessageScreen) object;
      if (arguments.containsKey("messageModel") != that.arguments.containsKey("messageModel")) {
        return false;
      }
      if (getMessageModel() != null ? !getMessageModel().equals(that.getMessageModel()) : that.getMessageModel() != null) {
        return false;
      }
      if (arguments.containsKey("messageId") != that.arguments.containsKey("messageId")) {
        return false;
      }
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
      // Combines model hash, message id and action id with the 31 multiplier; e.g. a null model
      // and id 7 give 31*(31*31+7)+actionId = 30008+actionId.
      int result = 1;
      result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
      result = 31 * result + getMessageId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGoToMessageScreen(actionId=" + getActionId() + "){"
          + "messageModel=" + getMessageModel()
          + ", messageId=" + getMessageId()
          + "}";
    }
  }
}
