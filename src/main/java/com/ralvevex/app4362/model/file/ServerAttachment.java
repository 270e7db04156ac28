/*
 * Holds one attachment's metadata, either filled by Gson from the annotated JSON keys or built by
 * the full constructor, then read and edited through getters and setters. The url has a getter but
 * no setter, so only Gson or the constructor can set it. toString gives a short form for logs.
 */
package com.ralvevex.app4362.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file attached to a chat message, feed post, page section or share, as the server sends it.
 * type is one of ServerAttachmentType; a YOUTUBE attachment carries only its url. Serializable,
 * because FeedModel and FeedAttachment are.
 */
public class ServerAttachment implements Serializable {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("thumbnail")
    private String mThumbnail;

    /**
     * type and length are boxed, so a missing JSON key leaves them null rather than 0. Callers
     * that unbox them must check for null first.
     */
    @SerializedName("type")
    private Integer mType;

    @SerializedName("length")
    private Long mLength;

    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    @SerializedName("url")
    private String mUrl;

    /**
     * Leaves every field null, for Gson to fill from JSON.
     */
    public ServerAttachment() {
    }

    /**
     * Stores the arguments as given, with no checks. The parameter order differs from the field
     * order: displayName comes first and type last.
     */
    public ServerAttachment(String displayName, String thumbnail, String url, String fileName,
                            Long length, MediaSize mediaSize, Integer type) {
        mDisplayName = displayName;
        mThumbnail = thumbnail;
        mUrl = url;
        mFileName = fileName;
        mLength = length;
        mMediaSize = mediaSize;
        mType = type;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer type) {
        mType = type;
    }

    public Long getLength() {
        return mLength;
    }

    public void setLength(Long length) {
        mLength = length;
    }

    public MediaSize getMediaSize() {
        return mMediaSize;
    }

    public void setMediaSize(MediaSize mediaSize) {
        mMediaSize = mediaSize;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        // Leaves out length and mediaSize.
        return ServerAttachment.class.getSimpleName() + ", fileName<" + mFileName + ">, displayName<" + mDisplayName
                + ">, thumbnail<" + mThumbnail + ">, type<" + mType + ">, url<" + mUrl + ">";
    }
}
