/*
 * Carries the data for a new feed post: text, link, media names, description, title flag,
 * attachments, location and link preview. Callers fill it through setters and Gson writes each
 * field under the key in its @SerializedName. Only the link preview can be read back.
 */
package com.ralvevex.app4362.model.feed;

import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.OpenGraph;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewFeedModel {

    /**
     * setText stores into the JSON key "title", not "text" as EditFeedModel does, so the text is
     * sent as the post's title.
     */
    @SerializedName("title")
    private String mText;
    @SerializedName("url")
    private String url;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("imageName")
    private String imageName;
    /**
     * id and isWithTitle are boxed, so they stay null until set. By contrast, int and boolean
     * fields always hold a value, 0 or false by default.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("description")
    private String description;
    @SerializedName("isWithTitle")
    private Boolean isWithTitle;
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;
    @SerializedName("location")
    private Location location;
    @SerializedName("openGraph")
    private OpenGraph mOpenGraph;

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWithTitle(Boolean withTitle) {
        isWithTitle = withTitle;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        this.mAttachments = attachments;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public OpenGraph getOpenGraph() {
        return mOpenGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        this.mOpenGraph = openGraph;
    }

    @Override
    public String toString() {
        return "NewFeedModel{" +
                "mText='" + mText + '\'' +
                ", url='" + url + '\'' +
                ", videoName='" + videoName + '\'' +
                ", imageName='" + imageName + '\'' +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", isWithTitle=" + isWithTitle +
                ", attachments=" + mAttachments +
                ", location=" + location +
                ", mOpenGraph=" + mOpenGraph +
                '}';
    }
}
