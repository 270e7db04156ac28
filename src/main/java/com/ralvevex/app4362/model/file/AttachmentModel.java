/*
 * Tracks a local file picked for upload: its URI and type fixed at construction, whether an upload
 * is running, and the server result once it arrives. isUploadedFileExists becomes true as soon as
 * setUploadedFile receives a non-null model. The object moves between Android components as a
 * Parcelable.
 */
package com.ralvevex.app4362.model.file;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentModel implements Parcelable {

    private final Uri mFileUri;
    /**
     * Protected so subclasses such as the crop attachment can read it; final, like the URI, so
     * neither changes after construction.
     */
    protected final int mType;

    /**
     * False until a caller sets it; the class never changes it on its own.
     */
    private boolean mIsUploading;
    private UploadedFileModel mUploadedFile;

    public AttachmentModel(Uri fileUri, int type) {
        mFileUri = fileUri;
        mType = type;
    }

    public Uri fileUri() {
        return mFileUri;
    }

    public int type() {
        return mType;
    }

    public void setIsUploading(boolean isUploading) {
        mIsUploading = isUploading;
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    public void setUploadedFile(UploadedFileModel uploadedFile) {
        mUploadedFile = uploadedFile;
    }

    public boolean isUploadedFileExists() {
        return mUploadedFile != null;
    }

    public UploadedFileModel uploadedFile() {
        return mUploadedFile;
    }

    @Override
    public String toString() {
        return AttachmentModel.class.getSimpleName() + ", uri<" + mFileUri + ">, type<" + mType + ">";
    }

// region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mFileUri, flags);
        dest.writeInt(mType);
        // The flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(mIsUploading ? (byte) 1 : (byte) 0);
        dest.writeParcelable(mUploadedFile, flags);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: URI, type, upload flag, uploaded
     * file. Reordering either side corrupts the restored object.
     */
    protected AttachmentModel(Parcel in) {
        mFileUri = in.readParcelable(Uri.class.getClassLoader());
        mType = in.readInt();
        mIsUploading = in.readByte() != 0;
        mUploadedFile = in.readParcelable(UploadedFileModel.class.getClassLoader());
    }

    public static final Creator<AttachmentModel> CREATOR = new Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel in) {
            return new AttachmentModel(in);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

// endregion
}
