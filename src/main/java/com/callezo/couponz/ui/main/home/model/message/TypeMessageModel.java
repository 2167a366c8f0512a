/*
 * Holds a message type's id, kind and display name, and carries them across a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.callezo.couponz.ui.main.home.model.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type of a message: its id, the kind that decides how the message screen treats it, and the
 * name shown to the user. Travels inside MessageModel through navigation arguments.
 */
public class TypeMessageModel implements Parcelable {

    private int id;
    private MessageType messageType;
    private String displayName;

    public TypeMessageModel(int id, MessageType messageType, String displayName) {
        this.id = id;
        this.messageType = messageType;
        this.displayName = displayName;
    }

    /**
     * Reads must keep the write order of id, kind, then name; changing one side alone shifts every
     * later value.
     */
    protected TypeMessageModel(Parcel in) {
        id = in.readInt();
        int type = in.readInt();
        // -1 restores a null kind; any other value indexes MessageType.values(), so 2 gives the
        // third constant.
        messageType = type == -1 ? null : MessageType.values()[type];
        displayName = in.readString();
    }

    public static final Creator<TypeMessageModel> CREATOR = new Creator<TypeMessageModel>() {
        @Override
        public TypeMessageModel createFromParcel(Parcel in) {
            return new TypeMessageModel(in);
        }

        @Override
        public TypeMessageModel[] newArray(int size) {
            return new TypeMessageModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The kind travels as its ordinal, so reordering MessageType's constants changes what
        // parcelled values read back as.
        dest.writeInt(messageType == null ? -1 : messageType.ordinal());
        dest.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getDisplayName() {
        return displayName;
    }
}
