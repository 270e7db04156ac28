/*
 * Gson bean holding share settings from AppSettings: an app string, three pattern strings for
 * products, feed and events, and a replaceable key. Each field has a plain getter and setter with
 * no checks, and any key missing from the JSON leaves its field null.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {

    /**
     * Unlike the other models these fields have no m prefix, so the setters assign through this.
     */
    @SerializedName("app")
    private String app;

    @SerializedName("productPattern")
    private String productPattern;

    @SerializedName("feedPattern")
    private String feedPattern;

    @SerializedName("eventPattern")
    private String eventPattern;

    /**
     * Read and stored as a plain string; no substitution with it is made in this class.
     */
    @SerializedName("replaceableKey")
    private String replaceableKey;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getProductPattern() {
        return productPattern;
    }

    public void setProductPattern(String productPattern) {
        this.productPattern = productPattern;
    }

    public String getFeedPattern() {
        return feedPattern;
    }

    public void setFeedPattern(String feedPattern) {
        this.feedPattern = feedPattern;
    }

    public String getEventPattern() {
        return eventPattern;
    }

    public void setEventPattern(String eventPattern) {
        this.eventPattern = eventPattern;
    }

    public String getReplaceableKey() {
        return replaceableKey;
    }

    public void setReplaceableKey(String replaceableKey) {
        this.replaceableKey = replaceableKey;
    }
}
