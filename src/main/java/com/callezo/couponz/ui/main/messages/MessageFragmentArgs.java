/*
 * Carries the two navigation arguments of the message screen, a MessageModel and an int message
 * id, in a raw HashMap keyed by "messageModel" and "messageId". fromBundle reads them out of an
 * Android Bundle, toBundle writes them back, and the nested Builder assembles a new set or a copy
 * of an existing one. A key is stored only when it was present in the Bundle or set on the
 * Builder, and equals tells an absent key apart from a key that holds null. The int getters unbox
 * the stored value, so they need their key to have been stored.
 */
package com.callezo.couponz.ui.main.messages;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callezo.couponz.ui.main.home.model.message.MessageModel;

import java.io.Serializable;
import java.util.HashMap;

public class MessageFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names; values are a MessageModel, which may be null, or a boxed
     * Integer.
     */
    private final HashMap arguments = new HashMap();

    private MessageFragmentArgs() {
    }

    private MessageFragmentArgs(HashMap argumentsMap) {
        // Copies the entries so that later Builder setters do not alter an instance that was
        // already built; the values themselves are shared, not copied.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MessageFragmentArgs fromBundle(Bundle bundle) {
        MessageFragmentArgs __result = new MessageFragmentArgs();
        // The class loader is set before get so the Bundle can unparcel a MessageModel, which is a
        // class of this app rather than of the platform.
        bundle.setClassLoader(MessageFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("messageModel")) {
            // The check is made on the class, not on the value, so it gives the same answer on
            // every call; if MessageModel implements neither interface, any Bundle that holds the
            // key throws here.
            if (Parcelable.class.isAssignableFrom(MessageModel.class) || Serializable.class.isAssignableFrom(MessageModel.class)) {
                MessageModel messageModel = (MessageModel) bundle.get("messageModel");
                __result.arguments.put("messageModel", messageModel);
            } else {
                throw new UnsupportedOperationException(MessageModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (bundle.containsKey("messageId")) {
            // Only reached when the key exists, so an absent id is never stored as 0.
            int messageId = (int)bundle.getInt("messageId");
            __result.arguments.put("messageId", messageId);
        }
        return __result;
    }

    public MessageModel getMessageModel() {
        return (MessageModel) arguments.get("messageModel");
    }

    public int getMessageId() {
        return (int) arguments.get("messageId");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("messageModel")) {
            MessageModel messageModel = (MessageModel) arguments.get("messageModel");
            // A null model goes through putParcelable whatever the class implements, so the key
            // survives toBundle and fromBundle reads it back as a stored null.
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

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MessageFragmentArgs that = (MessageFragmentArgs) object;
        // Presence is compared before value, so an instance without messageModel differs from one
        // that holds null, even though getMessageModel returns null for both.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the usual 31 multiplier: for a null model and id 7 the result is 31 * (31 * 1 + 0)
        // + 7 = 968.
        result = 31 * result + (getMessageModel() != null ? getMessageModel().hashCode() : 0);
        result = 31 * result + getMessageId();
        return result;
    }

    @Override
    public String toString() {
        return "MessageFragmentArgs{"
                + "messageModel=" + getMessageModel()
                + ", messageId=" + getMessageId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(MessageFragmentArgs original) {
            // Starts from a copy of the original's map, so changes made through this Builder leave
            // the original untouched.
            this.arguments.putAll(original.arguments);
        }

        public MessageFragmentArgs build() {
            MessageFragmentArgs result = new MessageFragmentArgs(arguments);
            return result;
        }

        public Builder setMessageModel(MessageModel messageModel) {
            this.arguments.put("messageModel", messageModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setMessageId(int messageId) {
            this.arguments.put("messageId", messageId);
            return this;
        }

        public MessageModel getMessageModel() {
            return (MessageModel) arguments.get("messageModel");
        }

        @SuppressWarnings("unchecked")
        public int getMessageId() {
            return (int) arguments.get("messageId");
        }
    }
}
