/*
 * Plain Gson bean for one popup entry, holding app id, button text, delay, description, image, id,
 * name, title, trigger and url, each with a getter and setter.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppPopup {

    @SerializedName("appId")
    private String mAppId;
    @SerializedName("buttonTitle")
    private String mButtonTitle;
    /**
     * Boxed Double so an absent delay stays null rather than 0; unboxing getDelay() into a double
     * throws NullPointerException in that case.
     */
    @SerializedName("delay")
    private Double mDelay;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("image")
    private String mImage;
    /**
     * A primitive int, so a popup with no id key reads as 0.
     */
    @SerializedName("popupId")
    private int mPopupId;
    @SerializedName("popupName")
    private String mPopupName;
    @SerializedName("title")
    private String mTitle;
    /**
     * Gson fills this from the "trigger" key using TriggerType's own mapping.
     */
    @SerializedName("trigger")
    private TriggerType mTrigger;
    @SerializedName("url")
    private String mUrl;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        mButtonTitle = buttonTitle;
    }

    public Double getDelay() {
        return mDelay;
    }

    public void setDelay(Double delay) {
        mDelay = delay;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public int getPopupId() {
        return mPopupId;
    }

    public void setPopupId(int popupId) {
        mPopupId = popupId;
    }

    public String getPopupName() {
        return mPopupName;
    }

    public void setPopupName(String popupName) {
        mPopupName = popupName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public TriggerType getTrigger() {
        return mTrigger;
    }

    public void setTrigger(TriggerType trigger) {
        mTrigger = trigger;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
