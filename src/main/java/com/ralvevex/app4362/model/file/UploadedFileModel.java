/*
 * Holds the server's reply after an upload: the stored file name, a thumbnail and a display name.
 * Gson fills the fields and callers can only read them. The object travels inside AttachmentModel
 * parcels as a nested Parcelable, so its write and read order must stay matched.
 */
package com.ralvevex.app4362.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadedFileModel implements Parcelable {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("thumbnail")
    private String mThumbnail;

    @SerializedName("displayName")
    private String mDisplayName;

    public String fileName() {
        return mFileName;
    }

    public String thumbnail() {
        return mThumbnail;
    }

    public String displayName() {
        return mDisplayName;
    }

// region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in a fixed order that the Parcel constructor reads back,
        // and null values survive the round trip.
        dest.writeString(mFileName);
        dest.writeString(mThumbnail);
        dest.writeString(mDisplayName);
    }

    /**
     * Leaves all three fields null until Gson or the Parcel constructor fills them.
     */
    public UploadedFileModel() {
    }

    protected UploadedFileModel(Parcel in) {
        mFileName = in.readString();
        mThumbnail = in.readString();
        mDisplayName = in.readString();
    }

    public static final Creator<UploadedFileModel> CREATOR = new Creator<UploadedFileModel>() {
        @Override
        public UploadedFileModel createFromParcel(Parcel in) {
            return new UploadedFileModel(in);
        }

        @Override
        public UploadedFileModel[] newArray(int size) {
            return new UploadedFileModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

// endregion
}
