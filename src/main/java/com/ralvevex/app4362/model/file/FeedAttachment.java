/*
 * Wraps either a local attachment or a server attachment and is built only through the two static
 * factories, because the constructor is private. Each setter clears the other field, so a freshly
 * built instance holds at most one side. Parceling writes the local part as a Parcelable and the
 * server part through Java serialization.
 */
package com.ralvevex.app4362.model.file;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedAttachment implements Parcelable {

    public static FeedAttachment newLocalAttachmentInstance(AttachmentModel localAttachment) {
        FeedAttachment localAttachmentWrapper = new FeedAttachment();
        localAttachmentWrapper.setLocalAttachment(localAttachment);
        return localAttachmentWrapper;
    }

    public static FeedAttachment newServerAttachmentInstance(ServerAttachment serverAttachment) {
        FeedAttachment serverAttachmentWrapper = new FeedAttachment();
        serverAttachmentWrapper.setServerAttachment(serverAttachment);
        return serverAttachmentWrapper;
    }

    private AttachmentModel mLocalAttachment;
    private ServerAttachment mServerAttachment;

    private FeedAttachment() {}

    /**
     * Clears the server side first so the wrapper never reports both kinds at once.
     */
    private void setLocalAttachment(AttachmentModel localAttachment) {
        mServerAttachment = null;
        mLocalAttachment = localAttachment;
    }

    public AttachmentModel localAttachment() {
        return mLocalAttachment;
    }

    /**
     * Mirror of setLocalAttachment: the local side is cleared so only the server attachment
     * remains.
     */
    private void setServerAttachment(ServerAttachment serverAttachment) {
        mServerAttachment = serverAttachment;
        mLocalAttachment = null;
    }

    public ServerAttachment serverAttachment() {
        return mServerAttachment;
    }

// region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are written even when null, so the reader can always read two entries in the
        // same order.
        dest.writeParcelable(mLocalAttachment, flags);
        dest.writeSerializable(mServerAttachment);
    }

    protected FeedAttachment(Parcel in) {
        mLocalAttachment = in.readParcelable(AttachmentModel.class.getClassLoader());
        // The cast assumes the serialized object is a ServerAttachment; the result is null when
        // the wrapper held a local attachment.
        mServerAttachment = (ServerAttachment) in.readSerializable();
    }

    public static final Creator<FeedAttachment> CREATOR = new Creator<FeedAttachment>() {
        @Override
        public FeedAttachment createFromParcel(Parcel in) {
            return new FeedAttachment(in);
        }

        @Override
        public FeedAttachment[] newArray(int size) {
            return new FeedAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

// endregion
}
