package com.ralvevex.app4362.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * The Open Graph preview of a link in a feed post. Serializable, as FeedModel is.
 */
public class OpenGraph implements Serializable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("image")
    private String mImage;

    @SerializedName("url")
    private String mUrl;

    public OpenGraph() {
    }

    /**
     * From the og: meta tags of a page, keyed by their property without the "og:" prefix, as
     * HtmlForOgTagParser gives them ("title", "description", "image", "url"). Missing tags stay
     * null.
     */
    public OpenGraph(Map<String, String> ogTags) {
        mTitle = ogTags.get("title");
        mDescription = ogTags.get("description");
        mImage = ogTags.get("image");
        mUrl = ogTags.get("url");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return OpenGraph.class.getSimpleName() + ", title<" + mTitle + ">, url<" + mUrl + ">";
    }
}
