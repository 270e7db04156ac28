/*
 * Describes a media file as the server reports it: image and video names, an optional YouTube URL,
 * a stored type and pixel dimensions. type() derives the kind from the names and checks the stored
 * type only for YouTube. Copies duplicate the MediaSize, and equality compares only the two names.
 */
package com.ralvevex.app4362.model.file;

import com.ralvevex.app4362.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeekFile implements Serializable {

    /**
     * Fixed so Java serialization stays compatible while the field layout matches.
     */
    private static final long serialVersionUID = 543675181758287051L;

    public static final int UNKNOWN_TYPE = -1;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("videoName")
    private String mVideoName;

    @SerializedName("youTubeUrl")
    private String youtubeUrl;

    @SerializedName("type")
    private int type;

    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    /**
     * Returns null for null input rather than an empty list. Each element goes through the copy
     * constructor, so later edits to the copies leave the source untouched.
     */
    public static List<GeekFile> arrayCopy(List<GeekFile> src) {
        List<GeekFile> result = null;
        if (src != null) {
            result = new ArrayList<>();
            for (GeekFile fileModel : src) {
                result.add(new GeekFile(fileModel));
            }
        }

        return result;
    }

    public GeekFile() {
    }

    public GeekFile(String imageName, String videoName, MediaSize mediaSize) {
        mImageName = imageName;
        mVideoName = videoName;
        mMediaSize = mediaSize;
    }

    /**
     * Sets the stored type to YOUTUBE so type() reports YouTube even when no names are set.
     */
    public GeekFile(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
        this.type = ServerAttachmentType.YOUTUBE;
    }

    /**
     * Strings are immutable and can be shared; MediaSize is copied so each object can change its
     * size independently.
     */
    public GeekFile(GeekFile src) {
        mImageName = src.mImageName;
        mVideoName = src.mVideoName;
        youtubeUrl = src.youtubeUrl;
        type = src.type;
        mMediaSize = src.mMediaSize == null ? null : new MediaSize(src.mMediaSize);
    }

    public void setMediaSize(MediaSize mediaSize) {
        mMediaSize = mediaSize;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public String imageName() {
        return mImageName;
    }

    public String videoName() {
        return mVideoName;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    /**
     * Returns the raw stored value, whereas type() below computes the kind, so the two can
     * disagree.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks run in order, using Utils.isEmpty: an image name with no video name gives IMAGE;
     * otherwise a stored YOUTUBE type wins; otherwise a video name gives VIDEO; otherwise
     * UNKNOWN_TYPE. For example, image "a", video "b" and stored type 0 yields VIDEO, because the
     * first test needs an empty video name.
     */
    public int type() {
        if (!Utils.isEmpty(mImageName)
                && Utils.isEmpty(mVideoName)) {
            return ServerAttachmentType.IMAGE;
        } else if (type == ServerAttachmentType.YOUTUBE) {
            return ServerAttachmentType.YOUTUBE;
        } else if (!Utils.isEmpty(mVideoName)) {
            return ServerAttachmentType.VIDEO;
        } else {
            return UNKNOWN_TYPE;
        }
    }

    public MediaSize mediaSize() {
        return mMediaSize;
    }

// region Object

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Comparing getClass means an instance of any subclass never equals a plain GeekFile.
        if (obj == null || getClass() != obj.getClass())
            return false;

        GeekFile other = (GeekFile) obj;
        // Type, YouTube URL and media size are ignored, so files with the same names but different
        // sizes or URLs compare equal.
        return Utils.equalsObjects(mImageName, other.mImageName)
                && Utils.equalsObjects(mVideoName, other.mVideoName);
    }

    @Override
    public String toString() {
        return "GeekFile{" +
                "mImageName='" + mImageName + '\'' +
                ", mVideoName='" + mVideoName + '\'' +
                ", mMediaSize=" + mMediaSize +
                '}';
    }

// endregion
}
