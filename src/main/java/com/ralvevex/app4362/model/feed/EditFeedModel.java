/*
 * Holds the data for editing a feed post: id, text, description, title flag, attachments and link
 * preview. Gson maps each field to the JSON key named in its @SerializedName annotation. Callers
 * fill the object through setters.
 */
package com.ralvevex.app4362.model.feed;

import com.ralvevex.app4362.model.OpenGraph;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditFeedModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;

    /**
     * description and isWithTitle have setters but no getters, so their values leave the object
     * only through Gson's reflective field access and toString. isWithTitle is a String here,
     * while FeedModel holds the same JSON key as a boolean.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("isWithTitle")
    private String isWithTitle;
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    @SerializedName("openGraph")
    private OpenGraph openGraph;

    public OpenGraph getOpenGraph() {
        return openGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    public int id() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String text() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> mAttachments) {
        this.mAttachments = mAttachments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsWithTitle(String isWithTitle) {
        this.isWithTitle = isWithTitle;
    }

    /**
     * Prints every field for logging; unset references appear as null.
     */
    @Override
    public String toString() {
        return "EditFeedModel{" +
                "mId=" + mId +
                ", mText='" + mText + '\'' +
                ", description='" + description + '\'' +
                ", isWithTitle='" + isWithTitle + '\'' +
                ", attachments=" + mAttachments +
                ", openGraph=" + openGraph +
                '}';
    }
}
